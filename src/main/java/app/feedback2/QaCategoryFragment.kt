/*
 * Shows the help categories for either one question collection or the general help center, with
 * loading, empty, unavailable and no-connection states. onCreate reads the arguments and gets a
 * QaCategoryViewModel through a factory that passes in the collection id; that model starts
 * loading as soon as it is built. onViewCreated sets up the category list and a retry tap on the
 * no-connection view. Every result from the model's LiveData goes through onCategoryStateChanged,
 * which switches the visible view and passes data to HelpCategoryAdapter.
 */
package app.feedback2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.common.entity.ErrorEntity
import com.gh.gamecenter.feedback.R
import com.gh.gamecenter.feedback.databinding.FragmentQaCategoryBinding
import com.gh.gamecenter.feedback.entity.HelpCategoryEntity
import com.google.gson.reflect.TypeToken
import app.ui.CustomDividerItemDecoration
import app.analytics.getDrawable
import resource.Resource
import resource.Status
import app.ui3.ToolbarFragment
import app.util2.JsonUtils
import com.gh.gamecenter.common.R as CommonR

class QaCategoryFragment : ToolbarFragment() {

    /**
     * Assigned in getContentView; it is lateinit, so reading it before the view is built throws.
     */
    private lateinit var mBinding: FragmentQaCategoryBinding
    /**
     * Stays empty when the argument is missing, and an empty id makes the view model load the
     * general help categories.
     */
    private var qaCollectionId: String = ""
    private var qaId: String = ""

    /**
     * Null until onViewCreated; data arriving before then is dropped by the safe call in
     * onCategoryStateChanged.
     */
    private var categoryAdapter: HelpCategoryAdapter? = null
    private var viewModel: QaCategoryViewModel? = null

    override fun getContentView(): View {
        mBinding = FragmentQaCategoryBinding.inflate(layoutInflater, null, false)
        return mBinding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_qa_category
    }

    /**
     * The decoration at index 0 is treated as the divider added in onViewCreated. It is swapped
     * for a freshly built one so the divider drawable is resolved again for the new theme. Nothing
     * happens if the list has no decorations.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()

        with(mBinding.categoryRecyclerView) {
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
                addItemDecoration(createItemDecoration())
            }
        }
    }

    fun createItemDecoration(): RecyclerView.ItemDecoration {
        val dividerItemDecoration =
            CustomDividerItemDecoration(requireContext(), false, false, true, false)
        // The !! throws if the divider drawable cannot be resolved for this context.
        dividerItemDecoration.setDrawable(
            getDrawable(
                CommonR.drawable.list_divider,
                requireContext()
            )!!
        )

        return dividerItemDecoration
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        qaCollectionId = arguments?.getString("qaCollectionId") ?: ""
        qaId = arguments?.getString("qaId") ?: ""

        // The model is scoped to this fragment and outlives configuration changes, so its init
        // load runs once per model, not on each recreation.
        viewModel =
            ViewModelProviders.of(
                this,
                QaCategoryViewModel.QaCategoryViewModelFactory(
                    qaCollectionId
                )
            )
                .get(QaCategoryViewModel::class.java)
        // Tying the observer to the fragment means LiveData delivers values only while the
        // fragment is at least STARTED. That happens after onViewCreated, so mBinding is set
        // whenever the callback runs.
        viewModel?.categoryLiveData?.observe(this, Observer { onCategoryStateChanged(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(mBinding.categoryRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(createItemDecoration())
            categoryAdapter = HelpCategoryAdapter(requireContext(), qaCollectionId)
            adapter = categoryAdapter
        }

        // Retry shows the loading view and reloads; the result comes back through the same
        // observer.
        mBinding.noConnectionView.root.setOnClickListener {
            mBinding.loadingView.root.visibility = View.VISIBLE
            mBinding.noConnectionView.root.visibility = View.GONE
            viewModel?.load()
        }
    }

    private fun onCategoryStateChanged(resource: Resource<List<HelpCategoryEntity>>) {
        with(mBinding) {
            // Loading is hidden for every result, success or error.
            loadingView.root.visibility = View.GONE

            if (resource.status == Status.SUCCESS) {
                val data = resource.data
                // A null or empty success shows the empty view with the content_empty text instead
                // of the list.
                if (data.isNullOrEmpty()) {
                    noDataView.root.findViewById<TextView>(CommonR.id.none_data_text)
                        .setText(CommonR.string.content_empty)
                    noDataView.root.visibility = View.VISIBLE
                } else {
                    noDataView.root.visibility = View.GONE

                    categoryAdapter?.setData(data)
                }

                noConnectionView.root.visibility = View.GONE
            } else {
                // Parse the error body to tell a known server error code from a connection failure
                val errorEntity: ErrorEntity? = resource.error?.response()?.errorBody()?.string()?.let {
                    // errorBody().string() reads the OkHttp body, which can be consumed only once.
                    // If parsing fails, the stack trace is printed and the result falls through to
                    // null.
                    try {
                        return@let JsonUtils.getGson().fromJson(it, object : TypeToken<ErrorEntity>() {}.type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return@let null
                }

                // Only server code 403083 gets the unavailable text and toast. The early return
                // leaves the no-connection view hidden.
                if (errorEntity?.code == 403083) {
                    noDataView.root.visibility = View.VISIBLE
                    noConnectionView.root.visibility = View.GONE

                    noDataView.root.findViewById<TextView>(CommonR.id.none_data_text)
                        .setText(CommonR.string.content_unavailable)

                    showToastRes(CommonR.string.content_unavailable_toast)

                    return
                } else {
                    // Any other failure shows the retry view, including a null error from a
                    // non-HTTP exception or a body that could not be parsed.
                    noDataView.root.visibility = View.GONE

                    noConnectionView.root.visibility = View.VISIBLE
                }

            }
        }
    }
}
