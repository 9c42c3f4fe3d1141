/*
 * Walks through a first launch: the splash screen shows the privacy dialog, agreeing opens
 * MainActivity and clears brand_new_user. The test also checks that the settings fetched at start
 * reach the search page. ApiServer serves a settings answer holding one search tag, and the app's
 * own PackageInfo is given a signature before launch. After the click, the test waits until the
 * settings are stored under NEW_SETTINGS. It then builds the search page and expects that tag as
 * the first hot tag.
 */
package com.gh.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.gh.gamecenter.search.SearchTabActivity;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;

import app.config3.AppConstants;
import app.util2.SettingsStore;
import reserve.PrivacyProtocolDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void agreeingToThePrivacyDialogOnFirstLaunchOpensTheMainScreen() throws Exception {
        File data = tmp.newFolder("data");
        // The single tag t1 named 开放世界 is what the search page must later show as its first hot
        // tag.
        JobScreens.serve(data, "GET/api/v5d5d0/settings.json", "{\"search\":{\"tag\":[{\"_id\":\"t1\",\"name\":\"开放世界\"}]}}");
        ApiServer server = JobScreens.startApi(data);
        try {
            // installed apps carry their signing certificate
            PackageInfo self = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
            // Gives the app's PackageInfo a non-empty signatures array, holding one certificate of
            // a single byte, before the splash screen starts and reads it.
            self.signatures = new Signature[] {new Signature(new byte[] {1})};
            Intent launch = SplashScreenActivity.createIntent(RuntimeEnvironment.getApplication(), null);

            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // The dialog is looked up by its class name used as the fragment tag. setup and idle
            // must already have shown it; otherwise consent is null and requireDialog throws a
            // NullPointerException.
            DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager()
                    .findFragmentByTag(PrivacyProtocolDialog.class.getName());
            TextView agree = consent.requireDialog().findViewById(R.id.agreeTv);
            assertEquals("同意", agree.getText().toString());
            agree.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // The default of true makes this fail if the key was never written, not only if it was
            // written as true.
            assertFalse(SettingsStore.getBoolean("brand_new_user", true));

            // the settings loaded at start give the search page its hot tags
            JobScreens.waitFor(() -> !SettingsStore.getString(AppConstants.NEW_SETTINGS).isEmpty());
            // The Intent comes from SearchActivity.createIntent but is launched as
            // SearchTabActivity; hot_tag_flex holds one child view per served tag.
            SearchTabActivity search = Robolectric.buildActivity(SearchTabActivity.class,
                    SearchActivity.createIntent(RuntimeEnvironment.getApplication(), false, "", "测试", "")).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup hotTags = search.findViewById(R.id.hot_tag_flex);
            assertEquals("开放世界", ((TextView) hotTags.getChildAt(0)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
