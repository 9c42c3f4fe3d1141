/*
 * Loads the home screen's bottom tabs, multi-level nav and custom page config, and turns
 * tab-selection requests into events. startLoading starts a 3-second fallback and a wait for a
 * gameId; the diverter request follows, then the union request, whose result runs through
 * handleBottomTabs and then handleMultiTabNav before dataLoaded is set. Until dataLoaded is true,
 * selection requests are stored in the pending fields and applied while the union data is
 * processed. After that they are emitted on selectionEvents instead. Results reach observers
 * through LiveData postValue, because the callbacks run off the main thread.
 */
package app.home.tab

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics3.AnalyticsEvents
import app.analytics3.BottomTabConfig
import app.custom.item.HomePageConfig
import app.util2.DateUtils
import app.util2.JsonUtils
import app.util2.SafeLazy
import app.util2.SettingsStore
import com.gh.gamecenter.common.entity.LaunchRedirect
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.BottomTab
import com.gh.gamecenter.entity.DataUnionEntity
import com.gh.gamecenter.entity.DiverterEntity
import com.gh.gamecenter.entity.MultiTabNav
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * 主导航页面的数据仓库
 * 负责数据加载、缓存、事件分发等核心业务逻辑
 */
class MainWrapperRepository {
    
    // ===== 核心数据管理 =====
    
    /** 数据加载状态标记 */
    private var dataLoaded = false
    
    /** 当前选中的索引位置 */
    var selectedIndex = 0
    
    // ===== 定时器管理 =====
    
    /** diverter 判断机制定时器 */
    private var timerDisposable: Disposable? = null
    
    /** 重试计数器 */
    private var retryCount = 0
    
    // ===== API 客户端 =====
    
    private val api = RetrofitManager.getInstance().newApi
    
    // ===== 选中Tab相关标记 =====
    
    private var pendingTabType: String = ""
    /**
     * Holds a bottom-tab id from a launch redirect, matched against BottomTab.id rather than the
     * link type.
     */
    private var pendingTabName: String = ""
    /**
     * Readable from outside but written only here; handleMultiTabNav clears it once the nav with
     * pendingNavId arrives.
     */
    var pendingSubTabId: String = ""
        private set
    var pendingNavId: String = ""
        private set
    /**
     * Link of the default bottom tab when that tab is of type multi_tab_nav, otherwise empty; it
     * is reused as navTabId in reselect events.
     */
    var multiTabNavLink: String = ""
    var customPageLink: String = ""
    
    // ===== LiveData 数据流 =====
    
    /** 底部导航列表数据 */
    val bottomTabs = MutableLiveData<List<BottomTab>>()
    
    /** 多级导航属性列表数据 */
    val multiTabNav = MutableLiveData<MultiTabNav?>()
    
    /** 联合接口数据 - 自定义首页配置 */
    val unionInfo = MutableLiveData<HomePageConfig?>()
    
    /** 错误信息 */
    val errorLiveData = MutableLiveData<Exception>()
    
    /** 分流列表 */
    val diverters = ArrayList<DiverterEntity>()
    
    /** 选中Tab事件流 */
    private val _selectionEvents = MutableSharedFlow<TabSelection>()
    /**
     * Read-only view for collectors. With the default settings, an event emitted while nothing is
     * collecting is dropped.
     */
    val selectionEvents: SharedFlow<TabSelection> = _selectionEvents
    
    // ===== 公开方法 =====
    
    /**
     * 开始加载数据
     */
    fun startLoading() {
        // Runs in parallel with the load chain; whichever finishes first posts tabs first.
        emitDefaultTabAfterTimeout()

        // Leads to loadDiverters and then fetchUnionData, which sets dataLoaded on success.
        waitForDiverters()
    }
    
