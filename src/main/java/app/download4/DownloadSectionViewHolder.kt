/*
 * Wraps the inflated section-header item binding as a view holder for the adapter.
 */
package app.download4

import com.gh.gamecenter.databinding.DownloadDialogSectionItemBinding
import app.ui2.BaseViewHolder

class DownloadSectionViewHolder(val binding: DownloadDialogSectionItemBinding) : BaseViewHolder<Any>(binding.root)
