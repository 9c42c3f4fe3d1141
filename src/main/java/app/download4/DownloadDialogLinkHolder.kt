/*
 * Holds the binding for a download-dialog link row, adding nothing to BaseViewHolder.
 */
package app.download4

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.DownloadDialogLinkItemBinding

class DownloadDialogLinkHolder(val binding: DownloadDialogLinkItemBinding) : BaseViewHolder<Any>(binding.getRoot()) {

}
