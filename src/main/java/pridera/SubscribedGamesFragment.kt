/*
 * Shows the user's subscribed games in a BaseListFragment with a ServerSubscribedGameViewModel
 * behind it. The adapter is built once and reports unsubscribe taps back to this fragment. Those
 * taps are tracked, then a confirm dialog calls viewModel.removeGame on confirm. Error events from
 * the view model show a network-error toast, and the surface background is set again when night
 * mode changes.
 */
package pridera

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics3.EventTracker2
import app.paging.ListAdapter
import app.util2.ToastUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.feature.entity.GameEntity

class SubscribedGamesFragment : BaseListFragment<GameEntity, ServerSubscribedGameViewModel>(),
    OnUnsubscribeClickListener {

    private var adapter: SubscribedGameAdapter? = null

    /**
     * The adapter is created once and reused, so the unsubscribe listener is registered only once.
     */
    override fun provideListAdapter(): ListAdapter<GameEntity> {
        if (adapter == null) {
            adapter = SubscribedGameAdapter(requireContext())
            adapter!!.setOnUnsubscribeClickListener(this)
        }
        return adapter!!
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // Returning null leaves the list without a divider decoration.
        return null
    }

    override fun createViewModel(): ServerSubscribedGameViewModel {
        // The view model is scoped to this fragment, with the default factory because the passed
        // factory is null.
        return ViewModelProviders.of(this, null).get(ServerSubscribedGameViewModel::class.java)
    }

    override fun onUnsubscribe(entity: GameEntity, position: Int) {
        // Both tracking calls run before the dialog, so cancelled unsubscribes are still recorded;
        // null names and labels are sent as empty strings.
        EventTracker2.trackLaunchSubscribeCancel(entity.gameId, entity.displayName ?: "")
        Analytics.trackSubscribedGameUnsubscribe(entity.gameId, entity.displayName ?: "", entity.categoryLabel ?: "")

        CommonDialogs.buildAlertDialog(
            requireContext(), getString(R.string.servers_subscribed_game_unsubscribe_dialog_title),
            getString(R.string.servers_subscribed_game_unsubscribe_dialog_content),
            getString(R.string.servers_subscribed_game_unsubscribe_dialog_confirm),
            getString(R.string.servers_subscribed_game_unsubscribe_dialog_cancel),
            { viewModel.removeGame(entity.gameId) }
        )
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // The surface colour is loaded again so the background follows the new night-mode
        // resources.
        rootView.background = ContextCompat.getDrawable(requireContext(), R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.servers_calendar_subscribed_game_title)
        rootView.background = ContextCompat.getDrawable(requireContext(), R.color.ui_surface)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the observer stops with the view; each error event shows
        // the same generic toast whatever its payload.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            ToastUtils.showToast(getString(R.string.network_error_hint))
        }
    }
}
