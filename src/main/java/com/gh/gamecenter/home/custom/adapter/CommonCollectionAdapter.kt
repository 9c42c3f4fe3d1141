/*
 * Shows collection cards whose image size, visible text views and mask height all depend on a
 * numeric layout mode. setCollectionData stores that mode first and then submits the entity list.
 * keyOf includes the mode, so the same entity under a different mode gets a different key.
 * onBindViewHolder reads the mode to size the image and item width and to toggle the title,
 * description and link views. It also adds 16dp outer margins at the first and last positions,
 * reports exposure to the listener and routes clicks to it. The item count comes from
 * visibleItems.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.custom.item.HomePageConfig
import app.ui2.BaseViewHolder
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.CommonCollectionItemBinding
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.entity.ExposureLinkEntity

class CommonCollectionAdapter(
    context: Context,
    private val listener: CollectionItemListener,
) : AbstractGameListAdapter<CommonCollectionContentEntity, CommonCollectionAdapter.CollectionViewHolder>(context) {
    /**
     * Read by keyOf and by every bind, so it must be set before the list is submitted. Only 3, 5
     * and 8 get a fixed size.
     */
    var layoutMode: Int = 0
    override fun keyOf(t: CommonCollectionContentEntity): String {
        return "$layoutMode-${t.idOrEmpty}"
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        val item = getItem(position)
        // For example, mode 5 gives 160×213 dp and mode 8 gives 160×80 dp. Any other mode falls to
        // 0 to 0 for both image and item width.
        val (viewWidth, viewHeight) = when (layoutMode) {
            3 -> 244F.dpToPx() to 122F.dpToPx()
            5 -> 160F.dpToPx() to 213F.dpToPx()
            8 -> 160F.dpToPx() to 80F.dpToPx()
            else -> 0 to 0
        }
        // Called on every bind, so a position that is rebound reports its exposure again.
        listener.onExposure(position, item.exposureLink)
        holder.binding.run {
            ImageUtils.loadImageSimple(commonCollectionImage, item.imageUrl)
            // In mode 8 the mask is always gone. In other modes it is gone only when both the
            // title and the first added content are empty.
            maskView.setGone(if (layoutMode != 8) item.titleText.isEmpty() && item.firstAddedContent.isNullOrEmpty() else true)
            titleTv.setGone(layoutMode == 8)
            titleTv.text = item.titleText
            // The description shows only in mode 5. The link title and both link lines show only
            // in mode 8, where the plain title is hidden instead.
            desTv.setGone(layoutMode != 5)
            desTv.text = item.firstAddedContent
            linkTitleTv.setGone(layoutMode != 8)
            linkTitleTv.text = item.titleText
            linkDes1.setGone(layoutMode != 8)
            linkDes1.text = item.firstAddedContent
            linkDes1.setTextColor(getColor(R.color.text_secondary, root.context))
            linkDes2.setGone(layoutMode != 8)
            linkDes2.text = item.secondAddedContent
            linkDes2.setTextColor(getColor(R.color.text_tertiary, root.context))
            // Mode 3 gets a 60dp mask and every other mode gets 38dp.
            val maskHeight = if (layoutMode == 3) 60F.dpToPx() else 38F.dpToPx()
            maskView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = maskHeight
            }
            commonCollectionImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = viewWidth
                height = viewHeight
            }
            root.updateLayoutParams<RecyclerView.LayoutParams> {
                // 宽高都為固定值，type：3/5/8
                width = viewWidth
                // The left margin applies only at position 0 and the right margin only at the last
                // position. A single-item list gets both margins.
                leftMargin = if (position == 0) 16F.dpToPx() else 0
                rightMargin = if (position == itemCount - 1) 16F.dpToPx() else 0
            }
            // The click handler captures the position and item as they were at bind time.
            root.setOnClickListener { listener.onItemClick(position, item) }
        }
    }

    interface CollectionItemListener {
        fun onItemClick(position: Int, entity: CommonCollectionContentEntity)
        fun onExposure(position: Int, linkEntity: ExposureLinkEntity)
    }

    class CollectionViewHolder(val binding: CommonCollectionItemBinding) : BaseViewHolder<Any>(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        // 通过反射调用 ViewBinding 的 inflate 方法
        val binding = CommonCollectionItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.getLayoutInflater(), parent, false) as CommonCollectionItemBinding
        return CollectionViewHolder(binding)
    }

    /**
     * The order matters: keyOf and onBindViewHolder read layoutMode, so it is assigned before
     * submitList.
     */
    fun setCollectionData(data: HomePageConfig.CommonContentCollection) {
        this.layoutMode = data.layoutValue
        submitList(data.dataOrEmpty)
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    companion object {
        const val DEFAULT_SPAN_COUNT = 2
    }
}
