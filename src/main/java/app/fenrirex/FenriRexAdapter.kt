/*
 * Binds a paged list of cloud archive entries into a RecyclerView and appends a loading footer
 * after the last entry. The row layout is chosen by the archive type given at construction: the
 * share type gets a share row with a description, and every other type gets the plain archive row.
 * Each row's options icon opens ArchiveOptionDialog with the list ViewModel, and ArchiveHelper
 * sets up its action button with the manager ViewModel. When that button's callback fires inside a
 * FenriRexManagerActivity, the activity refreshes its other tabs. The footer shows the inherited
 * loading, error and end flags and retries through the list ViewModel.
 */
package app.fenrirex

import app.analytics.formatDate
import app.analytics.getLayoutInflater
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.fenrirex.MyArchiveFragment.ArchiveType
import com.gh.gamecenter.fenrirex.FenriRexManagerActivity
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.ItemMyArchiveBinding
import com.gh.gamecenter.databinding.ItemMyShareArchiveBinding
import com.gh.gamecenter.entity.ArchiveEntity
import com.gh.gamecenter.feature.entity.GameEntity
import app.paging.ListAdapter
import app.paging.LoadType
import app.analytics3.ArchiveHelper
import app.ui2.BaseViewHolder
import ui.holder.FooterViewHolder

/**
 * Row data comes from the inherited mEntityList and loading flags. mViewModel drives paging and
 * the option dialogs, mFenriRexManagerViewModel is handed to the download button, and mGameEntity
 * may be null.
 */
class FenriRexAdapter(
    context: Context,
    val mFragment: Fragment,
    val mViewModel: ArchiveListViewModel,
    val mFenriRexManagerViewModel: FenriRexViewModel,
    val mType: ArchiveType,
    val mGameEntity: GameEntity?,
) : ListAdapter<ArchiveEntity>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyArchiveViewHolder) {
            val item = mEntityList[position]

            holder.binding.titleTv.text = item.name
            // Own-archive rows show the creation time, while share rows below show the update time
            // instead.
            holder.binding.timeTv.text = formatDate(item.time.create, "yyyy-MM-dd HH:mm")
            holder.binding.versionTv.text = "版本：${item.gameVersion}"

            holder.binding.optionsIv.setOnClickListener {
                onMyArchiveClick(item, it)
            }

            // This holder is only created when mType is not MY_SHARE_ARCHIVE, so the else branch
            // labels every remaining type as the download page.
            val pagePath = when (mType) {
                ArchiveType.MY_ARCHIVE -> "云存档-我的存档"
                else -> "云存档-我的下载"
            }

            // A null game yields an empty link for the download button.
            val apkLink = mGameEntity?.firstApkLink ?: ""
            ArchiveHelper.setupDownloadButton(mContext, pagePath, mFragment, apkLink, mFenriRexManagerViewModel, item, holder.binding.actionTv, mGameEntity) {
                val ctx = mContext
                // The refresh callback only acts when hosted directly in
                // FenriRexManagerActivity; other hosts skip refreshing sibling tabs.
                if (ctx is FenriRexManagerActivity) {
                    ctx.refreshShareFragment()
                    ctx.refreshDownloadFragment()
                }
            }
        }

        if (holder is MyShareArchiveViewHolder) {
            val item = mEntityList[position]

            holder.binding.titleTv.text = item.name
            holder.binding.timeTv.text = formatDate(item.time.update, "yyyy-MM-dd HH:mm")
            holder.binding.versionTv.text = "版本：${item.gameVersion}"
            holder.binding.descTv.text = item.desc

            holder.binding.optionsIv.setOnClickListener {
                onMyShareArchiveClick(item, it)
            }

            val apkLink = mGameEntity?.firstApkLink ?: ""
            // After an action on a shared archive, this refreshes the archive and download tabs,
            // while the block above refreshes the share and download tabs.
            ArchiveHelper.setupDownloadButton(mContext, "云存档-我的分享", mFragment, apkLink, mFenriRexManagerViewModel, item, holder.binding.actionTv, mGameEntity) {
                val ctx = mContext
                if (ctx is FenriRexManagerActivity) {
                    ctx.refreshArchiveFragment()
                    ctx.refreshDownloadFragment()
                }
            }
        }

        if (holder is FooterViewHolder) {
            holder.reset()
            // The footer click retries only while the network-error flag is set, so clicks while
            // loading or after the end do nothing.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver) {
                if (mIsNetworkError) mViewModel.loadData(LoadType.RETRY)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Apart from the footer check, viewType is ignored and only mType picks the row layout, so
        // one adapter instance shows a single kind of row.
        return when (viewType) {
            101 -> {
                FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            }

            else -> {
                when (mType) {
                    ArchiveType.MY_SHARE_ARCHIVE -> {
                        MyShareArchiveViewHolder(ItemMyShareArchiveBinding.inflate(parent.getLayoutInflater(), parent, false))
                    }

                    else -> {
                        MyArchiveViewHolder(ItemMyArchiveBinding.inflate(parent.getLayoutInflater(), parent, false))
                    }
                }
            }
        }
    }

    private fun onMyArchiveClick(item: ArchiveEntity, view: View) {
        // The adapter's context is cast to AppCompatActivity, so the adapter has to be built with
        // an activity context.
        ArchiveOptionDialog.show(mContext as AppCompatActivity, mViewModel, mType, item, mGameEntity)
    }

    private fun onMyShareArchiveClick(item: ArchiveEntity, view: View) {
        ArchiveOptionDialog.show(mContext as AppCompatActivity, mViewModel, mType, item, mGameEntity)
    }


    class MyArchiveViewHolder(val binding: ItemMyArchiveBinding) : BaseViewHolder<Any>(binding.root)

    class MyShareArchiveViewHolder(val binding: ItemMyShareArchiveBinding) : BaseViewHolder<Any>(binding.root)

    /**
     * Positions are checked against the total count: with 3 archives getItemCount is 4, position 3
     * is the footer, and positions 0 to 2 map to items.
     */
    override fun getItemViewType(position: Int): Int {
        // 101: footer, 100: archive item
        if (position == itemCount - 1) return 101
        return 100
    }

    override fun getItemCount(): Int {
        // An empty or null list gives 0 rows, so no footer appears on its own; otherwise one extra
        // row holds the footer. The return inside let leaves the function directly with size + 1.
        return mEntityList?.let {
            if (it.isNotEmpty()) {
                return it.size + 1
            } else {
                0
            }
        } ?: 0
    }
}
