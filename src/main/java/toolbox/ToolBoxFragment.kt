package toolbox

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.RichTextHelper
import app.analytics.observeNonNull
import app.helpfeedback.HelpAndFeedbackHelper
import app.paging.LoadState
import app.ui.LinkClickMovement
import app.ui3.ToolbarFragment
import app.util.KeyboardUtils
import app.util2.SpanBuilder
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.databinding.FragmentToolboxBinding
import com.google.android.material.appbar.AppBarLayout

/**
 * Keeps one RecyclerView and switches it between a block adapter outside search and a result
 * adapter during search. The searching flag picks which loader refreshCurrent calls, what the
 * empty view says and does, and whether back ends the search.
 */
class ToolBoxFragment : ToolbarFragment() {
    /**
     * True only while search results are shown. Only search() sets it, and showEmpty,
     * onUpdateClick, refreshCurrent, switchAdapter, shouldInterceptBack and onResume all read it.
     */
    private var searching = false
    /**
     * Set on the first onPause and never cleared here, so every onResume after that reloads
     * history whenever the fragment is not searching.
     */
    private var paused = false
    /**
     * Paired with getContentView, which returns the root of the inflated binding.
     */
    override fun getLayoutId() = 0

    /**
     * Inflated on first access with no parent; onCreate touches it first, so all view setup
     * happens in onCreate.
     */
    private val binding by lazy {
        FragmentToolboxBinding.inflate(layoutInflater)
    }

    override fun getContentView() = binding.root

    /**
     * All three state methods set the same views. They stop the refresh spinner, hide the loading
     * view and leave at most one of the list, the no-data view and the no-connection view visible.
     */
    override fun showError() {
        with(binding) {
            toolboxRv.visibility = View.GONE
            toolboxRefresh.isRefreshing = false

            reuseNoneData.root.visibility = View.GONE
            reuseNoConnection.root.visibility = View.VISIBLE
            reuseLoading.root.visibility = View.GONE

            // The listener is set again on each error; onRetryClick reloads whichever list the
            // current mode uses.
            reuseNoConnection.root.setOnClickListener {
                onRetryClick(it)
            }
        }
    }

    override fun showContent() {
        with(binding) {
            toolboxRv.visibility = View.VISIBLE
            toolboxRefresh.isRefreshing = false

            reuseNoneData.root.visibility = View.GONE
            reuseNoConnection.root.visibility = View.GONE
            reuseLoading.root.visibility = View.GONE
        }
    }

    override fun showEmpty() {
        with(binding) {
            toolboxRv.visibility = View.GONE
            toolboxRefresh.isRefreshing = false

            reuseNoneData.root.visibility = View.VISIBLE
            reuseNoConnection.root.visibility = View.GONE
            reuseLoading.root.visibility = View.GONE

            // The message depends on the mode: a fixed text while searching, otherwise the
            // game_empty string.
            reuseNoneData.reuseNoneDataTv.text = if (searching) {
                "这儿还没有内容噢~"
            } else {
                resources.getString(R.string.game_empty)
            }

            // Tapping the empty view opens feedback only in search mode; outside search the click
            // does nothing.
            reuseNoneData.root.setOnClickListener {
                onUpdateClick(it)
            }
        }
    }

    private fun initSearchBar() {
        with(binding) {
            val tvBack = reuseSearchBar.backIcon
            val tvSearch = reuseSearchBar.searchButtonText
            val etSearch = reuseSearchBar.searchEditText

            // 16dp of horizontal and 8dp of vertical padding, converted to pixels.
            reuseSearchBar.root.setPadding(dpToPx(16f), dpToPx(8f), dpToPx(16f), dpToPx(8f))

            tvBack.setOnClickListener {
                onSearchBackClick(it)
            }

            // Caps the query at 20 characters. The toast text in showMaxLengthToast states the
            // same number, so the two must change together.
            RichTextHelper.limitTextLength(etSearch, 20, object : RichTextHelper.OnLimitReachedListener {
                override fun onLimitReached() {
                    showMaxLengthToast()
                }
            })
            tvSearch.setOnClickListener {
                onSearchClick(etSearch, it)
            }

            etSearch.setOnFocusChangeListener { view, hasFocus ->
                onSearchFocusChange(etSearch, view, hasFocus)
            }

            etSearch.setOnEditorActionListener { view, actionId, event ->
                onSearchEditorAction(tvSearch, view, actionId, event)
            }
        }
    }

