/*
 * Shows the help question list in search mode, handing HelpQaAdapter2 with its header row enabled
 * to the base list fragment, which also takes the view model from createViewModel.
 */
package app.feedback2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.feedback.entity.HelpEntity
import com.gh.gamecenter.R

class HelpQaFragment : BaseListFragment<HelpEntity, HelpListViewModel>() {

    private lateinit var mViewModel: HelpListViewModel
    private var helpAdapter: HelpQaAdapter2? = null
    /**
     * Built lazily and cached so repeated calls return the same adapter; no view model is passed,
     * so rows fall back to the search-mode label.
     */
    override fun provideListAdapter(): HelpQaAdapter2 {
        if (this.helpAdapter == null) {
            val requireContext = requireContext()
            this.helpAdapter = HelpQaAdapter2(requireContext, true)
        }
        return this.helpAdapter!!
    }

    override fun createViewModel(): HelpListViewModel {
        // Kept in mViewModel as well as returned to the base class.
        val viewModel = ViewModelProviders.of(this, null).get(HelpListViewModel::class.java)
        this.mViewModel = viewModel
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView?.setBackgroundColor(R.color.cardBackground.getColor(requireContext()))
    }

    /**
     * Returning null adds no item decoration.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }
}
