package com.gh.gamecenter.fenrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gh.gamecenter.databinding.FragmentMyArchiveBinding;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.res.R;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.fenrirex.MyArchiveFragment;
import app.user.AccountManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FenriRexManagerActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cloudSavesWithoutTheSpaceAppOrASignInAskToSignIn() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/api/v5d5d0/games/g1.json", "{\"_id\":\"g1\",\"name\":\"像素农场\"}");
        // the hosts are read once a run: a later server takes the port the first one had
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            // no account: an earlier test of this run may have signed in
            AccountManager.getInstance().clear();
            GameEntity game = new GameEntity();
            game.setId("g1");
            game.setName("像素农场");
            Intent intent = FenriRexManagerActivity.createIntent(RuntimeEnvironment.getApplication(), game, "", "游戏详情");

            FenriRexManagerActivity activity = Robolectric.buildActivity(FenriRexManagerActivity.class, intent).setup().get();
            idle();
            assertEquals("像素农场", ((TextView) activity.findViewById(R.id.gameNameTv)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.uploadContainer).getVisibility());
            FragmentMyArchiveBinding archives = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.getClass() == MyArchiveFragment.class) archives = ((MyArchiveFragment) fragment).getMBinding();
            }
            assertEquals("登录星辰盒子查看您的游戏存档~", archives.reuseNoLogin.reuseNoneDataTv.getText().toString());
            assertEquals(View.VISIBLE, archives.reuseNoLogin.getRoot().getVisibility());

            archives.reuseNoLogin.reuseResetLoadTv.performClick();
            idle();

            assertNotNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    private static void serve(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
