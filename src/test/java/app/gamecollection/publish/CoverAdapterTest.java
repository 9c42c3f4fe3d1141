/*
 * Checks that CoverAdapter, given a new list shorter than the one it shows, drops the extra rows
 * from a two-column RecyclerView grid. Four covers are laid out first, then two, and the grid must
 * end with exactly two child views.
 */
package app.gamecollection.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameCollectionCoverEntity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoverAdapterTest {

  @Test
  public void aNewBatchWithFewerCoversReplacesTheShownOnes() {
    // Fresco is initialized only if it is not set up yet, because another test in the same process
    // may already have done so.
    if (!Fresco.hasBeenInitialized()) Fresco.initialize(RuntimeEnvironment.getApplication());
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    RecyclerView grid = new RecyclerView(context);
    grid.setLayoutManager(new GridLayoutManager(context, 2));
    // The adapter takes a Kotlin function, so the lambda returns Unit.INSTANCE. The test never
    // clicks a cover.
    CoverAdapter adapter = new CoverAdapter(context, cover -> kotlin.Unit.INSTANCE);
    grid.setAdapter(adapter);
    adapter.setData(List.of(new GameCollectionCoverEntity("c1", ""), new GameCollectionCoverEntity("c2", ""),
        new GameCollectionCoverEntity("c3", ""), new GameCollectionCoverEntity("c4", "")));
    layOut(grid);

    adapter.setData(List.of(new GameCollectionCoverEntity("c5", ""), new GameCollectionCoverEntity("c6", "")));
    layOut(grid);

    // Leftover views from the first batch of four would raise this count above two.
    assertEquals(2, grid.getChildCount());
  }

  /**
   * Measures the grid at exactly 400 by 400 px and lays it out by hand, since it is not attached
   * to a window. It then idles the main looper so that updates posted by setData are applied.
   */
  private static void layOut(RecyclerView grid) {
    grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 400, 400);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
