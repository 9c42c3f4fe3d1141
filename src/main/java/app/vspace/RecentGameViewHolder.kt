/*
 * Binds a home-feed row of recently played games: a horizontal list, a "more" link to the
 * recent-games manager, and an optional entrance icon that opens the game square. The inner
 * RecyclerView's layout manager, adapter, decoration, scroll listener and click handlers are
 * created only on the first bind, which is detected by the adapter still being null. A recycled
 * holder therefore only receives new data. After that, a scroll listener hides the divider
 * whenever the list's last item is visible.
 */
package app.vspace

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.goneIf
import app.analytics.setGone
import app.analytics3.AnalyticsEvents
import app.ui.GridDividerDecoration
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.ItemHomeRecentVgameBinding
import com.gh.vspace.VDownloadManagerActivity
import com.gh.vspace.VHelper

class RecentGameViewHolder(var binding: ItemHomeRecentVgameBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindEntities(entityList: ArrayList<VGameItemData>, showEntrance: Boolean) {
        // Applied on every bind, so a recycled holder follows the current showEntrance value;
        // later scrolling can still hide the divider.
        binding.divider.setGone(!showEntrance)
        binding.vspaceIv.setGone(!showEntrance)
        if (binding.recyclerView.adapter == null) {
            val layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.apply {
                this.layoutManager = layoutManager
                // With no item animator, data updates are redrawn without change animations.
                itemAnimator = null
                adapter = HomeVGameAdapter(binding.root.context)
                addItemDecoration(GridDividerDecoration(binding.root.context, 4, 0, R.color.transparent))
                // The decoration and listener are added only inside this one-time branch, so
                // repeated binds do not stack duplicates.
                addOnScrollListener(DividerScrollListener(layoutManager, this@RecentGameViewHolder))
            }
            binding.moreTv.visibility = View.VISIBLE
            binding.moreTv.setOnClickListener {
                AnalyticsEvents.trackManageShow("最近在玩")
                binding.root.context.startActivity(
                    VDownloadManagerActivity.buildRecentIntent(binding.root.context, false, true)
                )
            }
            binding.vspaceIv.setOnClickListener {
                AnalyticsEvents.trackGenericEvent("halo_fun_manage_square_entrance_click")
                VHelper.openGameSquare(it.context)
            }
        }
        // 更新列表数据
        (binding.recyclerView.adapter as? HomeVGameAdapter)?.setData(entityList)
    }

    private class DividerScrollListener(private val layoutManager: LinearLayoutManager, private val holder: RecentGameViewHolder) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // 查找最后一个可见项的位置
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            // 检查是否到达最后一项
            val isAtLastItem = lastVisiblePosition == holder.binding.recyclerView.adapter!!.itemCount - 1
            // 获取分割线视图并编辑其可见性
            val divider = holder.binding.divider
            divider.goneIf(isAtLastItem)
        }
    }
}
