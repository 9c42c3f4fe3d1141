package com.gh.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrovio.assistant.HaloApp;
import com.gh.gamecenter.gamecollection.square.GameCollectionSquareActivity;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;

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
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/new-api/app/bottom_tab/diverter.json", "[]");
        // Of the two served tabs, only the first has default true; its link is custom_page cp1,
        // and the second links to my_halo with an empty link.
        JobScreens.serve(data, "GET/new-api/app/data_union.json", "{\"bottom_tab\":["
                + "{\"_id\":\"t1\",\"name\":\"精选推荐\",\"default\":true,\"link\":{\"type\":\"custom_page\",\"link\":\"cp1\",\"text\":\"精选推荐\"}},"
                + "{\"_id\":\"t2\",\"name\":\"我的光环区\",\"link\":{\"type\":\"my_halo\",\"link\":\"\",\"text\":\"我的光环区\"}}],"
                + "\"custom_page\":{\"title\":\"精选首页\",\"link_custom_page\":[]}}");
        // The server must be started before HaloApp.start, because the app reads api.host once per
        // run; startApi stores this server's address there.
        ApiServer server = JobScreens.startApi(data);
        try {
            // consent was given on an earlier launch
            SettingsStore.putBoolean("brand_new_user", false);
            HaloApp.getInstance().start(true);
            Intent link = MainActivity.createIntent(RuntimeEnvironment.getApplication())
                    .setAction(Intent.ACTION_VIEW)
                    .setData(Uri.parse("ghzhushou://game_collection_square"));

            MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
            ViewGroup tabs = main.findViewById(R.id.bottomTabContainer);
            // the bottom bar shows the served tabs
            JobScreens.waitFor(() -> tabs.getChildCount() == 2 && "精选推荐".equals(firstTab(tabs).getText().toString()));
            TextView firstTab = firstTab(tabs);
            assertEquals("精选推荐", firstTab.getText().toString());
            JobScreens.assertShown(main, firstTab);
            // The link is handled as the activity launches, so the routed Intent is already
            // recorded by the time the tabs have loaded.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(GameCollectionSquareActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("外部链接", next.getStringExtra("entrance"));
        } finally {
            // Stopped in finally so that the server's port is released even when an assertion
            // fails.
            server.stop();
        }
    }

    /**
     * Each child of the bottom bar holds its label under tabTv; child 0 is the first served tab.
     */
    private static TextView firstTab(ViewGroup tabs) {
        return tabs.getChildAt(0).findViewById(R.id.tabTv);
    }
}
