/*
 * Feeds the download dialog's RecyclerView from a flat list of DownloadDialogItemData rows, each
 * filling one of several optional fields. getItemViewType picks a view type from the first
 * non-null field in a fixed order, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then dispatches on the holder's class: it binds link and section rows itself
 * and hands the other row kinds to their holders. The list, view model, trace event, entrance,
 * location and a page name derived from isCollectionPage are passed down on every bind.
 */
package app.download4

import app.adapter.BaseRecyclerAdapter
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.reportIssue
import app.analytics.setGone
import app.analytics.setVisible
import app.analytics3.GameNavigator
import callback.PluginLinkClickListener
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.DownloadDialogInstalledItemBinding
import com.gh.gamecenter.databinding.DownloadDialogInstructionItemBinding
import com.gh.gamecenter.databinding.DownloadDialogItemBinding
import com.gh.gamecenter.databinding.DownloadDialogLinkItemBinding
import com.gh.gamecenter.databinding.DownloadDialogPlatformRequestItemBinding
import com.gh.gamecenter.databinding.DownloadDialogSectionItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.newsdetail.NewsDetailActivity

class DownloadDialogAdapter(context: Context,
                            val viewModel: ApkListViewModel,
                            val listData: List<DownloadDialogItemData>,
                            val isCollectionPage: Boolean,
                            private val mTraceEvent: ExposureEvent?,
                            private val mEntrance: String,
                            private val mLocation: String) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {
    /**
     * Passed as the path to GameNavigator.openLink and to the installed and default holders, so it
     * differs between the collection page and the top-level dialog.
     */
    private val pageName = if (isCollectionPage) "下载弹窗-二级页" else "下载弹窗"

    /**
     * Branches on the holder's runtime class, so it relies on onCreateViewHolder having built the
     * holder that getItemViewType chose for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DownloadSectionViewHolder) {
            val lpl: RecyclerView.LayoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
            // A section header gets a top margin of 0 at position 0, 4dp when the row above is an
            // installed or normal version row, and 12dp otherwise. For example, a header at
            // position 3 after a normal row gets 4dp, and one after a link row gets 12dp.
            lpl.topMargin = if (position <= 0) 0 else (if (position - 1 >= 0
                && (listData[position - 1].installed != null || listData[position - 1].normal != null)) dpToPx(4f) else dpToPx(12f))
            holder.binding.root.layoutParams = lpl

            val section = listData[position].section
            holder.binding.title.text = if (section === SectionType.OTHER) "更多版本" else "我的版本"
            // The OTHER section shows otherVersionHint; any other section, including null, gets
            // the other title and hides the hint.
            holder.binding.otherVersionHint.setGone(section !== SectionType.OTHER)
        } else if (holder is DownloadDialogLinkHolder) {
            val links = listData[position].pluginLinks

            // Routes a clicked plugin link by linkType: dialog, article and the three qa types
            // each open their own screen. Any other value, including null, is opened as a generic
            // link with the entrance and page name.
            val linkClickListener = PluginLinkClickListener<GameEntity.PluginLink> { v, link ->
                when (link.linkType) {
                    "dialog" -> PluginLinkDialog.show(mContext, link)
                    "article" -> {
                        val intent = NewsDetailActivity.newsDetailIntent(mContext, link.linkId, mEntrance)
                        mContext.startActivity(intent)
                    }
                    "qa" -> {
                        GameNavigator.openHelp(mContext, link.linkText, link.linkId)
                    }
                    "qa_list" -> {
                        GameNavigator.openHelpAndFeedback(mContext, bundleOf(
                            "entrance" to "选择下载加速版本-常见问题",
                            "game_id" to viewModel.gameEntity.gameId,
                            "game_name" to viewModel.gameEntity.displayName
                        ))
                    }
                    "qa_collection" -> {
                        GameNavigator.openHelpCollection(mContext, link.linkText, link.linkId)
                    }
                    else -> {
                        GameNavigator.openLink(mContext, link.toLinkEntity(), mEntrance, pageName)
                    }
                }
            }

            holder.binding.run {
                // The listeners look up the first and second links in the captured list at click
                // time, so a missing link makes the click do nothing instead of throwing.
                links?.let {
                    leftLink.setOnClickListener { v ->
                        it.firstOrNull()?.also { firstLink ->
                            linkClickListener.onClick(v, firstLink)
                        }
                    }
                    rightLink.setOnClickListener { v ->
                        it.getOrNull(1)?.also { secondLink ->
                            linkClickListener.onClick(v, secondLink)
                        }
                    }
                }

                // One link shows only the left button, with the right one hidden and its text
                // empty; two or more links show both, and links past the second are never shown.
                leftLink.setVisible(!links.isNullOrEmpty())
                rightLink.setVisible((links?.size ?: 0) > 1)

                leftLink.text = links?.firstOrNull()?.title ?: ""
                rightLink.text = links?.let { it.getOrNull(1)?.title ?: "" } ?: ""

                // Each button gets its own drawable with 8dp corners and a 0.5dp divider-colored
                // stroke.
                leftLink.background = GradientDrawable().apply {
                    cornerRadius = dpToPx(8f).toFloat()
                    setStroke(dpToPx(0.5f), getColor(R.color.ui_divider, mContext))
                }

                rightLink.background = GradientDrawable().apply {
                    cornerRadius = dpToPx(8f).toFloat()
                    setStroke(dpToPx(0.5f), getColor(R.color.ui_divider, mContext))
                }
            }
        } else if (holder is InstructionItemViewHolder) {
            holder.bindInstruction(listData, position, mEntrance)
        } else if (holder is PlatformRequestViewHolder) {
            holder.bindGameEntity(viewModel.gameEntity)
        } else if (holder is InstalledItemViewHolder) {
            // The assertion holds because INSTALLED_TYPE is returned only when installed is
            // non-null.
            val apkEntity = listData[position].installed!!
            holder.bindApkEntity(apkEntity, viewModel, mTraceEvent, mEntrance, pageName, mLocation)

            reportIssue("合集页面不应该存在该条数据", isCollectionPage)

        } else if (holder is DownloadDialogItemHolder){
            holder.bindData(listData, position, viewModel, isCollectionPage, mTraceEvent, mEntrance, pageName, mLocation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LINK_TYPE -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_link_item, parent, false)
                DownloadDialogLinkHolder(DownloadDialogLinkItemBinding.bind(view))
            }
            SECTION_TYPE -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_section_item, parent, false)
                DownloadSectionViewHolder(DownloadDialogSectionItemBinding.bind(view))
            }
            INSTALLED_TYPE -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_installed_item, parent, false)
                InstalledItemViewHolder(DownloadDialogInstalledItemBinding.bind(view))
            }
            INSTRUCTION_TYPE -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_instruction_item, parent, false)
                InstructionItemViewHolder(DownloadDialogInstructionItemBinding.bind(view))
            }
            PLATFORM_REQUEST_TYPE -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_platform_request_item, parent, false)
                PlatformRequestViewHolder(DownloadDialogPlatformRequestItemBinding.bind(view))
            }
            else -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_item, parent, false)
                DownloadDialogItemHolder(DownloadDialogItemBinding.bind(view))
            }
        }
    }

    override fun getItemCount() = listData.size

    /**
     * A row with several non-null fields takes the first in this order, so pluginLinks beats
     * section, section beats installed, and so on. A row with none of them becomes a DEFAULT_TYPE
     * version row.
     */
    override fun getItemViewType(position: Int): Int {
        val itemData = listData[position]
        return when {
            itemData.pluginLinks != null -> LINK_TYPE
            itemData.section != null -> SECTION_TYPE
            itemData.installed != null -> INSTALLED_TYPE
            itemData.instruction != null -> INSTRUCTION_TYPE
            itemData.platformRequest != null -> PLATFORM_REQUEST_TYPE
            else -> DEFAULT_TYPE
        }
    }

    companion object {
        /**
         * These ids only need to differ from each other; DEFAULT_TYPE reaches the else branch of
         * onCreateViewHolder rather than a case of its own.
         */
        const val LINK_TYPE = 200
        const val SECTION_TYPE = 201
        const val INSTALLED_TYPE = 202
        const val INSTRUCTION_TYPE = 204
        const val PLATFORM_REQUEST_TYPE = 205
        const val DEFAULT_TYPE = 203

        /**
         * This is the same tag id under which InstalledItemViewHolder stores its
         * DownloadButtonState on itemView.
         */
        @IdRes
        @JvmField
        val TYPE_TAG_KEY: Int = R.id.download_item_type
    }
}
