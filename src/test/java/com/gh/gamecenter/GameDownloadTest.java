/*
 * Covers game downloads end to end in four tests. The first runs a real download through the app's
 * download service and into the download manager screen. The others cover a download released
 * after real-name verification, a device reminder with an empty gallery, and the empty state of
 * the my-games page. The first test serves the apk from a temporary folder through the local API
 * server.
 */
package com.gh.gamecenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.RealNameHelper;
import app.banner.ad.MyGameFragment;
import app.download3.DownloadManager;
import app.util2.JsonUtils;
import app.util2.SettingsStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gh.gamecenter.core.provider.IDownloadManagerProvider;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.stub.ApiServer;
import com.gh.ndownload.NDownloadService;
import download2.DownloadEntity;
import download2.DownloadStatus;
import reserve.DeviceRemindDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameDownloadTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aStartedGameDownloadFinishesAndShowsInTheDownloadManager() throws Exception {
        File data = tmp.newFolder("data");
        byte[] apk = new byte[30_000];
        // A repeating byte pattern. The cast keeps the low eight bits, so i = 37 gives 259 and
        // stores 3. Comparing it later proves the file was written byte for byte.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 7);
        // Responses are files under data named by method and path plus .json, so this file answers
        // GET files/star.apk.
        File served = new File(data, "GET/files/star.apk.json");
        served.getParentFile().mkdirs();
        Files.write(served.toPath(), apk);
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();
            String url = server.host() + "files/star.apk";
            // The game has one apk whose url points back at the local server.
            GameEntity game = JsonUtils.fromJson("{\"_id\":\"g1\",\"name\":\"星海远征\",\"apk\":[{\"package\":\"com.example.star\","
                    + "\"url\":\"" + url + "\",\"format\":\"apk\",\"version\":\"1.0\"}]}", GameEntity.class);

            DownloadManager.startFirstApkDownload(app, game, false, "测试", "", false, null);
            // the system hands the download action to the app's download service
            Intent action = shadowOf(app).getNextStartedService();
            // Robolectric records service starts without running them, so the service is built
            // with that intent and given one start command by hand.
            Robolectric.buildService(NDownloadService.class, action).create().startCommand(0, 1);
            // Polls the manager until the entry for this url reports done.
            JobScreens.waitFor(() -> {
                DownloadEntity done = DownloadManager.getInstance().getEntryByUrl(url);
                return done != null && done.getStatus() == DownloadStatus.done;
            });
            DownloadEntity entry = DownloadManager.getInstance().getEntryByUrl(url);
            assertEquals(DownloadStatus.done, entry.getStatus());
            // The saved file must match the served bytes exactly.
            assertArrayEquals(apk, Files.readAllBytes(new File(entry.getPath()).toPath()));

            DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class,
                    DownloadManagerActivity.newIntent(app, "测试")).setup().get();
            // Idling lets the screen load its entries before the list is read.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.downloadmanager_rv_show);
            // the "finished" header and the game's row
            assertEquals(2, list.getAdapter().getItemCount());
            JobScreens.assertShown(activity, list);
            View row = list.findViewHolderForAdapterPosition(1).itemView;
            JobScreens.assertShown(activity, row);
            // The title joins the game name and the apk version with " - V".
            assertEquals("星海远征 - V1.0", ((TextView) row.findViewById(R.id.dm_item_tv_title)).getText().toString());
            assertEquals("加载完成", ((TextView) row.findViewById(R.id.dm_item_tv_speed)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aDownloadHeldForARealNameStartsOnceTheNameIsVerified() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadEntity entry = new DownloadEntity();
        entry.setUrl("http://127.0.0.1:9/files/real.apk");
        entry.setName("实名游戏");
        // the server asked for a real name (forced), so the download waits
        RealNameHelper.INSTANCE.showRealNameDialog(entry);

        // the person's certification went through
        ((IDownloadManagerProvider) ARouter.getInstance().build("/services/downloadManager").navigation()).startPendingDownloads();

        // The pending download is started as a service intent aimed at NDownloadService. Only that
        // intent is checked, not the download itself.
        Intent action = shadowOf(app).getNextStartedService();
        assertEquals(NDownloadService.class.getName(), action.getComponent().getClassName());
    }

    @Test
    public void aDeviceReminderWithNoPicturesStillOpens() {
        // the reminder configured for this device has an empty picture gallery
        SettingsStore.putString("device_remind", "[{\"manufacturer\":\"" + Build.MANUFACTURER
                + "\",\"title\":\"机型提醒\",\"content\":\"请注意\",\"gallery\":[]}]");
        // The reminder is stored before the dialog is asked for, and its manufacturer is this
        // device's Build.MANUFACTURER so that it matches.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameEntity game = JsonUtils.fromJson("{\"_id\":\"g1\",\"name\":\"星海远征\"}", GameEntity.class);

        DeviceRemindDialog.Companion.show(activity, game);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        // The dialog must be shown despite the empty gallery.
        assertTrue(shown instanceof DeviceRemindDialog && shown.isShowing());
    }

    @Test
    public void myGamesAsksForTheAppListWhileItWasNeverAllowed() {
        // the app list was never allowed and no game is updatable
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyGameFragment fragment = new MyGameFragment();
        // commitNow adds the fragment synchronously, and idling then runs the work it queued.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = fragment.requireView().findViewById(R.id.reuse_none_data_tv);
        // With the permission never granted, the empty state asks for it instead of just showing
        // no games.
        assertEquals("开启应用列表权限", title.getText().toString());
    }
}