    /**
     * 处理底部导航数据
     */
    private fun handleBottomTabs(data: List<BottomTab>) {
        // An empty list means there is no server data (timeout or failure), so the cached tabs are
        // used instead.
        if (data.isNotEmpty()) {
            // 处理分流数据
            for (diverter in diverters) {
                // A diverter whose moduleIndex falls outside the list is skipped rather than
                // throwing.
                val bottomTab = data.getOrNull(diverter.moduleIndex) ?: continue
                bottomTab.diverter = diverter
            }
            
            // 处理 pending 状态的选中tab
            var selectedTab: BottomTab? = null
            // A match by link type is tried first; the id match runs only if the type found
            // nothing. Each pending value is cleared once it has been checked, whether or not it
            // matched.
            if (pendingTabType.isNotEmpty()) {
                selectedTab = data.firstOrNull { it.link?.type == pendingTabType }
                pendingTabType = ""
            }
            if (selectedTab == null && pendingTabName.isNotEmpty()) {
                selectedTab = data.firstOrNull { it.id == pendingTabName }
                pendingTabName = ""
            }
            
            // A matched pending tab becomes the only default and overrides the server's isDefault
            // flags.
            if (selectedTab != null) {
                data.forEach { it.isDefault = false }
                selectedTab.isDefault = true
            }
            
            // 设置默认选中索引和处理特殊逻辑
            data.forEachIndexed { index, item ->
                if (item.isDefault) {
                    // If the server marks several tabs as default, the last one wins.
                    selectedIndex = index
                }
                // A jsCode that is not valid JSON is replaced with an empty string.
                if (!JsonUtils.isJson(item.jsCode)) {
                    item.jsCode = ""
                }
                if (item.link?.type == "video_stream") {
                    item.isTransparentStyle = true
                }
            }
            
            // 保存到配置并更新 LiveData
            BottomTabConfig.saveBottomTabs(data)
            // The list is saved before it is posted, so a later empty-data call can fall back to
            // these exact tabs.
            bottomTabs.postValue(data)
            
            // 设置链接
            multiTabNavLink = data.firstOrNull { 
                it.link?.type == "multi_tab_nav" && it.isDefault 
            }?.link?.link ?: ""
            
            customPageLink = data.firstOrNull { 
                it.link?.type == "custom_page" && it.isDefault 
            }?.link?.link ?: ""
        } else {
            // 使用本地缓存数据
            val localTabs = BottomTabConfig.getBottomTabs()
            // The cached path applies no diverters and leaves the pending fields untouched. If no
            // cached tab is default, selectedIndex keeps its previous value.
            val selectedIndex = localTabs.indexOfFirst { it.isDefault }
            if (selectedIndex != -1) {
                this.selectedIndex = selectedIndex
            }
            
            bottomTabs.postValue(localTabs)
            multiTabNavLink = localTabs.firstOrNull { 
                it.link?.type == "multi_tab_nav" && it.isDefault 
            }?.link?.link ?: ""
            
            customPageLink = localTabs.firstOrNull { 
                it.link?.type == "custom_page" && it.isDefault 
            }?.link?.link ?: ""
        }
    }
    
    /**
     * 处理多级导航数据
     */
    private fun handleMultiTabNav(data: MultiTabNav?) {
        // A pending sub-tab applies only to the nav whose id equals pendingNavId. Even when no
        // sub-tab matches, pendingSubTabId is cleared so it is not applied again.
        if (pendingSubTabId.isNotEmpty() && data != null && pendingNavId == data.id) {
            val subTabNav = data.linkMultiTabNav?.firstOrNull { 
                it.id == pendingSubTabId 
            }
            if (subTabNav != null) {
                data.linkMultiTabNav?.forEach { it.isDefaultPage = false }
                subTabNav.isDefaultPage = true
            }
            pendingSubTabId = ""
        }
        
        // A default custom page in the nav overrides the customPageLink set from the bottom tabs;
        // otherwise the bottom-tab value is kept.
        customPageLink = data?.linkMultiTabNav?.firstOrNull { 
            it.link?.type == "custom_page" && it.isDefaultPage 
        }?.link?.link ?: customPageLink
        
        multiTabNav.postValue(data)
    }
    
