package com.gh.gamecenter.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenrovio.assistant.HaloApp;
import com.gh.gamecenter.GameDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySkipReceiverTest {

    @Test
    public void theActivitySkipBroadcastOpensTheScreenItNames() {
        HaloApp app = HaloApp.getInstance();
        // after the privacy statement is accepted the app registers its receivers (initLazy)
        app.setPrivacyAccepted(true);
        app.registerDownloadReceivers();

        app.sendBroadcast(new Intent(ActivitySkipReceiver.ACTIVITY_SKIP_ACTION)
                .putExtra("to", "GameDetailsActivity")
                .putExtra("gameId", "5f1234"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5f1234", next.getStringExtra("gameId"));
    }
}
