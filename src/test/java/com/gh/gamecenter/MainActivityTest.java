package com.gh.gamecenter;

import java.net.URI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.gh.gamecenter.gamecollection.square.GameCollectionSquareActivity;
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
public class MainActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aGhzhushouLinkOpenedOnTheMainScreenIsRoutedToItsPage() throws Exception {
        ApiServer server = ApiServer.start(tmp.newFolder("data"), URI.create(System.getProperty("api.host")).getPort());
        try {
            System.setProperty("api.host", server.host());
            // consent was given on an earlier launch
            SettingsStore.putBoolean("brand_new_user", false);
            Intent link = MainActivity.createIntent(RuntimeEnvironment.getApplication())
                    .setAction(Intent.ACTION_VIEW)
                    .setData(Uri.parse("ghzhushou://game_collection_square"));

            MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            assertNotNull(main.findViewById(R.id.bottomTabContainer));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(GameCollectionSquareActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("外部链接", next.getStringExtra("entrance"));
        } finally {
            server.stop();
        }
    }
}
