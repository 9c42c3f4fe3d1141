package com.gh.gamecenter;

import java.net.URI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.gh.gamecenter.stub.ApiServer;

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
        ApiServer server = ApiServer.start(tmp.newFolder("data"), URI.create(System.getProperty("api.host")).getPort());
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
            TextView agree = consent.requireDialog().findViewById(R.id.agreeTv);
            assertEquals("同意", agree.getText().toString());
            agree.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(SettingsStore.getBoolean("brand_new_user", true));
        } finally {
            server.stop();
        }
    }
}
