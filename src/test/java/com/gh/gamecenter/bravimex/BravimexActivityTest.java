/*
 * Checks that liking a comment on BravimexActivity updates only that comment's row. ApiServer
 * serves two comments with vote counts 21 and 15, along with the vote endpoints for both. A first
 * like while signed out leads to the login page, and JobScreens.signIn completes the login. Once
 * the list has reloaded, a second like must raise the first row's count by one. The row-1
 * ViewHolder must stay the same object throughout, which shows the adapter redrew only row 0.
 */
package com.gh.gamecenter.bravimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
public class BravimexActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void likingACommentRedrawsThatCommentAlone() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/anliwall/comments.json", "["
                + "{\"_id\":\"aw1\",\"game\":{\"_id\":\"g1\",\"icon\":\"\",\"name\":\"星海远航\",\"new_star\":8.6},"
                + "\"comment\":{\"_id\":\"rc1\",\"content\":\"画面非常精美\",\"star\":5,\"vote\":21,\"user\":{\"_id\":\"u1\",\"name\":\"银河旅人\"}}},"
                + "{\"_id\":\"aw2\",\"game\":{\"_id\":\"g2\",\"icon\":\"\",\"name\":\"山海奇缘\",\"new_star\":9.1},"
                + "\"comment\":{\"_id\":\"rc9\",\"content\":\"东方神话题材\",\"star\":5,\"vote\":15,\"user\":{\"_id\":\"u3\",\"name\":\"山间清风\"}}}]");
        // An empty columns answer, so the list holds only the two comments and its footer.
        JobScreens.serve(data, "GET/api/v5d5d0/anliwall/columns.json", "[]");
        // Vote paths are keyed by game and comment id: g1/rc1 for row 0 and g2/rc9 for row 1.
        JobScreens.serve(data, "POST/api/v5d5d0/games/g1/comments/rc1:vote.json", "{}");
        JobScreens.serve(data, "POST/api/v5d5d0/games/g2/comments/rc9:vote.json", "{}");
        ApiServer server = JobScreens.startApi(data);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BravimexActivity.class).putExtra("entrance", "测试");
            BravimexActivity activity = Robolectric.buildActivity(BravimexActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.list_rv);
            // two comments and the footer
            JobScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
            JobScreens.assertShown(activity, list);
            // A like while signed out starts the login page, and signIn takes that started Intent
            // as the one to complete.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeClickableView).performClick();
            // signIn returns only after the login page has closed and the server and looper have
            // stayed quiet, so the list has reloaded for the signed-in user.
            JobScreens.signIn(data, activity);
            JobScreens.waitFor(() -> list.getAdapter().getItemCount() == 3);
            JobScreens.assertShown(activity, list);
            // Captured before the second like, so the final assertSame can compare the ViewHolder
            // by identity rather than by content.
            RecyclerView.ViewHolder other = list.findViewHolderForAdapterPosition(1);
            TextView likes = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeCountTv);
            // The count is read after the reload, because the signed-in data may differ from what
            // was shown before login.
            String before = likes.getText().toString();
            Thread.sleep(1000);

            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeClickableView).performClick();
            // Waits until row 0 shows a count different from before and row 1 is still bound, so
            // both asserts below read settled views.
            JobScreens.waitFor(() -> !((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeCountTv)).getText().toString().equals(before)
                    && list.findViewHolderForAdapterPosition(1) != null);
            JobScreens.assertShown(activity, list);
            TextView after = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeCountTv);
            // The new count is one more than before; for example, a before value of 21 must now
            // read 22.
            assertEquals(String.valueOf(Integer.parseInt(before) + 1), after.getText().toString());
            // the other comment keeps its row as it was
            assertSame(other, list.findViewHolderForAdapterPosition(1));
        } finally {
            // Signing out in finally matters because the user repository keeps the account across
            // tests.
            JobScreens.signOut();
            server.stop();
        }
    }
}
