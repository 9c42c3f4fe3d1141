/*
 * Tests the cloud save manager screen against a local API server fed from a temporary folder. One
 * test clears any account and checks that the saves tab shows its sign-in prompt and that tapping
 * it starts an activity. One opens the archive option dialog, recreates the activity and checks
 * that the dialog is gone. One starts a small download and a save download together and checks
 * that the save is recorded as local. The helpers work as follows: archives finds the saves tab's
 * binding, offMain runs work on a new thread and waits for it, and served writes a zero-filled
 * file of a given size.
 */
package com.gh.gamecenter.fenrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gh.gamecenter.databinding.FragmentMyArchiveBinding;
import com.gh.gamecenter.entity.ArchiveEntity;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.res.R;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.config.AppExecutors;
import app.download.DownloadController;
import app.download.DownloadManager;
import app.fenrirex.ArchiveOptionDialog;
import app.fenrirex.MyArchiveFragment;
import app.user.AccountManager;
import app.vspace.ArchiveManager;
import com.gh.download.simple.SimpleDownloadDatabase;
import com.lg.ndownload.DownloadRequestBuilder;
import connection.HttpConnectionFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FenriRexManagerActivityTest {

    /**
     * Each test gets a fresh folder for its answers, and the rule deletes it afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cloudSavesWithoutTheSpaceAppOrASignInAskToSignIn() throws Exception {
        File data = tmp.newFolder("data");
        // The game's own answer is the only one served in this test.
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1.json", "{\"_id\":\"g1\",\"name\":\"像素农场\"}");
        ApiServer server = JobScreens.startApi(data);
        try {
            // no account: an earlier test of this run may have signed in
            AccountManager.getInstance().clear();
            GameEntity game = new GameEntity();
            game.setId("g1");
            game.setName("像素农场");
            Intent intent = FenriRexManagerActivity.createIntent(RuntimeEnvironment.getApplication(), game, "", "游戏详情");

            FenriRexManagerActivity activity = Robolectric.buildActivity(FenriRexManagerActivity.class, intent).setup().get();
            // archives returns null until the saves tab is attached, so that is checked before its
            // no-login view is read.
            JobScreens.waitFor(() -> archives(activity) != null && archives(activity).reuseNoLogin.getRoot().getVisibility() == View.VISIBLE);
            assertEquals("像素农场", ((TextView) activity.findViewById(R.id.gameNameTv)).getText().toString());
            // The upload area has to be GONE in this signed-out state.
            assertEquals(View.GONE, activity.findViewById(R.id.uploadContainer).getVisibility());
            FragmentMyArchiveBinding archives = archives(activity);
            assertEquals("登录星辰盒子查看您的游戏存档~", archives.reuseNoLogin.reuseNoneDataTv.getText().toString());
            assertEquals(View.VISIBLE, archives.reuseNoLogin.getRoot().getVisibility());
            JobScreens.assertShown(activity, archives.reuseNoLogin.reuseNoneDataTv);

            // Tapping the no-login view's reset button is expected to start the sign-in screen;
            // the test checks only that some activity was started.
            archives.reuseNoLogin.reuseResetLoadTv.performClick();
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
            // still sees it.
            JobScreens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

            assertNotNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anArchiveMenuOpenWhenTheScreenIsRebuiltClosesInsteadOfCrashing() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1.json", "{\"_id\":\"g1\",\"name\":\"像素农场\"}");
        ApiServer server = JobScreens.startApi(data);
        try {
            GameEntity game = new GameEntity();
            game.setId("g1");
            game.setName("像素农场");
            Intent intent = FenriRexManagerActivity.createIntent(RuntimeEnvironment.getApplication(), game, "", "游戏详情");
            ActivityController<FenriRexManagerActivity> controller = Robolectric.buildActivity(FenriRexManagerActivity.class, intent).setup();
            JobScreens.waitFor(() -> archives(controller.get()) != null);
            // The exact-class match picks the saves tab itself, and get() throws if the tab is
            // missing.
            MyArchiveFragment mine = (MyArchiveFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getClass() == MyArchiveFragment.class).findFirst().get();
            // Opens the option dialog for an empty archive; the assertions below look it up under
            // the dialog's class name.
            ArchiveOptionDialog.Companion.show(controller.get(), mine.getViewModel(), MyArchiveFragment.ArchiveType.MY_ARCHIVE, new ArchiveEntity(), game);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(ArchiveOptionDialog.class.getName()));

            // recreate rebuilds the activity and its fragments as a configuration change does; the
            // restored dialog is expected to close rather than crash.
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();

            // After recreate, controller.get() returns the new activity instance.
            assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(ArchiveOptionDialog.class.getName()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSaveDownloadedWhileAnotherDownloadFinishesIsStillKept() throws Exception {
        File data = tmp.newFolder("data");
        // With 1,000 bytes for the space app against 3,000,000 for the save, the small download
        // finishes while the save is still arriving.
        served(data, "GET/files/space.apk.json", 1_000);
        served(data, "GET/files/save.zip.json", 3_000_000);
        // The POST under the game's archives is answered with an empty object.
        JobScreens.serve(data, "POST/users/games/g1/archives/download.json", "{}");
        ApiServer server = JobScreens.startApi(data);
        try {
            // the app's deferred start opens the downloads' records off the main thread
            offMain(() -> DownloadManager.INSTANCE.initDao(SimpleDownloadDatabase.getInstance().getDownloadDao()));
            // initArchives runs only after the downloads' DAO has been set, which is the order
            // this test keeps.
            ArchiveManager.INSTANCE.initArchives();
            ArchiveEntity save = new ArchiveEntity();
            save.setId("a1");
            save.setGameId("g1");
            save.setName("第一关");
            save.setMd5("m1");
            // The save's URL points at save.zip on the local server, which is served from the file
            // written above.
            save.setUrl(server.host() + "files/save.zip");

            // the space app's own download, small, finishes while the save is still coming
            DownloadController.startDownload(new DownloadRequestBuilder().withFilePath("space").withUserAgent("space.apk")
                    .withUrl(server.host() + "files/space.apk").withChecksum(ArchiveManager.INSTANCE.getFilesDirPath())
                    .withListener(new HttpConnectionFactory()).withThreadCount(2).withStorage(DownloadManager.INSTANCE)
                    .withExecutor(AppExecutors.ioExecutor).build());
            // downloadArchive is called right after the other download starts, so the two
            // downloads overlap.
            ArchiveManager.INSTANCE.downloadArchive(save);
            // The test first waits for a1 to appear in the archive database at all; the assertion
            // below then requires it to be marked local.
            JobScreens.waitFor(() -> ArchiveManager.INSTANCE.getDatabase().getAll().stream().anyMatch(a -> a.getId().equals("a1")));

            // isLocal is an int flag and is compared with 1.
            assertTrue(ArchiveManager.INSTANCE.getDatabase().getAll().stream().anyMatch(a -> a.getId().equals("a1") && a.isLocal() == 1));
        } finally {
            server.stop();
            // the records outlive this test's app: the tests after it start with none
            offMain(() -> new ArrayList<>(DownloadManager.INSTANCE.getEntities()).forEach(DownloadManager.INSTANCE::deleteEntity));
        }
    }

    /**
     * Runs the work on a new thread and joins it, so the caller continues only after the work has
     * ended; an exception thrown on that thread is not rethrown here.
     */
    private static void offMain(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }

    private static void served(File data, String path, int size) throws Exception {
        File file = new File(data, path);
        // Creates the method folder first, for example data/GET/files for
        // GET/files/space.apk.json.
        file.getParentFile().mkdirs();
        // The body is size zero bytes, so only its length varies between files.
        Files.write(file.toPath(), new byte[size]);
    }

    /** The saves tab's views, once it is there. */
    private static FragmentMyArchiveBinding archives(FenriRexManagerActivity activity) {
        // The exact-class match picks MyArchiveFragment itself and never a subclass.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == MyArchiveFragment.class) return ((MyArchiveFragment) fragment).getMBinding();
        }
        // Returns null while the tab is not yet added, which the callers poll on.
        return null;
    }
}
