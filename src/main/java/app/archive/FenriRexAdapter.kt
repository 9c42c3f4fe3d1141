/*
 * Binds a list of ArchiveEntity records into a RecyclerView as one card per record plus a trailing
 * footer row. getItemCount and getItemViewType reserve the last position for the footer, and
 * onCreateViewHolder picks the holder by that type. onBindViewHolder fills either the card fields
 * or the footer's loading, error and end state. Each card's download button is wired through
 * ArchiveHelper with the constructor's fragment, view model, package name and game.
 */
package app.archive

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.formatDate
import app.analytics.getLayoutInflater
import app.analytics3.ArchiveHelper
import ui.holder.FooterViewHolder
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.FenriRexItemBinding
import com.gh.gamecenter.entity.ArchiveEntity
import com.gh.gamecenter.feature.entity.GameEntity

class FenriRexAdapter(
    context: Context,
    private val packageName: String,
    private val fragment: Fragment,
    private val viewModel: ArchiveViewModel,
    private val gameEntity: GameEntity?,
) : ListAdapter<ArchiveEntity>(context) {

    /**
     * Keeps the inflated item binding so onBindViewHolder can reach the card's views directly.
     */
    inner class ArchiveViewHolder(val binding: FenriRexItemBinding) : BaseViewHolder<Any>(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 100) {
            ArchiveViewHolder(FenriRexItemBinding.inflate(parent.getLayoutInflater(), parent, false))
        } else {
            val red = R.layout.refresh_footerview
            val view = mLayoutInflater.inflate(red, parent, false)
            FooterViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ArchiveViewHolder) {
            val item = mEntityList[position]
            holder.binding.apply {
                titleTv.text = item.name
                timeTv.text = item.time.create.formatDate("yyyy-MM-dd HH:mm")
                versionTv.text = "版本：${item.gameVersion}"
                contentTv.text = item.desc
                userIcon.bindImages("", item.user.icon, item.user.auth?.icon)
                userName.text = item.user.name
                usageTv.text = "${item.count.usage} 次使用"
                // The label passed to the download setup joins the fixed page name with the view
                // model's current sort value, so it follows sort changes.
                val title = "游戏详情${viewModel.getSortValue()}"
                ArchiveHelper.setupDownloadButton(mContext, title, fragment, packageName, viewModel, item, downloadBtn, gameEntity)
            }
        } else if (holder is FooterViewHolder) {
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    override fun getItemCount(): Int {
        // A null or empty list yields 0, so no footer is shown on its own; otherwise one extra
        // slot is added for the footer, e.g. 3 records give 4 rows.
        return if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1
    }

    // 100: archive item, 101: footer (always the last position)
    override fun getItemViewType(position: Int): Int {
        val extraCellType = 100
        // With 3 records itemCount is 4, so position 3 returns 101 and positions 0 to 2 return
        // 100.
        return if (position == itemCount - 1) 101 else extraCellType
    }

}
