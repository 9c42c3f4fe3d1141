/*
 * Shows tool entries in a RecyclerView and opens each entry's target when a row is tapped.
 * setDataList chooses how to update: a dark-mode change, an empty list or immediate=true replace
 * the list at once, and an equal list only rebinds every row. Any other list is held in
 * pendingList while computeDiff runs on the IO executor, and dispatchDiff applies the result on
 * the UI executor. A click first records the entry through the view model's saveToHistory and then
 * routes by link type.
 */
package toolbox

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.common.entity.ToolBoxEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemToolboxBinding
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.newsdetail.NewsDetailActivity
import app.analytics.DarkModeManager
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics.setGone
import app.analytics3.GameNavigator
import app.config.AppExecutors
import app.ui2.BaseViewHolder

class ToolBoxAdapter(context: Context, private val isBlockInside: Boolean = false, private val mViewModel: ToolBoxViewModel) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    private var dataList: List<ToolBoxEntity> = ArrayList()
    private var darkMode: Boolean = DarkModeManager.isSystemDarkMode(context)
    /**
     * The list whose diff is in flight; dispatchDiff compares by identity, so clearing or
     * replacing this makes an older diff result be dropped.
     */
    private var pendingList: List<ToolBoxEntity>? = null

    private class ToolBoxDiffCallback(private val adapter: ToolBoxAdapter, private val newList: List<ToolBoxEntity>): DiffUtil.Callback() {
        // 旧列表大小
        override fun getOldListSize(): Int = adapter.dataList.size
        // 新列表大小
        override fun getNewListSize(): Int = newList.size
        /**
         * Delegates to item equality, so a changed entry appears as a removal plus an insertion,
         * never as an in-place change.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areItemsTheSame(oldItemPosition, newItemPosition)
        }

        // 按位置比较新旧条目是否相等
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return adapter.dataList.getOrNullSafe(oldItemPosition) == newList.getOrNullSafe(newItemPosition)
        }
    }

    fun setDataList(dataList: List<ToolBoxEntity>, immediate: Boolean = false) {
        // Cleared first so a diff still running for an earlier list is ignored even when this call
        // takes an immediate path.
        pendingList = null
        // 深色/浅色模式切换时 adapter 无法感知，需要刷新
        if (darkMode != DarkModeManager.isSystemDarkMode(mContext)) {
            this.dataList = dataList
            notifyDataSetChanged()
            // Read again after notifying so the next call compares against the current mode.
            darkMode = DarkModeManager.isSystemDarkMode(mContext)
            return
        }

        // Structural list equality, so a new instance with equal entries lands here.
        if (this.dataList == dataList) {
            // 即使数据一样，也会刷新
            notifyItemRangeChanged(0, itemCount)
            return
        }
        // An empty list is applied directly, with no diff, and clears every row.
        if (dataList.isEmpty() || immediate) {
            this.dataList = dataList
            notifyDataSetChanged()
        } else {
            // Must be set before the task starts, since dispatchDiff applies the result only when
            // this same instance is still pending.
            pendingList = dataList
            AppExecutors.ioExecutor.execute {
                computeDiff(dataList)
            }
        }
    }

    override fun getItemCount(): Int = dataList.size

    private fun computeDiff(dataList: List<ToolBoxEntity>) {
        val diffCallback = ToolBoxDiffCallback(this, dataList)
        // This reads adapter.dataList from the background thread; the result is dispatched only if
        // no later setDataList call has come since, so the diff still matches the list.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        AppExecutors.uiExecutor.execute {
            dispatchDiff(dataList, diffResult)
        }
    }

    private fun dispatchDiff(dataList: List<ToolBoxEntity>, diffResult: DiffUtil.DiffResult) {
        // Example: setDataList(A) then setDataList(B) before A's diff ends leaves pendingList as
        // B, so A's result returns here unused.
        if (dataList !== pendingList) return
        pendingList = null
        // Copied into a new ArrayList, so later changes to the caller's list do not touch the
        // adapter.
        this.dataList = ArrayList(dataList)
        diffResult.dispatchUpdatesTo(this)
    }

    fun bindItem(holder: ToolBoxViewHolder, entity: ToolBoxEntity) {
        holder.binding.apply {
            // Colors are resolved on every bind, so a rebind after a mode change uses the current
            // theme.
            divider.setBackgroundColor(getColor(R.color.ui_divider, mContext))
            title.setTextColor(getColor(R.color.text_primary, mContext))
            desc.setTextColor(getColor(R.color.text_tertiary, mContext))
            desc.text = entity.des
            title.text = entity.name
            ImageUtils.loadImageSimple(thumb, entity.icon)

            // The divider is hidden when isBlockInside is true.
            divider.setGone(isBlockInside)

            root.setOnClickListener { onEntityClick(entity, it) }
        }
    }

    private fun onEntityClick(toolBoxEntity: ToolBoxEntity, view: View) {
        // History is saved before any navigation, so it is stored even if starting the screen
        // fails.
        mViewModel.saveToHistory(toolBoxEntity)
        val linkEntity = toolBoxEntity.toLinkEntity()
        if (linkEntity.type == "web") {
            // A null link becomes empty, fails the check below and opens in WebActivity.
            val path = linkEntity.link ?: ""
            if (path.isNotEmpty() && path.contains("www.game-news.example/article/")) {
                // A trailing ".html" is dropped when present, e.g. ".../article/abc123.html" gives
                // "abc123". A link without that suffix uses its whole last segment as the id.
                val newsId = path.substring(path.lastIndexOf("/") + 1).removeSuffix(".html")
                NewsDetailActivity.newsDetailIntent(mContext, newsId, "工具箱列表").run {
                    mContext.startActivity(this)
                }
            } else {
                mContext.startActivity(WebActivity.createToolBoxIntent(mContext, toolBoxEntity, false))
            }
        } else {
            GameNavigator.openLink(mContext, linkEntity, "工具箱", "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolBoxViewHolder {
        // Inflated without attaching to parent; the RecyclerView attaches the row itself.
        val binding = ItemToolboxBinding.bind(mLayoutInflater.inflate(R.layout.item_toolbox, parent, false))
        return ToolBoxViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns ToolBoxViewHolder, so this check just guards the cast.
        if (holder is ToolBoxViewHolder) {
            val entity = dataList[position]
            bindItem(holder, entity)
        }
    }

    class ToolBoxViewHolder(val binding: ItemToolboxBinding) : BaseViewHolder<ToolBoxEntity>(binding.root)

}
