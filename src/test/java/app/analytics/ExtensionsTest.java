/*
 * Tests three Kotlin helpers from ExtensionsKt. setVisibleOrGone hides the view when its flag is
 * true and runs its block only when the flag is false and the view is shown.
 * debounceActionWithInterval runs an action at most once per id within the interval. The download
 * meta helpers mark a DownloadEntity's type and report it as smooth or V game, dual V game, or
 * local.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.util2.ClickThrottle;
import download2.DownloadEntity;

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

    // A true flag means gone, so the view is hidden and the block does not run.
    ExtensionsKt.setVisibleOrGone(badge, true, () -> { runs.incrementAndGet(); return Unit.INSTANCE; });
    assertEquals(View.GONE, badge.getVisibility());
    assertEquals(0, runs.get());

    ExtensionsKt.setVisibleOrGone(badge, false, () -> { runs.incrementAndGet(); return Unit.INSTANCE; });
    assertEquals(View.VISIBLE, badge.getVisibility());
    assertEquals(1, runs.get());
  }

  @Test
  public void debounceActionWithIntervalDropsARepeatOfTheSameIdWithinTheInterval() {
    // ClickThrottle keeps the last run time per id, so it is cleared first to keep earlier calls
    // from suppressing this one.
    ClickThrottle.reset();
    AtomicInteger runs = new AtomicInteger();

    ExtensionsKt.debounceActionWithInterval(7, 1000L, () -> { runs.incrementAndGet(); return Unit.INSTANCE; });
    // Second call with id 7 within the 1000 ms of the first: dropped, so the count stays at 1.
    ExtensionsKt.debounceActionWithInterval(7, 1000L, () -> { runs.incrementAndGet(); return Unit.INSTANCE; });
    assertEquals(1, runs.get());

    // Id 8 has its own interval, so it runs at once and the count reaches 2.
    ExtensionsKt.debounceActionWithInterval(8, 1000L, () -> { runs.incrementAndGet(); return Unit.INSTANCE; });
    assertEquals(2, runs.get());
  }

  @Test
  public void aDualVirtualSpaceDownloadCountsAsSmoothAndNotAsLocal() {
    DownloadEntity entry = new DownloadEntity();
    ExtensionsKt.putMetaIfNotNull(entry, "extra_download_type", "smooth_game");
    // A null value leaves the stored "smooth_game" type in place.
    ExtensionsKt.putMetaIfNotNull(entry, "extra_download_type", null);
    assertTrue(ExtensionsKt.isSmoothOrVGame(entry));

    ExtensionsKt.setDualDownloadVGame(entry);
    assertTrue(ExtensionsKt.isSmoothOrVGame(entry));
    assertTrue(ExtensionsKt.isDualDownloadVGame(entry));
    assertFalse(ExtensionsKt.isDualDownloadLocal(entry));
  }
}
