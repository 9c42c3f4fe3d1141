/*
 * Shows followed users and forums as a row of icons, with a selection index that switches between
 * two display modes. While selectedPosition is -1, every item shows its name and a trailing All
 * tile is added. Any other value hides the names and drops the All tile. Data enters through
 * submitData, which also resets the selection, and is held by the list helper that getItemCount,
 * getItemViewType and onBindViewHolder all read. Item clicks move the highlight through
 * selectPosition and then report to the Listener, while the All tile reports onViewAll.
 */
package community.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.inflater
import app.analytics.setGone
import app.analytics.toColor
import app.analytics.toDrawable
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.RecyclerFollowedListAllBinding
import com.gh.gamecenter.databinding.RecyclerFollowedListBbsBinding
import com.gh.gamecenter.databinding.RecyclerFollowedListPersonBinding
import com.gh.gamecenter.entity.FollowUserEntity
import follow.feed.ListDiffHelper

class FollowedListAdapter(
    private val context: Context,
    val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 默认选中为全部，选中全部的 selectedPosition 为 -1，从上至下依次为 0, 1, ...N
     */
    private var selectedPosition = -1

    /**
     * Holds the item list; every count and position lookup in this adapter reads from it.
     */
    private val listDiffer = ListDiffHelper<FollowUserEntity>(context, this)

    override fun getItemCount(): Int {
        // 非选中态，多展示一个：全部
        return if (isSelectionEmpty()) {
            // Example: 3 items with no selection give a count of 4, and slot 3 is the All tile.
            listDiffer.itemCount + 1
        } else {
            // Once selectedPosition is anything but -1, including the -2 set by clearSelection,
            // the All tile is dropped and the same 3 items give a count of 3.
            listDiffer.itemCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        val isTiming = isSelectionEmpty()
        return if (isTiming) {
            // Only the slot past the real items can be the All tile, and that slot exists only in
            // the no-selection mode.
            if (position >= listDiffer.itemCount) { // 最后多展示一个：全部
                TYPE_ALL
            } else {
                // Any type other than "user", including an empty one, is shown as a forum.
                if (listDiffer.getItem(position).typeOrEmpty == "user") {
                    TYPE_PERSON
                } else {
                    TYPE_BBS
                }
            }
        } else {
            if (listDiffer.getItem(position).typeOrEmpty == "user") {
                TYPE_PERSON
            } else {
                TYPE_BBS
            }
        }
    }

    /**
     * Item holders get a callback that moves the highlight and then notifies the listener; the All
     * holder only forwards to onViewAll.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_BBS -> {
                BbsViewHolder(RecyclerFollowedListBbsBinding.inflate(parent.inflater, parent, false)) {
                    onSelectedChanged(it)
                }
            }

            TYPE_PERSON -> {
                PersonViewHolder(RecyclerFollowedListPersonBinding.inflate(parent.inflater, parent, false)) {
                    onSelectedChanged(it)
                }
            }

            else -> { // TYPE_ALL
                AllViewHolder(RecyclerFollowedListAllBinding.inflate(parent.inflater, parent, false)) {
                    listener.onViewAll()
                }
            }
        }
    }

    /**
     * AllViewHolder is skipped because its click handler is set once in its init block. The other
     * holders are rebound on every call with the current selection mode.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BbsViewHolder -> {
                holder.bind(listDiffer.getItem(position), position, selectedPosition == position, isSelectionEmpty())
            }

            is PersonViewHolder -> {
                holder.bind(listDiffer.getItem(position), position, selectedPosition == position, isSelectionEmpty())
            }
        }
    }

    /**
     * Replaces the list and sets the selection in one step; the default of -1 returns to the
     * no-selection mode with names and the All tile.
     */
    fun submitData(data: List<FollowUserEntity>, forceSelectedPosition: Int = -1) {
        selectedPosition = forceSelectedPosition
        // Each item is described to the helper by its id, type and tip flag, so a change in the
        // tip flag alone gives a different string.
        listDiffer.submitList(data) {
            "${idOrEmpty}-${typeOrEmpty}-${isShowTipOn()}"
        }
    }

    /**
     * Moves to -2, which is neither the no-selection mode nor a real position: names stay hidden,
     * no All tile is shown and nothing matches as selected. Only the previously highlighted row is
     * refreshed.
     */
    fun clearSelection() {
        val originPosition = selectedPosition
        selectedPosition = -2
        if (originPosition >= 0) {
            notifyItemChanged(originPosition)
        }
    }

    fun getItems() = listDiffer.getItems()

    private fun isSelectionEmpty(): Boolean {
        return selectedPosition == -1
    }

    /**
     * The highlight is updated before the listener runs, so the listener sees the new selection.
     */
    private fun onSelectedChanged(position: Int) {
        selectPosition(position)
        listener.onItemClick(position)
    }

    /**
     * Acts only when the selection is not -1 and the target differs, so in the no-selection mode
     * this call changes nothing. Both the old and new rows are refreshed so their backgrounds
     * swap.
     */
    fun selectPosition(position: Int) {
        val originPosition = selectedPosition
        if (originPosition != -1 && originPosition != position) {
            selectedPosition = position
            notifyItemChanged(originPosition)
            notifyItemChanged(selectedPosition)
            selectedPosition = position
        }
    }

    class PersonViewHolder(
        val binding: RecyclerFollowedListPersonBinding,
        private val itemClick: (position: Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The name is shown only in the no-selection mode. The selected row gets the theme
         * background drawable and the others get the white one. The indicator group is visible
         * only while the item's tip flag is on.
         */
        fun bind(item: FollowUserEntity, position: Int, isSelected: Boolean, isSelectionEmpty: Boolean) {
            if (isSelectionEmpty) {
                binding.nameView.setGone(false)
                binding.nameView.text = item.userOrDefault.name
            } else {
                binding.nameView.setGone(true)
            }
            binding.nameView.setTextColor(R.color.text_secondary.toColor(itemView.context))
            binding.iconView.loadIcon(item.targetKey, null)

            val background = if (isSelected) {
                R.drawable.background_shape_theme_radius_999
            } else {
                R.drawable.background_shape_white_radius_999
            }

            binding.indicatorGroup.setGone(!item.isShowTipOn())

            binding.iconBackground.background = background.toDrawable(itemView.context)

            // The position is captured at bind time, so a click reports the position this holder
            // was last bound at.
            itemView.setOnClickListener {
                itemClick(position)
            }
        }
    }

    class BbsViewHolder(
        val binding: RecyclerFollowedListBbsBinding,
        private val itemClick: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Follows the same rules as PersonViewHolder, but reads the forum name and uses the
         * radius-14 background drawables.
         */
        fun bind(item: FollowUserEntity, position: Int, isSelected: Boolean, isSelectionEmpty: Boolean) {
            if (isSelectionEmpty) {
                binding.name.setGone(false)
                binding.name.text = item.bbsOrDefault.nameOrEmpty
            } else {
                binding.name.setGone(true)
            }
            binding.name.setTextColor(R.color.text_secondary.toColor(itemView.context))
            binding.icon.loadIcon(item.targetKey, null)

            val background = if (isSelected) {
                R.drawable.background_shape_theme_radius_14
            } else {
                R.drawable.background_shape_white_radius_14
            }

            binding.indicatorGroup.setGone(!item.isShowTipOn())

            binding.iconBackground.background = background.toDrawable(itemView.context)

            itemView.setOnClickListener {
                itemClick(position)
            }
        }
    }

    class AllViewHolder(
        binding: RecyclerFollowedListAllBinding,
        private val viewAll: () -> Unit) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click handler is set once here because onBindViewHolder never binds this holder.
         */
        init {
            binding.root.setOnClickListener {
                viewAll()
            }
        }
    }

    /**
     * onItemClick receives the adapter position, which equals the data index because the All tile
     * always comes last.
     */
    interface Listener {
        fun onViewAll()
        fun onItemClick(position: Int)
    }

    companion object {
        /**
         * TYPE_ALL is returned only for the trailing slot in the no-selection mode.
         */
        private const val TYPE_BBS = 0
        private const val TYPE_PERSON = 1
        private const val TYPE_ALL = 2
    }
}
