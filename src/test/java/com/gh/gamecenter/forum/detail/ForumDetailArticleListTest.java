package com.gh.gamecenter.forum.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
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
public class ForumDetailArticleListTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aForumShowsItsNameAndArticlesAndATappedArticleOpensIt() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/api/v5d5d0/bbses/f1.json",
                "{\"_id\":\"f1\",\"name\":\"星海论坛\",\"type\":\"game_bbs\",\"game\":{\"_id\":\"g1\",\"name\":\"星海远征\"}}");
        serve(data, "GET/api/v5d5d0/bbses/f1/contents.json",
                "[{\"_id\":\"a1\",\"title\":\"新手攻略\",\"type\":\"community_article\",\"user\":{\"_id\":\"u1\",\"name\":\"小明\"}},"
                        + "{\"_id\":\"a2\",\"title\":\"版本前瞻\",\"type\":\"community_article\",\"user\":{\"_id\":\"u2\",\"name\":\"小红\"}}]");
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            Application app = RuntimeEnvironment.getApplication();

            Intent intent = ForumDetailActivity.buildIntent(app, "f1", "测试");
            ForumDetailActivity activity = Robolectric.buildActivity(ForumDetailActivity.class, intent).setup().get();
            TextView name = activity.findViewById(R.id.forumNameTv);
            RecyclerView list = activity.findViewById(R.id.list_rv);
            // the header, two articles and the footer
            for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 4); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals("星海论坛", name.getText().toString());
            assertEquals(4, list.getAdapter().getItemCount());
            // the screen's own layout pass: the article rows take their place on it
            shadowOf(Looper.getMainLooper()).idle();
            View article = list.findViewHolderForAdapterPosition(1).itemView;
            assertTrue(article.isShown() && article.getHeight() > 0);
            article.performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("a1", next.getStringExtra("communityArticleId"));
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
