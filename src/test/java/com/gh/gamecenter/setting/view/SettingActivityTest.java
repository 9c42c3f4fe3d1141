/*
 * Four Robolectric tests of the settings and about screens, each starting the local API from an
 * empty data folder and stopping it in finally. The first test reads the "personalrecommend" flag
 * from SettingsStore, taps its settings item and expects the flag to flip from true to false. The
 * other three open AboutActivity. In one, the first text must read "V" plus the installed version
 * name. In the other two, tapping an item must start a screen whose "normalFragmentBundle" carries
 * the URL from a string resource. After each step that starts work, the test idles the main looper
 * before reading anything.
 */
package com.gh.gamecenter.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.stub.ApiServer;

import app.util2.SettingsStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void tappingPersonalRecommendOnTheSettingsScreenTurnsItOff() throws Exception {
        ApiServer server = JobScreens.startApi(tmp.newFolder("data"));
        try {
            Intent intent = SettingActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), false, "我的光环");

            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // The default passed is true, so this precondition holds whether the key is unset or
            // stored as true.
            assertTrue(SettingsStore.getBoolean("personalrecommend", true));
            View personalRecommend = activity.findViewById(R.id.setting_twelfth_item);
            JobScreens.assertShown(activity, personalRecommend);
            // performClick runs the click listener right away; the looper is idled afterwards for
            // any work the listener posts.
            personalRecommend.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // Read with the same default of true, a false here proves that false was stored, not
            // just that the key was removed.
            assertFalse(SettingsStore.getBoolean("personalrecommend", true));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theAboutScreenShowsTheAppVersion() throws Exception {
        ApiServer server = JobScreens.startApi(tmp.newFolder("data"));
        try {
            Intent intent = AboutActivity.createIntent(RuntimeEnvironment.getApplication(), false);

            AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            TextView version = activity.findViewById(R.id.about_first_text);
            JobScreens.assertShown(activity, version);
            // The expected version comes from the package manager at run time, so the test does
            // not depend on a fixed version string.
            String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            assertEquals("V" + versionName, version.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theOfficialDouyinItemOpensTheAccountItCopies() throws Exception {
        ApiServer server = JobScreens.startApi(tmp.newFolder("data"));
        try {
            Intent intent = AboutActivity.createIntent(RuntimeEnvironment.getApplication(), false);

            AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // This is the first setting item of the about screen; the test checks only where its
            // tap leads.
            View douyin = activity.findViewById(R.id.about_first_setting_item);
            JobScreens.assertShown(activity, douyin);
            douyin.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // getNextStartedActivity returns null if the tap started nothing, and the next line
            // would then throw instead of failing its assertion.
            Intent web = shadowOf(activity).getNextStartedActivity();
            // The expected URL is read from the app's own string resource, so changing that
            // resource leaves the test valid; what is pinned is the bundle key and the "url" entry
            // inside it.
            assertEquals(activity.getString(R.string.gh_douyin_url), web.getBundleExtra("normalFragmentBundle").getString("url"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theIcpLineOpensTheIcpPage() throws Exception {
        ApiServer server = JobScreens.startApi(tmp.newFolder("data"));
        try {
            Intent intent = AboutActivity.createIntent(RuntimeEnvironment.getApplication(), false);

            AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // The line is clicked without assertShown, so this test does not require it to be
            // visible, only clickable.
            activity.findViewById(R.id.about_sixth_text).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent web = shadowOf(activity).getNextStartedActivity();
            // The started screen gets the URL inside the same "normalFragmentBundle" extra as the
            // item tested above.
            assertEquals(activity.getString(R.string.icp_url), web.getBundleExtra("normalFragmentBundle").getString("url"));
        } finally {
            server.stop();
        }
    }
}
