/*
 * Opens ShellActivity on the install-method page, clicks the browser-install item and then
 * confirm, and checks two results: use_browser_to_install is stored as true, and the activity is
 * finishing.
 */
package com.gh.gamecenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.util2.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShellActivityTest {

    @Test
    public void choosingBrowserInstallOnTheInstallMethodPageStoresItAndCloses() {
        Intent intent = ShellActivity.createIntent(RuntimeEnvironment.getApplication(), ShellActivity.FragmentType.SWITCH_INSTALL_METHOD);

        ShellActivity activity = Robolectric.buildActivity(ShellActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Choosing an item and confirming it are separate clicks. The looper is idled after
        // confirm so that any posted save or finish has run before the asserts.
        activity.findViewById(R.id.browserInstallItem).performClick();
        activity.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SettingsStore.getBoolean("use_browser_to_install"));
        assertTrue(activity.isFinishing());
    }
}
