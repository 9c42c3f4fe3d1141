/*
 * Backs a drag-sortable list of followed users and games, split into a pinned block and an
 * unpinned block, each with a header row. Every change goes through submitItems, which rebuilds
 * the header rows and recounts the shared counters, items, topCount and totalCount. addToTop and
 * removeFromTop rebuild the pinned block from items and resubmit it, and the toggle button on each
 * row triggers them. Edit mode shows or hides the toggle and drag controls. getTopRequests turns
 * the current pinned order into requests for the caller to send.
 */
package community.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.attention.FollowUserViewModel
import app.follow.feed.RecyclerInvalidViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.RecyclerAllFollowMyFollowHeaderBinding
import com.gh.gamecenter.databinding.RecyclerAllFollowedBinding
import com.gh.gamecenter.databinding.RecyclerAllFollowedNoTopBinding
import com.gh.gamecenter.databinding.RecyclerInvalidBinding
import com.gh.gamecenter.entity.FollowOperateTopRequest
import com.gh.gamecenter.entity.FollowUserEntity
import follow.feed.AllFollowedMyFollowedHeaderItem
import follow.feed.AllFollowedItemBase
import follow.feed.AllFollowedLeadItem
import follow.feed.AllFollowedNormalItem

class AllFollowedAdapter(
    private val viewModel: FollowUserViewModel,
    private val startDrag: (RecyclerView.ViewHolder) -> Unit,
) : ListAdapter<AllFollowedItemBase, RecyclerView.ViewHolder>(createDiffCallback()) {

    companion object {
        /**
         * Row identity and content equality are delegated to the items' own isSameItem and
         * isSameContent, so ListAdapter's diff follows whatever those define.
         */
        private class DiffCallback : DiffUtil.ItemCallback<AllFollowedItemBase>() {
            override fun areItemsTheSame(
                oldItem: AllFollowedItemBase,
                newItem: AllFollowedItemBase,
            ) = oldItem.isSameItem(newItem)

            override fun areContentsTheSame(
                oldItem: AllFollowedItemBase,
                newItem: AllFollowedItemBase,
            ) = oldItem.isSameContent(newItem)
        }

        fun createDiffCallback(): DiffUtil.ItemCallback<AllFollowedItemBase> = DiffCallback()
    }

    /** 是否为编辑模式 */
    private var editMode = false

    /** 置顶的数量 */
    private var topCount = 0

    /** 个数 */
    private var totalCount = 0

    /** 列表数据，用以判断某个item的状态 */
    private val items = ArrayList<AllFollowedNormalItem>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The view type comes from getItemType in getItemViewType: 1 is a followed row, 2 is a
        // section header, 0 is the row shown when nothing is pinned, and any other value gets the
        // invalid placeholder.
        return when (viewType) {
            1 -> FollowedViewHolder(
                RecyclerAllFollowedBinding.inflate(getLayoutInflater(parent), parent, false)
            )
            2 -> FollowHeaderViewHolder(
                RecyclerAllFollowMyFollowHeaderBinding.inflate(
                    getLayoutInflater(parent),
                    parent,
                    false
                )
            )
            0 -> {
                NoTopViewHolder(
                    RecyclerAllFollowedNoTopBinding.inflate(
                        getLayoutInflater(parent),
                        parent,
                        false
                    )
                )
            }
            else -> {
                RecyclerInvalidViewHolder(
                    RecyclerInvalidBinding.inflate(
                        getLayoutInflater(parent),
                        parent,
                        false
                    )
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only followed rows are bound here; header, lead and invalid holders keep their inflated
        // layout unchanged.
        when (holder) {
            is FollowedViewHolder -> {
                val binding = holder.binding
                val item = getItem(position) as AllFollowedNormalItem
                val data = item.data
                // In edit mode the toggle button shows on every row, the drag handle only on
                // pinned rows, and the new-content tip is hidden; outside edit mode the tip
                // follows isShowTipOn.
                if (isEditMode()) {
                    binding.ivUpOrDown.setGone(false)
                    binding.ivDrag.setGone(!item.isTop)
                    binding.vNewTips.setGone(true)
                } else {
                    binding.ivUpOrDown.setGone(true)
                    binding.ivDrag.setGone(true)
                    binding.vNewTips.setGone(!data.isShowTipOn())
                }
                // The icon reflects the row's current pin state, so tapping it unpins a pinned row
                // and pins an unpinned one.
                val toggleIcon =
                    if (item.isTop) R.drawable.ic_all_followed_down else R.drawable.ic_all_followed_up
                binding.ivUpOrDown.setImageResource(toggleIcon)
                binding.tvName.text = data.displayName
                if (data.isUserType) {
                    binding.ivUserIcon.setVisibilityGone(false) {
                        binding.ivUserIcon.loadIcon(data.targetKey, null)
                    }
                    binding.ivGameIcon.setGone(true)
                } else {
                    binding.ivUserIcon.setGone(true)
                    binding.ivGameIcon.setVisibilityGone(false) {
                        binding.ivGameIcon.loadIcon(data.targetKey, null)
                    }
                }
                // Listeners are reset on every bind so they capture this position's item rather
                // than one left by a recycled holder.
                binding.ivUpOrDown.setOnClickListener { onToggleClick(item, data, it) }
                binding.ivDrag.setOnTouchListener { view, event -> onDragTouch(holder, view, event) }
                arrayOf(binding.ivGameIcon, binding.ivUserIcon, binding.tvName).forEach {
                    it.setOnClickListener { onContentClick(item, it) }
                }
            }
        }
    }

    /**
     * Rebuilds items with the given entry unpinned and placed first in the unpinned block. With no
     * pinned entries it returns early. An unknown id just resubmits a copy of the list.
     */
    fun removeFromTop(id: String) {
        if (topCount == 0) {
            return
        }
        val result = ArrayList<AllFollowedNormalItem>()
        val removeItem = items.find { it.data.idOrEmpty == id }
        // The unpinned copy is inserted once result reaches topCount - 1, so it lands first among the
        // unpinned entries. Example: with 3 pinned and the second removed, the result is P1, P3,
        // removed, then the rest.
        items.forEach { item ->
            if (result.size == topCount - 1 && removeItem != null) {
                result.add(removeItem.copy(isTop = false))
            }
            if (item.data.idOrEmpty != id) {
                result.add(item.copy())
            }
        }
        // Covers the case where the loop ends before the insertion point is reached. Example: two
        // items, both pinned, remove P1; result holds only P2 (size 1 = topCount - 1) after the
        // loop, so the removed copy is appended here.
        if (result.size == topCount - 1 && removeItem != null) {
            result.add(removeItem.copy(isTop = false))
        }
        submitItems(result)
    }

    fun toggleEditMode() {
        editMode = !isEditMode()
        // A non-null payload lets RecyclerView rebind the existing holders in place to refresh the
        // edit-mode controls.
        notifyItemRangeChanged(0, itemCount, "")
    }

    /**
     * Returns the adapter's own list, header rows excluded, which submitItems clears and refills
     * on each call.
     */
    fun getItems(): List<AllFollowedNormalItem> = items

    fun getTotalCount() = totalCount

    public override fun getItem(position: Int): AllFollowedItemBase {
        return super.getItem(position)
    }

    /**
     * Pinned items in display order, numbered from 1; for example pinned A then B yields (A, 1)
     * and (B, 2).
     */
    fun getTopRequests(): List<FollowOperateTopRequest> {
        return items.filter { it.isTop }.mapIndexed { index, item ->
            FollowOperateTopRequest(item.data.idOrEmpty, index + 1)
        }
    }

    fun getTopCount() = topCount

    fun isEditMode() = editMode

    /**
     * topCount and totalCount count only normal items, while the header rows are placed by the
     * index into data, so data is expected to hold pinned items first and then unpinned ones.
     */
    fun submitItems(data: List<AllFollowedItemBase>) {
        items.clear()
        items.addAll(data.filterIsInstance<AllFollowedNormalItem>())
        totalCount = items.size
        topCount = items.count { it.isTop }
        val dataWithHeader = ArrayList<AllFollowedItemBase>()
        // Example with 2 pinned and 3 unpinned: pinned header, P1, P2, unpinned header, N1, N2,
        // N3. With none pinned, the lead row goes between the pinned header and the unpinned
        // header. If every item is pinned, no unpinned header is added. Empty data submits an
        // empty list.
        data.forEachIndexed { index, item ->
            if (index == 0) {
                dataWithHeader.add(AllFollowedMyFollowedHeaderItem(true))
            }
            if (topCount == 0 && index == 0) {
                dataWithHeader.add(AllFollowedLeadItem())
                dataWithHeader.add(AllFollowedMyFollowedHeaderItem(false))
            } else if (topCount == index) {
                dataWithHeader.add(AllFollowedMyFollowedHeaderItem(false))
            }
            dataWithHeader.add(item)
        }
        submitList(dataWithHeader)
    }

    /**
     * Moves the given entry to the end of the pinned block and resubmits it.
     */
    fun addToTop(id: String) {
        // itemCount is the displayed count, header rows included, so it is larger than items.size
        // whenever the list is not empty.
        if (topCount >= itemCount) {
            return
        }
        val result = ArrayList<AllFollowedNormalItem>()
        val addItem = items.find { it.data.idOrEmpty == id }
        // Example: pinned P1, P2 and unpinned N1, N2; adding N2 yields P1, P2, N2 pinned, then N1.
        items.forEach { item ->
            // 将其加入置顶列表末尾
            if (result.size == topCount && addItem != null) {
                result.add(addItem.copy(isTop = true))
            }
            if (item.data.idOrEmpty != id) {
                // Other entries are rebuilt as new instances with the same data and pin state.
                result.add(AllFollowedNormalItem(item.data, item.isTop))
            }
        }
        submitItems(result)
    }

    /**
     * Reads currentList, which includes the header rows, so positions match the adapter rather
     * than items.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].getItemType()
    }

    class FollowedViewHolder(val binding: RecyclerAllFollowedBinding) : RecyclerView.ViewHolder(binding.root)
    class FollowHeaderViewHolder(val binding: RecyclerAllFollowMyFollowHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    class NoTopViewHolder(val binding: RecyclerAllFollowedNoTopBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Returning true consumes every touch on the handle; only ACTION_DOWN passes the holder to the
     * startDrag callback given at construction.
     */
    private fun onDragTouch(holder: RecyclerView.ViewHolder, v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            startDrag(holder)
        }
        return true
    }

    private fun onToggleClick(
        item: AllFollowedNormalItem,
        data: FollowUserEntity,
        v: View,
    ) {
        if (item.isTop) {
            removeFromTop(data.idOrEmpty)
        } else {
            addToTop(data.idOrEmpty)
        }
    }

    /**
     * Taps on the icon or the name forward the item to the view model's toggleFollow.
     */
    private fun onContentClick(item: AllFollowedNormalItem, v: View) {
        viewModel.toggleFollow(item)
    }
}
