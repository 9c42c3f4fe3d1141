package com.gh.gamecenter;

import java.net.URI;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
        File settings = new File(data, "GET/api/v5d5d0/settings.json");
        settings.getParentFile().mkdirs();
        Files.write(settings.toPath(), "{\"search\":{\"tag\":[{\"_id\":\"t1\",\"name\":\"开放世界\"}]}}".getBytes(StandardCharsets.UTF_8));
        ApiServer server = ApiServer.start(data, URI.create(System.getProperty("api.host")).getPort());
        try {
            System.setProperty("api.host", server.host());
            // installed apps carry their signing certificate
            PackageInfo self = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
            self.signatures = new Signature[] {new Signature(new byte[] {1})};
            Intent launch = SplashScreenActivity.createIntent(RuntimeEnvironment.getApplication(), null);

            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager()
                    .findFragmentByTag(PrivacyProtocolDialog.class.getName());
            consent.requireDialog().findViewById(R.id.agreeTv).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(SettingsStore.getBoolean("brand_new_user", true));

            // the settings loaded at start give the search page its hot tags
            for (int i = 0; i < 100 && SettingsStore.getString(AppConstants.NEW_SETTINGS).isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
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
