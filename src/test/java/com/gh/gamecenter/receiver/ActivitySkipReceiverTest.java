/*
 * Checks two paths by which the activity-skip broadcast, with its "to" and "gameId" extras,
 * reaches the game detail screen for that id. In the first, privacy is accepted and the receivers
 * are registered, the broadcast goes through the app, and the started activity is read from the
 * application's shadow. In the second, before consent, skipActivity starts the splash screen
 * instead. The test then accepts consent itself and builds MainActivity with the splash intent's
 * extras, expecting MainActivity to start the detail screen.
 */
package com.gh.gamecenter.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenrovio.assistant.HaloApp;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.SplashScreenActivity;
import com.gh.gamecenter.stub.ApiServer;

import app.util2.SettingsStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySkipReceiverTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theActivitySkipBroadcastOpensTheScreenItNames() {
        HaloApp app = HaloApp.getInstance();
        // after the privacy statement is accepted the app registers its receivers (initLazy)
        app.setPrivacyAccepted(true);
        // Registering makes the receiver live before the broadcast; unregistered, nothing would
        // start and next would be null, so next.getComponent() would throw.
        app.registerDownloadReceivers();

        app.sendBroadcast(new Intent(ActivitySkipReceiver.ACTIVITY_SKIP_ACTION)
                .putExtra("to", "GameDetailsActivity")
                .putExtra("gameId", "5f1234"));
        // Broadcast delivery is posted to the main looper, so the looper must be idled before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5f1234", next.getStringExtra("gameId"));
    }

    @Test
    public void beforeConsentTheSkipOpensItsScreenOnceTheSplashScreenHandsOver() throws Exception {
        HaloApp app = HaloApp.getInstance();
        // skipActivity is called directly, with no consent set and no receiver registered in this
        // test, which sends it down the path that goes through the splash screen.
        ActivitySkipReceiver.skipActivity(new Intent(ActivitySkipReceiver.ACTIVITY_SKIP_ACTION)
                .putExtra("to", "GameDetailsActivity")
                .putExtra("gameId", "5f1234"), app);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());

        ApiServer server = JobScreens.startApi(tmp.newFolder("data"));
        try {
            // consent given: the splash screen opens the main screen with its extras
            SettingsStore.putBoolean("brand_new_user", false);
            app.setPrivacyAccepted(true);
            // Copying every extra of the splash intent onto the main screen's intent plays the
            // splash screen's hand-over; the detail screen must then be reached from those extras
            // alone.
            Intent home = new Intent(app, MainActivity.class).putExtras(splash.getExtras());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
            // Idled so the work MainActivity posts during setup has run before its next started
            // activity is read.
            shadowOf(Looper.getMainLooper()).idle();

            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("5f1234", next.getStringExtra("gameId"));
        } finally {
            server.stop();
        }
    }
}
