package com.gh.gamecenter.video.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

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
        // the hosts are read once a run: a later server takes the port the first one had
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            GameNavigator.openVideoDetail(from, "v1", "user_video", false);
            Intent intent = shadowOf(from).getNextStartedActivity();

            VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
            RecyclerView feed = activity.findViewById(R.id.recyclerview);
            idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 2, 5000);
            feed.measure(1080, 1920);
            feed.layout(0, 0, 1080, 1920);
            assertEquals("一命通关", title(feed, 0));

            feed.scrollToPosition(1);
            feed.measure(1080, 1920);
            feed.layout(0, 0, 1080, 1920);

            assertEquals("隐藏结局", title(feed, 1));
        } finally {
            server.stop();
        }
    }

    private static String title(RecyclerView feed, int position) {
        return ((TextView) feed.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.videoTitleTv)).getText().toString();
    }

    private static void serve(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }
}
