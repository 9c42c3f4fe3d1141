package gamedetail

import app.adapter2.TabPagerAdapter
import app.analytics3.AnalyticsEvents
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.archive.FenriRexFragment
import app.gamecache.GameIdCache
import app.callback2.RefreshableTab
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.DetailDownloadItemBinding
import com.gh.gamecenter.databinding.FragmentGamedetailBinding
import com.gh.gamecenter.databinding.GamedetailBodyBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.gamedetail.entity.ContentCardEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.gamedetail.fuli.FuLiFragment
import com.gh.gamecenter.resources.R
import com.google.android.material.appbar.AppBarLayout
import app.config.ApiConfig
import app.gamedetail.desc.GameDescFragment
import download2.DownloadEntity
import app.analytics.addOnPageSelectedListener
import app.analytics.hasSimulatorGame
import app.analytics.isDualDownloadLocal
import app.analytics.isSmoothOrVGame
import app.analytics.setGone
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.math.absoluteValue
import org.json.JSONObject
import app.rating.RatingListFragment
import simulator.download.DownloadRecordHelper
import com.ethanhua.skeleton.SkeletonScreen
import app.ui3.BaseTabsFragment
import app.ui3.LazyFragment
import gamecenter.install.WebFragment

class GameDetailFragment : LazyFragment(), RefreshableTab {

    private var moreMenuItem: MenuItem? = null
    private var coverImage: ImageView? = null
    private var searchMenuItem: MenuItem? = null

    private var skeletonScreen: SkeletonScreen? = null

    private lateinit var binding: FragmentGamedetailBinding
    private lateinit var bodyBinding: GamedetailBodyBinding
    private lateinit var downloadBinding: DetailDownloadItemBinding

    private var isFirstLoad = false

    private var gameEntity: GameEntity? = null

    private var gameDetailEntity: NewGameDetailEntity? = null

    private var autoDownload: Boolean = false

    override fun getEntrance(): String {
        return arguments?.getString(Constants.ENTRANCE) ?: ""
    }

    private val fragments = ArrayList<Fragment>()

    private val titles = ArrayList<String>()
    private val firstLevelTabList = ArrayList<String>()

    private val cardClickListener: (ContentCardEntity, Int) -> Unit = { card, position ->
        ViewUtils.isFastDoubleClick(XPopupUtils.ANIMATION_DURATION, "card_click")

        val bundle = getEventsBundle(gameEntity)
        bundle.putString("name", card.name)
        bundle.putString("entrance", entrance)
        val singleCard = if (card.target.cardAttach?.iconType?.isEmpty() == true) mutableListOf(card) else mutableListOf()
        if (card.type == GameDetailUtils.CARD_TYPE_ZONE) {
            EditZoneEntranceUtils.trackProtoCardZoneShow(gameDetailEntity?.title, GsonUtils.cardText(singleCard))
        } else {
            EBuilder().build("其他", "接口相关")
                .add("pageType", "游戏详情页")
                .add("position", "${position + 1}")
                .setEvent(AnalyticsEvents.card_show_click)
                .addGame(gameEntity)
                .add("cardContent", gsonSpecialDisableHtmlEscaping.toJson(singleCard))
                .add("pageApiClickType", "卡片")
                .add("cardAPIName", card.id)
                .add("cardRealName", card.name)
                .add("entranceids", "1")
                .setPage()
                .record()
        }
        DataCollectUtils.onEvent(requireContext(), Constants.MTA_COMMON, bundle)
        val bundleItem = MTABundleItem(JSONObject()).parseMap(bundle)
        MtaHelper.onEvent("首页", bundleItem, "卡片")

        bundle.putString("card_id", card.id)
        bundle.putString("page_type", "游戏详情页")
        bundle.putString("entrance1", entrance)
        DataCollectUtils.onEvent(requireContext(), "1_7_card_show_click", bundle)

        CardCollectUtils.collect(requireContext(),
            gameId = gameInfo?.gameId,
            entrance = bundle.getString(Constants.ENTRANCE),
            entranceId = bundle.getString("entrance_id"),
            card = card,
            cardPosition = position + 1,
            cardLocation = "子卡片"
        )

        CardClickEventHelper.handleCardClickEvent(
            activity = requireActivity(),
            gameEntity = gameInfo,
            cardEntity = card,
            gameDetailEntity = gameDetailEntity
        )
    }

