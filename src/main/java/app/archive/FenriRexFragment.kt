/*
 * Hosts the archive screen for one game: a search bar, a sort selector and a container that shows
 * either a normal list or a search-result list, each a FenriRexListFragment. The game is read from
 * arguments in onLazyLoad before the first list is created. Each list gets the game and the config
 * URL through its arguments, plus the trimmed keyword in search mode. searchMode decides which of
 * the two list references receives sort changes and keyword searches, and switchSearchMode is the
 * one place that flips it.
 */
package app.archive

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import app.analytics.getStringRes
import app.analytics.setGone
import app.analytics3.AnalyticsEvents
import app.archive.ArchiveViewModel.SortType
import app.catalog.SpecialCatalogFragment
import app.ui3.LazyStubFragment
import com.gh.gamecenter.core.R
import com.gh.gamecenter.fenrirex.FenriRexManagerActivity
import com.gh.gamecenter.databinding.FragmentFenriRexBinding
import com.gh.gamecenter.feature.entity.GameEntity

class FenriRexFragment : LazyStubFragment() {

    private var binding: FragmentFenriRexBinding? = null

    private var game: GameEntity? = null
    private var searchMode: Boolean = false
    private var normalListFragment: FenriRexListFragment? = null
    private var searchListFragment: FenriRexListFragment? = null

    /**
     * Sort selector positions map to this list by index, so its order must match the items given
     * to orderSfv.
     */
    private var sortTypes: List<SortType> = listOf(SortType.NEWEST, SortType.HOTTEST)

    override fun getRealLayoutId(): Int {
        return R.layout.fragment_cloud_archive
    }

    override fun onStubInflated(inflatedView: View) {
        binding = FragmentFenriRexBinding.bind(inflatedView)
    }

    override fun inflateStubView() {
        super.inflateStubView()
        binding?.apply {
            searchBar.searchEditText.hint = getStringRes(R.string.game_detail_cloud_archive_search_hint)
            orderSfv.setItems(sortTypes.map { it.value }, 1)
            // A sort change goes only to the list currently shown; the hidden list is not updated.
            orderSfv.setOnCheckedCallback { position ->
                if (searchMode) {
                    searchListFragment?.applySortType(sortType = sortTypes[position])
                } else {
                    normalListFragment?.applySortType(sortType = sortTypes[position])
                }
            }
            // The keyboard search action reuses the button's click path; the listener returns
            // false in every case, so the action is not reported as handled.
            searchBar.searchEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBar.searchButtonText.performClick()
                }
                false
            }
            searchBar.searchButtonText.setOnClickListener {
                // Trimming drops leading and trailing characters up to the space code, so a
                // keyword of only spaces counts as blank and only shows a hint toast.
                val keyWord = searchBar.searchEditText.text.toString().trim { it <= ' ' }
                if (keyWord.isBlank()) {
                    showToastRes(R.string.search_hint)
                } else {
                    switchSearchMode(true)
                }
            }
            // Leaving search swaps the normal list back in and clears the field, so the next
            // search starts empty.
            searchBar.backIcon.setOnClickListener {
                switchSearchMode(false)
                searchBar.searchEditText.setText("")
            }
            archiveManageTv.setOnClickListener {
                startActivity(
                    FenriRexManagerActivity.createIntent(
                        requireContext(),
                        game ?: GameEntity(),
                        arguments?.getString("archive_config_url") ?: "",
                        "游戏详情页"
                    )
                )
            }
        }
    }

    override fun onLazyLoad() {
        // game must be set before createListFragment, because attachListFragment copies it into
        // the list's arguments.
        game = arguments?.getParcelable("game")
        super.onLazyLoad()
        createListFragment()
    }

    /**
     * A real mode change swaps the displayed list. Asking for search while already searching keeps
     * the list and pushes the new keyword into it. Asking to leave when not searching does
     * nothing.
     */
    private fun switchSearchMode(isSearchMode: Boolean) {
        if (searchMode != isSearchMode) {
            searchMode = isSearchMode
            binding?.searchBar?.backIcon?.setGone(!isSearchMode)
            createListFragment()
        } else if (searchMode) {
            val keyWord = binding?.searchBar?.searchEditText?.text?.toString()?.trim { it <= ' ' } ?: ""
            AnalyticsEvents.trackGameKeyEvent(game?.gameId ?: "", game?.displayName ?: "", keyWord)
            searchListFragment?.searchByKeyword(keyWord)
        }
    }

    private fun createListFragment() {
        if (searchMode) {
            val tag = FenriRexListFragment::class.java.name + "_search"
            // Reuses a list found under this mode's tag or builds a new one; the reference is
            // stored so sort and search calls reach it.
            val listFragment = childFragmentManager.findFragmentByTag(tag) as? FenriRexListFragment ?: FenriRexListFragment()
            searchListFragment = listFragment
            attachListFragment(listFragment)
        } else {
            val tag = FenriRexListFragment::class.java.name + "_normal"
            val listFragment = childFragmentManager.findFragmentByTag(tag) as? FenriRexListFragment ?: FenriRexListFragment()
            normalListFragment = listFragment
            attachListFragment(listFragment)
        }
    }

    private fun attachListFragment(listFragment: FenriRexListFragment) {
        val bundle = bundleOf(
            "game" to (game ?: GameEntity()),
            "archive_config_url" to arguments?.getString("archive_config_url", ""),
        )
        // The keyword travels in the arguments so the new list's view model is created with it,
        // and the search is tracked at the same time.
        if (searchMode) {
            val keyWord = binding?.searchBar?.searchEditText?.text?.toString()?.trim { it <= ' ' }
            bundle.putString("searchKey", keyWord)
            AnalyticsEvents.trackGameKeyEvent(game?.gameId ?: "", game?.displayName ?: "", keyWord ?: "")
        }
        listFragment.arguments = bundle
        childFragmentManager.beginTransaction()
            .replace(R.id.contentFragment, listFragment, SpecialCatalogFragment::class.java.name)
            .commit()
    }

}
