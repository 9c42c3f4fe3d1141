package com.gh.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.time.Duration;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameDetailOpenByIdTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void openingAGameByIdShowsTheGameTheServerSends() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/api/v5d5d0/games/g1@view=digest.json", "{\"_id\":\"g1\",\"name\":\"星海远征\",\"brief\":\"太空策略\"}");
        serve(data, "GET/api/v5d5d0/games/g1@view=new_detail.json", "{\"detail_entity\":[]}");
        // the hosts are read once per test run: a later test serves on the port the first one named
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

            GameDetailActivity.openById(caller, "g1", "测试", -1, false, false, false, false, null);
            Intent started = shadowOf(caller).getNextStartedActivity();
            GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, started).setup().get();

            TextView name = activity.findViewById(R.id.gamedetail_tv_name);
            for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals("星海远征", name.getText().toString());
            // the whole screen, laid out as on a phone: the name is shown only if the header has room
            View screen = activity.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            assertTrue(name.isShown() && name.getHeight() > 0);
        } finally {
            server.stop();
        }
    }

    private static void serve(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
