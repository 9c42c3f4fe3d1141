/*
 * Shows one user's rating comments as a paged list, backed by MyRatingViewModel. The user id comes
 * from the fragment arguments and is passed to the view model through its factory. The adapter
 * shares that view model, and selectFilter forwards filter labels to it. When a detail screen
 * returns a RatingComment, onActivityResult copies its counters and text onto the matching list
 * item and redraws only that row.
 */
package app.rating2

import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.core.os.bundleOf
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.personalhome.rating.MyRating
import com.fenrovio.assistant.HaloApp
import app.analytics.getColor
import app.paging.ListAdapter

class MyRatingFragment : BaseListFragment<MyRating, MyRatingViewModel>() {

    /**
     * Assigned only in createViewModel. Because it is lateinit, calling selectFilter before that
     * point throws.
     */
    private lateinit var mViewModel: MyRatingViewModel

    /**
     * Built once by provideListAdapter and then reused, so onActivityResult can patch the same
     * entity list the list shows.
     */
    private var adapter: RatingHistoryAdapter? = null

    private var userId = ""

    companion object {
        const val USER_ID = "user_id"
        /**
         * Packs the entrance and user id into the arguments, where onCreate and the base list
         * class read them.
         */
        fun newInstance(entrance: String, userId: String): MyRatingFragment {
            val myRatingDialogFragment = MyRatingFragment()
            myRatingDialogFragment.withArguments(
                bundleOf(
                    "entrance" to entrance,
                    USER_ID to userId
                )
            )
            return myRatingDialogFragment
        }
    }

    override fun showEmpty() {
        super.showEmpty()
        // Keeps the list visible under the empty state instead of letting the base class hide it.
        recyclerView.visibility = View.VISIBLE
    }

    override fun showFailed() {
        super.showFailed()
        recyclerView.visibility = View.VISIBLE
        // failedLayout may be null, so the background is set only if it exists.
        failedLayout?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_background))
    }

    override fun provideListAdapter(): ListAdapter<*> {
        if (adapter == null) {
            // Passes the view model to the adapter, so row actions use the same instance as this
            // fragment.
            adapter = RatingHistoryAdapter(requireContext(), entrance, this, viewModel as MyRatingViewModel)
        }
        return adapter!!
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    fun selectFilter(text: String) {
        // Any label other than these three is ignored. A repeated label also does nothing, because
        // changeFilter refreshes only when the type actually changes.
        when (text) {
            "全部" -> {
                mViewModel.changeFilter(MyRatingViewModel.FilterType.ALL)
            }
            "精华" -> {
                mViewModel.changeFilter(MyRatingViewModel.FilterType.JINGXUAN)
            }
            "安利墙" -> {
                mViewModel.changeFilter(MyRatingViewModel.FilterType.ANLIWALL)
            }
        }
    }

    override fun createViewModel(): MyRatingViewModel {
        // The factory closes over userId, so it must already be set from the arguments when this
        // runs.
        val factory =
            MyRatingViewModel.ViewModelFactory(HaloApp.getInstance().application, userId)
        mViewModel = ViewModelProviders.of(this, factory).get(MyRatingViewModel::class.java)
        return mViewModel
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        recyclerView?.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.run {
            // Handles only request code 100 with RESULT_OK. The row index comes from
            // DATA_POSITION_TAG and defaults to -1.
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                val position = getIntExtra("DATA_POSITION_TAG", -1)
                if (adapter?.getEntityList()?.isEmpty() == true) return@run
                adapter?.getEntityList()?.get(position)?.run {
                    val parcelableExtra =
                        getParcelableExtra<RatingComment>(RatingComment::class.java.simpleName)
                    // Missing fields in the returned comment fall back to 0, an empty string or
                    // not-voted. Star is widened to Float, so 4 becomes 4.0f.
                    vote = parcelableExtra?.vote ?: 0
                    reply = parcelableExtra?.reply ?: 0
                    content = parcelableExtra?.content ?: ""
                    star = (parcelableExtra?.star ?: 0).toFloat()
                    me.isVoted = parcelableExtra?.me?.isVoted == true
                }
                // Redraws just this row so it shows the patched values.
                adapter?.notifyItemChanged(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.run {
            // Read before super.onCreate so that userId is set before the base class does its own
            // setup. A missing argument leaves userId empty.
            userId = getString(USER_ID, "")
        }
        super.onCreate(savedInstanceState)
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView?.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }

}
