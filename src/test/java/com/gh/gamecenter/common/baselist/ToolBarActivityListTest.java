package com.gh.gamecenter.common.baselist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.game.commoncollection.detail.CommonCollectionDetailActivity;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolBarActivityListTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aToolbarScreensListShowsTheFirstPageAndLoadsTheNextAtTheEndOfTheList() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/api/v5d5d0/home/common_collection/k1.json", "{\"_id\":\"k1\",\"name\":\"精选合集\",\"common_collection_content\":" + contents(1, 20) + "}");
        serve(data, "GET/api/v5d5d0/home/common_collection/k1/contents@page=2.json", contents(2, 3));
        // the hosts are read once per test run: a later test serves on the port the first one named
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            Application app = RuntimeEnvironment.getApplication();
            CommonCollectionDetailActivity activity = Robolectric.buildActivity(CommonCollectionDetailActivity.class,
                    CommonCollectionDetailActivity.CommonCollectionLauncher.createIntent(app, "k1", "", "", "首页", null)).setup().get();
            ListFragment<?, ?> page = (ListFragment<?, ?>) activity.getSupportFragmentManager().findFragmentById(R.id.normal_content);
            RecyclerView list = activity.findViewById(R.id.list_rv);
            waitForRows(page, 20);
            assertEquals(20, page.mAdapter.getEntityList().size());

            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            page.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
            waitForRows(page, 23);

            assertEquals(23, page.mAdapter.getEntityList().size());
        } finally {
            server.stop();
        }
    }

    private static void waitForRows(ListFragment<?, ?> page, int rows) throws InterruptedException {
        for (int i = 0; i < 100 && page.mAdapter.getEntityList().size() < rows; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static String contents(int page, int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= count; i++) {
            json.append(i > 1 ? "," : "").append("{\"_id\":\"p").append(page).append('c').append(i)
                    .append("\",\"title\":\"内容").append(i).append("\",\"link\":{}}");
        }
        return json.append(']').toString();
    }

    private static void serve(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
