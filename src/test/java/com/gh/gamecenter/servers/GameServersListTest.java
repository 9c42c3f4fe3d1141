package com.gh.gamecenter.servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.vellevan.ServersPublishFragment;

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
public class GameServersListTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theServerTableListsOpeningsAndATappedGameOpensItsDetail() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/api/v5d5d0/games/servers.json", "{\"prev_server_id\":\"\",\"next_server_id\":\"\",\"data\":["
                + "{\"_id\":\"g1\",\"name\":\"星海远征\",\"server_calendar\":{\"_id\":\"s1\",\"time\":1700000000,\"note\":\"双线1服\",\"type\":\"\"}}]}");
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            Application app = RuntimeEnvironment.getApplication();

            // the intent GameNavigator.openServerList starts
            Intent intent = new Intent(app, GameServersActivity.class).putExtra("entrance", "测试");
            GameServersActivity activity = Robolectric.buildActivity(GameServersActivity.class, intent).setup().get();
            RecyclerView list = null;
            for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 4); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                list = contentList(activity);
            }
            // the leading footer, the opening time, the game and the trailing footer
            assertEquals(4, list.getAdapter().getItemCount());
            // the whole screen, laid out as on a phone: the row is shown only if the layout gives the list room
            View screen = activity.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);

            View row = list.findViewHolderForAdapterPosition(2).itemView;
            assertTrue(row.isShown() && row.getHeight() > 0);
            row.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("g1", next.getStringExtra("gameId"));
        } finally {
            server.stop();
        }
    }

    /** The server table's list: the content fragment the publish page (the first page) holds. */
    private static RecyclerView contentList(GameServersActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof ServersPublishFragment) {
                Fragment content = page.getChildFragmentManager().findFragmentById(R.id.layout_fragment_content);
                return content == null || content.getView() == null ? null : content.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static void serve(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
