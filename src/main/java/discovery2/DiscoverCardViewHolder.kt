/*
 * Binds a discovery card: a three-row horizontal game grid with snapping, a strip of clickable
 * label chips, an optional preferences button and an "all" link. bindCard keeps the RecyclerView's
 * layout manager and adapter across binds, feeding new games to an existing adapter, and returns a
 * new GridSnapHelper attached to the grid. Label TextViews are reused by index through bindLabel,
 * which skips re-layout when a view's text already matches. Clicks go to companion helpers that
 * start an activity or open the label's link and log an analytics event.
 */
package discovery2

import app.analytics.checkLoginThen
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.goneIf
import app.analytics.setEndDrawable
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.HomeDiscoverCardItemBinding
import com.gh.gamecenter.discovery.DiscoveryActivity
import com.gh.gamecenter.discovery.interestedgame.InterestedGameActivity
import com.gh.gamecenter.entity.DiscoveryCardEntity
import com.gh.gamecenter.entity.DiscoveryGameCardLabel
import com.gh.gamecenter.game.vertical.GridSnapHelper
import app.config.ApiConfig
import app.ui2.BaseViewHolder

class DiscoverCardViewHolder(val binding: HomeDiscoverCardItemBinding) : BaseViewHolder<Any>(binding.root) {

    /**
     * Each call creates a new snap helper for three-item spans, so the returned one belongs to
     * this bind; position is the card index passed on to label click tracking.
     */
    fun bindCard(entity: DiscoveryCardEntity, entrance: String, position: Int, blockName: String = ""): GridSnapHelper {
        val gridSnapHelper = GridSnapHelper(3, false)

        binding.run {
            val context = root.context
            labelHSV.background = R.drawable.background_shape_white_radius_6_bottom_only.getDrawable(context)
            // The preferences icon is shown only when prefs are enabled in ApiConfig; the
            // listener is set only when it is visible.
            prefsIv.goneIf(!ApiConfig.isPrefsEnabled()) {
                // Opening the interest page and its tracking event both run inside the
                // checkLoginThen block.
                prefsIv.setOnClickListener {
                    context.checkLoginThen("$entrance-发现页卡片") {
                        context.startActivity(InterestedGameActivity.createIntent(context, "$entrance-发现页卡片"))
                        AnalyticsEvents.trackEntranceBlockEvent(entrance, blockName)
                    }
                }
            }
            allTv.setOnClickListener {
                openDiscoverActivity(context, entrance, blockName, it)
            }
        }

        binding.recyclerView.run {
            clearOnScrollListeners()
            (itemAnimator as DefaultItemAnimator).apply {
                // With change animations off, items changed after updateGames redraw in place
                // instead of crossfading.
                supportsChangeAnimations = false
            }
            // Clearing onFlingListener removes the previous bind's fling handler before the new
            // snap helper is attached.
            onFlingListener = null
            // Three rows scrolling horizontally; the layout manager is created only when none of
            // this type is set.
            if (layoutManager !is GridLayoutManager) {
                layoutManager = GridLayoutManager(binding.root.context, 3, RecyclerView.HORIZONTAL, false)
            }
            // An existing adapter only receives the new games, so the entrance it was built with
            // on its first bind stays.
            if (adapter is DiscoveryGameAdapter) {
                (adapter as DiscoveryGameAdapter).updateGames(entity.games)
            } else {
                adapter = DiscoveryGameAdapter(binding.root.context, entrance, entity.games)
            }
            gridSnapHelper.attachToRecyclerView(this)
            // Nested scrolling is off, so this horizontal grid does not pass its scroll to a
            // parent.
            isNestedScrollingEnabled = false
        }

        // Label TextViews are reused by index from earlier binds; only labels beyond the cached
        // count create new views. Cached children past entity.label.size are removed from the
        // container.
        val cacheChildCount = binding.labelContainer.childCount
        entity.label.forEachIndexed { labelIndex, label ->
            if (labelIndex < cacheChildCount) {
                val cacheChild = binding.labelContainer.getChildAt(labelIndex)
                bindLabel(context = binding.root.context, label = label, textView = cacheChild as TextView,
                    isLastLabel = labelIndex == entity.label.size - 1, entrance = entrance, blockName = blockName, cardIndex = position)
            } else {
                val labelView = TextView(binding.root.context)
                bindLabel(context = binding.root.context, label = label, textView = labelView,
                    isLastLabel = labelIndex == entity.label.size - 1, entrance = entrance, blockName = blockName, cardIndex = position)
                binding.labelContainer.addView(labelView)
            }
        }
        if (cacheChildCount > entity.label.size) {
            // Example: 5 cached labels and 3 new ones call removeViews(3, 2), dropping the views
            // at indices 3 and 4.
            binding.labelContainer.removeViews(entity.label.size, cacheChildCount - entity.label.size)
        }

        return gridSnapHelper
    }

    fun bindLabel(context: Context, textView: TextView, label: DiscoveryGameCardLabel, isLastLabel: Boolean,
                  entrance: String, blockName: String, cardIndex: Int) {
        textView.background = R.drawable.bg_shape_space_radius_4.getDrawable(context)
        textView.setTextColor(R.color.text_secondary.getColor(context))

        // Background and text colour are applied on every bind, but when the text already matches,
        // the layout params, drawable and click listener are kept from the earlier bind, including
        // its cardIndex, entrance and blockName.
        if (textView.text == label.text) return
        val labelLayoutParams: ViewGroup.MarginLayoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 36F.dpToPx())
        // The last chip gets a 14dp end margin and the others 8dp.
        val labelMarginEnd = if (isLastLabel) 14F.dpToPx() else 8F.dpToPx()
        // marginEnd exists from API 17; older versions fall back to rightMargin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            labelLayoutParams.marginEnd = labelMarginEnd
        } else {
            labelLayoutParams.rightMargin = labelMarginEnd
        }
        textView.layoutParams = labelLayoutParams
        textView.setPadding(12F.dpToPx(), 0, 12F.dpToPx(), 0)
        textView.gravity = Gravity.CENTER
        textView.setEndDrawable(R.drawable.ic_interest_arrow)
        textView.compoundDrawablePadding = 8F.dpToPx()
        textView.textSize = 12f
        textView.text = label.text
        label.linkText = label.linkText
        textView.setOnClickListener {
            onLabelClick(cardIndex, label, entrance, blockName, context, it)
        }
    }

    companion object {
        private fun openDiscoverActivity(context: Context, entrance: String, trackBlockName: String, view: View) {
            context.startActivity(DiscoveryActivity.createIntent(context, "$entrance-发现页卡片"))
            AnalyticsEvents.trackEntranceBlockNameEvent(entrance, trackBlockName)
        }

        /**
         * Null name, type or link are logged as empty strings, and the event is tracked before
         * navigation.
         */
        private fun onLabelClick(cardIndex: Int, label: DiscoveryGameCardLabel, entrance: String, trackBlockName: String, context: Context, view: View) {
            AnalyticsEvents.trackLinkEvent(cardIndex, label.name?:"", label.type?:"", label.link?:"", entrance, trackBlockName)
            GameNavigator.openLink(context, label, "发现页卡片", "")
        }
    }

}
