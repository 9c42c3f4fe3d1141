package com.gh.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.search.SearchTabActivity;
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

import gamesearch.SearchTabFragment;
import search.SearchResultFragment;

@RunWith(RobolectricTestRunner.class)
public class GameSearchTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aTypedKeywordListsTheFoundGamesAndATappedGameOpensItsDetail() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/api/v5d5d0/games:search@keyword=%E6%98%9F%E6%B5%B7.json",
                "[{\"_id\":\"g1\",\"name\":\"星海远征\"},{\"_id\":\"g2\",\"name\":\"星海守卫\"}]");
        serve(data, "GET/api/v5d5d0/columns:search.json", "[]");
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            Application app = RuntimeEnvironment.getApplication();

            Intent intent = SearchActivity.createIntent(app, false, "", "测试", "");
            SearchTabActivity activity = Robolectric.buildActivity(SearchTabActivity.class, intent).setup().get();
            activity.searchEt.setText("星海");
            RecyclerView list = null;
            for (int i = 0; i < 100 && (list == null || list.getAdapter().getItemCount() < 2); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(SearchTabFragment.class.getName());
                Fragment result = tab == null ? null : tab.getChildFragmentManager().findFragmentByTag(SearchResultFragment.class.getName());
                list = result == null || result.getView() == null ? null : result.getView().findViewById(R.id.list_rv);
            }
            // the two games the search answered for the typed keyword
            assertEquals(2, list.getAdapter().getItemCount());
            // the whole screen, laid out as on a phone: the row is shown only if the layout gives the list room
            View screen = activity.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);

            View row = list.findViewHolderForAdapterPosition(0).itemView;
            assertTrue(row.isShown() && row.getHeight() > 0);
            row.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("g1", next.getStringExtra("gameId"));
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
