/*
 * A RecyclerView adapter that renders a list of server-test items as date headers, normal game
 * rows, big-image game rows, collapsed groups of games and one trailing footer. getItemViewType
 * picks the row kind for each position, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it. Binding a game row also builds an exposure event and caches it by
 * position, which getExposureAt later reads back, so exposure is only known for positions that
 * have been bound at least once. Tapping a collapsed row opens a dialog whose games get events
 * that are not cached.
 */
package app.gameserver

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.download.exposure.ExposureProvider
import app.paging.ListAdapter
import ui.holder.FooterViewHolder
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.ItemGameServerTestBigImageBinding
import com.gh.gamecenter.databinding.ItemGameServerTestV2Binding
import com.gh.gamecenter.databinding.ItemGameServerTestV2CollapsedBinding
import com.gh.gamecenter.databinding.ItemGameServerTestV2TimeBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PageLocation
import com.gh.gamecenter.feature.exposure.ExposureEvent

/**
 * viewModel is read only by createExposureEvent, for the category text, day filter and big-image
 * flag; exposureSources is the outer source list given to every event; outerSequence is stamped
 * onto every game entity that gets an event.
 */
class GameServerTestAdapter(
    private val context: Context,
    private var viewModel: GameServerViewModel?,
    private var exposureSources: List<ExposureSource>?,
    private var outerSequence: Int,
    private val linkText: String,
    private val pageLocation: PageLocation,
) : ListAdapter<ServerTestViewModel.ServerTestItem>(context), ExposureProvider {

    /**
     * Keyed by adapter position; rebinding a position overwrites its entry, and a position never
     * bound yields null from getExposureAt.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()

    class TimeViewHolder(var binding: ItemGameServerTestV2TimeBinding) : RecyclerView.ViewHolder(binding.root)

    class CollapsedViewHolder(var binding: ItemGameServerTestV2CollapsedBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Dispatch is by holder class, not view type; game and big-image rows require a non-null game
     * on their item, otherwise the !! throws NullPointerException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameServerTestViewHolder) {
            val entity = mEntityList[position].game!!
            val event = createExposureEvent(entity, position)
            holder.binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Every other position is set back to 0 so a recycled holder does not keep the 4dp
                // margin it got at position 1.
                topMargin = if (position == 1) 4F.dpToPx() else 0
            }
            holder.bindItem(holder, entity, this, "新游开测", event, "详情页", linkText, pageLocation)
        } else if (holder is GameServerTestBigImageHolder) {
            val entity = mEntityList[position].game!!
            val event = createExposureEvent(entity, position)
            holder.binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = if (position == 1) 4F.dpToPx() else 0
            }
            holder.bind(holder, entity, this, "新游开测", event, linkText, pageLocation)
        } else if (holder is TimeViewHolder) {
            // Horizontal padding is always 16dp; the header at position 0 gets 4dp top and 12dp
            // bottom, while later headers get 20dp top and 4dp bottom, which spaces the day groups
            // apart.
            holder.binding.root.setPadding(16F.dpToPx(), if (position == 0) 4F.dpToPx() else 20F.dpToPx(), 16F.dpToPx(), if (position == 0) 12F.dpToPx() else 4F.dpToPx())
            holder.binding.bigTimeTv.setTextColor(R.color.text_primary.getColor(context))
            holder.binding.timeTv.setTextColor(R.color.text_secondary.getColor(context))
            holder.binding.gameCountTv.setTextColor(R.color.text_neutral.getColor(context))
            holder.binding.bigTimeTv.typeface = Typeface.createFromAsset(context.assets, "fonts/d_din_bold_only_number.ttf")
            holder.binding.bigTimeTv.text = mEntityList[position].bigTime
            holder.binding.timeTv.text = mEntityList[position].time
            holder.binding.gameCountTv.text = "${mEntityList[position].gameCount} 款游戏"
        } else if (holder is CollapsedViewHolder) {
            val item = mEntityList[position]
            val binding = holder.binding
            binding.root.setPadding(0, if (position == 1) 4F.dpToPx() else 0, 0, 0)
            binding.collapsedGameContainer.background = R.drawable.border_round_stroke_ui_divider_999.getDrawable(context)
            binding.expandTv.setTextColor(R.color.text_tertiary.getColor(context))
            // The count is shown as a colored number through HTML markup; a null list shows 0.
            binding.expandTv.text = Html.fromHtml("展开其他<font color='#2888E0'>${item.collapsedGames?.size ?: 0}</font>款游戏")
            val gameIcons = listOf(binding.gameIcon1, binding.gameIcon2, binding.gameIcon3)
            gameIcons.forEach { it.setBorderColor(R.color.ui_background) }
            // At most three icons are previewed in the collapsed row
            item.collapsedGames?.take(3)?.forEachIndexed { index, collapsedGame ->
                gameIcons[index].loadGameIcon(collapsedGame)
            }
            // Visibility follows the list size: 0 hides all three icons, 1 shows only the first, 2
            // shows the first two, and 3 or more shows all three.
            item.collapsedGames?.size?.let {
                binding.gameIcon1.setGone(it == 0)
                binding.gameIcon2.setGone(it < 2)
                binding.gameIcon3.setGone(it < 3)
            }
            // Does nothing when collapsedGames is null; otherwise the dialog gets a copy of the
            // list, and its callback builds events with isCollapsedGame set, so they carry the
            // extra dialog source and stay out of exposureEvents; the page-location event is
            // logged after the dialog is shown.
            binding.collapsedGameContainer.setOnClickListener {
                item.collapsedGames
                    ?.let {
                        CollapsedGamesDialog.show(context, ArrayList(it), linkText, pageLocation) { collapsedGame, index ->
                            createExposureEvent(collapsedGame, index, true)
                        }
                        Analytics.logPageLocationEvent(
                            "详情页",
                            linkText,
                            "其他游戏弹窗",
                            pageLocation.bottomTab,
                            pageLocation.multiTabId,
                            pageLocation.multiTabName,
                            pageLocation.position,
                            pageLocation.tabContent
                        )
                    }
            }
        } else if (holder is FooterViewHolder) {
            bindFooter(holder)
        }
    }

    /**
     * Each binding is created by calling its static inflate(LayoutInflater, ViewGroup, Boolean) by
     * reflection with attachToParent false; the cast must match the class looked up, or a
     * ClassCastException is thrown. VIEW_TYPE_ITEM and any unknown type fall through to the normal
     * game row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_TIME -> {
                val binding = ItemGameServerTestV2TimeBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, parent.getLayoutInflater(), parent, false) as ItemGameServerTestV2TimeBinding
                TimeViewHolder(binding)
            }

            VIEW_TYPE_BIG_IMAGE -> {
                val binding = ItemGameServerTestBigImageBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, parent.getLayoutInflater(), parent, false) as ItemGameServerTestBigImageBinding
                GameServerTestBigImageHolder(binding)
            }

            VIEW_TYPE_FOOTER -> {
                val footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(footerView)
            }

            VIEW_TYPE_COLLAPSED -> {
                val binding = ItemGameServerTestV2CollapsedBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, parent.getLayoutInflater(), parent, false) as ItemGameServerTestV2CollapsedBinding
                CollapsedViewHolder(binding)
            }

            else -> {
                val binding = ItemGameServerTestV2Binding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, parent.getLayoutInflater(), parent, false) as ItemGameServerTestV2Binding
                GameServerTestViewHolder(binding)
            }
        }
    }

    /**
     * Returns the event cached during binding, or null for positions not yet bound.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? {
        return exposureEvents.get(pos)
    }

    /**
     * When isBigImage or isCollapsed differs, the branch compares the same differing values again,
     * so the result is false. Otherwise identity is taken from bigTime, then time, then gameId,
     * using the first field that both items have. For example, two plain rows with null bigTime
     * and equal time count as the same item even when their games differ; if either item is null,
     * the result is false.
     */
    override fun areItemsTheSame(oldItem: ServerTestViewModel.ServerTestItem?, newItem: ServerTestViewModel.ServerTestItem?): Boolean {
        var isSame = false
        if (oldItem != null && newItem != null && oldItem.isBigImage != newItem.isBigImage) {
            isSame = oldItem.isBigImage == newItem.isBigImage
        } else if (oldItem != null && newItem != null && oldItem.isCollapsed != newItem.isCollapsed) {
            isSame = oldItem.isCollapsed == newItem.isCollapsed
        } else if (oldItem?.bigTime != null && newItem?.bigTime != null) {
            isSame = oldItem.bigTime == newItem.bigTime
        } else if (oldItem?.time != null && newItem?.time != null) {
            isSame = oldItem.time == newItem.time
        } else if (oldItem?.game != null && newItem?.game != null) {
            isSame = oldItem.game?.gameId == newItem.game?.gameId
        }
        return isSame
    }

    /**
     * The footer always shows the finished-loading state: a fixed 24dp height, no spinner, no
     * click handling and the load-over hint.
     */
    private fun bindFooter(holder: FooterViewHolder) {
        holder.itemView.setBackgroundColor(R.color.ui_background.getColor(context))
        holder.itemView.apply {
            updateLayoutParams {
                height = 24F.dpToPx()
            }
        }
        holder.loading.visibility = View.GONE
        holder.itemView.isClickable = false
        holder.hint.setText(R.string.load_over_hint)
    }

    // One extra position for the footer
    override fun getItemCount(): Int {
        // An empty list reports 0, so a lone footer is never shown.
        return if (mEntityList.isEmpty()) 0 else mEntityList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The footer check must come first: at this position there is no list element, so any
            // mEntityList lookup here would throw. The order after it sets priority: an item with
            // a big time is always a time header, even if it is also flagged big image or
            // collapsed.
            position == mEntityList.size -> {
                VIEW_TYPE_FOOTER
            }
            mEntityList[position].bigTime != null -> {
                VIEW_TYPE_TIME
            }
            mEntityList[position].isBigImage -> {
                VIEW_TYPE_BIG_IMAGE
            }
            mEntityList[position].isCollapsed -> {
                VIEW_TYPE_COLLAPSED
            }
            else -> {
                VIEW_TYPE_ITEM
            }
        }
    }

    /**
     * Only single events are offered per position; this returns null for every position.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? {
        return null
    }

    /**
     * Builds an event from two source lists: the adapter's outer sources and a local list. The
     * local list always holds one source that joins linkText, the big-image state, the day filter
     * and the game's testTime, and when isCollapsedGame is true it also holds a second source
     * carrying the category text. The local exposureSources hides the constructor field, which is
     * why the field is reached through this.
     */
    fun createExposureEvent(gameEntity: GameEntity, position: Int, isCollapsedGame: Boolean = false): ExposureEvent {
        val exposureSources = mutableListOf<ExposureSource>()
        // With a null viewModel the category is empty and the day filter is null, so the text
        // "null" appears in the source string.
        val categoryName = viewModel?.getSelectedCategoryText().orEmpty()
        val dayFilterSuffix = viewModel?.dayFilterLiveData?.value
        val bigImageMode = if (viewModel?.isBigImageMode == true) "大图模式" else "关闭大图"
        exposureSources.add(ExposureSource("新游开测", "$linkText-$bigImageMode-$dayFilterSuffix-${gameEntity.testTime}"))
        if (isCollapsedGame) exposureSources.add(ExposureSource("其他游戏弹窗", categoryName))
        // The passed entity is changed in place, so a GameEntity shared by several rows keeps the
        // sequence of its most recent event.
        gameEntity.outerSequence = outerSequence
        gameEntity.sequence = position
        val exposureEvent = ExposureEvent
            .createEvent(gameEntity, this.exposureSources ?: emptyList(), exposureSources)
        // Games shown inside the dialog are not tracked per adapter position
        if (!isCollapsedGame) exposureEvents.put(position, exposureEvent)
        return exposureEvent
    }

    /**
     * These values are returned by getItemViewType and matched in onCreateViewHolder, so they must
     * stay distinct.
     */
    companion object {
        const val VIEW_TYPE_TIME = 0
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_BIG_IMAGE = 2
        const val VIEW_TYPE_FOOTER = 3
        const val VIEW_TYPE_COLLAPSED = 4
    }
}
