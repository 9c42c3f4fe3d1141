/*
 * Checks, inside a Robolectric activity, that setting a rating on a MaterialRatingBar calls its
 * rating-change listener with the new value and with the bar itself as the source.
 */
package com.gh.gamecenter.common.view.materialratingbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MaterialRatingBarTest {

  @Test
  public void aNewRatingReachesTheListenerWithTheBar() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The theme is set before the bar is built, because a view reads its styled attributes from
    // the context's theme when it is constructed.
    activity.setTheme(com.gh.gamecenter.R.style.AppTheme);
    MaterialRatingBar bar = new MaterialRatingBar(activity);
    AtomicReference<Float> reported = new AtomicReference<>();
    AtomicReference<MaterialRatingBar> source = new AtomicReference<>();
    bar.setOnRatingChangeListener((ratingBar, rating) -> {
      source.set(ratingBar);
      reported.set(rating);
    });

    bar.setRating(3.5f);

    // A delta of 0 requires exactly 3.5, which a float holds without rounding.
    assertEquals(3.5f, reported.get(), 0f);
    assertEquals(bar, source.get());
  }
}
