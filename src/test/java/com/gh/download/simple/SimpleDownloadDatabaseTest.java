/*
 * Checks that a SimpleDownloadEntity survives insert, update and lookup by id, and that the
 * completed-entities query finds it.
 */
package com.gh.download.simple;

import static org.junit.Assert.assertEquals;

import app.config.AppHolder;
import app.download.SimpleDownloadDao;
import download.core.DownloadStatus;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleDownloadDatabaseTest {

  @Test
  public void aDownloadIsStoredUpdatedAndReadBack() throws Exception {
    new AppHolder().onAppCreate(RuntimeEnvironment.getApplication());
    // The DAO work runs on a separate thread rather than on the test's main thread, where Room
    // rejects queries unless the database allows them.
    ExecutorService io = Executors.newSingleThreadExecutor();
    try {
      // Returning a value makes the lambda a Callable. get() rethrows its assertion failures
      // wrapped in ExecutionException, so they fail the test.
      io.submit(() -> {
        SimpleDownloadDao dao = SimpleDownloadDatabase.getInstance().getDownloadDao();
        SimpleDownloadEntity entity = new SimpleDownloadEntity();
        entity.setId("plugin-1");
        entity.setUrl("http://127.0.0.1/plugin.apk");
        entity.setFileName("plugin.apk");
        entity.setStatus(DownloadStatus.DOWNLOADING);
        dao.insert(entity);

        entity.setProgress(0.5F);
        entity.setStatus(DownloadStatus.COMPLETED);
        dao.update(entity);

        SimpleDownloadEntity stored = dao.getById("plugin-1");
        assertEquals(DownloadStatus.COMPLETED, stored.getStatus());
        // A delta of 0 demands the exact stored float.
        assertEquals(0.5F, stored.getProgress(), 0F);
        List<SimpleDownloadEntity> completed = dao.getCompletedEntities();
        assertEquals(1, completed.size());
        assertEquals("plugin.apk", completed.get(0).getFileName());
        return null;
      }).get();
    } finally {
      io.shutdown();
    }
  }
}
