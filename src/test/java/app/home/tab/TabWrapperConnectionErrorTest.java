/*
 * Opens the multi tab page for nav1 with an empty data folder, so the tab list request gets no
 * canned answer, and checks how the screen handles the failure. It waits until the reload text
 * view exists, then expects the no-connection view visible and the loading view gone. Tapping
 * reload must swap the two at once.
 */
package app.home.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.wrapper.ToolbarWrapperActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.gh.gamecenter.stub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TabWrapperConnectionErrorTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aTabPageWhoseTabsFailShowsTheReloadViewAndReloadShowsLoadingAgain() throws Exception {
        // no data: the stand-in answers the tab list with an error
        File data = tmp.newFolder("data");
        // The server is stopped in the finally block even when an assert fails.
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();

            Intent intent = ToolbarWrapperActivity.Companion.createMultiTabNavIntent(app, "nav1", "专题");
            ToolbarWrapperActivity activity = Robolectric.buildActivity(ToolbarWrapperActivity.class, intent).setup().get();
            // Polls until the reload view is in the hierarchy, which marks that the failed load
            // has been handled.
            JobScreens.waitFor(() -> activity.findViewById(R.id.connection_reload_tv) != null);
            View reload = activity.findViewById(R.id.connection_reload_tv);
            assertNotNull(reload);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.reuseNoConnection).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.reuse_ll_loading).getVisibility());

            // The checks after the click run without any wait, so the switch to the loading view
            // has to happen within the click handler itself.
            reload.performClick();
            assertEquals(View.GONE, activity.findViewById(R.id.reuseNoConnection).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.reuse_ll_loading).getVisibility());
        } finally {
            server.stop();
        }
    }
}
