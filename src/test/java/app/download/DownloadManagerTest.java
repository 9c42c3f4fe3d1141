/*
 * Checks how DownloadManager feeds a listener: a download stored before the listener is added is
 * replayed to it at once, progress first and then status, while a later status from the engine
 * reaches it only when the main looper runs.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.config.AppHolder;
import com.gh.download.simple.SimpleDownloadDatabase;
import com.gh.download.simple.SimpleDownloadEntity;
import download.core.DownloadErrorCode;
import download.core.DownloadExecutors;
import download.core.DownloadStatus;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

  @Test
  public void aListenerHearsTheStoredStateAtOnceAndTheEnginesNextStatusOnTheMainThread() throws Exception {
    new AppHolder().onAppCreate(RuntimeEnvironment.getApplication());
    ExecutorService io = Executors.newSingleThreadExecutor();
    try {
      // The DAO setup and the write run on a separate thread; get() waits for them and rethrows
      // any failure they hit.
      io.submit(() -> {
        DownloadManager.INSTANCE.initDao(SimpleDownloadDatabase.getInstance().getDownloadDao());
        SimpleDownloadEntity entity = new SimpleDownloadEntity();
        entity.setId("gapps");
        entity.setUrl("http://127.0.0.1/gapps.zip");
        entity.setProgress(40F);
        entity.setStatus(DownloadStatus.DOWNLOADING);
        // Stores 40 percent progress with a downloading status, which addListener should hand to
        // the listener straight away.
        DownloadManager.INSTANCE.persist(entity, true);
        return null;
      }).get();
    } finally {
      io.shutdown();
    }

    List<Object> heard = new ArrayList<>();
    DownloadManager.INSTANCE.addListener("gapps", new DownloadListener() {
      @Override public void onProgress(float value) { heard.add(value); }
      @Override public void onError(DownloadErrorCode errorCode) { heard.add(errorCode); }
      @Override public void onSpeed(float speed) { }
      @Override public void onTotalBytes(long value) { }
      @Override public void onStatusChanged(DownloadStatus status) { heard.add(status); }
    });
    // Replay order: progress, then status.
    assertEquals(Arrays.asList(40F, DownloadStatus.DOWNLOADING), heard);

    DownloadManager.INSTANCE.onStatusChanged("gapps", DownloadStatus.COMPLETED);
    // Still two entries: the COMPLETED status is posted to the main thread, not delivered on the
    // calling thread.
    assertEquals(2, heard.size());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList(40F, DownloadStatus.DOWNLOADING, DownloadStatus.COMPLETED), heard);

    // The database outlives this test: the row goes once the engine's own write is done.
    DownloadExecutors.getDefault().getBackgroundExecutor()
        .submit(() -> DownloadManager.INSTANCE.deleteEntity(DownloadManager.INSTANCE.findEntity("gapps"))).get();
  }
}