    /**
     * Sends the keyboard search action through a click on the search button, so both paths share
     * the empty-text check in onSearchClick. Returning false leaves the event to the editor's
     * default handling.
     */
    private fun onSearchEditorAction(searchTv: TextView, view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchTv.performClick()
        }

        return false
    }

    private fun onSearchBackClick(view: View) {
        resetSearch()
    }

    private fun showMaxLengthToast() {
        showToast("最多输入20字")
    }

    /**
     * An empty query only shows a hint toast. Whitespace-only text is not empty, so it is
     * searched. The keyboard is hidden before the search starts.
     */
    private fun onSearchClick(etSearch: EditText, view: View) {
        if (etSearch.text.toString().isEmpty()) {
            showToastRes(R.string.search_hint)
            return
        }

        KeyboardUtils.hideSoftInput(requireContext(), etSearch)
        search(true, etSearch.text.toString())
    }

    private fun onSearchFocusChange(etSearch: EditText, view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            KeyboardUtils.hideSoftInput(requireContext(), etSearch)
        }
    }

    /**
     * Compares the view's window location with event.x and event.y, and a touch on an edge counts
     * as outside. Example: an EditText with left 100 and width 200 treats x 100 and x 300 as
     * outside and x 150 as inside. A focus that is not an EditText, or null, returns false.
     */
    private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val loc = intArrayOf(0, 0)
            v.getLocationInWindow(loc)
            val left = loc[0]
            val top = loc[1]
            val bottom = top + v.height
            val right = left + v.width

            return event.x <= left || event.x >= right || event.y <= top || event.y >= bottom
        }
        return false
    }

    private fun onUpdateClick(view: View) {
        if (searching) {
            HelpAndFeedbackHelper.openFeedbackWithHint(requireContext(), SuggestType.UPDATE, "", "")
        }
    }

    /**
     * Starts the reload first, then swaps the no-connection view for the loading view. The
     * load-state observers later replace this through showContent, showEmpty or showError.
     */
    private fun onRetryClick(view: View) {
        refreshCurrent()
        with(binding) {
            reuseNoConnection.root.visibility = View.GONE
            reuseLoading.root.visibility = View.VISIBLE
        }
    }

    private fun onRefresh() {
        refreshCurrent()
    }

    private fun onCardCloseClick(view: View) {
        binding.feedbackCv.visibility = View.GONE
    }

    /**
     * Pull-to-refresh is enabled only at offset 0, when the app bar is fully expanded. A downward
     * swipe while the bar is partly collapsed therefore starts no refresh.
     */
    private fun onAppBarOffsetChanged(binding: FragmentToolboxBinding, layout: AppBarLayout, offset: Int) {
        binding.toolboxRefresh.isEnabled = offset == 0
    }

    /**
     * Chooses the loader by mode. Each loader reports through its own load-state LiveData,
     * observed in onCreate.
     */
    private fun refreshCurrent() {
        if (searching) {
            viewModel.loadToolBoxList()
        } else {
            viewModel.loadBlocks()
        }
    }

    /**
     * Order matters: searching and gameId are set before switchAdapter and loadToolBoxList, which
     * depend on them. Leaving search reloads nothing here; resetSearch restores the view itself.
     */
    private fun search(isSearching: Boolean, s: String) {
        // Hides an empty view left over from the previous mode.
        if (binding.reuseNoneData.root.visibility == View.VISIBLE) {
            binding.reuseNoneData.root.visibility = View.GONE
        }

        searching = isSearching
        // The query text is handed over through gameId; resetting passes an empty string.
        viewModel.gameId = s
        switchAdapter(isSearching)
        if (isSearching) {
            binding.reuseLoading.root.visibility = View.VISIBLE
            binding.toolboxRv.visibility = View.GONE
            viewModel.loadToolBoxList()
        }
    }

    /**
     * Example: back from search sets searching to false, puts the block adapter back and hides the
     * back icon. It then reloads recently used items from history, clears the box and forces the
     * list view visible.
     */
    private fun resetSearch() {
        search(false, "")
        searchAdapter.addRecentlyUsed(viewModel.loadHistory())
        binding.reuseSearchBar.searchEditText.text?.clear()
        showContent()
    }

    /**
     * Despite the name, this is the block adapter shown outside search mode; resultAdapter holds
     * the search results.
     */
    private val searchAdapter by lazy {
        ToolBoxBlockAdapter(requireContext(), viewModel)
    }

    private val resultAdapter by lazy {
        ToolBoxAdapter(requireContext(), false, viewModel)
    }

    private val layoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    /**
     * The back icon reads the searching field, not the parameter, so search() must set searching
     * before calling this.
     */
    private fun switchAdapter(isSearching: Boolean) {
        with(binding) {
            toolboxRv.adapter = if (isSearching) {
                resultAdapter
            } else {
                searchAdapter
            }

            reuseSearchBar.backIcon.visibility = if (searching) View.VISIBLE else View.GONE
        }
    }

    /**
     * Rebinds every item of whichever adapter is attached, so rows pick up the new mode; the card
     * colour is set directly.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        binding.apply {
            val adapter = toolboxRv.adapter
            adapter?.notifyItemRangeChanged(0, adapter.itemCount)
            feedbackCv.setCardBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        }
    }

    /**
     * In search mode, back leaves the search instead of leaving the screen.
     */
    override fun shouldInterceptBack(): Boolean {
        if (searching) {
            resetSearch()
            return true
        }

        return super.shouldInterceptBack()
    }

    override fun onMotionEvent(event: MotionEvent?) {
        // 如果不是点击EditText区域，则点击空白区域时隐藏键盘
        if (event?.action == MotionEvent.ACTION_DOWN && isTouchOutsideEditText(requireActivity().currentFocus, event)) {
            KeyboardUtils.hideSoftInput(requireActivity())
        }
    }

    /**
     * When both the gameId and url arguments are present, loads that game's tools. For each tool
     * whose url equals the argument, it saves the tool to history and opens it in WebActivity.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setSubtitle("光环工具箱")

        val gameId = arguments?.getString("gameId")
        val url = arguments?.getString("url")
        if (!gameId.isNullOrEmpty() && !url.isNullOrEmpty()) {
            viewModel.loadGameToolBoxes(gameId) {
                it.forEach {
                    if (url == it.url) {
                        viewModel.saveToHistory(it)
                        startActivity(WebActivity.createToolBoxIntent(requireContext(), it, false))
                    }
                }
            }
        }

        with(binding) {
            toolboxRefresh.setColorSchemeResources(R.color.primary_theme)
            toolboxRefresh.setOnRefreshListener {
                onRefresh()
            }

            feedbackTv.text = SpanBuilder("需要其他工具，点击反馈")
                    .setClickable(requireContext(), 7, 11, R.color.primary_theme, false) {
                        HelpAndFeedbackHelper.openFeedbackWithHint(requireContext(), SuggestType.UPDATE, "", "")
                    }
                    .build()

            // Lets the clickable span inside feedbackTv receive taps.
            feedbackTv.movementMethod = LinkClickMovement.getInstance()

            closeIv.setOnClickListener {
                onCardCloseClick(it)
            }

            // Starts outside search mode with the block adapter, matching searching == false.
            toolboxRv.adapter = searchAdapter
            toolboxRv.layoutManager = layoutManager
            (toolboxRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            toolboxAppbar.addOnOffsetChangedListener { layout, offset ->
                onAppBarOffsetChanged(this, layout, offset)
            }

            viewModel.apply {
                blockList.observeNonNull(this@ToolBoxFragment) {
                    searchAdapter.setDataList(it!!)
                }

                toolBoxList.observeNonNull(this@ToolBoxFragment) {
                    resultAdapter.setDataList(it!!, true)
                }

                // Both load-state observers drive the same views, so whichever load reports last
                // decides what is visible. States other than the three initial ones are ignored.
                blockLoadState.observeNonNull(this@ToolBoxFragment) {
                    when (it) {
                        LoadState.INIT_LOADED -> {
                            showContent()
                        }

                        LoadState.INIT_EMPTY -> {
                            showEmpty()
                        }

                        LoadState.INIT_FAILED -> {
                            showError()
                        }

                        else -> {}
                    }
                }

                toolBoxLoadState.observeNonNull(this@ToolBoxFragment) {
                    when (it) {
                        LoadState.INIT_LOADED -> {
                            showContent()
                        }
                        LoadState.INIT_EMPTY -> {
                            showEmpty()
                        }
                        LoadState.INIT_FAILED -> {
                            showError()
                        }
                        else -> {}
                    }
                }
            }

            initSearchBar()
        }

        // The first block load runs only after the observers are registered.
        viewModel.loadBlocks()
    }

    /**
     * Declared below its first uses; the viewModels delegate resolves it on first access.
     */
    private val viewModel by viewModels<ToolBoxViewModel>()

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the recently used items on return, for example from a tool opened in
        // WebActivity. It is skipped while searching, because the block adapter is not attached
        // then.
        if (!searching && paused) {
            searchAdapter.addRecentlyUsed(viewModel.loadHistory())
        }
    }
}
