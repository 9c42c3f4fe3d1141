/*
 * Shows a list of activity labels, fills it from ActivityLabelViewModel and reports the chosen
 * label to its parent. onViewCreated binds the shared list layout, builds the adapter from the
 * "tagActivityId" argument and observes the view model's labels. The view model starts its request
 * when it is created, so the observer fills the list once the result arrives. A null result shows
 * the no-connection view and an empty list shows the no-data view. getSelectedLabel reads the
 * adapter's current selection and returns null until the view has been created.
 */
package app.gamecollection.publish

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import activitylabel.ActivityLabelAdapter
import app.analytics.dpToPx
import app.ui3.ToolbarFragment
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.databinding.FragmentListBaseBinding
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class ActivityLabelListFragment : ToolbarFragment() {

    private lateinit var binding: FragmentListBaseBinding
    private lateinit var viewModel: ActivityLabelViewModel
    /**
     * Nullable so that getSelectedLabel and onNightModeChanged can run before onViewCreated builds
     * the adapter; until then they return null or do nothing.
     */
    private var adapter: ActivityLabelAdapter? = null

    override fun getLayoutId() = R.layout.fragment_list_base

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Rebinds every row so each row picks up the colors of the new mode; change animations are
        // turned off below, so the rows do not crossfade.
        adapter?.run { notifyItemRangeChanged(0, itemCount) }
    }

    fun getSelectedLabel(): ActivityLabelEntity? {
        return adapter?.selectedLabel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentListBaseBinding.bind(rootView)
        // Pull-to-refresh is turned off, so the list is loaded only by the view model's own
        // request.
        binding.listRefresh.isEnabled = false

        // Without the argument, the adapter gets an empty id.
        val tagActivityId = arguments?.getString("tagActivityId") ?: ""

        // A null factory gives the default factory, which builds the AndroidViewModel with the
        // application. The model is scoped to the fragment, so a re-created view reuses it and
        // does not send the request again.
        viewModel = ViewModelProviders.of(this, null).get(ActivityLabelViewModel::class.java)

        binding.listRv.run {
            layoutManager = LinearLayoutManager(requireContext())
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            // The click only reaches the parent when it is an ActivityChooseDialog; any other
            // parent gets nothing.
            this.adapter = ActivityLabelAdapter(requireContext(), tagActivityId) { label ->
                if (requireParentFragment() is ActivityChooseDialog) {
                    (requireParentFragment() as ActivityChooseDialog).updateConfirmButton(label)
                }
            }.also { this@ActivityLabelListFragment.adapter = it }
            // Draws a 1 dp divider between rows, inset 20 dp at both ends and drawn in the
            // ui_background color.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(1F.dpToPx())
                    .margin(20F.dpToPx())
                    .color(ContextCompat.getColor(requireContext(), R.color.ui_background))
                    .build()
            )
        }


        // Bound to viewLifecycleOwner, so the observer goes away with the view; a re-created view
        // gets the last value replayed.
        viewModel.labelsLiveData.observe(viewLifecycleOwner) { labels ->
            binding.listRefresh.isRefreshing = false
            binding.reuseLlLoading.root.visibility = View.GONE
            // Null is what ActivityLabelViewModel posts when the request fails.
            if (labels == null) {
                binding.reuseNoneData.root.visibility = View.GONE
                binding.reuseNoConnection.root.visibility = View.VISIBLE
            } else {
                binding.reuseNoConnection.root.visibility = View.GONE
                if (labels.isNotEmpty()) {
                    binding.listRv.visibility = View.VISIBLE
                    binding.reuseNoneData.root.visibility = View.GONE
                    adapter?.setLabels(labels)
                } else {
                    // With an empty result the adapter is not given new labels, so it keeps the
                    // items it already had.
                    binding.reuseNoneData.root.visibility = View.VISIBLE
                }
            }
        }

    }
}
