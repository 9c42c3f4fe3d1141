/*
 * Drives the home tab and the toolbar wrapper screens against a local API server fed from files,
 * and checks that custom page cards, multi tab navigation and carousel-style cards appear and
 * behave. Each test writes canned JSON answers, keyed by method and path, into a temporary folder
 * with JobScreens.serve. It then starts the server over that folder, builds the activity with
 * Robolectric, and polls with JobScreens.waitFor until the list adapter holds the expected count.
 * openCardsPage sets up a page with one card above thirty game cards and keeps its server and
 * activity in fields, which stopApi and the later checks use. scrollAwayAndBack moves that card
 * off the screen and back.
 */
package app.home.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrovio.assistant.HaloApp;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.common.view.stacklayoutmanager.StackLayoutManager;
import com.gh.gamecenter.stub.ApiServer;

import app.util2.SettingsStore;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.gh.gamecenter.wrapper.ToolbarWrapperActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeCustomPageTest {

    /**
     * Each test gets its own fresh folder, so every test can call tmp.newFolder("data") once
     * without clashing.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set only by openCardsPage. Tests that start their own server keep it in a local variable and
     * stop it in their finally block, so this field stays null for them.
     */
    private ApiServer server;
    /**
     * The activity opened by openCardsPage, kept so tests can check that views inside it are
     * shown.
     */
    private ToolbarWrapperActivity cardsPage;

    /**
     * Runs after every test, failed ones included, so a server started by openCardsPage does not
     * keep running into the next test. The null check covers tests that never call openCardsPage.
     */
    @After
    public void stopApi() {
        if (server != null) server.stop();
    }

    @Test
    public void theHomeTabShowsItsCustomPageCardsAndATappedGameOpensItsDetail() throws Exception {
        File data = tmp.newFolder("data");
        // The bottom tab list comes back empty, and data_union names one default tab linking to
        // custom page p1, so the main screen opens that page as its home tab.
        JobScreens.serve(data, "GET/new-api/app/bottom_tab/diverter.json", "[]");
        JobScreens.serve(data, "GET/new-api/app/data_union.json", "{\"bottom_tab\":[{\"_id\":\"b1\",\"name\":\"首页\",\"default\":true,"
                + "\"link\":{\"type\":\"custom_page\",\"link\":\"p1\",\"text\":\"推荐\"}}]}");
        // Two game cards are served, so with the footer the adapter should reach three items.
        JobScreens.serve(data, "GET/new-api/app/custom_page/p1.json", "{\"title\":\"推荐\",\"link_custom_page\":["
                + "{\"link\":{\"type\":\"game\"},\"link_game\":{\"_id\":\"g1\",\"name\":\"星海远征\"}},"
                + "{\"link\":{\"type\":\"game\"},\"link_game\":{\"_id\":\"g2\",\"name\":\"王城守卫\"}}]}");
        // the list is laid out with room, so it asks for the next page: there is none
        JobScreens.serve(data, "GET/new-api/app/custom_page/p1@page=2.json", "{\"link_custom_page\":[]}");
        // The server is stopped in the finally block even when an assert fails.
        ApiServer server = JobScreens.startApi(data);
        try {
            // what the splash screen does before it opens the main screen
            SettingsStore.putBoolean("brand_new_user", false);
            HaloApp.getInstance().start(true);
            // setup() takes the activity through create, start, resume and visible, so its views
            // are attached before the wait.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            // The cards come from the server asynchronously, so this polls until the list exists
            // and holds all three items.
            JobScreens.waitFor(() -> {
                RecyclerView shown = main.findViewById(R.id.game_list);
                return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() >= 3;
            });
            RecyclerView list = main.findViewById(R.id.game_list);
            // two game cards and the footer
            assertEquals(3, list.getAdapter().getItemCount());
            // the row is shown only if the layout gives the list room
            JobScreens.assertShown(main, list);
            // Position 1 is the second game card, g2. findViewHolderForAdapterPosition returns
            // null for a position that is not laid out, which would make this line throw.
            View card = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("王城守卫", ((TextView) card.findViewById(R.id.game_name)).getText().toString());
            JobScreens.assertShown(main, card);

            // Robolectric records the intent started by the click listener instead of launching
            // it, and getNextStartedActivity returns that intent.
            card.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
            // The tapped card's id reaches the detail screen as the gameId extra.
            assertEquals("g2", next.getStringExtra("gameId"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCustomPageTurnedToLandscapeComesBackWithItsCards() throws Exception {
        File data = tmp.newFolder("data");
        // Only one game card is served, so with the footer the list reaches two items.
        JobScreens.serve(data, "GET/new-api/app/custom_page/p1.json", "{\"title\":\"推荐\",\"link_custom_page\":["
                + "{\"link\":{\"type\":\"game\"},\"link_game\":{\"_id\":\"g1\",\"name\":\"星海远征\"}}]}");
        JobScreens.serve(data, "GET/new-api/app/custom_page/p1@page=2.json", "{\"link_custom_page\":[]}");
        ApiServer server = JobScreens.startApi(data);
        try {
            Intent intent = ToolbarWrapperActivity.Companion.createCustomPageIntent(RuntimeEnvironment.getApplication(), "p1", "推荐");
            ActivityController<ToolbarWrapperActivity> controller = Robolectric.buildActivity(ToolbarWrapperActivity.class, intent).setup();
            // a rotation: the activity is made again over the page its fragment manager restores
            controller.recreate();
            // After recreate, controller.get() returns the new activity instance, not the one that
            // setup built.
            ToolbarWrapperActivity page = controller.get();
            JobScreens.waitFor(() -> {
                RecyclerView shown = page.findViewById(R.id.game_list);
                return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() >= 2;
            });
            RecyclerView list = page.findViewById(R.id.game_list);
            JobScreens.assertShown(page, list);
            // The single card's name shows that the recreated page has its data again.
            View card = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("星海远征", ((TextView) card.findViewById(R.id.game_name)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aMultiTabPageGivenItsTabsAgainStylesTheTabsItShows() throws Exception {
        File data = tmp.newFolder("data");
        // nav1 lists two tabs, each linking to a custom page. No page data is served, because the
        // test looks only at the tab headers.
        JobScreens.serve(data, "GET/new-api/app/multi_tab_nav/nav1.json", "{\"_id\":\"nav1\",\"title\":\"专题\",\"link_multi_tab_nav\":["
                + "{\"_id\":\"t1\",\"name\":\"推荐\",\"link\":{\"type\":\"custom_page\",\"link\":\"p1\"}},"
                + "{\"_id\":\"t2\",\"name\":\"新游\",\"link\":{\"type\":\"custom_page\",\"link\":\"p2\"}}]}");
        ApiServer server = JobScreens.startApi(data);
        try {
            Intent intent = ToolbarWrapperActivity.Companion.createMultiTabNavIntent(RuntimeEnvironment.getApplication(), "nav1", "专题");
            ToolbarWrapperActivity page = Robolectric.buildActivity(ToolbarWrapperActivity.class, intent).setup().get();
            // Polls until a MultiTabPageFragment is found anywhere in the fragment tree and holds
            // two tab bindings.
            JobScreens.waitFor(() -> {
                MultiTabPageFragment shown = multiTabPage(page.getSupportFragmentManager());
                return shown != null && shown.getTabBindings().size() == 2;
            });
            MultiTabPageFragment tabs = multiTabPage(page.getSupportFragmentManager());
            // the tab list comes again, as after a reload
            tabs.getViewModel().getTabListLiveData().setValue(tabs.getViewModel().getTabListLiveData().getValue());
            // Setting the same list a second time must still leave two bindings, not four.
            assertEquals(2, tabs.getTabBindings().size());
            // assertSame compares identity: the custom view shown in tab 1 must be the very root
            // of the kept binding 1, so the kept bindings and the shown tabs stay the same
            // objects.
            assertSame(tabs.getTabLayout().getTabAt(1).getCustomView(), tabs.getTabBindings().get(1).getRoot());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anAnnouncementBannerScrolledAwayAndBackGoesOnTurning() throws Exception {
        // A common collection with layout 11 and two announcements sits at position 0. Two entries
        // give the pager somewhere to turn to.
        RecyclerView list = openCardsPage("{\"link\":{\"type\":\"common_collection\"},\"link_common_collection\":{\"_id\":\"c1\",\"name\":\"公告\",\"layout\":11,"
                + "\"announcements\":[{\"_id\":\"a1\",\"link_type\":\"web\",\"link_id\":\"u1\"},{\"_id\":\"a2\",\"link_type\":\"web\",\"link_id\":\"u2\"}]}}");
        // The check that follows shows that turning resumes after the banner's card leaves the
        // screen and comes back.
        scrollAwayAndBack(list);
        ViewPager2 banner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vp_banner);
        int shown = banner.getCurrentItem();
        // the banner turns every 3.5 s while it is on the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // idleFor advances the main looper clock by 4 s, which covers one 3.5 s turn, so the
        // current item must now differ.
        assertNotEquals(shown, banner.getCurrentItem());
    }

    @Test
    public void aNotificationColumnShowsItsNotices() throws Exception {
        // Two notices are served, but the column is expected to hold a single child view.
        RecyclerView list = openCardsPage("{\"link\":{\"type\":\"common_collection\"},\"link_common_collection\":{\"_id\":\"c2\",\"name\":\"通知\",\"layout\":10,"
                + "\"notifies\":[{\"_id\":\"n1\",\"title\":\"版本更新公告\",\"link_type\":\"web\",\"link_id\":\"u1\"},{\"_id\":\"n2\",\"title\":\"停服维护通知\",\"link_type\":\"web\",\"link_id\":\"u2\"}]}}");
        // The notification column is itself a RecyclerView nested inside the first card.
        RecyclerView notices = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_notification);
        assertEquals(1, notices.getChildCount());
        JobScreens.assertShown(cardsPage, notices.getChildAt(0));
        assertEquals("版本更新公告", ((TextView) notices.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aGameCollectionCarouselTurnsWhileShown() throws Exception {
        // Three entries in carousel style. The card holds a nested RecyclerView whose layout
        // manager is a StackLayoutManager.
        RecyclerView list = openCardsPage("{\"link\":{\"type\":\"game_list_collection\"},\"link_game_list_collection\":{\"_id\":\"gl1\",\"name\":\"游戏单\",\"style\":\"carousel\","
                + "\"data\":[{\"_id\":\"x1\",\"title\":\"单机精选\"},{\"_id\":\"x2\",\"title\":\"策略合集\"},{\"_id\":\"x3\",\"title\":\"休闲小品\"}]}}");
        RecyclerView carousel = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view);
        StackLayoutManager stack = (StackLayoutManager) carousel.getLayoutManager();
        assertEquals(0, stack.getFirstVisibleItemPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four seconds of looper time must move the carousel by exactly one item, from 0 to 1.
        assertEquals(1, stack.getFirstVisibleItemPosition());
    }

    @Test
    public void aSlideWithCardsScrolledAwayAndBackIsShownAgain() throws Exception {
        // A common collection with layout 0, carrying both a slide list and a sub_slide list.
        RecyclerView list = openCardsPage("{\"link\":{\"type\":\"common_collection\"},\"link_common_collection\":{\"_id\":\"c3\",\"name\":\"轮播\",\"layout\":0,\"slides\":{"
                + "\"slide\":[{\"link_type\":\"web\",\"link_id\":\"u1\",\"title\":\"春季活动\"},{\"link_type\":\"web\",\"link_id\":\"u2\",\"title\":\"新游首发\"}],"
                + "\"sub_slide\":[{\"_id\":\"s1\",\"link_type\":\"web\",\"link_id\":\"u1\"},{\"_id\":\"s2\",\"link_type\":\"web\",\"link_id\":\"u2\"}]}}}");
        scrollAwayAndBack(list);
        // The first card must be on screen again after the round trip.
        JobScreens.assertShown(cardsPage, list.findViewHolderForAdapterPosition(0).itemView);
    }

    /** Opens a custom page with the given card over thirty game cards and returns its list, laid out as on a phone. */
    private RecyclerView openCardsPage(String card) throws Exception {
        File data = tmp.newFolder("data");
        StringBuilder cards = new StringBuilder(card);
        // Thirty game cards after the given card make the list long enough that scrolling to its
        // end moves the first card off the screen.
        for (int i = 0; i < 30; i++) {
            cards.append(",{\"link\":{\"type\":\"game\"},\"link_game\":{\"_id\":\"g").append(i).append("\",\"name\":\"游戏").append(i).append("\"}}");
        }
        JobScreens.serve(data, "GET/new-api/app/custom_page/p1.json", "{\"title\":\"推荐\",\"link_custom_page\":[" + cards + "]}");
        JobScreens.serve(data, "GET/new-api/app/custom_page/p1@page=2.json", "{\"link_custom_page\":[]}");
        server = JobScreens.startApi(data);
        Intent intent = ToolbarWrapperActivity.Companion.createCustomPageIntent(RuntimeEnvironment.getApplication(), "p1", "推荐");
        // Kept in a field so that the tests and scrollAwayAndBack check visibility against this
        // activity.
        cardsPage = Robolectric.buildActivity(ToolbarWrapperActivity.class, intent).setup().get();
        JobScreens.waitFor(() -> {
            RecyclerView shown = cardsPage.findViewById(R.id.game_list);
            // More than 30 means the given card and all thirty games have arrived.
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() > 30;
        });
        RecyclerView list = cardsPage.findViewById(R.id.game_list);
        JobScreens.assertShown(cardsPage, list);
        // Drains work posted to the main looper so the first card's nested views are bound before
        // the caller inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Scrolls the list to its end, so its first card leaves the screen, and back to the top. */
    private void scrollAwayAndBack(RecyclerView list) {
        // The last index is the item count minus one.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        JobScreens.assertShown(cardsPage, list);
        // Idling after each scroll runs the attach and detach work the scroll posted before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(0);
        JobScreens.assertShown(cardsPage, list);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the fragment tree depth first, checking each fragment and then its child fragments.
     * It returns the first MultiTabPageFragment found, or null when there is none yet, as happens
     * while the page is still loading.
     */
    private static MultiTabPageFragment multiTabPage(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof MultiTabPageFragment) return (MultiTabPageFragment) fragment;
            MultiTabPageFragment inner = multiTabPage(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
