/*
 * Shows a server-test schedule as a list with four row kinds (time headers, text notes, game rows
 * and a closing footer), all taken from the view model's ListItem entries. setItems swaps in the
 * whole list, getItemViewType picks each row's kind from which ListItem field is set, and
 * onBindViewHolder fills the row. Each game row's exposure event is built while binding and kept
 * by adapter position, so that download clicks, detail opens and the ExposureProvider lookups all
 * find the same event.
 */
package app.vellevan

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseViewHolder
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.layoutInflater
import app.analytics3.GameDownloadHelper
import app.download.exposure.ExposureProvider
import ui.holder.FooterViewHolder
import app.gameitem.GameItemViewHolder
import app.adapter.BaseRecyclerAdapter
import app.util2.TextUtil
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.ItemTestServerTextBinding
import com.gh.gamecenter.databinding.VellevanItemTimeBinding
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class VellevanAdapter2(
    context: Context,
    val viewModel: ServerTestViewModel,
    private val scrollToTopClosure: () -> Unit,
    var basicExposureSource: List<ExposureSource>?,
    private val entrance: String
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context), ExposureProvider {

    /**
     * Held by reference. setItems puts the caller's list here directly, without copying it.
     */
    private var items = ArrayList<ServerTestViewModel.ListItem>()

    /**
     * Keyed by adapter position and filled only when a game row is bound, so getExposureAt returns
     * null for positions not yet bound.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()

    override fun getItemViewType(position: Int): Int {
        // The slot after the last item is the footer
        if (items.size == position) {
            return 2
        }
        // The fields are checked in order, so time wins over text: a non-null time gives 0, then a
        // non-null text gives 20, and anything else is a game row (1).
        return when {
            items[position].time != null -> {
                0
            }
            items[position].text != null -> {
                20
            }
            else -> 1
        }
    }

    override fun getItemCount(): Int {
        // An empty list shows nothing, not even the footer. Three items give a count of 4, and
        // position 3 becomes the footer.
        return if (items.size == 0) 0 else items.size + 1
    }

    override fun getExposureAt(pos: Int): ExposureEvent? {
        return exposureEvents[pos]
    }

    /**
     * Each row has at most one event, so the multi-event lookup has nothing to return.
     */
    override fun getExposuresAt(pos: Int): MutableList<ExposureEvent>? {
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = GameItemBinding.inflate(parent.layoutInflater, parent, false)
                GameItemViewHolder(binding)
            }

            0 -> {
                val binding = VellevanItemTimeBinding.inflate(parent.layoutInflater, parent, false)
                VellevanTimeViewHolder(binding)
            }

            2 -> {
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(view)
            }

            20 -> {
                val binding = ItemTestServerTextBinding.inflate(parent.layoutInflater, parent, false)
                TestServerViewHolder(binding)
            }

            else -> {
                // Unknown view types fall back to a game row.
                val binding = GameItemBinding.inflate(parent.layoutInflater, parent, false)
                GameItemViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GameItemViewHolder -> {
                // Assumes every row that has neither time nor text carries a game.
                val game = items[position].game!!
                val exposures = arrayListOf<ExposureSource>()
                val isLastStream = items[position].isTheLastOfTheLatestConsecutiveGame
                // The last game of a consecutive run gets 16dp of bottom padding to separate it
                // from the next section. Every other game row gets 8dp.
                holder.itemView.setPadding(16f.dpToPx(), 8f.dpToPx(), 16f.dpToPx(), if (isLastStream) 16f.dpToPx() else 8f.dpToPx())
                holder.bindCommon(game, true)
                basicExposureSource?.let { exposures.addAll(it) }
                exposures.add(ExposureSource("开测表详情", buildTestTag(game.testTime ?: "")))
                // Stored before bindGameItem runs, because bindGameItem reads this position's
                // event back for the download button.
                exposureEvents.put(position, ExposureEvent.build(game, exposures))
                bindGameItem(game, holder)
            }

            is VellevanTimeViewHolder -> {
                holder.binding.root.setBackgroundColor(getColor(R.color.ui_surface, mContext))
                holder.binding.vellevanItemTimeTv.setTextColor(getColor(R.color.text_primary, mContext))
                holder.binding.vellevanItemHeader.setImageResource(R.drawable.vellevan_time_icon)
                holder.binding.vellevanItemTimeTv.text = items[position].time
            }

            is FooterViewHolder -> {
                bindFooter(holder)
            }

            is TestServerViewHolder -> {
                holder.binding.root.setBackgroundColor(getColor(R.color.ui_surface, mContext))
                holder.binding.contentTv.text = items[position].text
            }
        }
    }

    private fun bindFooter(holder: FooterViewHolder) {
        // The footer gets its load-over hint here, and a tap on it scrolls the list back to the
        // top.
        holder.initFooterViewHolder(false, false, true, R.string.load_over_with_click_hint) {
            onFooterClick(it)
        }
    }

    private fun bindGameItem(entity: GameEntity, holder: GameItemViewHolder) {
        val context = mContext
        // Uses the same entrance-plus-position label as onGameItemClick, so downloads and detail
        // opens from one row report the same source.
        GameDownloadHelper.bindDownloadButtonEvent(
            context,
            holder.binding.downloadBtn,
            entity,
            holder.position,
            this,
            TextUtil.concat(entrance, "+(开服表[", holder.position.toString(), "])"),
            location = TextUtil.concat("开服表:", entity.name),
            exposureEvent = exposureEvents[holder.position]
        )
        GameDownloadHelper.bindHolderEntrance(
            context,
            entity,
            app.adapter.GameItemViewHolder(holder.binding),
            entity.briefStyle
        )

        holder.itemView.setOnClickListener {
            onGameItemClick(entity, holder, it)
        }
    }

    /**
     * Replaces the whole list and redraws every row, including the footer slot.
     */
    fun setItems(updateData: ArrayList<ServerTestViewModel.ListItem>) {
        items = updateData
        notifyDataSetChanged()
    }

    /**
     * Builds the exposure tag from the view model's current filters. For date range R, remark M,
     * day filter D, applied filter F and test time T, the result is "R-M+D+F+T". When the remark
     * is null or empty, the "-M" part is left out, giving "R+D+F+T".
     */
    private fun buildTestTag(testTime: String): String {
        val sb = StringBuilder()
        sb.append(viewModel.getDateRange())
        viewModel.getTestEntity()?.remark?.let {
            if (it.isNotEmpty()) {
                sb.append("-").append(viewModel.getTestEntity()?.remark)
            }
        }
        sb.append("+").append(viewModel.getDayFilterOrDefault())
        sb.append("+").append(viewModel.getAppliedFilter())
        sb.append("+").append(testTime)
        return sb.toString()
    }

    private fun onGameItemClick(entity: GameEntity, holder: GameItemViewHolder, @Suppress("UNUSED_PARAMETER") view: View) {
        // Passes the exposure event stored for this position when the row was bound, which may be
        // null if no event exists there.
        GameDetailActivity.openWithEntity(mContext, entity,
            TextUtil.concat(entrance, "+(开服表[", holder.position.toString(), "])"), exposureEvents[holder.position]
        )
    }

    private fun onFooterClick(@Suppress("UNUSED_PARAMETER") view: View) {
        scrollToTopClosure()
    }

    /**
     * Holder for text-note rows (view type 20). The adapter only sets the text and background.
     */
    class TestServerViewHolder(var binding: ItemTestServerTextBinding) : RecyclerView.ViewHolder(binding.root)
}
