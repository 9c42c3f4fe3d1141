/*
 * Lays out a horizontal GridLayoutManager of three rows holding twelve 100px squares in a 250 by
 * 300 view, so positions fill columns top to bottom: 0–2, then 3–5, and so on. GridSnapHelper and
 * a SnapPageScrollListener are attached, and the list is scrolled 130px. The test checks the view
 * chosen for the snap and the distance to it. It also checks the page the listener reports once
 * the scroll state is idle.
 */
package com.gh.gamecenter.game.vertical

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GridSnapHelperTest {

    @Test
    fun snapsToNearestColumnAndReportsItsPage() {
        val context = RuntimeEnvironment.getApplication()
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = 12
        }
        val helper = GridSnapHelper(3, true)
        helper.attachToRecyclerView(recyclerView)
        val pages = ArrayList<Int>()
        val listener = SnapPageScrollListener(helper) { pages.add(it) }
        // Measuring and laying out with exact sizes puts the children in place before scrollBy.
        // The 300px height holds exactly the three 100px rows.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 250, 300)

        // 130px in, the second column's start (30px off) is nearer than the third's (70px).
        recyclerView.scrollBy(130, 0)
        val snapView = helper.findSnapView(recyclerView.layoutManager)!!
        // Position 3 is the top of the second column, whose start now sits at 100 − 130 = −30.
        assertEquals(3, recyclerView.getChildAdapterPosition(snapView))
        // The negative value scrolls back left by 30px, so the second column lines up with the
        // left edge.
        assertEquals(-30, helper.calculateDistanceToFinalSnap(recyclerView.layoutManager!!, snapView)[0])
        // The idle state is passed straight to the listener, which should report one page per
        // call.
        listener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
        assertEquals(listOf(1), pages)
    }
}
