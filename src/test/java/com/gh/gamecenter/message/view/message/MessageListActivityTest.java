package com.gh.gamecenter.message.view.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aGamesMessageListShowsTheMessagesTheServerSends() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/new-api/messages/game.json", "[{\"_id\":\"m1\",\"type\":\"game_update\",\"user\":{\"_id\":\"k1\",\"name\":\"星海远征官方\"},"
                + "\"content\":{\"link\":{\"text\":\"新版本已上线\"}}},"
                + "{\"_id\":\"m2\",\"type\":\"game_update\",\"content\":{\"link\":{\"text\":\"周末活动开启\"}}}]");
        // the hosts are read once per test run: a later test serves on the port the first one named
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            Application app = RuntimeEnvironment.getApplication();
            MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class,
                    MessageListActivity.Companion.createIntent(app, "game", "星海远征", "g1", "星海远征", "", "消息中心")).setup().get();

            RecyclerView list = activity.findViewById(R.id.list_rv);
            for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            assertEquals("新版本已上线", ((TextView) first.itemView.findViewById(R.id.kefu_content)).getText().toString());
            assertEquals("星海远征官方", ((TextView) first.itemView.findViewById(R.id.kefu_nickname)).getText().toString());
            assertEquals(2, list.getAdapter().getItemCount());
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
