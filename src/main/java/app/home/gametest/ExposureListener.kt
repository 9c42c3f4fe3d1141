/*
 * Times how long a game-test block stays fully on screen and reports that span along with the
 * block's entrance and selected start point. A single flag and start time are shared by every
 * holder passed to this instance. Timing starts on the first callback at full visibility and ends
 * when the visible fraction drops below one.
 */
package app.home.gametest

import app.analytics3.AnalyticsEvents

class ExposureListener : OnViewHolderVisibleChangeListener<HomeGameTestV2ViewHolder> {

    /**
     * True between the full-visibility callback that starts timing and the partial-visibility
     * callback that reports.
     */
    private var isVisible = false
    private var startTime = 0L

    private fun reportExposure(holder: HomeGameTestV2ViewHolder) {
        // For example, fully visible at 1000 ms and partly hidden at 4000 ms gives 3000.
        val duration = System.currentTimeMillis() - startTime

        // 上报时间点曝光埋点
        val position = holder.viewModel.entrance
        val entranceCode = holder.viewModel.subjectRecommend?.link ?: ""
        val entranceName = holder.viewModel.subjectRecommend?.name ?: ""

        val startPointAdapter = holder.getStartPointAdapter()

        // The filter code is an empty string when the adapter is missing or its selected index is
        // out of range.
        val filterCode = startPointAdapter?.dates?.getOrNull(startPointAdapter.selectedIndex) ?: ""
        val timePoint = startPointAdapter?.getSelectedTimestamp() ?: 0L
        val startPointIndex = startPointAdapter?.selectedIndex ?: 0

        AnalyticsEvents.trackBlockPositionEvent(position, entranceCode, entranceName, duration, filterCode, timePoint, startPointIndex)
    }

    override fun onViewHolderVisibleChanged(position: Int, viewHolder: HomeGameTestV2ViewHolder, visible: Boolean, visibleRatio: Float) {
        if (visible && visibleRatio == 1f && !isVisible) {
            isVisible = true
            startTime = System.currentTimeMillis()
        }
        // This does not check the visible flag, so a ratio of 0 also ends the span.
        if (visibleRatio < 1f && isVisible) {
            isVisible = false
            reportExposure(viewHolder)
        }
    }

}
