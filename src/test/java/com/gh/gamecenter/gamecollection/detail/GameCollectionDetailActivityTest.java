package com.gh.gamecenter.gamecollection.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameCollectionDetailActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aCollectionListsItsGamesAndATappedGameOpensItsDetail() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/api/v5d5d0/game_lists/gc1.json", "{\"_id\":\"gc1\",\"title\":\"周末单机\",\"games\":["
                + "{\"_id\":\"g1\",\"name\":\"星海远航\"},{\"_id\":\"g2\",\"name\":\"地牢之心\"}]}");
        serve(data, "GET/api/v5d5d0/api_go/game_list/gc1/comment.json", "[]");
        // the hosts are read once per test run: a later test serves on the port the first one named
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            Intent intent = GameCollectionDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), "gc1", "", false, false, null);
            GameCollectionDetailActivity activity = Robolectric.buildActivity(GameCollectionDetailActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.list_rv);
            for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View second = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("地牢之心", ((TextView) second.findViewById(R.id.gameName)).getText().toString());

            second.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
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
