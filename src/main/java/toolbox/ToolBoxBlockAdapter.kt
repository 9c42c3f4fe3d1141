/*
 * Shows tool categories as blocks, each holding a two-column grid of tools that is cut to four
 * with an expand toggle. setDataList either swaps the list at once or computes a DiffUtil diff on
 * the IO executor and applies it on the UI executor. pendingList holds the newest list waiting for
 * its diff; a diff whose list is no longer pending is dropped. addRecentlyUsed first applies any
 * pending list, then adds or updates a block named "最近使用" at index 0. The expanded state is stored
 * on each ToolBoxBlockEntity.
 */
package toolbox

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics.setGone
import app.config.AppExecutors
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.ToolBoxEntity
import com.gh.gamecenter.databinding.ToolboxBlockItemBinding
import com.gh.gamecenter.entity.ToolBoxBlockEntity
import app.adapter.BaseRecyclerAdapter

class ToolBoxBlockAdapter(context: Context, private val mViewModel: ToolBoxViewModel) :
    BaseRecyclerAdapter<ToolBoxBlockAdapter.ToolBoxBlockViewHolder>(context) {

    /**
     * Replaced with a new ArrayList copy on each swap. addRecentlyUsed is the only place that
     * changes it in place.
     */
    private var dataList: MutableList<ToolBoxBlockEntity> = ArrayList()
    /**
     * Compared by identity in dispatchDiffResult, so only the exact list passed to the latest
     * setDataList call can be applied.
     */
    private var pendingList: List<ToolBoxBlockEntity>? = null

    fun setDataList(dataList: List<ToolBoxBlockEntity>) {
        // Clearing it first makes any diff still running from an earlier call discard its result.
        pendingList = null
        // For example, with 5 blocks shown, a new list of 3 is swapped in with a full refresh,
        // while a list of 7 is diffed in the background.
        if (dataList.isEmpty() || this.dataList.size > dataList.size) {
            this.dataList = ArrayList(dataList)
            notifyDataSetChanged()
        } else {
            pendingList = dataList
            AppExecutors.ioExecutor.execute {
                submitDataList(dataList)
            }
        }
    }

    private fun submitDataList(dataList: List<ToolBoxBlockEntity>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // The new list's size is returned here and the old list's size in getOldListSize(); the callbacks'
            // order is kept as written.
            override fun getNewListSize(): Int {
                return dataList.size
            }

            override fun getOldListSize(): Int {
                return this@ToolBoxBlockAdapter.dataList.size
            }

            // Contents match exactly when items match, so the diff reports only inserts, removals
            // and moves, never in-place changes.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return areItemsTheSame(oldItemPosition, newItemPosition)
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Items are matched with ==, which uses ToolBoxBlockEntity's equals.
                return this@ToolBoxBlockAdapter.dataList.getOrNullSafe(oldItemPosition) == dataList.getOrNullSafe(newItemPosition)
            }
        })
        // The diff is computed off the main thread, but the list swap and notifications are posted
        // to the UI executor.
        AppExecutors.uiExecutor.execute {
            dispatchDiffResult(dataList, diffResult)
        }
    }

    private fun dispatchDiffResult(dataList: List<ToolBoxBlockEntity>, diffResult: DiffUtil.DiffResult) {
        // The stored list is swapped in the same step that dispatches updates, so the adapter's
        // count matches the diff it reports. Only the latest list is dispatched; any other change
        // to dataList since the diff started drops it.
        if (dataList !== pendingList) return
        pendingList = null
        this.dataList = ArrayList(dataList)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ToolBoxBlockViewHolder, position: Int) {
        holder.bind(dataList[position])
        // The divider is hidden under the last block and under the "最近使用" block.
        holder.binding.divider.setGone(position == itemCount - 1 || dataList[position].categoryName == "最近使用")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolBoxBlockViewHolder {
        val binding = ToolboxBlockItemBinding.inflate(mLayoutInflater, parent, false)
        return ToolBoxBlockViewHolder(binding)
    }

    /**
     * 查找并显示最近使用
     */
    fun addRecentlyUsed(dataList: List<ToolBoxEntity>) {
        // Nothing happens if there are no blocks yet or no recent items. The recent block is only
        // kept at index 0 and is updated in place when it is already there. A list still being
        // diffed is put in place first, so the recent block is added to it.
        pendingList?.let { this.dataList = ArrayList(it); pendingList = null; notifyDataSetChanged() }
        if (this.dataList.isNotEmpty() && dataList.isNotEmpty()) {
            if (this.dataList[0].categoryName == "最近使用") {
                // The existing entity's tool list is changed in place. notifyItemChanged(0)
                // rebinds it through the reuse path, which keeps its isExpand state.
                this.dataList[0].toolboxList = dataList
                notifyItemChanged(0)
            } else {
                // Inserting at 0 shifts every position, so the whole list is refreshed.
                this.dataList.add(0, ToolBoxBlockEntity(categoryName = "最近使用", toolboxList = dataList))
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ToolBoxBlockViewHolder(val binding: ToolboxBlockItemBinding) :
        BaseViewHolder<ToolBoxBlockEntity>(binding.root) {

            /**
             * Created on the holder's first bind and reused when the holder is rebound to another
             * block.
             */
            var blockAdapter : ToolBoxAdapter? = null

        fun bind(toolBoxBlockEntity: ToolBoxBlockEntity) {
            val context = binding.root.context

            binding.divider.setBackgroundColor(getColor(R.color.ui_divider, context))
            binding.titleTv.setTextColor(getColor(R.color.text_primary, context))
            binding.expandTv.setTextColor(getColor(R.color.text_tertiary, context))

            binding.titleTv.text = toolBoxBlockEntity.categoryName

            // The toggle appears only when there are 5 or more tools, because the collapsed grid
            // shows 4.
            binding.expandContainer.setGone(toolBoxBlockEntity.toolboxList.size < 5)
            binding.expandContainer.setOnClickListener {
                onExpandClicked(toolBoxBlockEntity, it)
            }
            // A reused grid follows the block's stored isExpand. The first-bind branch creates the
            // grid with a two-column GridLayoutManager showing the first four tools.
            if(blockAdapter != null){
                if(toolBoxBlockEntity.isExpand){
                    blockAdapter?.setDataList(toolBoxBlockEntity.toolboxList)
                }else{
                    blockAdapter?.setDataList(toolBoxBlockEntity.toolboxList.take(4))
                }
                updateExpandButton(toolBoxBlockEntity.isExpand)
            }else{
                blockAdapter = ToolBoxAdapter(context, true, mViewModel)
                blockAdapter?.setDataList(toolBoxBlockEntity.toolboxList.take(4))
                binding.toolboxRv.layoutManager = GridLayoutManager(context, 2)
                binding.toolboxRv.adapter = blockAdapter
            }

        }

        private fun onExpandClicked(toolBoxBlockEntity: ToolBoxBlockEntity, v: View) {
            // The state lives on the entity, so a rebind after recycling shows the same expanded
            // or collapsed view.
            toolBoxBlockEntity.isExpand = !toolBoxBlockEntity.isExpand
            if (toolBoxBlockEntity.isExpand) {
                blockAdapter?.setDataList(toolBoxBlockEntity.toolboxList)
            } else {
                blockAdapter?.setDataList(toolBoxBlockEntity.toolboxList.take(4))
            }
            updateExpandButton(toolBoxBlockEntity.isExpand)
        }

        fun updateExpandButton(isExpand: Boolean) {
            binding.expandTv.text = if (isExpand) "收起" else "展开全部"
            val expandIcon = binding.expandIv
            // Pivoting at the centre makes the 180° turn flip the arrow in place. The size is 0
            // until the view is laid out.
            expandIcon.pivotX = expandIcon.width / 2f
            expandIcon.pivotY = expandIcon.height / 2f
            expandIcon.rotation = if (isExpand) 180f else 0f
        }
    }
}
