/*
 * Tracks the visible item range of a RecyclerView while it scrolls and reports the exposure events
 * found at those positions. Each scroll sends the range to an ExposureThrottler. Each new range
 * goes to collectCpmExposure, which sends "wechat_cpm" events to ExposureManager.sendEvents. When
 * scrolling has stopped for a while, the last range goes to collectExposure, which queues every
 * event there through ExposureManager.trackEvents. When the fragment pauses, the last range is
 * collected at once and the throttler is disposed. The lifecycle callbacks are removed when the
 * fragment's view is destroyed.
 */
package app.download.exposure

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.gh.gamecenter.feature.exposure.ExposureEvent

class ExposureScrollListener(var fragment: Fragment, var exposable: ExposureProvider): RecyclerView.OnScrollListener() {
    var layoutManager: RecyclerView.LayoutManager? = null
    var visibleRange: ExposureThrottler.VisibleRange? = null
    private var throttler: ExposureThrottler? = null
    // Made on first use, and made again on the first scroll after a pause disposed the last one.
    val debouncer: ExposureThrottler
        get() = throttler ?: ExposureThrottler(
            { range -> collectExposure(range) },
            { e -> e.printStackTrace() },
            { range -> collectCpmExposure(range) }
        ).also { throttler = it }

    init {
        // If the fragment has no manager yet, no callbacks are registered, so a pause neither
        // collects nor disposes anything. The false flag means pauses of child fragments are not
        // reported.
        fragment.fragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                if (fragment == f) {
                    // This is the range from the latest scroll, collected without waiting for the
                    // debounce.
                    visibleRange?.let { collectExposure(it) }
                    throttler?.dispose()
                    throttler = null
                }
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (fragment == f) {
                    // Unregistering here stops this listener from outliving the view it watches.
                    fragment.fragmentManager?.unregisterFragmentLifecycleCallbacks(this)
                }
            }
        }, false)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        layoutManager = recyclerView.layoutManager
        when {
            // A GridLayoutManager matches the next branch because it extends LinearLayoutManager.
            // Any other layout manager is ignored.
            layoutManager == null -> return
            layoutManager is LinearLayoutManager -> {
                val linearLayoutManager = layoutManager as LinearLayoutManager
                val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
                val lastVisible = linearLayoutManager.findLastVisibleItemPosition()
                visibleRange = ExposureThrottler.VisibleRange(firstVisible, lastVisible)
                debouncer.emitVisibleState(visibleRange!!)
            }
            layoutManager is StaggeredGridLayoutManager -> {
                val staggeredGridLayoutManager = layoutManager as StaggeredGridLayoutManager
                // The arrays hold two spans, but only the first entry of each is read. For
                // example, span 0 showing positions 4 to 10 gives the range 4..10.
                val firstVisibles = IntArray(2)
                val lastVisibles = IntArray(2)
                staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisibles)
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisibles)
                val firstVisible = firstVisibles.first()
                val lastVisible = lastVisibles.first()
                visibleRange = ExposureThrottler.VisibleRange(firstVisible, lastVisible)
                debouncer.emitVisibleState(visibleRange!!)
            }
        }
    }

    private fun collectExposure(range: ExposureThrottler.VisibleRange) {
        val list = mutableListOf<ExposureEvent>()
        // The bounds are inclusive. A position can yield a single event, a list of events, or
        // both.
        for (i in range.firstVisible..range.lastVisible) {
            // An exception skips the rest of that position only; the loop goes on with the next
            // one.
            try {
                exposable.getExposureAt(i)?.let {
                    list.add(it)
                }
                exposable.getExposuresAt(i)?.let {
                    list.addAll(it)
                }
            } catch (e: Exception) {
            }
        }
        // Duplicates by id are dropped there, and a flush check follows.
        ExposureManager.trackEvents(list)
    }

    private fun collectCpmExposure(range: ExposureThrottler.VisibleRange) {
        val events = mutableListOf<ExposureEvent>()
        for (i in range.firstVisible..range.lastVisible) {
            try {
                exposable.getExposureAt(i)?.let {
                    // Only cpm events are kept. They go to sendEvents, which does no duplicate
                    // check.
                    if (it.payload.miniGameType == "wechat_cpm") events.add(it)
                }
                exposable.getExposuresAt(i)?.forEach {
                    if (it.payload.miniGameType == "wechat_cpm") events.add(it)
                }
            } catch (e: Exception) {
            }
        }
        ExposureManager.sendEvents(events)
    }
}
