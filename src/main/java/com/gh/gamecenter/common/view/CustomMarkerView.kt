/*
 * Chart marker that shows the highlighted entry's y value, truncated to an Int (42.9 shows "42").
 * getOffset centres it horizontally over the point and lifts it a further 3dp above.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.widget.TextView
import app.analytics.dpToPx
import com.gh.gamecenter.common.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class CustomMarkerView(context: Context) :
    MarkerView(context, R.layout.layout_chart_marker) {

    var markerView: TextView = findViewById(R.id.markerView)

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        markerView.text = "${e.y.toInt()}"
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2).toFloat(), -height.toFloat() - 3f.dpToPx())
    }
}
