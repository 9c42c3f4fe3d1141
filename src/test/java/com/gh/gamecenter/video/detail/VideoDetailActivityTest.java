package com.gh.gamecenter.video.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.stub.ApiServer;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.analytics3.GameNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aUserVideoOpensInTheFeedAndScrollsToTheNextVideo() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/api/v5d5d0/videos/v1.json", "[{\"_id\":\"v1\",\"title\":\"一命通关\",\"url\":\"http://127.0.0.1/v1.mp4\"},"
                + "{\"_id\":\"v2\",\"title\":\"隐藏结局\",\"url\":\"http://127.0.0.1/v2.mp4\"}]");
        // the hosts are read once per test run: a later test serves on the port the first one named
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            // a phone creates the manifest's providers at start, Picasso's among them (Picasso.get() reads its context)
            Robolectric.setupContentProvider(PicassoProvider.class);
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            GameNavigator.openVideoDetail(from, "v1", "user_video", false);
            Intent intent = shadowOf(from).getNextStartedActivity();

            VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
            RecyclerView feed = activity.findViewById(R.id.recyclerview);
            for (int i = 0; i < 100 && (feed.getAdapter() == null || feed.getAdapter().getItemCount() < 2); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            layOut(feed);
            assertEquals("一命通关", title(feed, 0));

            feed.scrollToPosition(1);
            layOut(feed);
            assertEquals("隐藏结局", title(feed, 1));
        } finally {
            server.stop();
        }
    }

    private static void layOut(RecyclerView feed) {
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
    }

    private static String title(RecyclerView feed, int position) {
        return ((TextView) feed.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.videoTitleTv)).getText().toString();
    }

    private static void serve(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