    /**
     * Fuli clicks are reported as a synthetic card positioned at the 福利 tab; if no such tab
     * exists, the click is ignored.
     */
    private val fuliCardClickListener: (String, String?) -> Unit = { id, scrollTop ->
        firstLevelTabList.indexOfFirst { it == "福利" }.let {
            if (it != -1) {
                cardClickListener.invoke(createFuliCard(id, scrollTop), it)
            }
        }
    }

    private val fuliClickListener: (Int, String) -> Unit = { cardId, tagId ->
        ViewUtils.isFastDoubleClick(XPopupUtils.ANIMATION_DURATION, "tag_click")

        val jsonObject = JSONObject()
        jsonObject.put("gameId", gameEntity?.gameId)
        jsonObject.put("cardId", cardId)
        jsonObject.put("tagId", tagId)
        DataCollectUtils.onEvent(requireContext(), "福利-右浮标", jsonObject)
        EBuilder().build("其他", "接口相关")
            .add("cardId", "$cardId")
            .add("tagId", tagId)
            .setEvent(AnalyticsEvents.pageApiTagShowClick)
            .addGame(gameEntity)
            .add("pageType", "游戏详情页")
            .add("cardLabelType", "右浮标")
            .add("entranceids", getEntrance())
            .setPage()
            .record()
    }

    /**
     * The handler is built during construction with a reference to this fragment; the weak
     * reference inside FragmentHandler is what keeps that from pinning the fragment.
     */
    @Suppress("LeakingThis")
    private val handler = FragmentHandler(this)
    private var skimmingOver = false

    private var lastClickTimeMillis = 0L

    private val toolbarLayoutListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        val totalScrollRange = bodyBinding.gamedetailAppbar.totalScrollRange
        // A zero scroll range would divide by zero below, so the listener does nothing until the
        // app bar can actually collapse.
        if (totalScrollRange <= 0) return@OnOffsetChangedListener
        // Alpha falls linearly from 1 when fully expanded to 0 when fully collapsed; with a range
        // of 200 and an offset of -50, alpha is 150 / 200 = 0.75.
        val alpha = (totalScrollRange + verticalOffset).toFloat() / totalScrollRange

        bodyBinding.gamedetailToolbarIcon.alpha = alpha
        // Same ratio as the icon alpha written another way: with range 200 and offset -50 this
        // gives 1 - 0.25 = 0.75.
        bodyBinding.gamedetailToolbarBackground.alpha = 1 - (verticalOffset.absoluteValue.toFloat() / totalScrollRange)

