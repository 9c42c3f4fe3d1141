/*
 * Checks ExposureThrottler with its timing on a TestScheduler: preSuccess gets each range that
 * differs from the one before, and the success callback gets only the range that goes unchanged
 * through the wait.
 */
package app.download.exposure;

import static org.junit.Assert.assertEquals;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;

public class ExposureThrottlerTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void preSuccessSeesEachNewRangeAndSuccessOnlyTheSettledOne() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        List<Integer> pre = new ArrayList<>();
        List<Integer> settled = new ArrayList<>();
        ExposureThrottler throttler = new ExposureThrottler(r -> settled.add(r.getLastVisible()),
                e -> { throw new AssertionError(e); }, r -> pre.add(r.getLastVisible()));

        throttler.emitVisibleState(new ExposureThrottler.VisibleRange(0, 3));
        // The same 0 to 3 range again is dropped before preSuccess.
        throttler.emitVisibleState(new ExposureThrottler.VisibleRange(0, 3));
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        throttler.emitVisibleState(new ExposureThrottler.VisibleRange(0, 4));
        // The 0 to 4 range goes 300 ms with no newer range, so it alone settles; 0 to 3 was
        // replaced after 100 ms.
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);

        assertEquals(List.of(3, 4), pre);
        assertEquals(List.of(4), settled);
        // Disposing ends the throttler's subscription after the test.
        throttler.dispose();
    }
}
