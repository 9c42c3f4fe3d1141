/*
 * Checks that GidManager reads the gid from the legacy id file, drops its trailing newline, hands
 * it to the callback and saves it in preferences under gidKey. The test writes the file, calls
 * fetchGid, waits for the manager's executor and drains the main looper before asserting.
 */
package deviceid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GidManagerTest {

    @Test
    public void theIdInTheIdFileIsUsedAndKeptInPreferences() throws Exception {
        File file = new File(GidManager.legacyGidPath);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "5f2b9c0d1e\n".getBytes(StandardCharsets.UTF_8));
        Context app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous callback write the result.
        String[] got = new String[1];
        GidManager manager = new GidManager();

        manager.fetchGid(app, new GidCallback() {
            @Override public void onSuccess(String gid) { got[0] = gid; }
            @Override public void onFailure(String err) { }
        });
        // Waiting on an empty task returns once the work fetchGid queued ahead of it has run,
        // given the executor runs tasks in order.
        manager.executorService.submit(() -> { }).get(5, TimeUnit.SECONDS);
        // Runs whatever the fetch posted to the main looper, so a callback delivered there has
        // arrived.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("5f2b9c0d1e", got[0]);
        assertEquals("5f2b9c0d1e", ActivityStack.getPrefString(app, GidManager.gidKey));
    }
}
