/*
 * Covers two paths through the community article detail screen, each against a local API stub. In
 * the first, the article is opened through its ARouter route, as a message would do, and its first
 * row must show the title and author. In the second, a moderator holding the cancel permission
 * removes the feature from an article. The view model is then checked for the article's status
 * changing from pass to cancel after the canned POST succeeds.
 */
package com.gh.gamecenter.qa.article.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.common.entity.CommunityEntity;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;

import app.articledetail.ArticleDetailFragment;
import app.articledetail.ArticleDetailViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailRouteTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anArticleOpenedByItsRouteShowsItsTitleAndAuthor() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/communities/articles/a1.json",
                "{\"_id\":\"a1\",\"title\":\"新手攻略\",\"content\":\"<p>先练级</p>\",\"user\":{\"_id\":\"u1\",\"name\":\"小明\"},"
                        + "\"community\":{\"_id\":\"f1\",\"name\":\"星海论坛\"}}");
        // An empty related-contents list is served for each test, so that request gets an answer
        // while the article loads.
        JobScreens.serve(data, "GET/new-api/bbses/contents/a1/related_contents.json", "[]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // a phone with a WebView, which shows the article's body
            PackageInfo webView = new PackageInfo();
            webView.packageName = "com.google.android.webview";
            ShadowWebView.setCurrentWebViewPackage(webView);

            // as a message about the article opens it
            ARouter.getInstance().build("/app/articleDetailActivity")
                    .withString("communityArticleId", "a1")
                    .withParcelable("communityData", new CommunityEntity("f1", ""))
                    .withString("path", "消息")
                    .navigation(app);
            // ARouter starts the activity from the application context; Robolectric only records
            // the intent, so it is read back here and built by hand.
            Intent intent = shadowOf(app).getNextStartedActivity();
            ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.list_rv);
            // The wait asks for at least two items, but only row 0, the article head, is checked.
            JobScreens.waitFor(() -> list.getAdapter().getItemCount() >= 2);
            JobScreens.assertShown(activity, list);

            View article = list.findViewHolderForAdapterPosition(0).itemView;
            JobScreens.assertShown(activity, article);
            // The title is trimmed before comparing, so surrounding whitespace in the rendered
            // text cannot fail the check.
            assertEquals("新手攻略", ((TextView) article.findViewById(R.id.titleTv)).getText().toString().trim());
            assertEquals("小明", ((TextView) article.findViewById(R.id.userNameTv)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aModeratorTakingAwayTheFeatureLeavesTheArticleUnfeatured() throws Exception {
        File data = tmp.newFolder("data");
        // The served article is already featured, and the viewer is a moderator with the cancel
        // permission set.
        JobScreens.serve(data, "GET/api/v5d5d0/communities/articles/a1.json", "{\"_id\":\"a1\",\"title\":\"新手攻略\",\"status\":\"pass\","
                + "\"choiceness_status\":\"pass\",\"me\":{\"is_moderator\":true,\"permissions\":{\"cancel-choiceness-community-article\":1}}}");
        JobScreens.serve(data, "GET/new-api/bbses/contents/a1/related_contents.json", "[]");
        // The cancel call is answered with an empty object; the test then expects the view model
        // to set the article's status to cancel itself.
        JobScreens.serve(data, "POST/api/v5d5d0/communities/articles/a1:cancel_choiceness.json", "{}");
        ApiServer server = JobScreens.startApi(data);
        try {
            Intent intent = ArticleDetailActivity.createIntent(RuntimeEnvironment.getApplication(), new CommunityEntity("f1", ""), "a1", "测试", "", "");
            ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
            Fragment page = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof ArticleDetailFragment) page = f;
            // A ViewModelProvider scoped to the fragment returns the instance already in that
            // fragment's store, so the test reads the same state the screen uses.
            ArticleDetailViewModel viewModel = new ViewModelProvider(page).get(ArticleDetailViewModel.class);
            // setEssence is called only after the detail has loaded, because the status change is
            // then read from that loaded detail.
            JobScreens.waitFor(() -> viewModel.getArticleDetail() != null);

            viewModel.setEssence(false);
            // The status flips only after the POST returns, so the test waits for "cancel" instead
            // of reading it right away.
            JobScreens.waitFor(() -> "cancel".equals(viewModel.getArticleDetail().getChoicenessStatus()));
            assertEquals("cancel", viewModel.getArticleDetail().getChoicenessStatus());
        } finally {
            server.stop();
        }
    }
}