    /**
     * 发送重新选择默认Tab事件
     */
    fun sendReselectDefaultTab() {
        // Each call makes a new scope with no dispatcher, so the emit runs on Dispatchers.Default.
        CoroutineScope(SupervisorJob()).launch {
            _selectionEvents.emit(
                TabSelection.SelectedTab(
                    bottomTabIndex = selectedIndex,
                    navTabId = multiTabNavLink,
                    topTabIndex = -1,
                    topTabId = ""
                )
            )
        }
    }
    
    /**
     * 发送选中Tab事件
     */
    fun sendSelectTab(bottomTabIndex: Int, topTabIndex: Int) {
        CoroutineScope(SupervisorJob()).launch {
            _selectionEvents.emit(
                TabSelection.SelectedTab(
                    bottomTabIndex = bottomTabIndex,
                    topTabIndex = topTabIndex
                )
            )
        }
    }
    
    /**
     * 处理启动重定向
     */
    fun handleLaunchRedirect(launchRedirect: LaunchRedirect) {
        // dataLoaded becomes true only after a successful union call. Until then, including after
        // the timeout fallback, redirects are only stored.
        if (!dataLoaded) {
            pendingTabName = launchRedirect.link ?: ""
            pendingSubTabId = launchRedirect.topTabLink?.link ?: ""
            pendingNavId = launchRedirect.navTabLink?.link ?: ""
        } else {
            CoroutineScope(SupervisorJob()).launch {
                // Gives -1 when no tab id matches or when no tab list has been posted yet.
                val bottomTabIndex = bottomTabs.value?.indexOfFirst { 
                    it.id == launchRedirect.link 
                } ?: -1
                
                // Gives -1 when no nav has been posted or no sub-tab id matches.
                val topTabIndex = multiTabNav.value?.linkMultiTabNav?.indexOfFirst { 
                    it.id == launchRedirect.topTabLink?.link 
                } ?: -1
                
                _selectionEvents.emit(
                    TabSelection.SelectedTab(
                        bottomTabIndex = bottomTabIndex,
                        navTabId = launchRedirect.navTabLink?.link ?: "",
                        topTabIndex = topTabIndex,
                        topTabId = launchRedirect.topTabLink?.link ?: ""
                    )
                )
            }
        }
    }
    
    /**
     * 处理选中Tab类型
     */
    fun handleSelectTabType(bottomTabType: String) {
        // Follows the same pending rule as handleLaunchRedirect, but matches by link type.
        if (!dataLoaded) {
            pendingTabType = bottomTabType
        } else {
            CoroutineScope(SupervisorJob()).launch {
                val bottomTabIndex = bottomTabs.value?.indexOfFirst { 
                    it.link?.type == bottomTabType 
                } ?: -1
                
                _selectionEvents.emit(
                    TabSelection.SelectedTab(
                        bottomTabIndex = bottomTabIndex,
                        navTabId = multiTabNavLink,
                        topTabIndex = -1,
                        topTabId = ""
                    )
                )
            }
        }
    }
    
    // ===== 私有方法 =====
    
    /**
     * 取消定时器
     */
    private fun cancelTimer() {
        timerDisposable?.dispose()
        timerDisposable = null
        // Resetting the count here means every new wait starts from zero ticks.
        retryCount = 0
    }
    
