/*
 * Fills a section header row from a SubjectEntity with a title, a right-side link and an ad label.
 * The link's text and visibility are worked out from the subject's home, indexRightTop,
 * filteredData, more and type fields. An arrow appears only beside some link labels. The holder
 * keeps no state of its own, so bindSubject rewrites the header container's height and visibility
 * on every call, including for recycled rows.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setGone
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.GameHeadItemBinding
import com.gh.gamecenter.entity.SubjectEntity

class GameHeadItemHolder(var binding: GameHeadItemBinding): BaseViewHolder<Any>(binding.root) {

    /**
     * When showName is false the header collapses to an 8dp invisible spacer; otherwise title and
     * right-side link are shown.
     */
    fun bindSubject(subject: SubjectEntity) {
        // The same LayoutParams object is edited and then assigned back, so the view lays itself
        // out again with the new height.
        val params: ViewGroup.LayoutParams = binding.headContainer.layoutParams
        if (subject.showName) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.headContainer.layoutParams = params
            binding.headContainer.visibility = View.VISIBLE
            binding.headTitle.text = subject.name
            // The progress bar and arrow are hidden first, and the arrow is turned back on below
            // only for some labels, so a recycled row does not keep a stale arrow.
            binding.headPb.visibility = View.GONE
            binding.arrowIv.visibility = View.GONE
            // Any home value other than the four listed ones falls back to the "all" label, which
            // the filteredData check below relies on.
            val more = when (subject.home) {
                "change" -> {
                    "换一批"
                }
                "more" -> {
                    "更多"
                }
                "hide" -> {
                    ""
                }
                "game_list_square" -> {
                    "游戏单广场"
                }
                else -> {
                    "全部"
                }
            }
            binding.headMore.text = more
            // A null or "none" indexRightTop keeps the home label and decides visibility below.
            // "all" or any other value forces the link visible with a fixed label instead.
            when (subject.indexRightTop) {
                null, "none" -> {
                    if (more == "全部" && subject.filteredData != null) {
                        val size = subject.filteredData!!.size
                        // With the fallback label, the link is hidden once the filtered list holds
                        // at least `more` items, with a null `more` counted as 0. The four listed
                        // types are exempt. For example, 5 filtered items with more = 5 hides the
                        // link for an ordinary type.
                        if (size >= (subject.more ?: 0) && subject.type != "column_collection" && subject.type != "gallery_slide" && subject.type != "game_list_collection" && subject.type != "top_game_comment") {
                            binding.headMore.visibility = View.GONE
                        } else if (subject.home == "hide") {
                            binding.headMore.visibility = View.GONE
                        } else {
                            binding.headMore.visibility = View.VISIBLE
                        }
                    } else if (subject.home == "hide") {
                        binding.headMore.visibility = View.GONE
                    } else {
                        binding.headMore.visibility = View.VISIBLE
                    }
                }
                "all" -> {
                    binding.headMore.visibility = View.VISIBLE
                    binding.headMore.text = "全部"
                }
                else -> {
                    binding.headMore.visibility = View.VISIBLE
                    binding.headMore.text = "更多"
                }
            }
            // Only a visible link with one of these three labels gets the arrow. The "换一批" label
            // and the empty label never get one.
            if (binding.headMore.visibility == View.VISIBLE && (binding.headMore.text == "更多" || binding.headMore.text == "全部" || binding.headMore.text == "游戏单广场")) {
                binding.arrowIv.visibility = View.VISIBLE
            }
            binding.headTitle.setTextColor(R.color.text_primary.getColor(binding.root.context))
            // The ad label is hidden whenever adIconActive is false.
            binding.adLabelTv.setGone(!subject.adIconActive)
        } else {
            params.height = 8f.dpToPx()
            binding.headContainer.layoutParams = params
            binding.headContainer.visibility = View.INVISIBLE
        }
    }
}
