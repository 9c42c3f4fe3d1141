/*
 * Shows the viewed user's played games as a selectable list for choosing games. createViewModel
 * picks the user from the "user_id" argument or the signed-in account and gets a
 * PlayedGameViewModel shared across the activity. onCreate links the adapter to a
 * ChooseGamesViewModel, so a new selection rebinds only the matching rows, and hides the loading
 * view once loading ends. An empty result moves the parent ChooseGamesFragment2 to its second tab,
 * once per instance.
 */
package app.addgame

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.user.AccountManager
import android.os.Bundle
import android.view.View
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.feature.entity.GameEntity
import app.analytics.getColor
import app.analytics.setBackgroundColorRes
import reservation.PlayedGameViewModel
import app.paging.ListAdapter
import app.paging.LoadState

class AddUserPlayedGameFragment : BaseListFragment<GameEntity, PlayedGameViewModel>() {
    private lateinit var mViewModel: PlayedGameViewModel
    /**
     * Selection state scoped to this fragment; provideListAdapter reads it, so onCreate must
     * assign it first or lateinit throws.
     */
    private lateinit var mChooseGamesViewModel: ChooseGamesViewModel

    /**
     * Returns the cached adapter on later calls, so the list keeps a single adapter instance.
     */
    override fun provideListAdapter(): ListAdapter<GameEntity> {
        return adapter
            ?: ChooseGamesAdapter2(requireContext(), mChooseGamesViewModel).also { adapter = it }
    }

    /**
     * Rebinds every row without changing the data, e.g. 12 items gives the range from 0 to 11, so
     * rows pick up new theme colors.
     */
    fun refreshAdapter() {
        adapter?.notifyItemRangeChanged(0, adapter!!.itemCount)
    }

    /**
     * Views keep the colors set when they were built, so the surface, the divider and all rows are
     * colored again here.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        rootView?.setBackgroundColorRes(R.color.ui_surface)
        rootView?.findViewById<View?>(R.id.divider)?.setBackgroundColor(getColor(R.color.ui_divider, requireContext()))
        refreshAdapter()
    }

    override fun createViewModel(): PlayedGameViewModel {
        // The account id is used when no argument is given; if both are null, the !! on the next
        // line throws.
        val userId = arguments?.getString("user_id") ?: AccountManager.getInstance().userId
        val factory = UserPlayedGamesViewModel.ViewModelFactory(userId!!, true)
        mViewModel = ViewModelProviders.of(requireActivity(), factory).let {
            // Keying by userId gives each user its own instance within the activity; an empty id
            // falls back to the default key.
            if (userId.isEmpty()) it.get(PlayedGameViewModel::class.java)
            else it.get(userId, PlayedGameViewModel::class.java)
        }
        return mViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mChooseGamesViewModel = ViewModelProviders.of(this, ChooseGamesViewModel.ViewModelFactory())
            .get(ChooseGamesViewModel::class.java)
            .also {
                // Each emitted game is matched by id against the loaded list, and only the rows
                // that match are redrawn.
                it.selectedGame.observe(this) { entity ->
                    adapter?.getEntityList()?.forEachIndexed { index, any ->
                        if ((any as GameEntity).id == entity.id) {
                            adapter?.notifyItemChanged(index)
                        }
                    }
                }
            }

        viewModel.getStatus().observe(this) {
            // Any other state leaves the loading view as it is.
            if (it == LoadState.LIST_OVER || it == LoadState.LIST_LOADED) {
                loadingView?.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_user_played_game
    }

    /**
     * Returning null adds no divider decoration between rows.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration?  = null

    override fun showEmpty() {
        super.showEmpty()
        val parent = parentFragment
        // The flag is cleared after the first switch, so later empty results leave the parent's
        // tab alone.
        if (needsParentRefresh && parent is ChooseGamesFragment2) {
            parent.selectTab(1)
            needsParentRefresh = false
        }
    }

    private var adapter: ListAdapter<GameEntity>? = null

    private var needsParentRefresh = true
}
