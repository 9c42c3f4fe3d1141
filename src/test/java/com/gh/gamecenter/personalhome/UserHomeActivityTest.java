package com.gh.gamecenter.personalhome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.personalhome.fans.FansActivity;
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
public class UserHomeActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aUsersHomeShowsTheirProfileAndOpensTheirFans() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/api/v5d5d0/users/u2.json", "{\"_id\":\"u2\",\"_seq\":1024,\"name\":\"林间\",\"introduce\":\"爱玩策略游戏\","
                + "\"count\":{\"fans\":12,\"follower\":3}}");
        // the hosts are read once per test run: a later test serves on the port the first one named
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            Application app = RuntimeEnvironment.getApplication();
            UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class,
                    UserHomeActivity.createIntent(app, "u2", "测试", "个人主页")).setup().get();

            TextView name = activity.findViewById(R.id.userHomeName);
            for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("林间", name.getText().toString());
            assertEquals("爱玩策略游戏", ((TextView) activity.findViewById(R.id.userHomeIntroduce)).getText().toString());
            assertEquals("12", ((TextView) activity.findViewById(R.id.userHomeFansCount)).getText().toString());

            activity.findViewById(R.id.userHomeFansContainer).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(FansActivity.class.getName(), next.getComponent().getClassName());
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
