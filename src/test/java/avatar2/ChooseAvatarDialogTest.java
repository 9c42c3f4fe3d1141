/*
 * Checks that reloading the avatar list replaces the dialog's rows rather than adding to them. A
 * local API server answers the icons request from a temporary folder. The test swaps that answer
 * between two loads and triggers the second load through the dialog's AvatarViewModel.
 */
package avatar2;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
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

@RunWith(RobolectricTestRunner.class)
public class ChooseAvatarDialogTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aReloadWithFewerAvatarsShowsOnlyThose() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/users/icons.json",
                "[{\"_id\":\"i1\",\"url\":\"\"},{\"_id\":\"i2\",\"url\":\"\"},{\"_id\":\"i3\",\"url\":\"\"},{\"_id\":\"i4\",\"url\":\"\"},{\"_id\":\"i5\",\"url\":\"\"}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ChooseAvatarDialog.Companion.show(activity, "t");
            // Showing goes through the fragment manager, so the dialog is looked up by its
            // class-name tag once it has been added.
            JobScreens.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(ChooseAvatarDialog.class.getName()) != null);
            ChooseAvatarDialog dialog = (ChooseAvatarDialog) activity.getSupportFragmentManager().findFragmentByTag(ChooseAvatarDialog.class.getName());
            RecyclerView list = dialog.requireView().findViewById(R.id.avatarRv);
            // Both the adapter count and the laid-out children are checked, so the rows must be
            // bound and not merely counted.
            JobScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5 && list.getChildCount() == 5);

            JobScreens.serve(data, "GET/api/v5d5d0/users/icons.json", "[{\"_id\":\"i6\",\"url\":\"\"},{\"_id\":\"i7\",\"url\":\"\"}]");
            // Requests the model with the dialog as owner, and the test depends on the dialog's
            // list observing that same instance.
            new ViewModelProvider(dialog).get(AvatarViewModel.class).loadAvatars();
            JobScreens.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
            assertEquals(2, list.getChildCount());
        } finally {
            // Stopping the server in finally frees it even when a wait or an assertion fails.
            server.stop();
        }
    }
}
