/*
 * Inflates the common refresh footer, puts FooterViewHolder into its failed-page state and checks
 * that it shows the retry hint, hides the loading view and passes one item click to the listener.
 */
package ui.holder;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.gh.gamecenter.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FooterViewHolderTest {

  @Test
  public void aFailedPageShowsTheRetryHintAndTakesTheClick() {
    Context context = RuntimeEnvironment.getApplication();
    View view = LayoutInflater.from(context).inflate(R.layout.refresh_footerview, new FrameLayout(context), false);
    FooterViewHolder holder = new FooterViewHolder(view);
    AtomicInteger clicks = new AtomicInteger();

    // With these flags the footer is expected to show the retry text, not the load-over hint
    // passed in.
    holder.initFooterViewHolder(false, true, false, R.string.load_over_hint, v -> clicks.incrementAndGet());
    // performClick calls the listener synchronously, so clicks is 1 right after.
    holder.itemView.performClick();

    assertEquals(context.getString(R.string.loading_failed_retry), holder.getHint().getText().toString());
    assertEquals(View.GONE, holder.getLoading().getVisibility());
    assertEquals(1, clicks.get());
  }
}
