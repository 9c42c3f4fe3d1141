/*
 * Binds a card listing games that can upgrade to a plugin version as a collapsible section: a
 * header with the game count and a toggle icon, a nested list fed by CustomPluginAdapter, and an
 * optional bottom expand/collapse button. One status value decides which controls show and which
 * mode the adapter gets. It starts at DEFAULT and is seeded from HomePluginFilter on the first
 * non-empty bind. Until the user clicks, it may follow the adapter's callback; after that, only
 * the click handler changes it. Every bind also rebuilds the card's exposure events, one per game.
 */
package home.custom.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.detail.action.DetailActionPresenter
import app.custom.item.CardItem
import app.custom.item.CustomPluginItem
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.GamePluginItemCustomBinding
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.adapter.CustomPluginAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import com.gh.gamecenter.resources.R
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setGone
import app.home.gameitem.ToolbarState
import app.analytics3.HomePluginFilter
import java.util.ArrayList
import java.util.Locale

/**
 * 插件化
 */
class PluginViewHolder(
    private val makeItemBackgroundTransparent: Boolean, viewModel: CustomPageViewModel, val binding: GamePluginItemCustomBinding
) : SubjectTitleViewHolder(viewModel, binding.root) {

    init {
        // Item animations are turned off so that swapping the game list on rebind does not animate
        // item views.
        binding.recyclerView.itemAnimator = null
    }

    override val eventHelper by lazy(LazyThreadSafetyMode.NONE) {
        DetailActionPresenter(viewModel)
    }

    /**
     * 用户手动点击过或者切换展开收起才改变状态，否则当数据更新仍然按照默认的状态显示
     */
    private var hasUserToggled = false


    /**
     * Display mode, kept across binds of this holder; DEFAULT means not yet decided, so the
     * list-based seed below runs only while it is still DEFAULT.
     */
    private var status = ToolbarState.DEFAULT

    private val itemContext: Context
        get() = itemView.context

    /**
     * 插件游戏列表的适配器
     */
    private val adapter by lazy {
        CustomPluginAdapter(
            this.itemContext, viewModel, eventHelper, object : CustomPluginAdapter.DisplayTypeListener {
                override fun onDisplayTypeChanged(status: ToolbarState) {
                    if (!hasUserToggled) {
                        // 用户未手动切换时才跟随适配器的状态
                        this@PluginViewHolder.status = status
                    }
                }
            })
    }


    /**
     * Binds the base title data, then either hides the whole section for an empty list, or settles
     * the status, feeds the adapter and applies the matching header and bottom-button visuals;
     * notifyPluginCallback runs only after a click changes the status.
     */
    fun bindPluginItem(item: CardItem, notifyPluginCallback: () -> Unit) {
        super.bindItem(item)
        if (item is CustomPluginItem) {
            reportExposure(item)

            val list = item.data

            // With no games the header, button and list are hidden and the adapter is detached,
            // while status keeps its value for the next non-empty bind.
            if (list.isEmpty()) {
                binding.pluginHead.setGone(true)
                binding.pluginExtend.setGone(true)
                binding.pluginExtendContainer.setGone(true)
                binding.recyclerView.adapter = null
            } else {
                binding.pluginHead.setGone(false)
                binding.pluginExtend.setGone(false)
                binding.pluginExtendContainer.setGone(false)

                if (makeItemBackgroundTransparent) {
                    itemView.setBackgroundColor(getColor(R.color.transparent, itemContext))
                }

                // 初始状态由游戏列表决定
                if (status == ToolbarState.DEFAULT) {
                    status = HomePluginFilter.getPluginState(list)
                }

                // Attached only when missing, which covers the first bind and any bind after an
                // empty list detached it.
                if (binding.recyclerView.adapter == null) {
                    binding.recyclerView.adapter = adapter
                }

                adapter.setPluginDisplayStatus(status)

                adapter.setGameList(list)

                // Both button states show the bottom button and hide the header icon:
                // OPEN_TWO_AND_BUTTON offers to expand in the theme colour, OPEN_AND_BUTTON offers
                // to collapse in tertiary text colour; all other states use the header icon
                // instead.
                if (status == ToolbarState.OPEN_AND_BUTTON || status == ToolbarState.OPEN_TWO_AND_BUTTON) {
                    // 显示底部按钮
                    binding.pluginExtendContainer.visibility = View.VISIBLE
                    binding.pluginHeadOpen.visibility = View.GONE

                    if (status == ToolbarState.OPEN_TWO_AND_BUTTON) {
                        // 展开
                        binding.pluginExtend.text = "展开"
                        binding.icPluginExtend.setImageResource(R.drawable.home_plugin_bottom_open)
                        binding.pluginExtend.setTextColor(getColor(R.color.primary_theme, itemContext))

                    } else {
                        // 收起
                        binding.pluginExtend.text = "收起"
                        binding.icPluginExtend.setImageResource(R.drawable.home_plugin_bottom_close)
                        binding.pluginExtend.setTextColor(getColor(R.color.text_tertiary, itemContext))

                    }

                } else {
                    // 显示头部按钮
                    binding.pluginExtendContainer.visibility = View.GONE
                    binding.pluginHeadOpen.visibility = View.VISIBLE

                }

                // CLOSE shows the open icon with a 16dp bottom margin under the header icon; every
                // other status shows the close icon with 8dp.
                if (status == ToolbarState.CLOSE) {
                    binding.pluginHeadOpen.setImageResource(R.drawable.home_plugin_open)
                    binding.pluginHeadIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = 16F.dpToPx()
                    }
                } else {
                    binding.pluginHeadOpen.setImageResource(R.drawable.home_plugin_close)
                    binding.pluginHeadIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = 8F.dpToPx()
                    }
                }
                binding.pluginHeadTitle.text = String.format(Locale.getDefault(), "你有%d个游戏可以升级插件版", list.size)

                // Shared by the header and the bottom button. Status changes only when the bottom
                // button is clicked or when the bottom button is hidden, so a header click while
                // the button shows only logs the event. CLOSE becomes OPEN, OPEN_TWO_AND_BUTTON
                // becomes OPEN_AND_BUTTON, and any other status becomes CLOSE.
                val onClick: (View) -> Unit = {
                    if (it.id != R.id.plugin_head || binding.pluginExtendContainer.visibility == View.GONE) {
                        if (status != ToolbarState.CLOSE && status != ToolbarState.OPEN_TWO_AND_BUTTON) {
                            status = ToolbarState.CLOSE
                        } else {
                            if (status == ToolbarState.CLOSE) {
                                status = ToolbarState.OPEN
                            }

                            if (status == ToolbarState.OPEN_TWO_AND_BUTTON) {
                                status = ToolbarState.OPEN_AND_BUTTON
                            }
                        }


                        // From here on, adapter callbacks no longer override status; the new
                        // status reaches the adapter only on the next bindPluginItem call.
                        hasUserToggled = true
                        // Clearing the pool makes the nested list create fresh item views instead
                        // of reusing ones built under the previous mode.
                        binding.recyclerView.recycledViewPool.clear()

                        notifyPluginCallback.invoke()

                    }

                    val pageName = if (status == ToolbarState.CLOSE || status == ToolbarState.OPEN_TWO_AND_BUTTON) {
                        "收起"
                    } else {
                        "展开"
                    }

                    eventHelper.onTextEntityClick(pageName, null)
                }

                binding.pluginExtendContainer.setOnClickListener(onClick)

                binding.pluginHead.setOnClickListener(onClick)
            }
        }
    }

    /**
     * Creates one event per game, carrying its list index, a fixed plugin source, the page's
     * sources and the card's position, and replaces the item's event list on every bind.
     */
    private fun reportExposure(item: CustomPluginItem) {
        val exposureList = ArrayList<ExposureEvent>()
        run {
            for ((index, game) in item.data.withIndex()) {
                exposureList.add(
                    ExposureEventFactory.createExposureEvent(
                        game,
                        listOf(ExposureSource("插件化", "")),
                        pageInfo.exposureSourceList,
                        index,
                        item.componentPosition,
                        buildTrackData(item)
                    )
                )
            }
        }
        item.exposureEvents = exposureList
    }

    override fun canLoadMore(): Boolean {
        return true
    }
}
