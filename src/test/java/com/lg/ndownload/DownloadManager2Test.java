/*
 * Exercises DownloadManager2 under Robolectric. The first test serves a 20,000-byte file from a
 * local stub server reading replies from a temporary data folder, downloads it on one thread and
 * compares the bytes on disk. The second gives a new manager a limit of three, adds four tasks on
 * an executor that never runs anything, then pauses one and checks that the waiting task takes its
 * place. The request helper builds every request, and Listener is a do-nothing
 * DownloadStatusListener the first test subclasses.
 */
package com.lg.ndownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.stub.ApiServer;
import connection.HttpConnectionFactory;
import download.core.DownloadErrorCode;
import download.core.DownloadStatus;
import java.io.File;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import storage.DownloadStatusListener;

@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Every request uses one thread; the tests later refer to each task by its url, as getStatus and
   * pauseTask below show.
   */
  private static DownloadRequest request(String url, String path, Executor executor, DownloadStatusListener listener) {
    return new DownloadRequestBuilder()
        .withFilePath(url)
        .withUrl(url)
        .withChecksum(path)
        .withUserAgent("")
        .withListener(new HttpConnectionFactory())
        .withStorage(listener)
        .withThreadCount(1)
        .withExecutor(executor)
        .build();
  }

  @Test
  public void aFileIsDownloadedFromTheServerToDisk() throws Exception {
    DownloadManager.init(RuntimeEnvironment.getApplication());
    File data = tmp.newFolder("data");
    // Placed where the stub server is expected to find its reply to GET files/game.apk, so the url
    // built below maps onto this file.
    File served = new File(data, "GET/files/game.apk.json");
    served.getParentFile().mkdirs();
    byte[] bytes = new byte[20_000];
    // Each byte is i*31 cut to 8 bits, e.g. byte 1 is 31 and byte 9 is 279-256 = 23, so a
    // misplaced or dropped range changes the comparison.
    for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
    Files.write(served.toPath(), bytes);
    ApiServer server = JobScreens.startApi(data);
    try {
      CountDownLatch done = new CountDownLatch(1);
      File target = new File(tmp.getRoot(), "game.apk");
      // Only onElapsedTime is overridden; its first call is taken as the end of the download.
      Listener listener = new Listener() {
        @Override public void onElapsedTime(String id, long elapsedTime) {
          done.countDown();
        }
      };
      DownloadManager2.getInstance().addTask(request(server.host() + "files/game.apk", target.getPath(),
          Executors.newCachedThreadPool(), listener));

      // False here means no elapsed-time report came within 20 seconds.
      assertTrue(done.await(20, TimeUnit.SECONDS));
      // Comparing every byte proves the whole content arrived, not just the length.
      assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
    } finally {
      // Stopped in finally so a failed assertion still frees the server.
      server.stop();
    }
  }

  @Test
  public void atMostThreeRunAndAQueuedOneStartsWhenASlotFrees() throws Exception {
    DownloadManager.init(RuntimeEnvironment.getApplication());
    // A new manager rather than getInstance, so tasks left in the shared one don't count.
    DownloadManager2 manager = new DownloadManager2();
    manager.setMaxConcurrent(3);
    // Drops every command, so no download work ever runs and the states below come from the
    // manager's bookkeeping alone.
    Executor held = command -> { };
    for (int i = 0; i < 4; i++) {
      // These urls are never fetched; they differ only to give four separate tasks.
      manager.addTask(request("http://127.0.0.1:9/" + i, new File(tmp.getRoot(), i + ".apk").getPath(), held, new Listener()));
    }
    String first = "http://127.0.0.1:9/0";
    String last = "http://127.0.0.1:9/3";
    // Three of the four start, the limit; the fourth, added last, waits.
    assertEquals(3, manager.countDownloading());
    assertEquals(DownloadStatus.QUEUED, manager.getStatus(last));

    // Pausing frees one of the three slots; startQueued then fills it with the waiting task,
    // keeping the count at three.
    manager.pauseTask(first);
    assertEquals(DownloadStatus.PAUSED, manager.getStatus(first));
    manager.startQueued();
    assertEquals(DownloadStatus.DOWNLOADING, manager.getStatus(last));
    assertEquals(3, manager.countDownloading());
  }

  /**
   * Every callback does nothing, so a test overrides only the one it waits on.
   */
  private static class Listener implements DownloadStatusListener {
    @Override public void onStatusChanged(String id, DownloadStatus status) { }
    @Override public void onError(String id, DownloadErrorCode errorCode, Exception exception) { }
    @Override public void onSpeedChanged(String id, float speed) { }
    @Override public void onElapsedTime(String id, long elapsedTime) { }
    @Override public void onContentLength(String id, long contentLength) { }
    @Override public void onThreadCountResolved(String id, int threadCount) { }
    @Override public void onUrlRedirecting(String id, URLConnection connection, DownloadRequest request) { }
    @Override public void onUrlRedirected(String id, URLConnection connection, String redirectedUrl) { }
    @Override public void onProgressUpdated(String id, float percent) { }
    @Override public void onProgressSaved(String id, float percent) { }
  }
}
