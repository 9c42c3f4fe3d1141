package com.gh.gamecenter.forum.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.stub.ApiServer;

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

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aForumShowsItsNameAndArticlesAndATappedArticleOpensIt() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/bbses/f1.json",
                "{\"_id\":\"f1\",\"name\":\"星海论坛\",\"type\":\"game_bbs\",\"game\":{\"_id\":\"g1\",\"name\":\"星海远征\"}}");
        JobScreens.serve(data, "GET/api/v5d5d0/bbses/f1/contents.json",
                "[{\"_id\":\"a1\",\"title\":\"新手攻略\",\"type\":\"community_article\",\"user\":{\"_id\":\"u1\",\"name\":\"小明\"}},"
                        + "{\"_id\":\"a2\",\"title\":\"版本前瞻\",\"type\":\"community_article\",\"user\":{\"_id\":\"u2\",\"name\":\"小红\"}}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();

            Intent intent = ForumDetailActivity.buildIntent(app, "f1", "测试");
            ForumDetailActivity activity = Robolectric.buildActivity(ForumDetailActivity.class, intent).setup().get();
            TextView name = activity.findViewById(R.id.forumNameTv);
            RecyclerView list = activity.findViewById(R.id.list_rv);
            // the header, two articles and the footer
            JobScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
            assertEquals("星海论坛", name.getText().toString());
            assertEquals(4, list.getAdapter().getItemCount());
            // the article rows take their place on the laid-out screen
            JobScreens.assertShown(activity, list);
            View article = list.findViewHolderForAdapterPosition(1).itemView;
            JobScreens.assertShown(activity, article);
            article.performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("a1", next.getStringExtra("communityArticleId"));
        } finally {
            server.stop();
        }
    }
}
