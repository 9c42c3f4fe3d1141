/*
 * Shows a subject's collection entries as a horizontal row of image cards, sizing each card and
 * picking which text views it shows from the subject's style string. The holding view supplies the
 * subject and a click callback and an exposure callback through setClosures, and later swaps in
 * new data through updateSubject. Binding reads entries straight from the current subject, so the
 * item count and every bound card follow whichever subject was set last.
 */
package app.collection2

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CommonCollectionItemHolder
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics.setGone
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.CommonCollectionItemBinding
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.entity.ExposureLinkEntity
import com.gh.gamecenter.entity.SubjectEntity
import app.adapter.BaseRecyclerAdapter

class CommonCollectionAdapter(context: Context, private var mSubjectEntity: SubjectEntity): BaseRecyclerAdapter<CommonCollectionItemHolder>(context) {

    companion object {
        const val SPAN_COUNT = 2
    }

    /**
     * Held as nullable fields so binding still works before setClosures is called; an unset
     * callback is simply skipped.
     */
    private var exposureClosure: ((itemPosition: Int, linkEntity: ExposureLinkEntity) -> Unit)? = null
    private var clickClosure: ((position: Int, item: CommonCollectionContentEntity) -> Unit)? = null

    /**
     * A changed id or list size means entries may have been added, removed or replaced, so the
     * whole list is refreshed; otherwise only the content of every row is redrawn, e.g. same id
     * with 5 entries before and after gives notifyItemRangeChanged(0, 5).
     */
    fun updateSubject(updateDate: SubjectEntity) {
        val oldId = mSubjectEntity.id
        val oldSize = mSubjectEntity.commonCollectionList?.size
        val updateId = updateDate.id
        val updateSize = updateDate.commonCollectionList?.size
        mSubjectEntity = updateDate

        if (updateId != oldId || oldSize != updateSize) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeChanged(0, this.itemCount)
        }
    }
    
    /**
     * Requires commonCollectionList to be non-null, as getItemCount does.
     */
    override fun onBindViewHolder(holder: CommonCollectionItemHolder, position: Int) {
        val style = mSubjectEntity.style
        val item = mSubjectEntity.commonCollectionList!![position]
        val link = item.exposureLink

        // Item width and height come from style. For "1-1" the image is 244x122 dp, a 2:1 box. An
        // unknown style gives 0x0, so the item takes no width.
        val (itemW, itemH) = when(style) {
            "1-1" -> 244F.dpToPx() to 122F.dpToPx()
            "1-2" -> 160F.dpToPx() to 213F.dpToPx()
            "img-list" -> 160F.dpToPx() to 80F.dpToPx()
            else -> 0 to 0
        }

        // Runs on every bind, so a game card that scrolls out and is bound again reports its
        // exposure again.
        if (link.type == "game") {
            exposureClosure?.invoke(position, link)
        }

        holder.binding.run {
            ImageUtils.loadImage(commonCollectionImage, item.imageUrl)
            // For "img-list" the mask is always hidden; for the other styles it hides only when
            // both the title and the first added text are empty.
            maskView.setGone(
                if (style != "img-list") {
                    item.titleText.isEmpty() && item.firstAddedContent.isNullOrEmpty()
                } else true
            )
            // The title overlay shows only for "1-1" and "1-2", while "img-list" uses linkTitleTv
            // below the image instead.
            titleTv.run {
                setGone(style != "1-1" && style != "1-2")
                text = item.titleText
            }

            desTv.run {
                setGone(style != "1-2")
                text = item.firstAddedContent
            }

            linkTitleTv.run {
                setGone(style != "img-list")
                text = item.titleText
            }

            linkDes1.run {
                setGone(style != "img-list")
                text = item.firstAddedContent
                setTextColor(getColor(R.color.text_secondary, root.context))
            }

            linkDes2.run {
                setGone(style != "img-list")
                text = item.secondAddedContent
                setTextColor(getColor(R.color.text_tertiary, root.context))
            }

            // Only "1-1" sets a fixed 38 dp mask height here; the other styles keep whatever
            // height the mask layout already has.
            if (style == "1-1") {
                maskView.run {
                    val maskParams = layoutParams as ConstraintLayout.LayoutParams
                    maskParams.height = 38F.dpToPx()
                    layoutParams = maskParams
                }
            }

            commonCollectionImage.run {
                val imageParams = layoutParams as ConstraintLayout.LayoutParams
                imageParams.width = itemW
                imageParams.height = itemH
                layoutParams = imageParams
            }
            
            // The card width follows the image width. Only the first and last cards get a 16 dp
            // outer margin, which pads the row's two ends: with 3 entries, position 0 gets a left
            // margin and position 2 a right margin, and a single entry gets both.
            root.run {
                val linearParams = layoutParams as RecyclerView.LayoutParams
                linearParams.width = itemW
                linearParams.leftMargin = if (position == 0) 16F.dpToPx() else 0
                linearParams.rightMargin = if (position == itemCount - 1) 16F.dpToPx() else 0
                layoutParams = linearParams

                // The listener captures the position and entry from this bind, so the click
                // reports them as they were when the card was last bound.
                setOnClickListener {
                    clickClosure?.invoke(position, item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonCollectionItemHolder {
        val binding = CommonCollectionItemBinding.inflate(parent.getLayoutInflater(), parent, false)
        return CommonCollectionItemHolder(binding)
    }

    fun setClosures(
        clickClosure: ((position: Int, item: CommonCollectionContentEntity) -> Unit),
        exposureClosure: ((position: Int, linkEntity: ExposureLinkEntity) -> Unit)) {
        this.clickClosure = clickClosure
        this.exposureClosure = exposureClosure
    }

    override fun getItemCount(): Int {
        return mSubjectEntity.commonCollectionList!!.size
    }
}
