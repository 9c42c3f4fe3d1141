package app.analytics;

import static org.junit.Assert.assertEquals;

import android.view.View;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ExtensionsTest {

  @Test
  public void setVisibleOrGoneRunsTheBlockOnlyWhenTheViewIsShown() {
    View badge = new View(RuntimeEnvironment.getApplication());
    AtomicInteger runs = new AtomicInteger();

    ExtensionsKt.setVisibleOrGone(badge, true, () -> { runs.incrementAndGet(); return Unit.INSTANCE; });
    assertEquals(View.GONE, badge.getVisibility());
    assertEquals(0, runs.get());

    ExtensionsKt.setVisibleOrGone(badge, false, () -> { runs.incrementAndGet(); return Unit.INSTANCE; });
    assertEquals(View.VISIBLE, badge.getVisibility());
    assertEquals(1, runs.get());
  }
}
