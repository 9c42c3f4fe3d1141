/*
 * Drives the gift pack screens through Robolectric against a local API server whose answers are
 * written into a temporary data folder before the server starts. The detail tests open
 * DorsaniaDetailActivity either by id or with a parsed DorsaniaEntity, then wait for its list to
 * hold three items. They read the pack's row at position 0 through top, which drains the main
 * looper and asserts that the row is on screen. The other tests drive DorsaniaActivity's search
 * and its second tab. Every test stops its server in finally, and the tests that sign in also sign
 * out there.
 */
package com.gh.gamecenter.dorsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.DorsaniaActivity;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.feature.entity.DorsaniaEntity;
import com.gh.gamecenter.login.view.LoginActivity;
import com.gh.gamecenter.stub.ApiServer;

import app.adapter.GiftViewHolder;
import app.dorsania.DorsaniaConcernFragment;
import app.util2.JsonUtils;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DorsaniaDetailClaimTest {

    /**
     * Each test gets a fresh folder for its answers, and the rule deletes it afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aGiftPackIsShownAndClaimingItGivesItsCode() throws Exception {
        File data = tmp.newFolder("data");
        // Each answer is keyed by a method and a path, so the five served here are the calls that
        // opening the page by id and claiming the pack are expected to make.
        JobScreens.serve(data, "GET/api/v5d5d0/dorsania/d1@view=digest.json",
                "{\"_id\":\"d1\",\"name\":\"新手礼包\",\"content\":\"金币x100\",\"game\":{\"_id\":\"g1\",\"name\":\"星海远征\"}}");
        JobScreens.serve(data, "GET/api/v5d5d0/dorsania/d1@view=detail.json", "{\"install_required\":false,\"des\":\"进入游戏后兑换\"}");
        // The status answer puts d1 in status ling with 50 of 100 left; the page is later waited
        // on until it shows 领取.
        JobScreens.serve(data, "GET/api/v5d5d0/dorsania/status.json", "[{\"_id\":\"d1\",\"status\":\"ling\",\"available\":50,\"total\":100}]");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1@view=digest.json", "{\"_id\":\"g1\",\"name\":\"星海远征\"}");
        // The claim's answer carries the code GIFT2026, which codeShown later looks for under the
        // pack.
        JobScreens.serve(data, "POST/api/v5d5d0/dorsania/d1:ling.json", "{\"has_same\":false,\"code\":\"GIFT2026\",\"game_apk_size\":0}");
        // The server starts only after every answer has been written.
        ApiServer server = JobScreens.startApi(data);
        try {
            // as the ghzhushou://dorsania deep link opens it
            Intent intent = DorsaniaDetailActivity.createIntentById(RuntimeEnvironment.getApplication(), "d1", "测试");
            DorsaniaDetailActivity activity = Robolectric.buildActivity(DorsaniaDetailActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.libaodetail_rv_show);
            // Three list items signal that the page has loaded; the pack's own row is then read
            // from position 0.
            JobScreens.waitFor(() -> list.getAdapter().getItemCount() == 3);
            assertEquals("新手礼包", ((TextView) top(activity, list).findViewById(R.id.libaodetail_name)).getText().toString());
            // The button text can change once the answers arrive, so the test waits for it instead
            // of asserting it at once.
            JobScreens.waitFor(() -> "领取".contentEquals(((TextView) top(activity, list).findViewById(R.id.libaodetail_copy_btn)).getText()));

            // claiming asks a signed-out person to log in; signed in, 领取 claims the pack
            top(activity, list).findViewById(R.id.libaodetail_copy_btn).performClick();
            JobScreens.signIn(data, activity);
            // The second click is made while signed in, so it sends the POST that is answered with
            // GIFT2026.
            top(activity, list).findViewById(R.id.libaodetail_copy_btn).performClick();
            JobScreens.waitFor(() -> codeShown(activity, list).contains("GIFT2026"));
            // the claimed code is listed under the pack
            assertTrue(codeShown(activity, list).contains("GIFT2026"));
        } finally {
            // the account lasts into the next test of this run
            JobScreens.signOut();
            // The server is stopped in finally, so a failed assertion does not leave it running
            // into the next test.
            server.stop();
        }
    }

    @Test
    public void aRepeatablePackNeverClaimedOpens() throws Exception {
        // Only the detail and game answers are served: the pack arrives with the intent, so
        // neither a digest call nor a status call gets an answer.
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/dorsania/d1@view=detail.json", "{\"install_required\":false,\"des\":\"进入游戏后兑换\"}");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1@view=digest.json", "{\"_id\":\"g1\",\"name\":\"星海远征\"}");
        ApiServer server = JobScreens.startApi(data);
        try {
            // as a list opens it: a pack that can be claimed twice a day, with the person's empty claim list
            DorsaniaEntity pack = JsonUtils.getGson().fromJson("{\"_id\":\"d1\",\"name\":\"新手礼包\",\"content\":\"金币x100\","
                    + "\"game\":{\"_id\":\"g1\",\"name\":\"星海远征\"},\"status\":\"ling\",\"beforeStatus\":\"ling\",\"repeat\":2,\"me\":{\"dorsania\":[]}}",
                    DorsaniaEntity.class);
            Intent intent = DorsaniaDetailActivity.createIntent(RuntimeEnvironment.getApplication(), pack, "测试");
            DorsaniaDetailActivity activity = Robolectric.buildActivity(DorsaniaDetailActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.libaodetail_rv_show);
            JobScreens.waitFor(() -> list.getAdapter().getItemCount() == 3);
            // This is asserted right after the wait with no status answer served, so 领取 has to
            // come from the entity that was passed in.
            assertEquals("领取", ((TextView) top(activity, list).findViewById(R.id.libaodetail_copy_btn)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPackOpenedByIdAfterOneFromAListIsTheOneAsked() throws Exception {
        // Only d2's answers are served, so a page that still held d1 from the first activity would
        // fail on its name 新手礼包 below.
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/dorsania/d2@view=digest.json",
                "{\"_id\":\"d2\",\"name\":\"公测礼包\",\"content\":\"涂装x1\",\"game\":{\"_id\":\"g1\",\"name\":\"星海远征\"}}");
        JobScreens.serve(data, "GET/api/v5d5d0/dorsania/d2@view=detail.json", "{\"install_required\":false,\"des\":\"公测纪念\"}");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1@view=digest.json", "{\"_id\":\"g1\",\"name\":\"星海远征\"}");
        ApiServer server = JobScreens.startApi(data);
        try {
            // 新手礼包 opened from a list and closed, then 公测礼包 opened by its id (a link)
            DorsaniaEntity listed = JsonUtils.getGson().fromJson(
                    "{\"_id\":\"d1\",\"name\":\"新手礼包\",\"content\":\"金币x100\",\"game\":{\"_id\":\"g1\",\"name\":\"星海远征\"}}", DorsaniaEntity.class);
            // The first activity is taken from setup all the way to destroy, so only state that
            // outlives an activity could carry d1 into the second one.
            Robolectric.buildActivity(DorsaniaDetailActivity.class,
                    DorsaniaDetailActivity.createIntent(RuntimeEnvironment.getApplication(), listed, "测试")).setup().pause().stop().destroy();
            Intent intent = DorsaniaDetailActivity.createIntentById(RuntimeEnvironment.getApplication(), "d2", "测试");
            DorsaniaDetailActivity activity = Robolectric.buildActivity(DorsaniaDetailActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.libaodetail_rv_show);
            JobScreens.waitFor(() -> list.getAdapter().getItemCount() == 3);
            assertEquals("公测礼包", ((TextView) top(activity, list).findViewById(R.id.libaodetail_name)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSearchResultsStatusButtonTakesItsTap() throws Exception {
        File data = tmp.newFolder("data");
        // The search answer lists d2 in status tao with 0 of 50 left.
        JobScreens.serve(data, "GET/api/v5d5d0/dorsania.json", "[{\"_id\":\"d2\",\"name\":\"公测礼包\",\"content\":\"涂装x1\","
                + "\"game\":{\"_id\":\"g1\",\"name\":\"星海远征\"},\"status\":\"tao\",\"available\":0,\"total\":50}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            DorsaniaActivity activity = Robolectric.buildActivity(DorsaniaActivity.class,
                    DorsaniaActivity.newIntent(RuntimeEnvironment.getApplication(), "测试")).setup().get();
            // Draining the main looper lets the activity's posted start-up work run before the
            // search text is set.
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) activity.findViewById(R.id.et_search)).setText("公测");
            activity.findViewById(R.id.tv_search).performClick();
            // results is null until the search list view exists, so that is checked before the
            // children are counted.
            JobScreens.waitFor(() -> results(activity) != null && results(activity).getChildCount() > 0);
            // This is the status button of the first result row.
            View button = results(activity).getChildAt(0).findViewById(R.id.dorsania_btn_status);
            JobScreens.assertShown(activity, button);
            // a person's tap on 淘号 reaches the nearest clickable view: the button, which asks a signed-out person to
            // log in, not the row, which opens the detail page
            View tapped = button;
            while (!tapped.isClickable()) tapped = (View) tapped.getParent();
            // If the button is clickable itself, the loop stops at once and the button is clicked.
            tapped.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // No one is signed in here, so the click must have started LoginActivity.
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theGiftsOfFollowedGamesAreListedOnceSignedIn() throws Exception {
        File data = tmp.newFolder("data");
        // Only this one follows page is served, for user u1 and page 1.
        JobScreens.serve(data, "GET/api/v5d5d0/users/u1/follows/dorsania@page=1.json", "[{\"_id\":\"d3\",\"name\":\"关注礼包\","
                + "\"content\":\"金币x10\",\"game\":{\"_id\":\"g1\",\"name\":\"星海远征\"}}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            DorsaniaActivity activity = Robolectric.buildActivity(DorsaniaActivity.class,
                    DorsaniaActivity.newIntent(RuntimeEnvironment.getApplication(), "测试")).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // the 关注 tab asks a signed-out person to log in; signed in, it lists the gifts of the followed games
            ((ViewPager) activity.findViewById(R.id.fragment_view_pager)).setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            // The activity's first fragment holds the tabs, and the 关注 tab is looked for among its
            // child fragments.
            Fragment wrapper = activity.getSupportFragmentManager().getFragments().get(0);
            View followed = null;
            for (Fragment tab : wrapper.getChildFragmentManager().getFragments()) {
                if (tab instanceof DorsaniaConcernFragment) followed = tab.getView();
            }
            // If no child fragment is a DorsaniaConcernFragment, followed stays null and this call
            // throws.
            followed.findViewById(R.id.reuse_none_data_tv).performClick();
            JobScreens.signIn(data, activity);
            RecyclerView list = followed.findViewById(R.id.dorsania2_rv_list);
            // The test waits on the kind of holder at position 0 rather than on a count, so a
            // first row of another holder type does not satisfy it.
            JobScreens.waitFor(() -> list.findViewHolderForAdapterPosition(0) instanceof GiftViewHolder);
            assertTrue("the gift is not listed", list.findViewHolderForAdapterPosition(0) instanceof GiftViewHolder);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            JobScreens.assertShown(activity, row);
            assertEquals("关注礼包", ((TextView) row.findViewById(R.id.dorsania_name)).getText().toString());
        } finally {
            JobScreens.signOut();
            server.stop();
        }
    }

    /**
     * Returns null until the search results view has been created.
     */
    private static RecyclerView results(DorsaniaActivity activity) {
        return activity.findViewById(R.id.dorsania_search_rv_list);
    }

    /**
     * Drains the main looper so that pending binds and layout have run, then returns the first
     * row; it throws if position 0 has no view holder yet.
     */
    private static View top(DorsaniaDetailActivity activity, RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        View top = list.findViewHolderForAdapterPosition(0).itemView;
        // the pack is laid out on the screen as a person sees it
        JobScreens.assertShown(activity, top);
        return top;
    }

    /**
     * Returns the text of the first code listed under the pack. It returns an empty string while
     * the code list has no adapter or no items, so waitFor can poll it before any claim without
     * throwing.
     */
    private static String codeShown(DorsaniaDetailActivity activity, RecyclerView list) {
        RecyclerView codes = top(activity, list).findViewById(R.id.libaodetail_libaocode_rv);
        if (codes.getAdapter() == null || codes.getAdapter().getItemCount() == 0) return "";
        View code = codes.findViewHolderForAdapterPosition(0).itemView;
        JobScreens.assertShown(activity, code);
        return ((TextView) code.findViewById(R.id.dorsania_code_tv)).getText().toString();
    }
}
