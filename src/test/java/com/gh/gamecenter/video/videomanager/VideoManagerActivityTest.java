package com.gh.gamecenter.video.videomanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.R;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import privorio.PrivoRioFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoManagerActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theDraftsTabListsTheSavedVideoDrafts() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/api/v5d5d0/users/video_drafts.json", "[{\"_id\":\"d1\",\"title\":\"草稿：开荒路线\"}]");
        // the hosts are read once per test run: a later test serves on the port the first one named
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            VideoManagerActivity activity = Robolectric.buildActivity(VideoManagerActivity.class).setup().get();
            ((ViewPager) activity.findViewById(R.id.activity_view_pager)).setCurrentItem(1, false);

            RecyclerView list = null;
            for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 1); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                    if (page instanceof PrivoRioFragment) list = ((PrivoRioFragment) page).recyclerView;
                }
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.article_draft_title);
            assertEquals("草稿：开荒路线", title.getText().toString());
        } finally {
            server.stop();
        }
    }

    private static void serve(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
