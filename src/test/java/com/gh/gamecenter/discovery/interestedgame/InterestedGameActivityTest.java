/*
 * Rebuilds InterestedGameActivity while the InterestedGameDialog type picker is open, then checks
 * that the recreated activity holds no such dialog fragment. Getting through recreate without an
 * exception shows the rebuild does not crash. The dialog is shown through its companion, using the
 * view model of the InterestedGameFragment page taken from a ViewModelProvider scoped to that
 * fragment.
 */
package com.gh.gamecenter.discovery.interestedgame;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.stub.ApiServer;

import interest.tag.InterestedGameDialog;
import interest.tag.InterestedGameFragment;
import interest.tag.InterestedGameViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InterestedGameActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theTypePickerOpenWhenTheScreenIsRebuiltClosesInsteadOfCrashing() throws Exception {
        // An empty data folder is served, since the check concerns the dialog and not loaded
        // content.
        ApiServer server = JobScreens.startApi(tmp.newFolder("data"));
        try {
            ActivityController<InterestedGameActivity> controller = Robolectric.buildActivity(InterestedGameActivity.class,
                    InterestedGameActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "发现页-底部")).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // The page fragment is picked out of the activity's fragments by type; get() throws if
            // none was added.
            Fragment page = controller.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof InterestedGameFragment).findFirst().get();
            // Scoping the provider to the page returns the same view model instance that the page
            // itself uses.
            InterestedGameViewModel viewModel = new ViewModelProvider(page).get(InterestedGameViewModel.class);
            InterestedGameDialog.Companion.show(controller.get(), viewModel, () -> { });
            shadowOf(Looper.getMainLooper()).idle();
            // The dialog is added with its class name as its tag, which both lookups, before and
            // after the rebuild, rely on.
            assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(InterestedGameDialog.class.getName()));

            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();

            // After recreate, controller.get() is the new activity; finding no dialog there means
            // the picker was closed.
            assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(InterestedGameDialog.class.getName()));
        } finally {
            server.stop();
        }
    }
}
