package com.gh.gamecenter.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.login.entity.UserInfoEntity;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.user.AccountManager;
import reservation.MyGameFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyGameActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        AccountManager.getInstance().clear();
    }

    @Test
    public void myPlayedGamesListTheGamesTheUserPlayedAndOpenTheirDetail() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/api/v5d5d0/users/u7/played_games.json", "[{\"_id\":\"g1\",\"name\":\"星海远征\"},{\"_id\":\"g2\",\"name\":\"山河旅人\"}]");
        // the hosts are read once per test run: a later test serves on the port the first one named
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            UserInfoEntity user = new UserInfoEntity();
            user.setUserId("u7");
            AccountManager.getInstance().setUserInfo(user);
            Application app = RuntimeEnvironment.getApplication();
            MyGameActivity activity = Robolectric.buildActivity(MyGameActivity.class,
                    MyGameActivity.createIntent(app, MyGameActivity.TAB_PLAYED)).setup().get();

            Fragment played = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof MyGameFragment) played = f;
            RecyclerView list = played.requireView().findViewById(R.id.list_rv);
            View row = null;
            for (int i = 0; i < 100 && (row = rowNamed(list, "山河旅人")) == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(rowNamed(list, "星海远征"));
            assertNotNull(row);

            row.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    private static View rowNamed(RecyclerView list, String name) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.gameName);
            if (title != null && name.equals(title.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private static void serve(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
