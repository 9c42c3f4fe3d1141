package com.gh.gamecenter.minigame.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.stub.ApiServer;

import app.gamelist.HomeAdapter;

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
public class MiniGameHomeTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theMiniGamePageListsTheServedColumnsAndATappedGameOpensItsDetail() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/new-api/games/qq_mini/columns.json", "[{\"_id\":\"s1\",\"name\":\"热门小游戏\",\"type\":\"game_vertical\","
                + "\"data\":[{\"_id\":\"g1\",\"name\":\"跳跳球\"},{\"_id\":\"g2\",\"name\":\"消消乐\"}]}]");
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            Application app = RuntimeEnvironment.getApplication();

            QGameHomeWrapperActivity activity = Robolectric.buildActivity(QGameHomeWrapperActivity.class,
                    QGameHomeWrapperActivity.Companion.createIntent(app)).setup().get();
            RecyclerView list = null;
            for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                list = activity.findViewById(R.id.game_list);
            }
            HomeAdapter adapter = (HomeAdapter) list.getAdapter();
            // the column's head row comes first, then its games
            assertEquals("热门小游戏", adapter.getItemDataAt(0).getColumnHead().getName());
            int first = 1;
            while (adapter.getItemDataAt(first).getGame() == null) first++;
            assertEquals("跳跳球", adapter.getItemDataAt(first).getGame().getName());
            assertEquals("消消乐", adapter.getItemDataAt(first + 1).getGame().getName());
            list.scrollToPosition(first);
            // the whole screen, laid out as on a phone: the row is shown only if the layout gives the list room
            View screen = activity.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);

            View row = list.findViewHolderForAdapterPosition(first).itemView;
            assertTrue(row.isShown() && row.getHeight() > 0);
            row.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("g1", next.getStringExtra("gameId"));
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
