/*
 * Shows followed users and forums in a RecyclerView fed by FollowUserViewModel, loading more when
 * the list comes to rest on its last row. The title-bar button flips the adapter's edit mode.
 * While editing, an ItemTouchHelper lets pinned rows be reordered through drags that the adapter
 * starts itself, and leaving edit mode hands the pinned order to the view model. Selections arrive
 * as one-shot events from the view model and are turned into navigation here.
 */
package follow

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.GameNavigator
import app.attention.FollowUserViewModel
import app.ui3.ToolbarFragment
import com.gh.gamecenter.databinding.FragmentAllFollowedBinding
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import community.adapter.AllFollowedAdapter
import follow.feed.AllFollowedNormalItem

/**
 * The page of AllFollowedActivity: every followed user and forum, pinned ones first. "编辑" turns
 * on pinning and dragging the pinned entries; "完成" saves the pinned order. Tapping an entry
 * clears its new-content mark and opens the user's home or the forum.
 */
class AllFollowedFragment : ToolbarFragment() {

    private var binding: FragmentAllFollowedBinding? = null
    private lateinit var viewModel: FollowUserViewModel
    private var adapter: AllFollowedAdapter? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * No layout resource: the view comes from the binding made in getContentView.
     */
    override fun getLayoutId(): Int = 0

    override fun getContentView(): View {
        // Inflation also stores the binding, which onViewCreated reads back.
        return FragmentAllFollowedBinding.inflate(layoutInflater).also { binding = it }.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(FollowUserViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding from getContentView nothing is set up.
        val binding = binding ?: return
        binding.tvTitle.text = "全部关注"
        binding.tvRight.text = "编辑"
        binding.ivBack.setOnClickListener { requireActivity().finish() }

        val touchHelper = ItemTouchHelper(DragCallback())
        itemTouchHelper = touchHelper
        // The adapter is given a way to start a drag, since long-press drag is off in
        // DragCallback.
        val followedAdapter = AllFollowedAdapter(viewModel) { holder -> touchHelper.startDrag(holder) }
        adapter = followedAdapter
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvFollowed.layoutManager = layoutManager
        binding.rvFollowed.adapter = followedAdapter
        touchHelper.attachToRecyclerView(binding.rvFollowed)
        binding.rvFollowed.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // At rest on the last row, the next page is asked for.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && layoutManager.findLastVisibleItemPosition() == followedAdapter.itemCount - 1
                ) {
                    viewModel.loadMore()
                }
            }
        })

        binding.tvRight.setOnClickListener {
            // Leaving edit mode saves the pinned entries in their current order.
            if (followedAdapter.isEditMode()) {
                // A new list goes to the view model, so later drags in the adapter do not reorder
                // what was saved.
                viewModel.setTopItems(followedAdapter.getTopRequests().toMutableList())
            }
            followedAdapter.toggleEditMode()
            // Button text follows the mode after the toggle: editing shows 完成, otherwise 编辑.
            binding.tvRight.text = if (followedAdapter.isEditMode()) "完成" else "编辑"
        }

        viewModel.follows.observe(viewLifecycleOwner) { followedAdapter.submitItems(it) }
        viewModel.selectedUser.observe(viewLifecycleOwner) { event ->
            val follow = event.getContentIfNotHandled() ?: return@observe
            // Users open their home page; anything else is treated as a forum and opened by its
            // id.
            if (follow.isUserType) {
                GameNavigator.openUserHome(requireContext(), follow.userOrDefault.id, entrance, "全部关注")
            } else {
                startActivity(ForumDetailActivity.buildIntent(requireContext(), follow.bbsOrDefault.idOrEmpty, entrance))
            }
        }
        // The view model outlives a recreated view and keeps what it loaded.
        if (viewModel.follows.value == null) {
            viewModel.refresh()
        }
    }

    /**
     * Pinned entries are dragged among themselves only; an entry dropped outside the pinned block
     * stays where it was.
     */
    private inner class DragCallback : ItemTouchHelper.Callback() {

        override fun isLongPressDragEnabled(): Boolean = false

        override fun isItemViewSwipeEnabled(): Boolean = false

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val item = adapter?.getItem(viewHolder.bindingAdapterPosition) as? AllFollowedNormalItem
            // Up and down only, with no swipe directions; unpinned rows return 0 and cannot be
            // dragged at all.
            return if (item?.isTop == true) makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) else 0
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val adapter = adapter ?: return false
            val from = adapter.getItem(viewHolder.bindingAdapterPosition) as? AllFollowedNormalItem ?: return false
            val to = adapter.getItem(target.bindingAdapterPosition) as? AllFollowedNormalItem ?: return false
            // A move onto or from an unpinned row is refused, which keeps the pinned rows
            // together.
            if (!from.isTop || !to.isTop) return false
            val items = adapter.getItems().toMutableList()
            val fromIndex = items.indexOf(from)
            val toIndex = items.indexOf(to)
            // Positions come from the item list itself; an item not found there refuses the move.
            if (fromIndex < 0 || toIndex < 0) return false
            // Remove then insert: moving index 0 to 2 in [A, B, C] gives [B, C, A].
            items.add(toIndex, items.removeAt(fromIndex))
            // Only the adapter's list changes here; the view model sees the order when 完成 is
            // pressed.
            adapter.submitItems(items)
            return true
        }

        /**
         * Empty because swiping is off in both the movement flags and isItemViewSwipeEnabled.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    }
}
