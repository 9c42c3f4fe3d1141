/*
 * Follows deep links through the app's screens. The first test resolves an implicit VIEW intent
 * through the manifest. It then feeds each recorded start intent into the next activity by hand:
 * MainActivity, the splash screen with its consent dialog, MainActivity again, and finally the
 * game detail. The second test calls DeepLinkRouter directly and checks the extras of the intent
 * it starts.
 */
package com.gh.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrovio.assistant.RouteTables;
import com.gh.gamecenter.stub.ApiServer;

import app.config.AppHolder;
import app.deeplink.DeepLinkRouter;
import reserve.PrivacyProtocolDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkEntryTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aGameLinkFromAnotherAppOpensTheGameScreenAfterTheConsent() throws Exception {
        ApiServer server = JobScreens.startApi(tmp.newFolder("data"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            new AppHolder().onAppCreate(app);
            // Routes are registered before ARouter.init, the same order RouteTablesTest uses.
            RouteTables.register();
            ARouter.init(app);

            // as another app sends it: an implicit VIEW intent, resolved by the manifest's filters
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ghzhushou://game/5f1234?auto_download=false"));
            ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
            assertEquals(MainActivity.class.getName(), target.activityInfo.name);

            // The resolved component is made explicit so Robolectric can build MainActivity with
            // the link as its data.
            MainActivity first = Robolectric.buildActivity(MainActivity.class,
                    link.setClassName(app, target.activityInfo.name)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // a fresh install: the link waits behind the consent on the splash screen
            Intent launch = shadowOf(first).getNextStartedActivity();
            // The start is read from the first MainActivity's shadow, since Robolectric only
            // records it.
            assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
            PackageInfo self = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
            // The package gets one signature before the splash screen is created, so code that
            // reads the app's signatures during setup finds a non-empty array.
            self.signatures = new Signature[] {new Signature(new byte[] {1})};
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The consent dialog is a DialogFragment added with its class name as tag.
            DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager()
                    .findFragmentByTag(PrivacyProtocolDialog.class.getName());
            consent.requireDialog().findViewById(R.id.agreeTv).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // After agreeing, the splash screen starts MainActivity again, carrying the link
            // onward.
            Intent home = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
            // The game id comes from the link's path segment after game/.
            assertEquals("5f1234", next.getStringExtra("gameId"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aVideoMoreLinkOpensTheVideosOfItsLocation() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Called with a plain Activity, so the started intent is read back from its shadow.
        DeepLinkRouter.handleUrl(from, "ghzhushou://video_more/v1?referer=hottest_game_video&gameId=g1", null, "测试", false, "");
        Intent next = shadowOf(from).getNextStartedActivity();
        // id comes from the path segment v1, and location comes from the referer query parameter.
        assertEquals("v1", next.getStringExtra("id"));
        assertEquals("hottest_game_video", next.getStringExtra("location"));
    }
}
