/*
 * Runs the search screen: typed text, the keyboard search action and the search button, and
 * EventBus events all turn into calls to search(), which dispatches by SearchType. Typed text goes
 * through a PublishSubject that is debounced and de-duplicated before it starts an AUTO search;
 * explicit actions start a MANUAL search. Each search path records searchKey and then calls
 * showDisplayType, which swaps the default, digest or detail fragment in the R.id.search_result
 * container. searchKey, searchType, displayType and handlingSearch are shared mutable state read
 * by the fragment callbacks, the text watchers and the tracking calls.
 */
package com.gh.gamecenter

import app.analytics3.EventReporter
import app.analytics3.TrackingEvents
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.eventbus.EBSearch
import com.gh.gamecenter.search.SearchTabActivity
import app.fragment.util.popBackStackSafeByName
import history.HistoryDao
import history.LocalHistoryDao
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.util.KeyboardUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui2.PageTracker
import search.SearchDefaultFragment
import search.SearchGameIndexFragment
import search.SearchResultFragment
import app.analytics.ForumTracker
import app.analytics.RichTextHelper
import app.analytics.setGone
import app.analytics.setStatusBarStyle

/**
 * Open, with open hooks (createPresenter, setupListeners, the search* methods, showDisplayType),
 * so a subclass can change how history is stored or how each search kind is shown.
 */
