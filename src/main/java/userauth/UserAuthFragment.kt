/*
 * Hosts the authentication list screen on the shared list fragment base. It supplies one lazily
 * created view model and an adapter built around it. When night mode changes, it recolors the root
 * view and rebinds every row, so the adapter re-applies theme colors.
 */
package userauth

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.entity.UserAuthEntity

class UserAuthFragment : BaseListFragment<UserAuthEntity, UserAuthViewModel>() {

    /**
     * The adapter is created lazily, so requireContext() is called only after the fragment is
     * attached; it reads viewModel, so the adapter gets the same instance that createViewModel
     * hands to the base class.
     */
    private val adapter by lazy { UserAuthAdapter(requireContext(), viewModel) }

    private val viewModel: UserAuthViewModel by lazy {
        ViewModelProviders.of(this, null).get(UserAuthViewModel::class.java)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun createViewModel(): UserAuthViewModel {
        return viewModel
    }

    override fun provideListAdapter(): UserAuthAdapter {
        return adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        rootView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        // A range change over every row makes onBindViewHolder run again, and that is where row
        // and footer colors are set.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }
}
