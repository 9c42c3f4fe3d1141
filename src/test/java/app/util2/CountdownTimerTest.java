/*
 * Checks that CountdownTimer counts whole seconds only while its owner is resumed, by moving a
 * hand-driven lifecycle and idling Robolectric's main looper for set times.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

  /**
   * A field, not a local, so the owner lambda can exist before the registry it returns.
   */
  private LifecycleRegistry lifecycle;

  @Test
  public void countsTheSecondsTheOwnerIsResumed() {
    LifecycleOwner owner = () -> lifecycle;
    lifecycle = new LifecycleRegistry(owner);
    CountdownTimer timer = new CountdownTimer(owner);

    lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    lifecycle.setCurrentState(Lifecycle.State.STARTED);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

    // 3500 ms resumed gives three whole seconds, and the 5 s spent STARTED add none.
    assertEquals(3, timer.getTickCount());
  }
}