open class SearchActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setupListeners runs; touching these views earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchEt: EditText
    lateinit var searchBtn: TextView
    private lateinit var deleteIv: ImageView
    lateinit var backBtn: RelativeLayout

    // 搜索历史记录
    val presenter by lazy { createPresenter() }

    /**
     * Keyword of the last search that was shown; it is passed to the result fragments and to
     * click/search reports, and searchManual compares against it to skip repeats.
     */
    var searchKey: String? = null
    // 正在处理 search 方法时，这个标志位为 true，避免重复触发
    var handlingSearch = false

    /**
     * Carries every non-empty keyword typed while handlingSearch is false, plus the empty string
     * from showDefaultSearch; created in onCreate and disposed in onDestroy.
     */
    private var searchSubject: PublishSubject<String>? = null
    private var searchDisposable: Disposable? = null
    /**
     * searchType is set at the start of every search() call, and its value string is handed to the
     * fragments' updateSearch.
     */
    var searchType = SearchType.DEFAULT
    var displayType = DisplayType.DEFAULT

    /**
     * Read from the "source_entrance" extra; it stays empty when the extra is absent and is passed
     * to every ForumTracker call.
     */
    var sourceEntrance : String = ""
    
    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    /**
     * Re-applies the status bar colours after a night-mode switch so they match the surface colour
     * again.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this@SearchActivity, R.color.ui_surface, R.color.ui_surface)
    }


    /**
     * Backs the lazy presenter, so a subclass override is used the first time presenter is read.
     */
    open fun createPresenter(): HistoryDao {
        return LocalHistoryDao(this)
    }



    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
        searchEt = findViewById(R.id.searchEt)
        searchBtn = findViewById(com.gh.gamecenter.common.R.id.searchBtn)
        deleteIv = findViewById(R.id.deleteIv)
        backBtn = findViewById(R.id.backBtn)
        sourceEntrance = intent.getStringExtra("source_entrance") ?: ""
        val hint = intent.getStringExtra("hint")
        val searchImmediately = intent.getBooleanExtra(SEARCH_IMMEDIATELY_KEY, false)
        // True when the activity is recreated, so the restored text of the EditText does not start
        // a new auto search; only the first debounced emission is skipped.
        var ignoreTextChanges = savedInstanceState != null
        searchSubject = PublishSubject.create()
        // Only the last keyword after 300 ms without typing gets through, and a keyword equal to
        // the previous emission is dropped. For example, typing "abc", clearing the field (which
        // emits "") and typing "abc" again searches twice; clear and retype within 300 ms and ""
        // never leaves the debounce, so the second "abc" is suppressed.
        searchDisposable = searchSubject!!.debounce(300, TimeUnit.MILLISECONDS).distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(fun(keyword: String) {
            // Checks the live field rather than the keyword, so an emission arriving after the
            // field was emptied does not search.
            if (searchEt.text.isNotEmpty() && searchEt.text != searchEt.hint && !ignoreTextChanges) {
                search(SearchType.AUTO, keyword)
            }
            // Runs on every emission, whether or not a search happened, so the restore guard is
            // used once.
            ignoreTextChanges = false
        })
        setupListeners()

        if (!TextUtils.isEmpty(hint)) {
            searchEt.hint = hint
            // An immediate search of the hint stores it in history and shows details at once;
            // displayType is then no longer DEFAULT, so the default page is not added on top
            // below.
            if (searchImmediately == true) {
                displayType = DisplayType.GAME_DETAIL
                presenter.addKeyword(hint)
                search(SearchType.DEFAULT, hint)
            }
        } else {
            searchEt.hint = DEFAULT_HINT
        }
        // On recreation the fragment manager restores the fragments itself, so the default page is
        // only added on a fresh start.
        if (savedInstanceState == null && displayType == DisplayType.DEFAULT) {
            showDisplayType(DisplayType.DEFAULT)
        }

        val bottomTabTag = intent.getStringExtra("bottom_tab_name") ?: ""
        val multiTabId = intent.getStringExtra("multi_tab_nav_id") ?: ""
        val multiTabName = intent.getStringExtra("multi_tab_nav_name") ?: ""
        val customPageId = intent.getStringExtra("custom_page_id") ?: ""
        val customPageName = intent.getStringExtra("custom_page_name") ?: ""
        val searchPattern = intent.getStringExtra("search_box_pattern") ?: ""

        // Reports how the screen was entered using the current page from PageTracker plus the
        // navigation extras; missing extras are sent as empty strings.
        ForumTracker.trackSearchEntrance(PageTracker.getCurrentPage().pageId,
            PageTracker.getCurrentPage().pageName,
            sourceEntrance, bottomTabTag, multiTabId, multiTabName, customPageId,
            customPageName, searchPattern)
    }

    open fun setupListeners() {

        // 输入框获取焦点
        searchEt.post { searchEt.requestFocus() }
        // Returning false leaves the IME free to do its own handling of the action after the
        // manual search.
        searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this@SearchActivity)
                search(SearchType.MANUAL, null)
            }
            false
        }
        searchBtn.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@SearchActivity)
            search(SearchType.MANUAL, null)
        }
        // 为删除按钮设置点击监听
        deleteIv.setOnClickListener {
            // Clearing the text fires afterTextChanged with an empty keyword, which brings back
            // the default page through showDefaultSearch.
            deleteIv.visibility = View.GONE
            searchEt.setText("")
        }

        // 为输入框设置改变监听
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                           count: Int, after: Int) {
            }

            // 输入内容变化时触发
            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {

                // 设置删除按钮可见性
                deleteIv.setGone(s != null && s.isEmpty())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // 为输入框设置改变监听
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                           count: Int, after: Int) {
            }

            // 输入内容变化时触发
            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
            }

            // An empty keyword always returns to the default page, even during a search. A
            // non-empty keyword is only queued when no search is running, so setText calls made
            // inside search() do not loop back into another auto search.
            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString().trim()
                if (keyword.isEmpty()) {
                    showDefaultSearch(keyword)
                } else if (!handlingSearch) {
                    searchSubject?.onNext(keyword)
                }
            }
        })

        // 输入长度过滤
        searchEt.filters = arrayOf(RichTextHelper.createLengthFilter(50, "最多输入50个字"))

        // 返回按钮
        backBtn.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Pops the back stack by the fragment's tag, passing flag 0.
     */
    fun popFragment(tag: String) {
        supportFragmentManager.popBackStackSafeByName(tag, 0)
    }

    /**
     * The removal is committed and then executed at once, so the fragment is gone before the
     * caller's own transaction looks up fragments in the container.
     */
    fun removeFragment(tag: String) {
        supportFragmentManager.findFragmentByTag(tag)?.let {
            supportFragmentManager
                    .beginTransaction()
                    .remove(it)
                    .commit()
            supportFragmentManager
                    .executePendingTransactions()
        }
    }

    /**
     * Single entry point for every kind of search. handlingSearch stays true while the chosen
     * handler runs, which blocks the text watcher from feeding programmatic text changes into the
     * debounce.
     */
    open fun search(type: SearchType, keyword: String?) {
        searchType = type
        handlingSearch = true
        when (type) {
            SearchType.AUTO -> searchAuto(keyword)
            SearchType.DEFAULT -> searchDefault(keyword)
            SearchType.RANK -> searchRank(keyword)
            SearchType.HOT -> searchHot(keyword)
            SearchType.HISTORY -> searchHistory(keyword)
            SearchType.MANUAL -> searchManual()
            else -> {
            }
        }
        // The empty-text branches of searchAuto and searchManual call search() again for the hint;
        // the inner call clears this flag before the outer call returns.
        handlingSearch = false
    }

    /**
     * 自动搜索
     * 1、输入框为空时，按提示语搜索
     * 2、否则显示游戏精华
     */
    open fun searchAuto(keyword: String?) {
        // With an empty field it falls back to the hint unless that is DEFAULT_HINT. Otherwise it
        // shows the digest page for the debounced keyword without saving it to history.
        val searchText = searchEt.text.toString().trim()
        if (searchText.isEmpty()) {
            val hint = searchEt.hint.toString()
            if (!TextUtils.isEmpty(hint) && DEFAULT_HINT != hint) {
                presenter.addKeyword(hint)
                search(SearchType.DEFAULT, hint)
            }
        } else {


            searchKey = keyword
            showDisplayType(DisplayType.GAME_DIGEST)
            EventReporter.reportSearchDefault("searching", "搜索页", keyword, AUTO_SEARCH_LABEL)
            ForumTracker.trackSearch(PageTracker.getCurrentPage().pageId,
                PageTracker.getCurrentPage().pageName,
                sourceEntrance,
                keyword ?: "", AUTO_SEARCH_LABEL)
        }
    }

    /**
     * 默认提示语搜索
     */
    open fun searchDefault(keyword: String?) {
        // Puts the keyword in the field and shows the detail page; callers add the keyword to
        // history themselves before calling.
        searchKey = keyword
        searchEt.setText(keyword)
        searchEt.setSelection(searchEt.text.length) //设置光标在文尾
        showDisplayType(DisplayType.GAME_DETAIL)
        EventReporter.reportSearchDefault("searching", "搜索页", keyword, DEFAULT_SEARCH_LABEL)
        ForumTracker.trackSearch(PageTracker.getCurrentPage().pageId,
            PageTracker.getCurrentPage().pageName,
            sourceEntrance,
            keyword ?: "", DEFAULT_SEARCH_LABEL)
    }

    /**
     * Pops back to the default page's entry, re-shows it, and pushes the empty keyword so
     * distinctUntilChanged will accept the next keyword even if it repeats the last one.
     */
    open fun showDefaultSearch(newSearchKey: String) {
        val tag = SearchDefaultFragment::class.java.name
        popFragment(tag)
        showDisplayType(DisplayType.DEFAULT)
        searchSubject?.onNext(newSearchKey)
    }

    open fun searchHistory(keyword: String?) {
        searchKey = keyword
        searchEt.setText(keyword)
        searchEt.setSelection(searchEt.text.length) //设置光标在文尾
        showDisplayType(DisplayType.GAME_DETAIL)

        EventReporter.reportSearchDefault("searching", "搜索页", keyword, HISTORY_SEARCH_LABEL)
        ForumTracker.trackSearch(PageTracker.getCurrentPage().pageId,
            PageTracker.getCurrentPage().pageName,
            sourceEntrance,
            keyword ?: "", HISTORY_SEARCH_LABEL)
    }

    /**
     * Same steps as searchHistory, but nothing is reported.
     */
    open fun searchHot(keyword: String?) {
        searchKey = keyword
        searchEt.setText(keyword)
        searchEt.setSelection(searchEt.text.length) //设置光标在文尾
        showDisplayType(DisplayType.GAME_DETAIL)
    }

    /**
     * 主动搜索
     * 1、获取输入框搜索关键字，为空时按提示语搜索
     * 2.1、关键字有效，搜游戏详情，并保存搜索历史
     * 2.2、与上次关键字相同且已显示详情时，不重复搜索
     */
    open fun searchManual() {
        // Unlike auto search, a keyword that is searched here is saved to history and opens the
        // detail page.
        val searchText = searchEt.text.toString().trim()
        if (searchText.isEmpty()) {
            val hint = searchEt.hint.toString()
            if (!TextUtils.isEmpty(hint) && DEFAULT_HINT != hint) {
                presenter.addKeyword(hint)
                search(SearchType.DEFAULT, hint)
            }
        } else {
            // For example, if searchKey is "abc", the detail page is showing and the field still
            // holds "abc", pressing search again changes nothing. If the digest page is showing
            // instead, the detail page opens.
            if (searchText != searchKey || displayType != DisplayType.GAME_DETAIL) {
                searchKey = searchText
                if (!TextUtils.isEmpty(searchText)) {
                    presenter.addKeyword(searchText)
                    showDisplayType(DisplayType.GAME_DETAIL)
                    ForumTracker.trackSearch(PageTracker.getCurrentPage().pageId,
                        PageTracker.getCurrentPage().pageName,
                        sourceEntrance,
                        searchText, MANUAL_SEARCH_LABEL)
                } else {
                    showToast("请输入搜索内容")
                }
            }
        }
        // Reported on every call, including repeats that were skipped and the hint fallback.
        EventReporter.reportSearchDefault("searching", "搜索页", searchText, "主动搜索");
    }

    /**
     * Reported with RANK_SEARCH_LABEL's text through the rank-specific tracker, with
     * sourceEntrance passed last.
     */
    open fun searchRank(keyword: String?) {
        searchKey = keyword
        searchEt.setText(keyword)
        searchEt.setSelection(searchEt.text.length) //设置光标在文尾
        showDisplayType(DisplayType.GAME_DETAIL)
        EventReporter.reportSearchDefault("searching", "搜索页", keyword, "榜单搜索")
        ForumTracker.trackRankSearch(PageTracker.getCurrentPage().pageId,
            PageTracker.getCurrentPage().pageName,
            keyword ?: "", "榜单搜索", sourceEntrance)
    }

    /**
     * Reuses the fragment with this tag or creates it, then builds an uncommitted transaction that
     * hides the container's other fragments and adds the new one to the back stack under the same
     * tag, so popFragment can return to it.
     */
    fun <T : Fragment> showFragment(tag: String, onFragmentCreate: () -> T,
                                    onCreated: ((T) -> Unit)? = null): FragmentTransaction {
        val transaction = supportFragmentManager.beginTransaction()
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        val isNew = fragment == null
        fragment = fragment ?: onFragmentCreate()
        // Runs for reused fragments too, so an existing result page gets the new keyword without
        // being recreated.
        onCreated?.invoke(fragment as T)
        if (isNew || !fragment.isAdded) {
            // The page shown goes over the others in the container, which stay hidden until popped back
            supportFragmentManager.fragments.filter { it.id == R.id.search_result && it != fragment }.forEach { transaction.hide(it) }
        }
        if (isNew) {
            transaction.add(R.id.search_result, fragment, tag)
            transaction.addToBackStack(tag)
        } else if (!fragment.isAdded) {
            transaction.show(fragment)
            transaction.addToBackStack(tag)
        }
        // The caller must commit this transaction; showDisplayType does so.
        return transaction
    }

    /**
     * Switches the container to the page for the given type and records it as the current
     * displayType.
     */
    open fun showDisplayType(displayType: DisplayType) {
        val transaction = when (displayType) {
            DisplayType.DEFAULT -> {
                showFragment(SearchDefaultFragment::class.java.name, {
                    SearchDefaultFragment()
                }) {
                    val bundle = Bundle()
                    bundle.putBoolean("key_is_game_search", true)
                    it.arguments = bundle
                }
            }

            DisplayType.GAME_DIGEST -> {
                showFragment(SearchGameIndexFragment::class.java.name, {
                    SearchGameIndexFragment()
                }) {
                    // Digest and detail pages exclude each other: the other one is removed right
                    // away, before this transaction is committed.
                    removeFragment(SearchResultFragment::class.java.name)
                    it.updateSearch(searchKey ?: "", searchType.value)
                }
            }

            DisplayType.GAME_DETAIL -> {
                showFragment(SearchResultFragment::class.java.name, {
                    SearchResultFragment()
                }) {
                    removeFragment(SearchGameIndexFragment::class.java.name)
                    it.updateSearch(searchKey ?: "", searchType.value)
                }
            }

            else -> null
        }
        // Recorded even when no transaction is built for the type.
        this.displayType = displayType
        // Committing with state loss allowed means a switch made after the state was saved does
        // not throw, though that switch may not survive recreation.
        transaction?.commitAllowingStateLoss()
    }


    /**
     * Called on the main thread for EventBus search events. History, hot and rank events start a
     * search with the event's key; "click" and "search" only report, using the current searchKey
     * and searchType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(search: EBSearch) {
        when (search.type) {
            SearchType.HISTORY.value -> {
                //选取历史
                search(SearchType.HISTORY, search.key)
            }

            SearchType.HOT.value -> {
                search(SearchType.HOT, search.key)
            }

            SearchType.RANK.value -> {
                search(SearchType.RANK, search.key)
            }

            "click" -> {
                TrackingEvents.reportSearchClick(
                    this, searchKey,
                    searchType.value, "搜索页面",
                    search.gameId, search.gameName
                )
            }

            "search" -> {
                TrackingEvents.reportSearch(
                    this, searchKey,
                    searchType.value, "搜索页面",
                    search.gameId, search.gameName
                )
            }
        }
    }

    /**
     * Writes the display type, keyword and search type under the same keys as DISPLAY_TYPE_KEY and
     * SEARCH_TYPE_KEY.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putInt("display_type", displayType.value)
            putString("searchKey", searchKey)
            putString("search_type", searchType.value)
        }
    }

    /**
     * Disposes the debounce before the views go away, so a pending emission cannot call search()
     * on a destroyed activity.
     */
    override fun onDestroy() {
        searchDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * With one fragment left, back closes the screen. With more, displayType is reset to DEFAULT
     * before the base class handles back.
     */
    override fun handleBackPress(): Boolean {
        if (supportFragmentManager.fragments.size == 1) {
            finish()
            return true
        } else if (supportFragmentManager.fragments.size > 1) {
            displayType = DisplayType.DEFAULT
        }
        return super.handleBackPress()
    }

    companion object {
        /**
         * Extra and state keys shared with callers.
         */
        const val SEARCH_TYPE_KEY = "search_type"
        const val DISPLAY_TYPE_KEY = "display_type"
        const val SEARCH_IMMEDIATELY_KEY = "search_immediately"

        /**
         * A hint equal to this text is never searched or saved by the empty-field fallbacks.
         */
        const val DEFAULT_HINT = "搜索游戏..."

        const val AUTO_SEARCH_LABEL = "自动搜索"
        const val MANUAL_SEARCH_LABEL = "输入搜索"
        const val DEFAULT_SEARCH_LABEL = "默认搜索"
        const val HISTORY_SEARCH_LABEL = "历史搜索"
        const val RANK_SEARCH_LABEL = "榜单搜索"

        /**
         * Shortcut for createIntentWithTabs with every navigation field left empty.
         */
        @JvmStatic
        fun createIntent(context: Context, searchImmediately: Boolean, hint: String, entrance : String, sourceEntrance : String): Intent {
            return createIntentWithTabs(context, searchImmediately, hint, entrance, sourceEntrance, "", "", "",
                    "", "", "")
        }

        /**
         * @param bottomTab 底部导航的名称
         * @param multiTabId 主导航的 id
         * @param multiTabName 主导航的名称
         * @param customPageId 自定义页面的 id
         * @param customPageName 自定义页面的名称
         * @param searchBoxPattern 搜索框的形式
         */
        @JvmStatic
        fun createIntentWithTabs(context: Context, searchImmediately: Boolean, hint: String,
                                 entrance : String, sourceEntrance : String,
                                 bottomTab: String = "",
                                 multiTabId: String = "",
                                 multiTabName: String = "",
                                 customPageId: String = "",
                                 customPageName: String = "",
                                 searchBoxPattern: String = ""): Intent {
            // The intent opens SearchTabActivity, not this class, and carries the extras that
            // onCreate reads.
            val intent = Intent(context, SearchTabActivity::class.java)
            intent.putExtra(SEARCH_IMMEDIATELY_KEY, searchImmediately)
            intent.putExtra("hint", hint)
            intent.putExtra("entrance", entrance)
            intent.putExtra("source_entrance", sourceEntrance)
            intent.putExtra("bottom_tab_name", bottomTab)
            intent.putExtra("multi_tab_nav_id", multiTabId)
            intent.putExtra("multi_tab_nav_name", multiTabName)
            intent.putExtra("custom_page_id", customPageId)
            intent.putExtra("custom_page_name", customPageName)
            intent.putExtra("search_box_pattern", searchBoxPattern)
            return intent
        }

        /**
         * Maps a SearchType value to its report label; any other value, including HOT and DEFAULT,
         * gets DEFAULT_SEARCH_LABEL.
         */
        @JvmStatic
        fun getSearchLabel(type: String): String {
            return when (type) {
                SearchType.AUTO.value -> AUTO_SEARCH_LABEL
                SearchType.MANUAL.value -> MANUAL_SEARCH_LABEL
                SearchType.HISTORY.value -> HISTORY_SEARCH_LABEL
                SearchType.RANK.value -> RANK_SEARCH_LABEL
                else -> DEFAULT_SEARCH_LABEL
            }
        }
    }
}
