/*
 * Shows a subject's games as a horizontal strip inside one row of an outer list, and keeps that
 * strip's scroll position as the row is recycled. bind sets up the inner RecyclerView and its
 * SubjectGameAdapter on first use, and after that only swaps in the new subject. It then either
 * restores a horizontal offset that the Offsetable keeps under the row's position, or jumps to the
 * game whose test date is nearest today. A scroll listener, added once per holder, writes the
 * offset back whenever scrolling comes to rest. A divider line is shown when any game has top
 * remark text, with its margin measured from the laid-out items.
 */
package app.subject.column2

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import app.callback2.Offsetable
import app.ui2.BaseViewHolder
import app.util2.DateUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.GameHorizontalListBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity

class SubjectHorizontalHolder(val binding: GameHorizontalListBinding) : BaseViewHolder<GameEntity>(binding.root) {
    /**
     * 保存当前展示的 item 索引
     */
    private var scrollPosition = 0

    /**
     * Row position from the previous bind; a rebind at the same position keeps the strip's scroll,
     * while a different position triggers a restore.
     */
    private var boundPosition = RecyclerView.NO_POSITION

    /**
     * Created and attached only on the first bind, so rebinding never stacks listeners; its
     * callback reads bindingAdapterPosition when it fires, so it saves under whichever row the
     * holder shows at that moment.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * The Offsetable is both where offsets are restored from and where they are saved to, keyed by
     * the outer row position; the strip's adapter is returned to the caller.
     */
    fun bind(subjectEntity: SubjectEntity, offsetable: Offsetable): SubjectGameAdapter {
        val context = binding.root.context

        var adapter = binding.recyclerView.adapter

        binding.fakeRemarkLine.setBackgroundColor(getColor(R.color.btn_gray_light, context))

        // A null adapter means the holder is new, so the one-time setup of the inner list runs
        // here and later binds take the else branch.
        if (adapter == null) {
            binding.recyclerView.setPadding(10F.dpToPx(), 8F.dpToPx(), 10F.dpToPx(), 8F.dpToPx())
            binding.recyclerView.layoutManager = FixLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.clipToPadding = false

            adapter = SubjectGameAdapter(context, subjectEntity)
            (binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            binding.recyclerView.adapter = adapter
            binding.recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
            binding.recyclerView.isNestedScrollingEnabled = false

            // The nearest-date jump happens only when the first game has a test time and
            // scrollPosition is still 0, that is, before any idle scroll has recorded a non-zero
            // row.
            if (subjectEntity.filteredData?.firstOrNull()?.test?.testTime != null && scrollPosition == 0) {
                scrollToTarget(subjectEntity)
            }
        } else {
            (adapter as SubjectGameAdapter).updateSubject(subjectEntity)

            // Skips restoring when the holder is rebound at the row it was last bound to, keeping its
            // current scroll.
            if (boundPosition != bindingAdapterPosition) {
                // An offset of 0 counts as nothing saved, so the row either jumps to the
                // nearest-date game or resets to the start instead of keeping a recycled scroll
                // from another row.
                val offset = offsetable.getOffset(bindingAdapterPosition)
                if (offset == 0) {
                    when (subjectEntity.filteredData?.firstOrNull()?.test?.testTime != null && scrollPosition == 0) {
                        true -> scrollToTarget(subjectEntity)
                        else -> binding.recyclerView.scrollToPosition(0)
                    }
                } else {
                    try {
                        // Scrolls by the difference from the current offset rather than to an
                        // absolute value; for example, a saved 300 px with the recycled strip at
                        // 120 px gives a delta of 180. Any throwable here is swallowed so the bind
                        // still completes.
                        val delta = offset - binding.recyclerView.computeHorizontalScrollOffset()
                        binding.recyclerView.scrollBy(delta, delta)
                    } catch (_: Throwable) {
                    }
                }
            }
        }

        // Recorded after the restore, so the next bind compares against this row.
        boundPosition = bindingAdapterPosition

        updateDividerVisibility(subjectEntity)

        if (scrollListener == null) {
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Saving only on idle stores the resting offset once per gesture rather than
                    // on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollPosition = bindingAdapterPosition
                        offsetable.saveOffset(bindingAdapterPosition, recyclerView.computeHorizontalScrollOffset())
                    }
                }
            }
            binding.recyclerView.addOnScrollListener(scrollListener!!)
        }

        return adapter as SubjectGameAdapter
    }

    /**
     * 遍历元素，根据 testTime 字段值找到
     * 等于0 即测试时间为当天，直接返回
     * 大于0中的最小值 即测试时间在1天后，数值即 1 || 一周后 数值即 7
     * 小于0中的最大值 即测试时间已过 数值即 -1 || -3
     * 优先取大于0的结果，若都不满足则返回 0
     *
     * @return 得到 index 即最合适的展示元素
     */
    private fun findClosestIndex(subjectEntity: SubjectEntity): Int {
        // Each pair holds (days, index): maxIndex tracks the latest past date and minIndex the
        // soonest future date, both seeded with sentinel day values.
        var maxIndex = Pair(Int.MIN_VALUE, 0)
        var minIndex = Pair(Int.MAX_VALUE, 0)
        subjectEntity.filteredData!!.forEachIndexed { index, it ->
            val testTime = it.test?.testTime ?: -999L
            val timesUntil = DateUtils.getDaysUntil(testTime)
            when {
                timesUntil == 0 -> return index
                // Ties go to the later index because >= and <= replace equal values; for day
                // counts -3, 2, -1, 2 there is no zero, and the future minimum 2 is last seen at
                // index 3, which is returned.
                timesUntil < 0 -> if (timesUntil >= maxIndex.first) {
                    maxIndex = Pair(timesUntil, index)
                }

                timesUntil > 0 -> if (timesUntil <= minIndex.first) {
                    minIndex = Pair(timesUntil, index)
                }
            }
        }
        // A future date wins over a past one; an empty list leaves maxIndex at its seed and
        // returns 0.
        return if (minIndex.first != Int.MAX_VALUE) minIndex.second else maxIndex.second
    }

    /**
     * Depth-first walk: a matching direct child returns its top at once; otherwise top is
     * overwritten by each ViewGroup child's nested result plus that child's own top. For example,
     * an item at top 8 whose lineContainer sits at 40 gives 48.
     */
    private fun findLineContainerTop(vg: ViewGroup): Int {
        val childCount = vg.childCount
        var top = 0
        for (i in 0 until childCount) {
            val childAt = vg.getChildAt(i)
            if (childAt is ConstraintLayout && childAt.id == R.id.lineContainer) {
                return childAt.top
            }
            if (childAt is ViewGroup) top = (findLineContainerTop(childAt) + childAt.top)
        }
        return top
    }

    private fun adjustLineMargin() {
        val layoutParams = binding.fakeRemarkLine.layoutParams as ConstraintLayout.LayoutParams
        val lineContainerTop = findLineContainerTop(binding.recyclerView)
        layoutParams.topMargin = lineContainerTop + 2F.dpToPx()
        binding.fakeRemarkLine.layoutParams = layoutParams
    }

    private fun scrollToTarget(entity: SubjectEntity) {
        val targetIndex = findClosestIndex(entity)
        binding.recyclerView.scrollToPosition(targetIndex)
    }

    private fun updateDividerVisibility(entity: SubjectEntity) {

        var remark1 = false
        var remark2 = false

        // filteredData must be non-null here, or the `!!` throws.
        entity.filteredData!!.forEach {
            if (!remark1 && it.assignRemark.topText.isNotEmpty()) {
                remark1 = true
            }
            if (!remark2 && it.assignRemark.bottomText.isNotEmpty()) {
                remark2 = true
            }
            if (remark1 && remark2) {
                return@forEach
            }
        }

        // Only top remark text and a typeStyle other than "star" show the line.
        if (remark1 && entity.typeStyle != "star") {
            // Posted so the measurement runs after the pending layout, once the item views' tops
            // are set.
            binding.root.post { adjustLineMargin() }
            binding.fakeRemarkLine.visibility = View.VISIBLE
        } else {
            binding.fakeRemarkLine.visibility = View.GONE
        }
    }
}