    /**
     * 等待 gameId 写入后再去走分流的逻辑
     */
    private fun waitForDiverters() {
        val gameId = HaloApp.getInstance().gameId
        // When a gameId is already present, the diverters load at once with no polling.
        if (gameId.isNullOrEmpty()) {
            cancelTimer()
            // Ticks every 100 ms. After MAX_RETRY_COUNT ticks (about 500 ms) the diverters load
            // even if no gameId has appeared.
            timerDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    retryCount++
                    if (!HaloApp.getInstance().gameId.isNullOrEmpty() || retryCount >= MAX_RETRY_COUNT) {
                        cancelTimer()
                        loadDiverters()
                    }
                }, {
                    // On a timer error, polling stops and neither the diverters nor the union data
                    // are loaded.
                    cancelTimer()
                })
        } else {
            loadDiverters()
        }
    }
    
    /**
     * 超时后发送默认Tab
     */
    private fun emitDefaultTabAfterTimeout() {
        CoroutineScope(SupervisorJob()).launch {
            delay(3000)
            // Checks only the flag. A union success that arrives later still posts its tabs, so
            // observers can see the cached list first and the server list after it.
            if (!dataLoaded) {
                handleBottomTabs(emptyList())
            }
        }
    }
    
    /**
     * 加载分流数据
     */
    @SuppressLint("CheckResult")
    private fun loadDiverters() {
        // The stored millisecond time is cut to whole seconds by integer division, for example
        // 5500 → 5. The seconds go to DateUtils.isToday, so the key sent is the string "true" or
        // "false".
        val diverterKey = SettingsStore.getLong("brand_new_first_launch_time")
            .div(ONE_SECOND_MS).toString()
            .let { DateUtils.isToday(it.toLong()).toString() }
            
        // If no response arrives within 1000 ms, the result is a TimeoutException, which goes to
        // onFailure.
        api.getDiverters(diverterKey, BOTTOM_TAB_TYPE)
            .subscribeOn(Schedulers.io())
            .timeout(1000L, TimeUnit.MILLISECONDS)
            .subscribe(object : BiResponse<List<DiverterEntity>>() {
                override fun onSuccess(data: List<DiverterEntity>) {
                    // Replaces the previous diverters instead of adding to them, so a repeated
                    // load leaves no duplicates.
                    diverters.clear()
                    diverters.addAll(data)
                    fetchUnionData()
                }
                
                @Throws(IOException::class)
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // The union request runs even on failure, using whatever diverters are already
                    // held, possibly none.
                    fetchUnionData()
                    // Only a TimeoutException gets the timeout message; any other failure is
                    // reported as an empty diverter response.
                    val errorMsg = if (exception is TimeoutException) "分流判断超时" else "分流页面返回为空"
                    ForumTracker.trackBottomTabError("底部tab", "", "", errorMsg)
                    AnalyticsEvents.trackButtonTypeOnly("底部tab", "", "", errorMsg)
                }
            })
    }
    
    /**
     * 拉取联合接口数据
     */
    @SuppressLint("CheckResult")
    private fun fetchUnionData() {
        // Builds "moduleIndex:key," for each diverter. Diverters at indexes 0 and 2 with keys a
        // and b give "0:a,2:b," with a trailing comma. No diverters give an empty string.
        var key = ""
        for (diverter in diverters) {
            key += diverter.moduleIndex.toString() + ":" + diverter.diverterData.key() + ","
        }
        
        api.getDataUnion(key)
            .subscribe(object : BiResponse<DataUnionEntity>() {
                override fun onSuccess(data: DataUnionEntity) {
                    // Bottom tabs are handled first so that customPageLink has its tab value
                    // before a default nav page can override it.
                    handleBottomTabs(data.bottomTab)
                    handleMultiTabNav(data.multiTabNav)
                    unionInfo.postValue(data.customPage)
                    // Set last, after the pending selections have been used. Later requests are
                    // emitted directly.
                    dataLoaded = true
                }
                
                @Throws(IOException::class)
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // Posts the cached tabs and the error. dataLoaded stays false, so later
                    // selections keep being stored as pending.
                    handleBottomTabs(emptyList())
                    errorLiveData.postValue(exception)
                }
            })
    }
    
    // ===== 伴生对象 =====
    
    companion object : SafeLazy<MainWrapperRepository>({ MainWrapperRepository() }) {
        /** 一秒的毫秒数 */
        const val ONE_SECOND_MS = 1000L
        
        /** 最大重试次数 */
        const val MAX_RETRY_COUNT = 5
        
        /** 底部导航类型 */
        const val BOTTOM_TAB_TYPE = "bottom_tab"
    }
}
