/*
 * Adds Page, a LazyStubFragment subclass, to a bare FragmentActivity and checks that the stub is
 * replaced by the real fragment_list_base layout once the page is shown. Page counts its
 * onViewInflated calls. After adding and idling, the count must be 1, the real list view must be
 * inside rootView, and the stub view must be gone. Pausing and resuming the activity must not
 * inflate the layout again.
 */
package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import app.config.AppHolder;
import com.gh.gamecenter.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LazyStubFragmentTest {

  public static class Page extends LazyStubFragment {
    /**
     * Incremented by onViewInflated, so it counts how many times the real layout was put in.
     */
    int inflated;

    @Override
    protected int getRealLayoutId() {
      return R.layout.fragment_list_base;
    }

    @Override
    public void onViewInflated() {
      inflated++;
    }
  }

  @Test
  public void theRealLayoutReplacesTheStubOnceWhenThePageIsFirstShown() {
    new AppHolder().onAppCreate(RuntimeEnvironment.getApplication());
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    FragmentActivity activity = controller.get();
    Page page = new Page();
    // commitNow attaches the fragment synchronously, and the idle that follows runs any work it
    // posted to the main looper.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(1, page.inflated);
    assertNotNull(page.rootView.findViewById(R.id.list_rv));
    assertNull(activity.findViewById(R.id.lazy_view_stub));

    // Pause then resume runs the visible part of the lifecycle again. A count still at 1 shows the
    // real layout is inflated only once.
    controller.pause().resume();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, page.inflated);
  }
}