        // Colors switch only at the two ends of the scroll; in-between offsets keep whatever
        // colors were applied last.
        if (verticalOffset.absoluteValue >= totalScrollRange) {
            applyToolbarColors(true)
        } else if (verticalOffset == 0) {
            applyToolbarColors(false)
        }
    }

    /**
     * Holds the fragment only through a WeakReference so queued messages on the main looper do not
     * keep a destroyed fragment alive; once it has been collected, messages are dropped silently.
     */
    class FragmentHandler(fragment: GameDetailFragment) : Handler(Looper.getMainLooper()) {
        private val fragmentRef: WeakReference<GameDetailFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            fragmentRef.get()?.let {
                // The pager message refreshes the pager first; every message, including that one,
                // is then still passed on to onHandlerMessage.
                if (msg.what == it.getPagerMessageId()) {
                    it.updatePager(it.getViewPager())
                }
                it.onHandlerMessage(msg.what)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTabs(newGameDetailEntity: NewGameDetailEntity) {
        val toDorsania = arguments?.getBoolean("dorsania") ?: false
        var toServer = arguments?.getBoolean("scroll_to_server") ?: false // 开服
        // When a visible server card exists, the jump is handed to the card click handler and the
        // scroll-to-server flag is cleared, so the tab fragment does not scroll a second time.
        if (toServer) {
            newGameDetailEntity.contentCard.forEachIndexed { index, it ->
                if (it.type == "func_server") {
                    if (newGameDetailEntity.isShowContentCard(gameEntity)) {
                        cardClickListener.invoke(it, index)
                        toServer = false // 已由卡片跳转处理
                    }
                }
            }
        }
        // Collapsing the app bar gives the gift or server section room when the detail view opens
        // directly to it.
        if (toDorsania || toServer) {
            bodyBinding.gamedetailAppbar.setExpanded(false, true)
        }

        val bundle = Bundle()
        bundle.putParcelable("GameEntity", gameEntity)
        bundle.putString("entrance", mEntrance)
        bundle.putBoolean("dorsania", toDorsania)
        bundle.putBoolean("scroll_to_server", toServer)
        // This writes the dorsania value a second time, with the same result as the put a few lines
        // above.
        bundle.putBoolean("dorsania", arguments?.getBoolean("dorsania")
                ?: false)
        bundle.putBoolean("openVideoStreaming", arguments?.getBoolean("openVideoStreaming")
                ?: false)

        // Tabs are rebuilt from scratch on every setup, so the lists are cleared first to avoid
        // duplicate pages.
        fragments.clear()
        titles.clear()

        // This matches the tag format FragmentPagerAdapter uses, so fragments the child manager
        // restored are reused and not created a second time. The tabs stay in step because
        // fragments, titles and firstLevelTabList are appended in the same order.
        val makeFragmentName = { tabName: String -> "android:switcher:${bodyBinding.gamedetailVp.id}:$tabName" }
        // detail
        (childFragmentManager.findFragmentByTag(makeFragmentName("详情"))
            ?: GameDescFragment())
            .let {
            it.arguments = bundle
            fragments.add(it)
        }
        titles.add(getString(R.string.game_detail_desc))
        firstLevelTabList.add("详情")

        if (newGameDetailEntity.showArchive) {
            (childFragmentManager.findFragmentByTag(makeFragmentName("云存档"))
                ?: FenriRexFragment()).let {

                // Every tab shares the same bundle object, so the keys added here are also seen by
                // any later tab that is given this bundle.
                bundle.putParcelable("game", gameEntity ?: GameEntity())
                bundle.putString("archive_config_url", newGameDetailEntity.archiveTab.configUrl)
                it.arguments = bundle

                fragments.add(it)
                titles.add(getString(R.string.game_detail_cloud_archive))
                firstLevelTabList.add("云存档")

                AnalyticsEvents.trackGameEvent("cloud_save_tab_show", gameEntity?.gameId ?: "", gameEntity?.displayName
                    ?: "")
            }
        }

        // comment
        if (newGameDetailEntity.showComment) {
            (childFragmentManager.findFragmentByTag(makeFragmentName("评价"))
                ?: RatingListFragment()).let {
                // The value is taken from isFirstLoad at the moment setupTabs runs.
                bundle.putBoolean("skipGameComment", isFirstLoad)
                bundle.putBoolean("directComment", newGameDetailEntity.directComment)
                it.arguments = bundle
                fragments.add(it)
            }
            titles.add(getString(R.string.game_detail_comment))
            firstLevelTabList.add("评价")

        }

        // zone
        newGameDetailEntity.zone?.let { zone ->
            val isShowZone = newGameDetailEntity.contentCard.any {
                (it.type == "func_zone") && newGameDetailEntity.isShowContentCard(gameEntity)
            }
            // When a zone content card is shown, the zone tab is left out completely, with no
            // fragment, title or entry in firstLevelTabList.
            if (!isShowZone) {
                val resolvedGameEntity = gameEntity
                // Under these conditions the zone tab holds only an empty placeholder Fragment.
                if (zone.style != "default" && newGameDetailEntity.bbsTab != null && resolvedGameEntity != null && !(resolvedGameEntity.resolveUseMirrorInfo()) ) {
                    // 仅展示占位 fragment
                    fragments.add(Fragment())
                } else {
                    // Link-style zones get a WebFragment with a separate bundle, so the shared
                    // game bundle is not passed to it.
                    if (zone.style == "link") {

                        val fragment = childFragmentManager.findFragmentByTag(makeFragmentName("专区"))
                                ?: WebFragment()

                        val webBundle = Bundle()
                        webBundle.putString("entrance", "游戏专区")
                        webBundle.putString("url", zone.link)
                        webBundle.putBoolean("open_native_page", true)
                        fragment.arguments = webBundle

                        fragments.add(fragment)
                    } else {
                        (childFragmentManager.findFragmentByTag(makeFragmentName("专区"))
                            ?: FuLiFragment()).let {
                            it.arguments = bundle
                            fragments.add(it)
                        }
                    }
                }
                // title
                if (!zone.customName.isNullOrEmpty()) {
                    titles.add(zone.customName!!)
                } else {
                    titles.add(getString(R.string.game_detail_dongtai))
                }

                firstLevelTabList.add("专区")
            }
        }

        // 论坛
        newGameDetailEntity.bbsTab?.let {
            var isShowBbs = true
            // The forum tab is hidden only when a func_bbs card exists and there is more than one
            // content card; a lone func_bbs card still lets the tab appear.
            newGameDetailEntity.contentCard.forEach { card ->
                if (newGameDetailEntity.contentCard.size > 1 && card.type == "func_bbs") {
                    isShowBbs = false
                }
            }
            if (isShowBbs) {
                val resolvedGameEntity = gameEntity
                // The forum tab is added only when a game entity is present and mirror info is not
                // in use.
                if (resolvedGameEntity != null && !(resolvedGameEntity.resolveUseMirrorInfo())) {
                    // 仅展示占位 fragment
                    fragments.add(Fragment())
                    titles.add(getString(R.string.game_detail_bbs))
                    firstLevelTabList.add("论坛")
                }
            }
        }
        // With only the detail tab, the tab bar and the gap under it are hidden.
        setGone(bodyBinding.gamedetailTabbar, titles.size == 1)
        setGone(bodyBinding.toolbarGapView, titles.size == 1)

        bodyBinding.gamedetailVp.adapter = TabPagerAdapter(childFragmentManager, fragments, titles)
        bodyBinding.gamedetailVp.addOnPageSelectedListener {
            onTabSelected(it)
        }
        // The pager starts on the detail tab, whatever position that tab ended up at.
        bodyBinding.gamedetailVp.currentItem = getTabPosition("详情")
        bodyBinding.tabLayout.setupWithViewPager(bodyBinding.gamedetailVp)
        bodyBinding.tabIndicator.setupWithTabLayout(bodyBinding.tabLayout)
        bodyBinding.tabIndicator.setupWithViewPager(bodyBinding.gamedetailVp)

        for (i in 0 until bodyBinding.tabLayout.tabCount) {
            // The archive tab view is set up so its badge can draw outside the tab bounds. Padding
            // and clipping are changed on the tab and its parent so a negative margin on the badge
            // stays visible.
            bodyBinding.tabLayout.getTabAt(i)?.apply { // 修改 TabLayout 的 Tab 样式需要通过定制 Tab 的自定义 View。
                val title = text?.toString() ?: ""
                
                // 云存档 tab 使用自定义布局（包含 tab 文本和角标）
                if (newGameDetailEntity.showArchive && i == getTabPosition("云存档")) {
                    customView = createArchiveTabView(title)
                    this.view.clipChildren = false
                    this.view.setPadding(0, 0, 0, 0)
                    (this.view.parent as? ViewGroup)?.clipChildren = false
                } else {
                    customView = BaseTabsFragment.createTabView(requireContext(), title)
                }

                // Touches are forwarded for the tab title, and the handler's return value decides
                // whether the event counts as consumed.
                view.setOnTouchListener { v, event ->
                    this@GameDetailFragment.onTabTouch(
                        title,
                        v,
                        event
                    )
                }
            }
        }
        BaseTabsFragment.setupTabs(bodyBinding.tabLayout, bodyBinding.gamedetailVp.currentItem)

        // Toolbar colors are first chosen from whether the small thumbnail is visible, before any
        // scroll callback arrives.
        applyToolbarColors(bodyBinding.gamedetailThumbSmall.visibility == View.VISIBLE)
    }




    private fun updateDownloadButton(apkCount: Boolean) {
        // 模拟器游戏
        if (gameEntity != null && DownloadRecordHelper.isSimulatorGame(gameEntity!!)) {
            downloadBinding.ivReserve.visibility = View.VISIBLE
            downloadBinding.tvReserve.visibility = View.VISIBLE
            downloadBinding.tvReserve.text = "管理"
            downloadBinding.ivReserve.setImageResource(R.drawable.ic_gamedetail_simulator_manage)
            return
        }

        if (apkCount) {
            downloadBinding.ivReserve.visibility = View.VISIBLE
            downloadBinding.tvReserve.visibility = View.VISIBLE
            // If the game id is missing, an empty id is looked up, and the button then shows the
            // not-reserved state unless the cache holds an empty id.
            val gameId = gameEntity?.gameId ?: ""
            if (GameIdCache.containsGameId(gameId)) {
                downloadBinding.tvReserve.text = "已预约"
                downloadBinding.ivReserve.setImageResource(R.drawable.ic_gamedetail_reserved)
            } else {
                downloadBinding.tvReserve.text = "预约"
                downloadBinding.ivReserve.setImageResource(R.drawable.ic_gamedetail_reserve)
            }
        } else {
            downloadBinding.ivReserve.visibility = View.GONE
            downloadBinding.tvReserve.visibility = View.GONE
        }

    }


    private fun isAppointmentAvailable(): Boolean {
        val gameEntity = gameEntity ?: return false
        val gameDetailEntity = gameDetailEntity ?: return false
        // Booking needs at least one valid apk, no download-off status, and the switch turned on
        // in the detail data.
        return gameEntity.validApkList.isNotEmpty() && gameEntity.downloadOffStatus == null && gameDetailEntity.appointmentSwitchStatus
    }


    private fun setLoadingVisible(visible: Boolean) {
        binding.popReserverGuide.apply {
            root.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun isSpecialDownloadDialogShown(): Boolean {
        return childFragmentManager.findFragmentByTag("special_download_dialog") != null
    }

    /**
     * 判断是否展示安装帮助提示
     */
    private fun canShowInstallTip(downloadEntity: DownloadEntity?): Boolean {
        val linkEntity: LinkEntity? = ApiConfig.getNewApiSettings()?.install?.questionTip?.linkEntity
        if (linkEntity == null) {
            return false
        }

        if (gameDetailEntity == null || gameEntity == null) {
            return false
        }

        // The tip is shown only for games with exactly one valid apk.
        if (gameEntity?.validApkList?.size != 1) {
            return false
        }

        // A null downloadEntity skips these three type checks and falls through to true.
        if (downloadEntity != null && isSmoothOrVGame(downloadEntity)) {
            return false
        }

        if (downloadEntity != null && hasSimulatorGame(downloadEntity)) {
            return false
        }

        if (downloadEntity != null && isDualDownloadLocal(downloadEntity)) {
            return false
        }

        return true
    }

    override fun onResume() {
        super.onResume()
        // Nothing has been set up until setupTabs runs, so this returns early.
        if (bodyBinding.tabLayout.tabCount == 0) {
            return
        }
        // Every tab is reset to 16sp and then only the selected one is enlarged to 17sp.
        for (i in 0 until bodyBinding.tabLayout.tabCount) {
            bodyBinding.tabLayout.getTabAt(i)?.apply {
                customView?.findViewById<TextView>(R.id.tab_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }
        bodyBinding.tabLayout.getTabAt(bodyBinding.tabLayout.selectedTabPosition)?.apply {
            customView?.findViewById<TextView>(R.id.tab_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        }
    }

    private fun createArchiveTabView(title: String): ConstraintLayout {
        val container = ConstraintLayout(requireContext())
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        container.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        
        val textView = TextView(requireContext()).apply {
            id = View.generateViewId()
            text = title
            setTextColor(ContextCompat.getColor(requireContext(), R.color.common_tab_selected_text))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // Selected is set so the text shows its selected state.
            isSelected = true
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        
        val archiveTabBubble = gameDetailEntity?.archiveTabBubble
        // The badge is added only when the bubble has non-empty content.
        if (archiveTabBubble?.content?.isNotEmpty() == true) {
            val badgeLayout = LayoutInflater.from(requireContext()).inflate(
                R.layout.layout_msg_indicator_badge,
                container,
                false
            )
            val badgeTextView = badgeLayout.findViewById<TextView>(R.id.count_text_view)
            badgeTextView.text = archiveTabBubble.content
            badgeTextView.updateCircleBadgeUI()

            badgeLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToEnd = textView.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                // The negative top margin raises the badge by half the gap between a 23-unit
                // adapted size and 20dp. The negative end margin pushes it 15 adapted units past
                // the text.
                setMargins(0, -((23.adaptPixels() - context.dip2px(20f)) / 2), -15.adaptPixels(), 0)
            }
            container.addView(badgeLayout)
        }
        // The text is added after the badge, so it draws above the badge wherever they overlap.
        container.addView(textView)
        
        return container
    }

    companion object {
        const val DELAY_MILLIS = 500L
        const val LAST_SELECTED_POSITION = "last_selected_position"
    }
}
