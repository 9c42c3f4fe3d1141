/*
 * Shows a paged list of games for the subject passed in the fragment arguments, and lets the user
 * pick them through an adapter tied to the shared game-selection view model. createViewModel must
 * run first: it reads subjectData from the arguments before forcing the lazy repository, whose
 * factory dereferences subjectData with !!. Both view models are scoped to this fragment.
 */
package app.addgame

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.setBackgroundColorRes
import app.paging.ListAdapter
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.resources.R

class AddUserPlayedGamesFragment : BaseListFragment<GameEntity, SubjectGamesRepository>() {

    private var subjectData: SubjectData? = null

    private val viewModel by lazy {
        ViewModelProviders.of(
            this, SubjectGamesRepository.Factory(subjectData!!)
        ).get(SubjectGamesRepository::class.java)
    }

    private val chooseViewModel by lazy {
        ViewModelProviders.of(
            this, ChooseGamesViewModel.ViewModelFactory()
        ).get(ChooseGamesViewModel::class.java)
    }

    private val adapter by lazy {
        ChooseGamesAdapter2(requireContext(), chooseViewModel)
    }

    override fun provideListAdapter(): ListAdapter<GameEntity> {
        return adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_user_played_game
    }

    override fun createViewModel(): SubjectGamesRepository {
        // Must be set before viewModel is first read; if the argument is absent it stays null and
        // the lazy factory throws.
        subjectData = arguments?.getParcelable("subjectData")
        return viewModel
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView.setBackgroundColor(
            getColor(R.color.ui_surface, requireContext())
        )
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        rootView?.setBackgroundColorRes(R.color.ui_surface)
        rootView?.findViewById<View>(R.id.divider)?.setBackgroundColor(
            getColor(R.color.ui_divider, requireContext())
        )
        // Rebinds every row so the rows pick up the new theme colors.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

}
