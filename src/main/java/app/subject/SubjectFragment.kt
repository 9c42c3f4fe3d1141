/*
 * Shows a subject page whose body depends on the layout in the loaded subject setting. On lazy
 * load it builds the view model, keeps pending page params in its arguments and observes the
 * setting. A null setting swaps loading for a no-connection view; a value sets the ad flag and
 * mounts a tile, rows or tab child. Tapping the no-connection view reloads through the view model.
 */
package app.subject

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.ui3.LazyStubFragment
import app.util2.PageParamHolder
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.FragmentSubjectBinding
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.subject.tile.SubjectTileFragment
import com.fenrovio.assistant.HaloApp
import subject.rows.SubjectRowsFragment
import ui.subject.SubjectTabFragment

open class SubjectFragment : LazyStubFragment() {

    private var binding: FragmentSubjectBinding? = null

    var viewModel: SubjectViewModel? = null

    open fun obtainViewModel(): SubjectViewModel {
        // The factory gets the "subjectData" parcelable from arguments, which may be null;
        // ViewModelProviders returns the same instance while this fragment's view-model store
        // lives.
        return ViewModelProviders.of(this, SubjectViewModel.SubjectViewModelFactory(HaloApp.getInstance().application,
                arguments?.getParcelable("subjectData"))).get(SubjectViewModel::class.java)
    }

    override fun getRealLayoutId(): Int {
        return R.layout.fragment_subject
    }

    override fun onLazyLoad() {

        // A missing argument counts as false, so the download menu and subtitle are then shown.
        val isColumnCollection = arguments?.getBoolean("is_column_collection") ?: false
        if (!isColumnCollection) {
            inflateMenu(R.menu.menu_download)
        }

        viewModel = obtainViewModel()

        super.onLazyLoad()

        //初始化 last_page_data
        val holderData = PageParamHolder.takePendingParams()
        // Only written when params are pending; otherwise any earlier LAST_PAGE_DATA entry stays
        // as it was.
        if (holderData != null) {
            arguments?.putSerializable(LAST_PAGE_DATA, holderData)
        }

        viewModel?.subjectSetting?.observe(this, Observer { data ->

            binding?.loadingContainer?.reuseLlLoading?.visibility = View.GONE

            // A null setting is treated as a failed load.
            if (data == null) {
                binding?.noConnectionContainer?.reuseNoConnection?.visibility = View.VISIBLE
            } else {
                setAdVisible(data.adIconActive)
                showSubjectContent(data)
            }
        })

        if (!isColumnCollection) {
            viewModel?.subjectName?.observe(this, Observer { name ->
                run {
                    setSubtitle(name)
                }
            })
        }
    }

    fun showSubjectContent(data: SubjectSettingEntity) {

        childFragmentManager.beginTransaction().let {

            val tag: String
            val fragment: Fragment
            // Layout "tile" picks the tile fragment, "rows" the rows fragment, and anything else,
            // null included, the tab fragment; a child already added under that tag is reused
            // instead of recreated.
            if ("tile" == data.typeEntity.layout) {
                tag = SubjectTileFragment::class.java.name
                fragment = childFragmentManager.findFragmentByTag(tag)
                        ?: SubjectTileFragment()
            } else if ("rows" == data.typeEntity.layout) {
                tag = SubjectRowsFragment::class.java.name
                fragment = childFragmentManager.findFragmentByTag(tag)
                        ?: SubjectRowsFragment()
            } else {
                tag = SubjectTabFragment::class.java.name
                fragment = childFragmentManager.findFragmentByTag(tag)
                        ?: SubjectTabFragment()
            }

            // The child gets this fragment's own arguments Bundle, so the subject and setting put
            // here also land in this fragment's arguments.
            val bundle = arguments
            bundle?.putParcelable("subjectData", viewModel?.subject)
            bundle?.putParcelable(SubjectSettingEntity::class.java.simpleName, data)
            fragment.arguments = bundle

            it.replace(R.id.subject_content, fragment, tag)

            // Commits even if state was already saved; such a change may be lost on restore.
            it.commitAllowingStateLoss()
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()

        // An empty listener makes the loading view consume taps so they don't reach views beneath
        // it.
        binding?.loadingContainer?.reuseLlLoading?.setOnClickListener { }
        // Retry: show loading, hide the error view and reload; the setting observer hides loading
        // again.
        binding?.noConnectionContainer?.reuseNoConnection?.setOnClickListener {
            binding?.loadingContainer?.reuseLlLoading?.visibility = View.VISIBLE
            binding?.noConnectionContainer?.reuseNoConnection?.visibility = View.GONE
            viewModel?.loadSubject()
        }
    }

    override fun onStubInflated(inflatedView: View) {
        super.onStubInflated(inflatedView)

        // The binding is only set here; before this, every binding?. access in the fragment does
        // nothing.
        binding = FragmentSubjectBinding.bind(inflatedView)
    }

    companion object {
        const val LAST_PAGE_DATA = "last_page_data"
    }
}
