/*
 * Checks that ExposureScrollListener still reports what a list shows when the list is scrolled
 * after its fragment was paused and resumed. RxJava io work runs in place and computation timing
 * follows a TestScheduler, so advancing that clock by 300 ms decides when the settled range is
 * reported. The provider records each position it is asked for.
 */
package app.download.exposure;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.gh.gamecenter.feature.exposure.ExposureEvent;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExposureScrollListenerTest {

    /**
     * Removes the scheduler overrides so later tests get the real schedulers.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aListScrolledAfterItsPageWasPausedAndResumedStillReportsWhatItShows() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Time-based operators on the computation scheduler now wait for advanceTimeBy instead of
        // real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment page = new Fragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        List<Integer> asked = new ArrayList<>();
        ExposureScrollListener listener = new ExposureScrollListener(page, new ExposureProvider() {
            @Override
            public ExposureEvent getExposureAt(int pos) {
                asked.add(pos);
                return null;
            }

            @Override
            public List<ExposureEvent> getExposuresAt(int pos) {
                return null;
            }
        });
        // The list has no adapter and is never laid out, so a LinearLayoutManager finds no visible
        // item and the provider is asked for -1.
        RecyclerView list = new RecyclerView(controller.get());
        list.setLayoutManager(new LinearLayoutManager(controller.get()));

        // Pausing and resuming the host is the case under test: reporting must keep working
        // afterwards.
        controller.pause().resume();
        // A vertical scroll of 10 pixels.
        listener.onScrolled(list, 0, 10);
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);

        // once for the mini-game check at once, once for the range that settled
        assertEquals(List.of(-1, -1), asked);
    }
}
