/*
 * Renders a list of tags as text rows, each with the tag's icon drawn inline before the name. Data
 * arrives through setTags, which swaps the list and flag without notifying the adapter, so callers
 * must trigger a refresh themselves. Each bind builds the coloured text first and only puts it on
 * screen after BitmapLoader has fetched the icon on an IO thread and the result has come back on
 * the main thread. A failed load goes to ErrorIgnorer, and the row keeps whatever text it had
 * before.
 */
package app.gamedetail.desc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.GamedetailItemCustomColumnItemBinding
import com.gh.gamecenter.entity.TagEntity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.adapter.BaseRecyclerAdapter
import app.util2.CenteredImageSpan
import app.util2.SpanBuilder
import app.analytics.dpToPx
import app.analytics.layoutInflater
import app.ui.LinkClickMovement

class CustomColumnAdapter(context: Context) : BaseRecyclerAdapter<ViewHolder>(context) {

    private var tags = ArrayList<TagEntity>()

    private var showSubtitle = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return CustomColumnHolder(GamedetailItemCustomColumnItemBinding.inflate(parent.layoutInflater, parent, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        if (viewHolder is CustomColumnHolder) {
            val item = tags[i]
            val name = item.name
            val iconUrl = item.icon
            val des = item.des
            val color = item.color
            // The two leading spaces reserve index 0 for the icon and index 1 as a gap; for
            // example name "RPG" gives "  RPG", with the name at indices 2 to 4.
            val str = if (showSubtitle) ("  " + name + "  " + des) else "  $name"
            // The colour range ends at name.length + 2, so for "RPG" it covers indices 2 to 5
            // exclusive, the name alone and not the subtitle; black is used when the tag has no
            // colour.
            val spanBuilder = SpanBuilder(str).setHexColor(2, if (name == null) 1 else name.length + 2, color ?: "#000000").build()
            val target = object : (Bitmap) -> Unit {

                override fun invoke(bitmap: Bitmap) {

                    val drawable = BitmapDrawable(context.resources, bitmap)
                    // The icon is always drawn as a 16dp square, whatever size the bitmap is.
                    drawable.setBounds(0, 0, dpToPx(16f), dpToPx(16f))
                    // Replaces the first reserved space with the icon, which is why the text is
                    // assigned only inside this callback.
                    spanBuilder.setSpan(CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    (viewHolder as CustomColumnHolder).binding.contentTv.apply {
                        movementMethod = LinkClickMovement.sharedInstance()
                        text = spanBuilder
                    }
                }
            }

            // Exceptions thrown while building the chain are swallowed here, while errors during
            // loading reach ErrorIgnorer.
            try {
                Single.just(iconUrl)
                        .map(BitmapLoader)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ bitmap -> target.invoke(bitmap) }, ErrorIgnorer)
            } catch (e: Throwable) {
            }
        }
    }

    fun setTags(tags: ArrayList<TagEntity>, showSubtitle: Boolean) {
        // The list is kept by reference, so later changes to the caller's list show through on the
        // next bind.
        this.tags = tags
        this.showSubtitle = showSubtitle
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    /**
     * Every position gets its own view type, so RecyclerView never reuses a holder across
     * positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class CustomColumnHolder(binding: GamedetailItemCustomColumnItemBinding) : BaseViewHolder<Any>(binding.root) {
        val binding = binding
    }
}
