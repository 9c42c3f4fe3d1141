/*
 * Hosts the activity label list inside a parent dialog and reports the tapped label to it. On view
 * creation it reads tagActivityId, location and bbs_id from its arguments and builds the view
 * model through its factory. It then attaches an ActivityLabelAdapter to the list and renders
 * whatever activityLabels emits. renderList switches between the list, an empty view and a
 * no-connection view. The parent can read the current choice through selectedLabel.
 */
package activitylabel

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.dpToPx
import app.ui3.ToolbarFragment
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.databinding.FragmentListBaseBinding
import com.gh.gamecenter.entity.ActivityLabelEntity
import app.activitypicker.ActivityChooseDialog
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class ChooseActivityLabelFragment : ToolbarFragment() {

    private lateinit var mBinding: FragmentListBaseBinding

    private lateinit var mViewModel: ActivityLabelViewModel

    private var adapter: ActivityLabelAdapter? = null

    /**
     * This is null until onViewCreated has built the adapter, and also null while no row is
     * selected.
     */
    val selectedLabel: ActivityLabelEntity?
        get() = adapter?.selectedLabel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = FragmentListBaseBinding.bind(rootView)
        // Pull-to-refresh is switched off because the view model loads the labels only once.
        mBinding.listRefresh.isEnabled = false

        // Missing arguments become empty strings.
        val tagActivityId = arguments?.getString("tagActivityId").orEmpty()
        val location = arguments?.getString("location").orEmpty()
        val bbsId = arguments?.getString("bbs_id").orEmpty()
        mViewModel = ViewModelProviders.of(
            this, ActivityLabelViewModel.ActivityLabelViewModelFactory(location, bbsId)
        )[ActivityLabelViewModel::class.java]

        // Change animations are turned off so that toggling the check mark rebinds the row in
        // place instead of cross-fading it.
        mBinding.listRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }

        adapter = ActivityLabelAdapter(requireContext(), tagActivityId) {
            // requireParentFragment throws when there is no parent fragment. A parent of any other
            // type simply never hears about the selection.
            if (requireParentFragment() is ActivityChooseDialog) {
                (requireParentFragment() as ActivityChooseDialog).updateConfirmButton(it)
            }
        }

        // Draws 1 dp dividers, inset by 20 dp, in the background colour.
        val divider = HorizontalDividerItemDecoration.Builder(requireContext())
            .size(1f.dpToPx())
            .margin(20f.dpToPx())
            .color(ContextCompat.getColor(requireContext(), R.color.ui_background))
            .build()
        mBinding.listRv.addItemDecoration(divider)
        mBinding.listRv.adapter = adapter

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed,
        // while the view model keeps the last list.
        mViewModel.activityLabels.observe(viewLifecycleOwner) {
            renderList(it)
        }
    }

    override fun getLayoutId() = R.layout.fragment_list_base

    /**
     * Every result hides the loading view. A null list means the request failed, an empty list
     * shows the empty view, and anything else replaces the adapter's rows.
     */
    private fun renderList(list: ArrayList<ActivityLabelEntity>?) {
        mBinding.listRefresh.isRefreshing = false
        mBinding.reuseLlLoading.root.visibility = View.GONE

        if (list != null) {
            mBinding.reuseNoConnection.root.visibility = View.GONE

            if (list.isNotEmpty()) {
                mBinding.listRv.visibility = View.VISIBLE
                mBinding.reuseNoneData.root.visibility = View.GONE

                adapter?.setLabels(list)
            } else { //Note:数据为空
                mBinding.reuseNoneData.root.visibility = View.VISIBLE
            }
        } else { //Note:加载失败
            mBinding.reuseNoneData.root.visibility = View.GONE
            mBinding.reuseNoConnection.root.visibility = View.VISIBLE
        }
    }
}
