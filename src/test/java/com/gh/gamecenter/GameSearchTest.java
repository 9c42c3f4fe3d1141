/*
 * Runs the game search screens end to end against a local ApiServer started by JobScreens.startApi
 * over a temporary data folder. JobScreens.serve writes JSON answers into that folder under keys
 * naming method, path and query. Each test types or taps a search, then polls with
 * JobScreens.waitFor until the result RecyclerView has the expected rows, and checks that those
 * rows are laid out and shown. Tests that change process-wide state (the API settings in
 * SettingsStore, the splash ad configs, the Rx io scheduler) undo it in their finally blocks,
 * where the server is also stopped, so later tests start from defaults.
 */
package com.gh.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.minigame.MiniGameSearchActivity;
import com.gh.gamecenter.search.SearchTabActivity;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.ApiConfig;
import app.config3.AppConstants;
import app.splash.SplashAdManager;
import app.util2.SettingsStore;
import gamesearch.SearchTabFragment;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import search.SearchResultFragment;
import ui.holder.FooterViewHolder;

@RunWith(RobolectricTestRunner.class)
public class GameSearchTest {

    /**
     * The rule gives each test a fresh folder, so answers served in one test do not carry over to
     * another.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aTypedKeywordListsTheFoundGamesAndATappedGameOpensItsDetail() throws Exception {
        File data = tmp.newFolder("data");
        // The key includes the keyword query, so these two games answer the search for the text
        // typed below.
        JobScreens.serve(data, "GET/api/v5d5d0/games:search@keyword=%E6%98%9F%E6%B5%B7.json",
                "[{\"_id\":\"g1\",\"name\":\"星海远征\"},{\"_id\":\"g2\",\"name\":\"星海守卫\"}]");
        // The column search gets an answer too, with no columns in it.
        JobScreens.serve(data, "GET/api/v5d5d0/columns:search.json", "[]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();

            // The intent comes from SearchActivity.createIntent but is used to build
            // SearchTabActivity directly.
            Intent intent = SearchActivity.createIntent(app, false, "", "测试", "");
            SearchTabActivity activity = Robolectric.buildActivity(SearchTabActivity.class, intent).setup().get();
            // Setting the text is enough to start the search; the results arrive asynchronously,
            // hence the wait.
            activity.searchEt.setText("星海");
            // results() returns null until the tab fragment and its nested result fragment both
            // have views, so the null check must come before the count.
            JobScreens.waitFor(() -> results(activity) != null && results(activity).getAdapter().getItemCount() >= 2);
            RecyclerView list = results(activity);
            // the two games the search answered for the typed keyword
            assertEquals(2, list.getAdapter().getItemCount());
            // the row is shown only if the layout gives the list room
            JobScreens.assertShown(activity, list);

            // Row 0 is the first game in the served answer, g1.
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            JobScreens.assertShown(activity, row);
            row.performClick();
            // The tap's result is read from the shadow as the next started intent; the activity is
            // not actually launched.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
            // The id of the first served game must travel as the gameId extra.
            assertEquals("g1", next.getStringExtra("gameId"));
        } finally {
            // Stopping the server in finally means a failed assertion does not leave it running
            // for later tests.
            server.stop();
        }
    }

    @Test
    public void aManualSearchWhoseEarlierAdSlotsStayEmptyStillListsTheGames() throws Exception {
        File data = tmp.newFolder("data");
        // Both games are flagged is_mini_game and are served under the mini-game search path,
        // whose key has no query part.
        JobScreens.serve(data, "GET/new-api/mini_game/search.json",
                "[{\"_id\":\"m1\",\"name\":\"星海跳一跳\",\"is_mini_game\":true},{\"_id\":\"m2\",\"name\":\"星海消消乐\",\"is_mini_game\":true}]");
        // slots 1 and 2 are owner ads whose games do not come and that do not fall back; slot 4 lies past the two games
        String owner = "{\"_id\":\"a%d\",\"name\":\"搜索广告\",\"location\":\"game_search\",\"type\":\"native\",\"position\":%d,"
                + "\"display_rules\":{\"ad_source\":\"owner_ads\",\"on_failed\":\"hide\"},\"owner_ads\":{\"_id\":\"o%d\",\"code_name\":\"游戏\"}}";
        // The owner template is formatted with the ad id, position and owner-ad id in that order,
        // and is used twice. A third-party entry is then written inline. Every entry hides on
        // failure.
        JobScreens.serve(data, "GET/new-api/ad_spaces.json", "[" + String.format(owner, 1, 1, 1) + "," + String.format(owner, 2, 2, 2)
                + ",{\"_id\":\"a4\",\"name\":\"搜索广告\",\"location\":\"game_search\",\"type\":\"native\",\"position\":4,"
                + "\"display_rules\":{\"ad_source\":\"third_party_ads\",\"on_failed\":\"hide\"},"
                + "\"third_party_ads\":{\"source_name\":\"csj\",\"ad_size\":\"\",\"code_name\":\"信息流\",\"code_id\":\"c4\"}}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            // The activity is built straight from an intent carrying only a hint extra.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniGameSearchActivity.class).putExtra("hint", "星海小游戏");
            MiniGameSearchActivity activity = Robolectric.buildActivity(MiniGameSearchActivity.class, intent).setup().get();
            activity.searchBtn.performClick();
            JobScreens.waitFor(() -> miniResults(activity) != null && miniResults(activity).getAdapter().getItemCount() >= 2);
            RecyclerView list = miniResults(activity);
            // A count of exactly two means the empty ad slots added no rows before or between the
            // games.
            assertEquals(2, list.getAdapter().getItemCount());
            JobScreens.assertShown(activity, list.findViewHolderForAdapterPosition(0).itemView);
        } finally {
            server.stop();
            // Emptying SplashAdManager's configs keeps the served ad spaces from affecting later
            // tests in the same process.
            SplashAdManager.INSTANCE.updateAdConfigs(new ArrayList<>());
        }
    }

    @Test
    public void aCollectionPageThatFailedTwiceIsListedOnceTheNetworkIsBack() throws Exception {
        File data = tmp.newFolder("data");
        // The game search finds nothing, so the checks below concern only the collection tab.
        JobScreens.serve(data, "GET/api/v5d5d0/games:search.json", "[]");
        // Only page 1 is served at first; pages 2 and 3 get answers just before the second tap
        // below.
        JobScreens.serve(data, "GET/new-api/game_lists/search@page=1.json", collections("a", 10));
        // the server's search settings give a 游戏单 tab beside the games
        SettingsStore.putString(AppConstants.NEW_API_SETTINGS, "{\"search\":{\"navigations\":"
                + "[{\"type\":\"game\",\"title\":\"游戏\"},{\"type\":\"game_list\",\"title\":\"游戏单\"}]}}");
        // ApiConfig.init reads the settings just stored, so the tab row includes the collection
        // tab. It is called again in finally, after the settings are removed.
        ApiConfig.init();
        ApiServer server = JobScreens.startApi(data);
        try {
            Intent intent = SearchActivity.createIntent(RuntimeEnvironment.getApplication(), false, "", "测试", "");
            SearchTabActivity activity = Robolectric.buildActivity(SearchTabActivity.class, intent).setup().get();
            activity.searchEt.setText("星海");
            // The view pager is awaited before switching, since it appears only once the search
            // has run.
            JobScreens.waitFor(() -> activity.findViewById(R.id.view_pager) != null);
            ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
            // Pager item 1 is the collection tab, second among the served navigations. Its list is
            // looked up once the tab has created it.
            JobScreens.waitFor(() -> activity.findViewById(R.id.rv_game_list) != null);
            RecyclerView list = activity.findViewById(R.id.rv_game_list);
            // Eleven rows are page 1's ten collections plus the footer.
            JobScreens.waitFor(() -> list.getAdapter().getItemCount() == 11);
            // scrolled to the end with no network, page 2 fails; the first tap on the footer retries it while the network
            // is still down, the second once it is back (pages 2 and 3, the last)
            list.scrollToPosition(10);
            for (int tap = 0; tap < 2; tap++) {
                // Each pass waits until no request is open and the footer offers a retry, so every
                // tap follows a finished, failed attempt.
                JobScreens.waitFor(() -> ApiServer.open() == 0 && failed(activity, list));
                assertTrue("the footer offers no retry", failed(activity, list));
                // Pages 2 and 3 are served before the second tap, so that retry can succeed. Page
                // 3 has only three items, which makes it the last.
                if (tap == 1) {
                    JobScreens.serve(data, "GET/new-api/game_lists/search@page=2.json", collections("b", 10));
                    JobScreens.serve(data, "GET/new-api/game_lists/search@page=3.json", collections("c", 3));
                }
                // The footer sits at the last adapter position; clicking its item view retries the
                // failed page.
                list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
                // as on a phone, a frame is drawn after each task that the tap queued, before the retry's answer is handled
                boolean[] drawn = {false};
                // The posted runnable queues behind everything the click already scheduled.
                // Running one task at a time until it fires checks the list as shown after each of
                // those tasks.
                new Handler(Looper.getMainLooper()).post(() -> drawn[0] = true);
                while (!drawn[0]) {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                    JobScreens.assertShown(activity, list);
                }
            }
            // At least 21 rows: 10 from page 1, 10 from page 2, and the footer. Page 3 may already
            // have added more.
            JobScreens.waitFor(() -> list.getAdapter().getItemCount() >= 21);
            // page 2's ten collections follow page 1's
            assertTrue(list.getAdapter().getItemCount() + " rows", list.getAdapter().getItemCount() >= 21);
        } finally {
            server.stop();
            // Removing the settings and then calling init restores the default navigations for the
            // next test.
            SettingsStore.remove(AppConstants.NEW_API_SETTINGS);
            ApiConfig.init();
        }
    }

    @Test
    public void aNewSearchWhileTheLastOnesNextPageIsOnItsWayListsOnlyTheNewCollections() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/games:search.json", "[]");
        JobScreens.serve(data, "GET/new-api/game_lists/search@page=1.json", collections("a", 10));
        JobScreens.serve(data, "GET/new-api/game_lists/search@page=2.json", collections("b", 10));
        // 云海 finds three collections
        JobScreens.serve(data, "GET/new-api/game_lists/search@keyword=%E4%BA%91%E6%B5%B7.json", collections("y", 3));
        // The same navigations as in the previous test, so pager item 1 is again the collection
        // tab.
        SettingsStore.putString(AppConstants.NEW_API_SETTINGS, "{\"search\":{\"navigations\":"
                + "[{\"type\":\"game\",\"title\":\"游戏\"},{\"type\":\"game_list\",\"title\":\"游戏单\"}]}}");
        ApiConfig.init();
        // a slow network: what is sent while it is held goes out once it is let go
        List<Runnable> held = Collections.synchronizedList(new ArrayList<>());
        // A one-element array, so the scheduler lambda below can read a flag that the test thread
        // changes.
        boolean[] hold = {false};
        ExecutorService network = Executors.newCachedThreadPool();
        // Rx io work scheduled from here on goes through this executor. While hold[0] is true a
        // task is parked in held; otherwise it runs on the cached pool.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(task -> {
            if (hold[0]) held.add(task); else network.execute(task);
        }));
        ApiServer server = JobScreens.startApi(data);
        try {
            Intent intent = SearchActivity.createIntent(RuntimeEnvironment.getApplication(), false, "", "测试", "");
            SearchTabActivity activity = Robolectric.buildActivity(SearchTabActivity.class, intent).setup().get();
            activity.searchEt.setText("星海");
            JobScreens.waitFor(() -> activity.findViewById(R.id.view_pager) != null);
            ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
            JobScreens.waitFor(() -> activity.findViewById(R.id.rv_game_list) != null);
            RecyclerView list = activity.findViewById(R.id.rv_game_list);
            JobScreens.waitFor(() -> list.getAdapter().getItemCount() == 11);
            // scrolled to the end, page 2 is asked for; the person searches 云海 before it comes
            hold[0] = true;
            list.scrollToPosition(10);
            // The wait ends once the scroll's work has been parked.
            JobScreens.waitFor(() -> !held.isEmpty());
            // Holding is released before typing, so the new search itself is not delayed.
            hold[0] = false;
            activity.searchEt.setText("云海");
            // Once the new search's first title shows, the list holds the new results while page
            // 2's answer is still parked.
            JobScreens.waitFor(() -> "游戏单y1".equals(firstTitle(activity)));
            AtomicInteger done = new AtomicInteger();
            // The parked tasks run only now, so page 2's answer lands after the new search. A copy
            // is iterated because held is shared, and done counts the tasks that have finished.
            for (Runnable task : new ArrayList<>(held)) {
                network.execute(() -> {
                    task.run();
                    done.incrementAndGet();
                });
            }
            // until the stand-in and the app are quiet for half a second
            for (int i = 0, quiet = 0; i < 200 && quiet < 10; i++) {
                // A round is quiet when every parked task has finished, no request is open and the
                // main looper has nothing due.
                quiet = done.get() == held.size() && ApiServer.open() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
                Thread.sleep(50);
                // idleFor advances the paused main looper's clock by the same 50 ms the thread
                // slept, running whatever became due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // 云海's three collections and the footer
            assertEquals(4, list.getAdapter().getItemCount());
            assertEquals("游戏单y1", firstTitle(activity));
        } finally {
            server.stop();
            // Shutting down the pool and resetting RxJavaPlugins removes the holding scheduler
            // before other tests run.
            network.shutdown();
            RxJavaPlugins.reset();
            SettingsStore.remove(AppConstants.NEW_API_SETTINGS);
            ApiConfig.init();
        }
    }

    /** The title of the collection list's first row, laid out. */
    private static String firstTitle(SearchTabActivity activity) {
        // Returns null while the list is hidden, so waitFor keeps polling. Once the list is shown,
        // it must also pass assertShown before row 0 is read.
        RecyclerView list = activity.findViewById(R.id.rv_game_list);
        if (!list.isShown()) return null;
        JobScreens.assertShown(activity, list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // A row without a laid-out holder gives null instead of throwing.
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.titleTv)).getText().toString();
    }

    /** {@code size} game collections whose ids start with {@code prefix}. */
    private static String collections(String prefix, int size) {
        // For example, collections("c", 2) yields
        // [{"_id":"c1","title":"游戏单c1"},{"_id":"c2","title":"游戏单c2"}], with ids numbered from 1.
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= size; i++) {
            // A comma precedes every item except the first, so the result is valid JSON for any
            // size, and a size of 0 gives [].
            json.append(i == 1 ? "" : ",").append("{\"_id\":\"").append(prefix).append(i).append("\",\"title\":\"游戏单").append(prefix).append(i).append("\"}");
        }
        return json.append("]").toString();
    }

    /** Whether the collection list's footer, laid out, offers a retry. */
    private static boolean failed(SearchTabActivity activity, RecyclerView list) {
        JobScreens.assertShown(activity, list);
        // The footer is the last adapter position; a null holder or a holder of any other type
        // counts as not failed.
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        // Failed means the hint shows the retry string. contentEquals compares that String with
        // the hint's CharSequence text.
        return footer instanceof FooterViewHolder
                && activity.getString(R.string.loading_failed_retry).contentEquals(((FooterViewHolder) footer).getHint().getText());
    }

    /** The result list of the mini-game search, once its page is there. */
    private static RecyclerView miniResults(MiniGameSearchActivity activity) {
        // Looks up the result fragment on the activity by its class-name tag. The result is null
        // until the fragment exists and has a view.
        Fragment result = activity.getSupportFragmentManager().findFragmentByTag(SearchResultFragment.class.getName());
        return result == null || result.getView() == null ? null : result.getView().findViewById(R.id.list_rv);
    }

    /** The result list of the search tab, once its page is there. */
    private static RecyclerView results(SearchTabActivity activity) {
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(SearchTabFragment.class.getName());
        // Here the result fragment is nested in the search tab fragment's child manager, and
        // either level may still be missing while the screen loads.
        Fragment result = tab == null ? null : tab.getChildFragmentManager().findFragmentByTag(SearchResultFragment.class.getName());
        return result == null || result.getView() == null ? null : result.getView().findViewById(R.id.list_rv);
    }
}
