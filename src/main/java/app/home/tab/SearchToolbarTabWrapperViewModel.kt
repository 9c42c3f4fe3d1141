/*
 * Extends TabWrapperViewModel for a search toolbar page that works either in tab mode, chosen by
 * multiTabNavId, or in single custom-page mode, chosen by noTabLinkId. It narrows the repository's
 * selection events to those for its own nav, turns a tab id into a position using the loaded tab
 * list, and exposes the results as LiveData of one-shot Events. When a nav is processed, it moves
 * the default page to the sub-tab the repository has marked as pending. It also holds page UI
 * state (app bar offset, toolbar alpha and style flags), and applyTabStyle writes the flags either
 * to the matching tab's style or to the standalone tabStyle.
 */
package app.home.tab

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.analytics.getOrNullSafe
import app.lifecycle.event.Event
import com.gh.gamecenter.entity.MultiTabNav
import com.fenrovio.assistant.HaloApp
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformWhile

/**
 * 搜索页toolbar对应的导航tab的viewmodel，支持两种导航tab：
 * 1. 有tab的导航，通过multiTabNavId指定
 * 2. 只有一个自定义页面的特殊tab，通过noTabLinkId指定
 */
class SearchToolbarTabWrapperViewModel(
    application: Application,
    private val multiTabNavId: String,
    /**
     * 没有tab的情况下，需要传入页面的id，有tab的场景下传空字符串
     */
    private val noTabLinkId: String,
    repository: MainWrapperRepository,
) : TabWrapperViewModel(application, multiTabNavId, repository) {

    var pageIndex = 0

    /**
     * 没有tab的自定义页面场景下使用的样式
     */
    var tabStyle = MultiTabNav.LinkMultiTabNav.TabStyle()

    /** How far the page's app bar is collapsed, in pixels; 0 when fully expanded. */
    var appBarOffset = 0

    private val mutableAlpha = MutableLiveData<Float>()
    val alpha: LiveData<Float> = mutableAlpha

    /**
     * 只处理当前导航的tab切换事件：
     * topTabIndex == -1且带有topTabId时，按id查找对应tab的位置后再发出
     */
    val tabSelectLiveData = repository.selectionEvents
            .map {
                // Events that are not SelectedTab are mapped to null and emit nothing below.
                if (it is TabSelection.SelectedTab) it
                else null
            }
            .transformWhile {
                if (it != null) {
                    if (it.navTabId == multiTabNavId) {
                        // An index of -1 together with a non-empty id means the tab is named only
                        // by its id; an explicit index is forwarded unchanged.
                        if (it.topTabIndex == -1 && it.topTabId.isNotEmpty()) {
                            // Uses the loaded tab list, or waits for the first one, and emits the
                            // id's position once; an id not in the list emits index -1.
                            val list = tabListLiveData.value ?: tabListFlow.receiveAsFlow().filterNotNull().first()
                            val newIndex = list.indexOfFirst { item -> item.id == it.topTabId }
                            emit(Event(TabSelection.SelectedTab(topTabIndex = newIndex)))
                        } else {
                            emit(Event(it))
                        }
                    }
                }
                true
            }.asLiveData()

    /**
     * In no-tab mode this is true for every position; in tab mode it is true only for a tab whose
     * link type is custom_page.
     */
    fun isCustomTab(position: Int) = tabListLiveData.value?.getOrNullSafe(position)?.link?.type == "custom_page" || noTabLinkId.isNotEmpty()

    fun setAlpha(float: Float) {
        mutableAlpha.value = float
    }

    /**
     * This only runs for the nav the repository marks as pending; with tabs [a, b, c], pending b
     * and selectedIndex 0, selectedIndex becomes 1 and only b has isDefaultPage set; an unknown id
     * or an index that is already selected leaves the flags as they are.
     */
    override fun onTabNavProcessed(multiTabNav: MultiTabNav) {
        super.onTabNavProcessed(multiTabNav)

        // 设置初始defaultPage
        if (multiTabNav.id == repository.pendingNavId) {
            val index = multiTabNav.linkMultiTabNav.indexOfFirst { it.id == repository.pendingSubTabId }
            if (index != -1 && index != selectedIndex) {
                selectedIndex = index
                multiTabNav.linkMultiTabNav.forEachIndexed { i, tab ->
                    tab.isDefaultPage = i == selectedIndex
                }
            }
        }
    }

    /**
     * Tab mode takes precedence; a pageId with no match, or two empty ids, changes nothing; all
     * three flags always receive the same value.
     */
    fun applyTabStyle(pageId: String, enable: Boolean) {
        if (multiTabNavId.isNotEmpty()) {
            findNavByPageId(pageId)?.let {
                it.style.isSlideBackgroundColorEnable = enable
                it.style.isSlideBackgroundColorShow = enable
                it.style.useLightStyle = enable
            }
        } else if (noTabLinkId.isNotEmpty()) {
            tabStyle.isSlideBackgroundColorEnable = enable
            tabStyle.isSlideBackgroundColorShow = enable
            tabStyle.useLightStyle = enable
        }
    }

    /**
     * Returns the first custom_page tab whose link equals pageId, or null when the list is not
     * loaded yet.
     */
    fun findNavByPageId(pageId: String): MultiTabNav.LinkMultiTabNav? {
        return tabListLiveData.value?.find {
            it.link?.type == "custom_page" && it.link?.link == pageId
        }
    }

    class ViewModelFactory(
        private val mMultiTabNavId: String,
        private val mNoTabLinkId: String,
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored; it always builds this view model using the application singleton
         * and the shared repository instance.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SearchToolbarTabWrapperViewModel(
                    HaloApp.getInstance(),
                    mMultiTabNavId,
                    mNoTabLinkId,
                    MainWrapperRepository.getInstance()
            ) as T
        }
    }
}
