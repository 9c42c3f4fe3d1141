/*
 * Builds a small xapk archive in the app cache holding a manifest and one 4096-byte apk entry,
 * queues it on a TaskManager, and records what the registered unzip listener hears. The listener
 * appends, in arrival order, the extracted file name, the installer on success, or the error or
 * cancellation, and it ignores progress. The test polls until two events are heard. It then checks
 * that the apk came out first, that the installer is a SplitPackagesInstaller, and that exactly
 * one package installer session exists.
 */
package app.download6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.annotation.NonNull;
import app.install.ApkInstaller;
import app.xapk.XApkFile;
import app.xapk.XApkUnZipEntry;
import app.xapk.XApkUnzipListener;
import com.gh.gamecenter.xapk.pi.SplitPackagesInstaller;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

  @Test
  public void anXapkIsUnzippedIntoAPackageInstallerSession() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    File xapk = new File(context.getCacheDir(), "game.xapk");
    // Its size of 4096 bytes equals the total_size that the manifest declares.
    byte[] apk = new byte[4096];
    String manifest = "{\"package_name\":\"com.example.game\",\"total_size\":4096,"
        + "\"split_apks\":[{\"file\":\"com.example.game.apk\",\"id\":\"base\"}]}";
    // The manifest entry is written before the apk entry, and try-with-resources closes the zip so
    // the file is complete before it is queued.
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(xapk))) {
      zip.putNextEntry(new ZipEntry("manifest.json"));
      zip.write(manifest.getBytes(StandardCharsets.UTF_8));
      zip.putNextEntry(new ZipEntry("com.example.game.apk"));
      zip.write(apk);
    }

    List<Object> heard = new ArrayList<>();
    TaskManager manager = new TaskManager(context);
    manager.addCallback(new XApkUnzipListener() {
      @Override public void onCancelled(@NonNull XApkFile extractor) { heard.add("cancelled"); }
      @Override public void onProgress(@NonNull XApkFile extractor, float progress) { }
      @Override public void onFileExtracted(@NonNull XApkFile extractor, @NonNull String fileName) { heard.add(fileName); }
      @Override public void onSuccess(@NonNull XApkFile extractor, @NonNull ApkInstaller installer) { heard.add(installer); }
      @Override public void onError(@NonNull XApkFile extractor, @NonNull Throwable exception) { heard.add(exception); }
    });
    manager.enqueue(new XApkUnZipEntry(xapk.getPath(), xapk));

    // Waits at most 100 rounds of 50 ms, about 5 s. Each round also idles the main looper so that
    // callbacks posted there can run.
    for (int i = 0; i < 100 && heard.size() < 2; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // An error or cancellation arriving in place of the file name would sit at this index and fail
    // the check.
    assertEquals("com.example.game.apk", heard.get(0));
    assertTrue(heard.get(1) instanceof SplitPackagesInstaller);
    assertEquals(1, context.getPackageManager().getPackageInstaller().getAllSessions().size());
  }
}
