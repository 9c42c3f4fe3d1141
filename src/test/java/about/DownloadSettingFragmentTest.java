/*
 * Runs the game download settings screen under Robolectric and checks that clicking its first
 * setting item turns the stored "autoinstall" flag off, and a second click turns it back on.
 */
package about;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gh.gamecenter.R;
import com.gh.gamecenter.setting.view.GameDownloadSettingActivity;

import app.config.AppHolder;
import app.util2.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadSettingFragmentTest {

    @Test
    public void tappingAutoInstallOnTheDownloadSettingsScreenFlipsTheStoredSwitch() {
        // The app holder and the router are set up on the test application before the activity is
        // built, as the app's start-up would.
        new AppHolder().onAppCreate(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        Intent intent = GameDownloadSettingActivity.createIntent(RuntimeEnvironment.getApplication(), "设置");

        GameDownloadSettingActivity activity = Robolectric.buildActivity(GameDownloadSettingActivity.class, intent).setup().get();
        // Runs queued main-looper work so the screen finishes its posted setup before anything is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();

        // The default of true covers a store with no value, so the three asserts trace a true,
        // false, true round trip.
        assertTrue(SettingsStore.getBoolean("autoinstall", true));
        activity.findViewById(R.id.download_first_setting_item).performClick();
        assertFalse(SettingsStore.getBoolean("autoinstall", true));
        activity.findViewById(R.id.download_first_setting_item).performClick();
        assertTrue(SettingsStore.getBoolean("autoinstall", true));
    }
}
