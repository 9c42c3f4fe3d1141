package com.gh.gamecenter.qa.comment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ClickThrottle;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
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
public class AnswerCommentsTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anAnswersCommentsAreListedAndANewCommentIsPosted() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/answers/a1/comments.json",
                "[{\"_id\":\"c1\",\"content\":\"写得真好\",\"user\":{\"_id\":\"u1\",\"name\":\"小明\"}},"
                        + "{\"_id\":\"c2\",\"content\":\"学到了\",\"user\":{\"_id\":\"u2\",\"name\":\"小红\"}}]");
        JobScreens.serve(data, "POST/api/v5d5d0/answers/a1/comments.json", "{\"_id\":\"c3\"}");
        ApiServer server = JobScreens.startApi(data);
        try {
            Intent intent = CommentActivity.createAnswerIntent(RuntimeEnvironment.getApplication(), "a1", 2, false);
            CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.list_rv);
            JobScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
            // two comments and the footer
            assertEquals(3, list.getAdapter().getItemCount());
            // both comments are laid out on the screen, not just the first
            JobScreens.assertShown(activity, list);
            View second = list.findViewHolderForAdapterPosition(1).itemView;
            JobScreens.assertShown(activity, second);
            TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_content);
            assertEquals("写得真好", first.getText().toString());

            ((EditText) activity.findViewById(R.id.answer_comment_et)).setText("同意楼上");
            TextView send = activity.findViewById(R.id.answer_comment_send_btn);
            assertEquals("发送", send.getText().toString());
            // posting asks a signed-out person to log in; signed in, 发送 posts
            send.performClick();
            JobScreens.signIn(data, activity);
            // a person takes longer to sign in than the 5 s in which 发送 ignores another tap
            ClickThrottle.reset();
            send.performClick();
            TextView count = activity.findViewById(R.id.comment_dialog_count_tv);
            JobScreens.waitFor(() -> "3条评论".contentEquals(count.getText()));
            // the stand-in took the post: the count went from 2 to 3
            assertEquals("3条评论", count.getText().toString());
        } finally {
            // the account lasts into the next test of this run
            JobScreens.signOut();
            server.stop();
        }
    }
}
