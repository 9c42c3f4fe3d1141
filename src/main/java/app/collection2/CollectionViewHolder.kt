/*
 * Lays out one row of a two-column collection grid, binding a pair of entries from a
 * SubjectEntity's list into the left and right item views of a single row binding. bindRow works
 * out one shared image width and a style-dependent height, then calls bindItem once per cell.
 * bindItem decides which texts and mask show from the style string, sizes the image and routes
 * clicks back with the entry's list index. When no second entry exists, the right cell is kept
 * invisible rather than gone.
 */
package app.collection2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.util2.ScreenUtil
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.CommonCollection12ItemBinding
import com.gh.gamecenter.databinding.CommonCollectionItemBinding
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.entity.SubjectEntity

class CollectionViewHolder(var binding: CommonCollection12ItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Style "img-list" shows only the three link texts; titleTv is tied to styles 1-1 and 1-2 and
     * desTv to 1-2. The position passed in is the entry's list index, handed back unchanged to
     * clickClosure.
     */
    fun bindItem(entity: CommonCollectionContentEntity, binding: CommonCollectionItemBinding, style: String, width: Int, height: Int, position: Int, clickClosure: (Int, CommonCollectionContentEntity) -> Unit) {
        ImageUtils.loadImageSimple(binding.commonCollectionImage, entity.imageUrl)

        // The mask is hidden for "img-list", or when both the title and the first added text are
        // empty.
        binding.maskView.setGone(style == "img-list" || (entity.titleText.isEmpty() && entity.firstAddedContent.isNullOrEmpty()))
        binding.titleTv.setVisibilityGone(style != "1-1" && style != "1-2") {
            binding.titleTv.text = entity.titleText
        }
        binding.desTv.setVisibilityGone(style != "1-2") {
            binding.desTv.text = entity.firstAddedContent
        }

        binding.linkTitleTv.setVisibilityGone(style != "img-list") {
            binding.linkTitleTv.text = entity.titleText
        }
        binding.linkDes1.setVisibilityGone(style != "img-list") {
            binding.linkDes1.text = entity.firstAddedContent
            binding.linkDes1.setTextColor(getColor(R.color.text_secondary, binding.root.context))
        }
        binding.linkDes2.setVisibilityGone(style != "img-list") {
            binding.linkDes2.text = entity.secondAddedContent
            binding.linkDes2.setTextColor(getColor(R.color.text_tertiary, binding.root.context))
        }

        if (style == "1-1") {
            (binding.maskView.layoutParams as ConstraintLayout.LayoutParams).height = 38f.dpToPx()
            // Reassigning the same params object makes the view re-layout; mutating the params in
            // place alone does not.
            binding.maskView.layoutParams = binding.maskView.layoutParams
        }

        (binding.commonCollectionImage.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.width = width
            this.height = height
        }
        // Same reassignment as for the mask, so the new width and height take effect.
        binding.commonCollectionImage.layoutParams = binding.commonCollectionImage.layoutParams

        binding.root.setOnClickListener { clickClosure(position, entity) }
    }

    fun bindRow(subjectEntity: SubjectEntity, position: Int, clickClosure: (Int, CommonCollectionContentEntity) -> Unit) {
        val itemList = subjectEntity.commonCollectionList ?: return

        // Screen width minus two 16dp side margins and one 8dp gap, split in two; e.g. 1080px with
        // 16dp=48px and 8dp=24px gives (1080-96-24)/2 = 480.
        val width = (ScreenUtil.getScreenWidth() - 16f.dpToPx() * 2 - 8f.dpToPx()) / 2
        var height: Int

        when (subjectEntity.style) {

            "img-list" -> {
                // With width 480: 240 here, 240 for "1-1", and 480*213/160 = 639 for "1-2";
                // integer division truncates.
                height = width * 80 / 160
            }

            "1-1" -> {
                height = width * 1 / 2
            }

            "1-2" -> {
                height = width * 213 / 160
            }
            else -> {
                // A null style also lands here and gets height 0, while bindItem is still given
                // "img-list" as its style.
                height = 0
            }
        }

        // The included left and right layouts are rebound as CommonCollectionItemBinding so
        // bindItem can work on either cell.
        val leftItemBinding = binding.leftView.let { CommonCollectionItemBinding.bind(it.root) }
        val rightItemBinding = binding.rightView.let { CommonCollectionItemBinding.bind(it.root) }

        itemList.let { list ->
            bindItem(list[position], leftItemBinding, subjectEntity.style ?: "img-list", width, height, position, clickClosure)

            // The row shows entries position and position+1; the right cell is filled only when
            // the second index exists.
            if (list.size > position + 1) {
                binding.rightView.root.visibility = View.VISIBLE
                bindItem(list[position + 1], rightItemBinding, subjectEntity.style ?: "img-list", width, height, position + 1, clickClosure)
            } else {
                // Keep the empty right cell's space so the left item does not stretch
                binding.rightView.root.visibility = View.INVISIBLE
                val layoutParams = binding.rightView.commonCollectionImage.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = width
                // Giving the hidden image the same width and a 1px height keeps the column width
                // without adding visible height.
                layoutParams.height = 1
                binding.rightView.commonCollectionImage.layoutParams = layoutParams
            }
        }
    }
}
