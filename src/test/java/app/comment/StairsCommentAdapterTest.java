/*
 * Serves a stub page of three replies from a local API server and has StairsCommentAdapter load
 * the replies of comment c1 on video v1. It then checks that the adapter holds three rows and has
 * reported three inserted items to its observers.
 */
package app.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.feature.entity.CommentEntity;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StairsCommentAdapterTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aPageOfRepliesIsReportedAsAllItsRows() throws Exception {
        File data = tmp.newFolder("data");
        // The video id v1 and comment id c1 in this path match the view model's video id and the
        // parent comment's id set below.
        JobScreens.serve(data, "GET/api/v5d5d0/videos/v1/comments/c1/replies.json",
                "[{\"_id\":\"r1\",\"content\":\"一\"},{\"_id\":\"r2\",\"content\":\"二\"},{\"_id\":\"r3\",\"content\":\"三\"}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();
            CommentListViewModel viewModel = new CommentListViewModel(app, "", "", "", "", "v1", "", "", "", false, ContentType.VIDEO);
            CommentEntity parent = new CommentEntity();
            parent.setId("c1");
            StairsCommentAdapter adapter = new StairsCommentAdapter(app, viewModel, parent, "测试", false, null, comment -> { });
            // A one-slot array serves as a counter the anonymous observer can change.
            int[] inserted = {0};
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    inserted[0] += itemCount;
                }
            });
            // -1 marks that loadReplies has not reported yet, so a reported count of 0 would still
            // end the wait.
            int[] loaded = {-1};
            adapter.loadReplies(count -> {
                loaded[0] = count;
                return kotlin.Unit.INSTANCE;
            });
            // Blocks until the load reports, then drains the main looper so adapter updates posted
            // to it have been applied.
            JobScreens.waitFor(() -> loaded[0] >= 0);
            shadowOf(Looper.getMainLooper()).idle();
            // the list is told of the three rows it now holds
            assertEquals(3, adapter.getItemCount());
            assertEquals(3, inserted[0]);
        } finally {
            // Stopping the server in finally keeps a failed assertion from leaving it running.
            server.stop();
        }
    }
}
