/*
 * Hosts a collection detail screen on top of ListFragment and ColumnCollectionViewModel. Whenever
 * a non-empty page of LinkEntity items is loaded, it converts them to SubjectData and shows them
 * through a SubjectTabFragment placed in the placeholder, hiding the list container. onCreate
 * reads the tab, block and exposure arguments that createAdapter later passes into the adapter,
 * and onStubInflated supplies the binding that showSubjectList toggles. onLazyLoad starts loading
 * the collection header and sets the toolbar title from it. A missing collection is reported with
 * a toast.
 */
package app.columncollection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import androidx.lifecycle.ViewModelProviders
import app.analytics.getColor
import app.analytics.observeNonNull
import ui.subject.SubjectTabFragment
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.ListFragment
import app.paging.LoadState
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.FragmentColumnCollectionDetailBinding
import com.gh.gamecenter.entity.SubjectData

class ColumnCollectionDetailFragment : ListFragment<LinkEntity, ColumnCollectionViewModel>() {
    private var tabIndex = -1
    /**
     * Cached so that repeated createAdapter calls return the same adapter instance.
     */
    private var adapter: ColumnCollectionAdapter? = null
    private var location: String = ""
    private var exposureSourceList: ArrayList<ExposureSource>? = null
    private var blockId: String = ""
    private var blockName: String = ""
    private var showSubjectTab = false
    private var binding: FragmentColumnCollectionDetailBinding? = null

    override fun getEmptyView(): Nothing? {
        return null
    }

    /**
     * The tab, block and exposure values are copied into the adapter here, so they must already be
     * set by onCreate; later changes to these fields do not reach the adapter.
     */
    override fun createAdapter(): ColumnCollectionAdapter {
        if (adapter == null) {
            val viewModel = mListViewModel as ColumnCollectionViewModel
            val style = arguments?.getString("column_collection_style", "") ?: ""
            adapter =
                ColumnCollectionAdapter(requireContext(), viewModel, tabIndex, exposureSourceList, entrance, blockId, blockName, style)
        }
        return adapter!!
    }

    override fun createViewModel(): ColumnCollectionViewModel {
        // A missing id becomes an empty string, which the factory passes on to the view model.
        val collectionId = arguments?.getString("collectionId") ?: ""
        return ViewModelProviders.of(this, ColumnCollectionViewModel.ViewModelFactory(collectionId))
            .get(ColumnCollectionViewModel::class.java)
    }

    override fun onDataLoaded(data: MutableList<LinkEntity>?) {
        // A null or empty result leaves the current view unchanged.
        if (!data.isNullOrEmpty()) {
            showSubjectList(data)
        }
    }

    private fun showSubjectList(data: MutableList<LinkEntity>) {
        // While the fragment is not visible, no child transaction is made and the data is not
        // shown.
        if (!isVisible) {
            return
        }
        val subList = data.map {
            // Only the WeChat and QQ mini-game column types get special subject types; every other
            // type, including null, maps to NORMAL.
            val type = when (it.type) {
                WECHAT_MINI_GAME_COLUMN_TYPE -> SubjectData.SubjectType.WECHAT_GAME
                QQ_MINI_GAME_COLUMN_TYPE -> SubjectData.SubjectType.QQ_GAME
                else -> SubjectData.SubjectType.NORMAL
            }
            SubjectData(
                it.link,
                it.name,
                false,
                "",
                "type:全部",
                subjectStyle = it.style,
                subjectType = type
            )
        }
        // Reuses a child already registered under the class-name tag, so repeated loads replace it
        // in place instead of adding another one.
        val subjectFragment: Fragment = childFragmentManager.findFragmentByTag(SubjectTabFragment::class.java.name) ?: SubjectTabFragment()

        val viewModel = mListViewModel as ColumnCollectionViewModel
        // Writes into this fragment's own arguments Bundle, which then becomes the child's
        // arguments as well. If the header has not loaded, these keys keep whatever values they
        // had before.
        viewModel.collectionLiveData.value?.run {
            arguments?.putString("column_collection_id", id)
            arguments?.putString("column_collection_name", name)
            arguments?.putString("column_collection_style", style)
        }

        arguments?.putParcelableArrayList("data", ArrayList(subList))
        arguments?.putBoolean("is_column_collection", true)
        subjectFragment.arguments = arguments

        // The list container is hidden and the placeholder holding the subject tabs takes its
        // place.
        binding?.contentContainer?.root?.visibility = View.GONE
        binding?.placeholder?.visibility = View.VISIBLE
        childFragmentManager.beginTransaction()
            .replace(R.id.placeholder, subjectFragment, SubjectTabFragment::class.java.name)
            .commit()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        val viewModel = mListViewModel as ColumnCollectionViewModel
        // Starts the header request; its result also triggers the first content page inside the
        // view model.
        viewModel.loadCollection()
        // Runs on every non-null header emission, updating the toolbar title and the surface
        // background.
        viewModel.collectionLiveData.observeNonNull(this) {
            (activity as? ToolBarActivity)?.setNavigationTitle(it.name)
            rootView?.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        }
    }

    override fun getRealLayoutId(): Int {
        return R.layout.fragment_column_collection_detail
    }

    /** A collection that is gone (the view model reports a 404 as INIT_EXCEPTION) is told with a toast. */
    override fun onLoadStateChanged(state: LoadState?) {
        super.onLoadStateChanged(state)
        if (state == LoadState.INIT_EXCEPTION) {
            showToastRes(R.string.content_delete_toast)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for an absent key, so -1 is used only when there are no
        // arguments at all.
        tabIndex = arguments?.getInt("tab_index") ?: -1
        location = arguments?.getString("location", "") ?: ""
        // requireArguments throws if the fragment was created without arguments.
        blockId = requireArguments().getString("block_id", "")
        blockName = requireArguments().getString("block_name", "")
        exposureSourceList = arguments?.getParcelableArrayList("exposure_source_list")
        showSubjectTab = arguments?.getBoolean("show_subject_tab", false) ?: false
    }

    override fun onStubInflated(inflatedView: View) {
        super.onStubInflated(inflatedView)
        binding = FragmentColumnCollectionDetailBinding.bind(inflatedView)
    }

    /**
     * Pull-to-refresh is disabled on this screen.
     */
    override fun isRefreshEnabled(): Boolean {
        return false
    }

    companion object {
        /**
         * Matched against LinkEntity.type in showSubjectList.
         */
        const val WECHAT_MINI_GAME_COLUMN_TYPE = "wechat_mini_game_column"
        const val QQ_MINI_GAME_COLUMN_TYPE = "qq_mini_game_column"
    }
}
