package com.gh.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.search.SearchTabActivity;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;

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
        JobScreens.serve(data, "GET/api/v5d5d0/games:search@keyword=%E6%98%9F%E6%B5%B7.json",
                "[{\"_id\":\"g1\",\"name\":\"星海远征\"},{\"_id\":\"g2\",\"name\":\"星海守卫\"}]");
        JobScreens.serve(data, "GET/api/v5d5d0/columns:search.json", "[]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();

            Intent intent = SearchActivity.createIntent(app, false, "", "测试", "");
            SearchTabActivity activity = Robolectric.buildActivity(SearchTabActivity.class, intent).setup().get();
            activity.searchEt.setText("星海");
            JobScreens.waitFor(() -> results(activity) != null && results(activity).getAdapter().getItemCount() >= 2);
            RecyclerView list = results(activity);
            // the two games the search answered for the typed keyword
            assertEquals(2, list.getAdapter().getItemCount());
            // the row is shown only if the layout gives the list room
            JobScreens.assertShown(activity, list);

            View row = list.findViewHolderForAdapterPosition(0).itemView;
            JobScreens.assertShown(activity, row);
            row.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("g1", next.getStringExtra("gameId"));
        } finally {
            server.stop();
        }
    }

    /** The result list of the search tab, once its page is there. */
    private static RecyclerView results(SearchTabActivity activity) {
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(SearchTabFragment.class.getName());
        Fragment result = tab == null ? null : tab.getChildFragmentManager().findFragmentByTag(SearchResultFragment.class.getName());
        return result == null || result.getView() == null ? null : result.getView().findViewById(R.id.list_rv);
    }
}
