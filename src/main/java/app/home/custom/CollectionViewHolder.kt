/*
 * Binds one row of a content collection that shows two items side by side: the item at `position`
 * goes in the left cell, and the item at `position + 1` goes in the right cell when it exists.
 * Cell sizes come from the screen width, and `layoutValue` 6 or 7 picks taller images or
 * link-style text. The title block is bound with a "more" action. Clicks on cells and on "more" go
 * to the `CollectionClickListener` given to the constructor.
 */
package app.home.custom

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.custom.item.HomePageConfig
import app.util2.ScreenUtil
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.CommonCollection12ItemCustomBinding
import com.gh.gamecenter.databinding.CommonCollectionItemBinding
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.home.custom.viewholder.CommonCollectionViewHolder

class CollectionViewHolder(
    val binding: CommonCollection12ItemCustomBinding, private val listener: CollectionClickListener
) {

    fun bind(entity: HomePageConfig.CommonContentCollection, position: Int) {
        val data = entity.dataOrEmpty

        val dataSize = data.size

        val isFirst = position == 0
        binding.layoutTitle.root.setVisibilityGone(!isFirst) {
            binding.layoutTitle.titleText.setTextColor(getColor(R.color.text_primary, context))
        }
        CommonCollectionViewHolder.bindTitle(entity, binding.layoutTitle) {
            listener.onMoreClick(entity)
        }

        // Each cell is half of the screen width after removing two 16dp side margins and an 8dp
        // gap. For example, a 1080px screen at density 3 gives (1080 - 96 - 24) / 2 = 480px wide,
        // so the height is 640px for layout 6 and 240px otherwise.
        val containerWidth = (ScreenUtil.getScreenWidth() - dpToPx(16F) * 2 - dpToPx(8F)) / 2
        val containHeight =
            if (entity.layoutValue == 6) {
                containerWidth * 4 / 3
            } else {
                containerWidth / 2
            }

        val leftBinding = CommonCollectionItemBinding.bind(binding.leftView.root)
        val rightBinding = CommonCollectionItemBinding.bind(binding.rightView.root)

        // `position` must be a valid index into `data`, or this lookup throws.
        bindItem(data[position], leftBinding, entity.layoutValue, containerWidth, containHeight, position)

        if (position + 1 < dataSize) {
            binding.rightView.root.visibility = View.VISIBLE
            bindItem(data[position + 1], rightBinding, entity.layoutValue, containerWidth, containHeight, position + 1)
        } else {
            // `INVISIBLE` still takes part in layout. Keeping the image width at `containerWidth`
            // holds the left cell at half width when there is no right item.
            binding.rightView.root.visibility = View.INVISIBLE
            // 右侧无内容时保留占位宽度
            (binding.rightView.commonCollectionImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = containerWidth
                height = 1
                binding.rightView.commonCollectionImage.layoutParams = this
            }
        }

        // The bottom padding is 8dp only when an item exists beyond this pair and the layout is
        // not 7. Otherwise it is 16dp.
        val paddingBottom = if (position + 2 < dataSize && entity.layoutValue != 7) dpToPx(8F) else dpToPx(16F)
        binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, paddingBottom)
    }

    /**
     * Resolved from the root view each time, so it follows whatever view the binding is attached
     * to.
     */
    private val context: Context
        get() = binding.root.context

    /**
     * Loads the image, then shows either the overlay texts or the link texts depending on the
     * layout. It sizes the overlay and the image, and wires the click to this item's own data
     * index.
     */
    private fun bindItem(
        content: CommonCollectionContentEntity, binding: CommonCollectionItemBinding, layout: Int, containerWidth: Int, containHeight: Int, position: Int
    ) {
        ImageUtils.loadImageSimple(binding.commonCollectionImage, content.imageUrl)

        // 显示蒙层文字
        binding.maskView.setGone(layout == 7 || (content.titleText.isEmpty() && content.firstAddedContent.isNullOrEmpty()))
        binding.titleTv.setVisibilityGone(layout == 7) { binding.titleTv.setText(content.titleText) }
        binding.desTv.setVisibilityGone(layout != 6) { binding.desTv.setText(content.firstAddedContent) }

        // 显示布局链接文字
        binding.linkTitleTv.setVisibilityGone(layout != 7) { binding.linkTitleTv.setText(content.titleText) }
        binding.linkDes1.setVisibilityGone(layout != 7) {
            binding.linkDes1.setText(content.firstAddedContent)
            binding.linkDes1.setTextColor(getColor(R.color.text_secondary, binding.root.context))
        }
        binding.linkDes2.setVisibilityGone(layout != 7) {
            binding.linkDes2.setText(content.secondAddedContent)
            binding.linkDes2.setTextColor(getColor(R.color.text_tertiary, binding.root.context))
        }

        // 蒙层
        (binding.maskView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Layout 6 gets a taller 60dp overlay. All other layouts get 38dp.
            height = if (layout == 6) dpToPx(60F) else dpToPx(38F)
            binding.maskView.layoutParams = this
        }

        // 图片宽高
        (binding.commonCollectionImage.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = containerWidth
            height = containHeight
            binding.commonCollectionImage.layoutParams = this
        }

        // `position` here is the item's index in `data`, which is `position + 1` for the right
        // cell.
        binding.root.setOnClickListener {
            listener.onContentClick(position, content)
        }
    }

    /**
     * Implemented by the owner of this holder to handle item taps and the title's "more" action.
     */
    interface CollectionClickListener {
        fun onContentClick(position: Int, entity: CommonCollectionContentEntity)
        fun onMoreClick(entity: HomePageConfig.CommonContentCollection)
    }
}
