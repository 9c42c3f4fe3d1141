package com.gh.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.minigame.MiniGameSearchActivity;
import com.gh.gamecenter.search.SearchTabActivity;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.splash.SplashAdManager;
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

    @Test
    public void aManualSearchWhoseEarlierAdSlotsStayEmptyStillListsTheGames() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/new-api/mini_game/search.json",
                "[{\"_id\":\"m1\",\"name\":\"星海跳一跳\",\"is_mini_game\":true},{\"_id\":\"m2\",\"name\":\"星海消消乐\",\"is_mini_game\":true}]");
        // slots 1 and 2 are owner ads whose games do not come and that do not fall back; slot 4 lies past the two games
        String owner = "{\"_id\":\"a%d\",\"name\":\"搜索广告\",\"location\":\"game_search\",\"type\":\"native\",\"position\":%d,"
                + "\"display_rules\":{\"ad_source\":\"owner_ads\",\"on_failed\":\"hide\"},\"owner_ads\":{\"_id\":\"o%d\",\"code_name\":\"游戏\"}}";
        JobScreens.serve(data, "GET/new-api/ad_spaces.json", "[" + String.format(owner, 1, 1, 1) + "," + String.format(owner, 2, 2, 2)
                + ",{\"_id\":\"a4\",\"name\":\"搜索广告\",\"location\":\"game_search\",\"type\":\"native\",\"position\":4,"
                + "\"display_rules\":{\"ad_source\":\"third_party_ads\",\"on_failed\":\"hide\"},"
                + "\"third_party_ads\":{\"source_name\":\"csj\",\"ad_size\":\"\",\"code_name\":\"信息流\",\"code_id\":\"c4\"}}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniGameSearchActivity.class).putExtra("hint", "星海小游戏");
            MiniGameSearchActivity activity = Robolectric.buildActivity(MiniGameSearchActivity.class, intent).setup().get();
            activity.searchBtn.performClick();
            JobScreens.waitFor(() -> miniResults(activity) != null && miniResults(activity).getAdapter().getItemCount() >= 2);
            RecyclerView list = miniResults(activity);
            assertEquals(2, list.getAdapter().getItemCount());
            JobScreens.assertShown(activity, list.findViewHolderForAdapterPosition(0).itemView);
        } finally {
            server.stop();
            SplashAdManager.INSTANCE.updateAdConfigs(new ArrayList<>());
        }
    }

    /** The result list of the mini-game search, once its page is there. */
    private static RecyclerView miniResults(MiniGameSearchActivity activity) {
        Fragment result = activity.getSupportFragmentManager().findFragmentByTag(SearchResultFragment.class.getName());
        return result == null || result.getView() == null ? null : result.getView().findViewById(R.id.list_rv);
    }

    /** The result list of the search tab, once its page is there. */
    private static RecyclerView results(SearchTabActivity activity) {
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(SearchTabFragment.class.getName());
        Fragment result = tab == null ? null : tab.getChildFragmentManager().findFragmentByTag(SearchResultFragment.class.getName());
        return result == null || result.getView() == null ? null : result.getView().findViewById(R.id.list_rv);
    }
}
