package com.gh.gamecenter.qa.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.user.AccountManager;
import com.gh.gamecenter.R;
import com.gh.gamecenter.login.entity.LoginTokenEntity;
import com.gh.gamecenter.stub.ApiServer;
import com.google.gson.Gson;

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
public class AnswerCommentsTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anAnswersCommentsAreListedAndANewCommentIsPosted() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/api/v5d5d0/answers/a1/comments.json",
                "[{\"_id\":\"c1\",\"content\":\"写得真好\",\"user\":{\"_id\":\"u1\",\"name\":\"小明\"}},"
                        + "{\"_id\":\"c2\",\"content\":\"学到了\",\"user\":{\"_id\":\"u2\",\"name\":\"小红\"}}]");
        serve(data, "POST/api/v5d5d0/answers/a1/comments.json", "{\"_id\":\"c3\"}");
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            // the test's own sign-in: posting asks for a logged-in user
            AccountManager.getInstance().setLoginToken(new Gson().fromJson(
                    "{\"id\":\"u9\",\"access_token\":{\"value\":\"token\",\"expire\":4102444800}}", LoginTokenEntity.class));

            Intent intent = CommentActivity.createAnswerIntent(RuntimeEnvironment.getApplication(), "a1", 2, false);
            CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.list_rv);
            for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // two comments and the footer
            assertEquals(3, list.getAdapter().getItemCount());
            shadowOf(Looper.getMainLooper()).idle();
            // both comments are laid out on the screen, not just the first
            View second = list.findViewHolderForAdapterPosition(1).itemView;
            assertTrue(second.isShown() && second.getHeight() > 0);
            TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_content);
            assertEquals("写得真好", first.getText().toString());

            ((EditText) activity.findViewById(R.id.answer_comment_et)).setText("同意楼上");
            activity.findViewById(R.id.answer_comment_send_btn).performClick();
            TextView count = activity.findViewById(R.id.comment_dialog_count_tv);
            for (int i = 0; i < 100 && !"3条评论".contentEquals(count.getText()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // the stand-in took the post: the count went from 2 to 3
            assertEquals("3条评论", count.getText().toString());
        } finally {
            // the account lasts into the next test of this run
            AccountManager.getInstance().clear();
            server.stop();
        }
    }

    private static void serve(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
