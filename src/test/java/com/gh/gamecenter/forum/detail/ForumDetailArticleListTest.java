/*
 * Robolectric tests that drive the forum detail, community follow tab, section tabs and forum
 * search screens against a local API server. Each test first writes its JSON responses into a
 * temporary folder with JobScreens.serve, keyed by method and path. It then starts the server on
 * that folder and opens the screen. JobScreens.waitFor holds the test until a condition on the
 * views is met, and assertShown checks that a view is on the laid-out screen. Every server is
 * stopped in a finally block, so a failed assertion does not leave it serving the next test.
 */
package com.gh.gamecenter.forum.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.databinding.RecyclerFollowHomeHeaderBinding;
import com.gh.gamecenter.forum.home.CommunityActivity;
import com.gh.gamecenter.forum.home.follow.AllFollowedActivity;
import com.gh.gamecenter.forum.home.follow.FollowDynamicActivity;
import com.gh.gamecenter.forum.search.ForumOrUserSearchActivity;
import com.gh.gamecenter.login.entity.LoginTokenEntity;
import com.gh.gamecenter.login.entity.TokenEntity;
import com.gh.gamecenter.login.entity.UserInfoEntity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.stub.ApiServer;
import com.google.android.material.tabs.TabLayout;

import app.follow.feed.FollowHeaderViewHolder;
import app.user.AccountManager;
import app.user.UserRepository;
import follow.FollowHomeFragment;
import forum2.SectionTabAdapter;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForumDetailArticleListTest {

    /**
     * A JUnit rule that gives each test a fresh folder for its responses and deletes it
     * afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aForumShowsItsNameAndArticlesAndATappedArticleOpensIt() throws Exception {
        File data = tmp.newFolder("data");
        // Forum f1 is the id later passed to buildIntent, so the screen asks for exactly this
        // file.
        JobScreens.serve(data, "GET/api/v5d5d0/bbses/f1.json",
                "{\"_id\":\"f1\",\"name\":\"星海论坛\",\"type\":\"game_bbs\",\"game\":{\"_id\":\"g1\",\"name\":\"星海远征\"}}");
        JobScreens.serve(data, "GET/api/v5d5d0/bbses/f1/contents.json",
                "[{\"_id\":\"a1\",\"title\":\"新手攻略\",\"type\":\"community_article\",\"user\":{\"_id\":\"u1\",\"name\":\"小明\"}},"
                        + "{\"_id\":\"a2\",\"title\":\"版本前瞻\",\"type\":\"community_article\",\"user\":{\"_id\":\"u2\",\"name\":\"小红\"}}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();

            Intent intent = ForumDetailActivity.buildIntent(app, "f1", "测试");
            // setup() takes the activity through create, start and resume, which starts the
            // requests.
            ForumDetailActivity activity = Robolectric.buildActivity(ForumDetailActivity.class, intent).setup().get();
            TextView name = activity.findViewById(R.id.forumNameTv);
            RecyclerView list = activity.findViewById(R.id.list_rv);
            // the header, two articles and the footer
            JobScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
            assertEquals("星海论坛", name.getText().toString());
            // The exact count shows that no rows beyond the two served articles were added.
            assertEquals(4, list.getAdapter().getItemCount());
            // the article rows take their place on the laid-out screen
            JobScreens.assertShown(activity, list);
            // Position 1 is the first article, because position 0 is the header.
            View article = list.findViewHolderForAdapterPosition(1).itemView;
            JobScreens.assertShown(activity, article);
            article.performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
            // The extra must carry a1, the id of the first served article, not the forum's id.
            assertEquals("a1", next.getStringExtra("communityArticleId"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theFollowTabShowsTheFollowedUsersAndTheirTapsOpenTheirUpdatesAndAll() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/new-api/community/user/u1/my_follow.json",
                "[{\"_id\":\"f1\",\"type\":\"user\",\"user\":{\"_id\":\"u2\",\"name\":\"玩家小航\"}}]");
        // An empty list for the follow data, so the feed is built from the one followed user
        // alone.
        JobScreens.serve(data, "GET/new-api/community/user/u1/follow_data.json", "[]");
        ApiServer server = JobScreens.startApi(data);
        // signed in through the account store (on its start it restores the stored sign-in, here none)
        TokenEntity token = new TokenEntity();
        token.setValue("at1");
        LoginTokenEntity login = new LoginTokenEntity();
        login.setAccessToken(token);
        UserInfoEntity user = new UserInfoEntity();
        user.setUserId("u1");
        // The session is set before the activity is built, so the screen starts signed in as u1,
        // the user in the served paths.
        UserRepository.getInstance().syncSession(login, user);
        try {
            Application app = RuntimeEnvironment.getApplication();
            CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class,
                    new Intent(app, CommunityActivity.class).putExtra("entrance", "测试")).setup().get();
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            JobScreens.waitFor(() -> tabs.getTabCount() == 4);
            // The test takes index 3 of the four tabs as the follow tab.
            tabs.getTabAt(3).view.performClick();
            Fragment follow = null;
            // The follow fragment sits among the children of the first top-level fragment. If it
            // is not found, follow stays null and the next line throws.
            for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) if (f instanceof FollowHomeFragment) follow = f;
            RecyclerView feed = follow.requireView().findViewById(R.id.recycler_view);
            // the feed's first row is the followed users: the one followed and "all"
            JobScreens.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0
                    && ((FollowHeaderViewHolder) feed.findViewHolderForAdapterPosition(0)).getBinding().followedList.getChildCount() == 2);
            RecyclerFollowHomeHeaderBinding header = ((FollowHeaderViewHolder) feed.findViewHolderForAdapterPosition(0)).getBinding();
            View person = header.followedList.findViewHolderForAdapterPosition(0).itemView;
            JobScreens.assertShown(activity, person);
            // Signed in, so the header's login button must be hidden.
            assertFalse(header.loginButton.isShown());
            person.performClick();
            assertEquals(FollowDynamicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            View all = header.followedList.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("全部", ((TextView) all.findViewById(R.id.tv_name)).getText().toString());
            all.performClick();
            assertEquals(AllFollowedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // The account is cleared so that later tests start signed out.
            AccountManager.getInstance().clear();
            server.stop();
        }
    }

    @Test
    public void aForumWhoseSectionsReloadFewerShowsOnlyThoseTabs() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/bbses/f1.json",
                "{\"_id\":\"f1\",\"name\":\"星海论坛\",\"type\":\"game_bbs\",\"game\":{\"_id\":\"g1\",\"name\":\"星海远征\"}}");
        JobScreens.serve(data, "GET/new-api/bbses/f1/sections.json",
                "[{\"_id\":\"s1\",\"name\":\"攻略\"},{\"_id\":\"s2\",\"name\":\"闲聊\"},{\"_id\":\"s3\",\"name\":\"活动\"}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            ForumDetailActivity activity = Robolectric.buildActivity(ForumDetailActivity.class,
                    ForumDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), "f1", "测试")).setup().get();
            RecyclerView tabs = activity.findViewById(R.id.sectionRv);
            // 全部 and the three sections
            JobScreens.waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 4 && tabs.getChildCount() == 4);
            assertEquals(4, tabs.getChildCount());

            // The served file is rewritten while the server runs, and the reload must pick up this
            // single section.
            JobScreens.serve(data, "GET/new-api/bbses/f1/sections.json", "[{\"_id\":\"s1\",\"name\":\"攻略\"}]");
            ((SectionTabAdapter) tabs.getAdapter()).getViewModel().loadSections();
            // Two tabs: 全部 and s1.
            JobScreens.waitFor(() -> tabs.getAdapter().getItemCount() == 2 && tabs.getChildCount() == 2);
            assertEquals(2, tabs.getChildCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aForumSearchThatCannotReachTheServerOffersARetry() throws Exception {
        ApiServer server = JobScreens.startApi(tmp.newFolder("data"));
        try {
            ForumOrUserSearchActivity activity = Robolectric.buildActivity(ForumOrUserSearchActivity.class,
                    ForumOrUserSearchActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "f1", "论坛详情", "测试", "星海论坛",
                            "", "", "", "", "", "")).setup().get();
            // The server is stopped after the screen has opened but before the search, so only the
            // search request fails.
            server.stop();
            ((EditText) activity.findViewById(R.id.searchEt)).setText("星海");
            activity.findViewById(R.id.searchBtn).performClick();
            JobScreens.waitFor(() -> {
                View retry = activity.findViewById(R.id.reuse_no_connection);
                return retry != null && retry.isShown();
            });
            // The retry view must be on screen, not merely present in the layout.
            JobScreens.assertShown(activity, activity.findViewById(R.id.reuse_no_connection));
        } finally {
            server.stop();
        }
    }
}
