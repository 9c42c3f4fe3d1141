package pridera

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.paging.ListAdapter
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.feature.entity.PrideRaGame
import com.gh.gamecenter.gamedetail.fuli.vellevan.ServersSubscribedGameListActivity

/**
 * The server calendar management's list tab: the games with server reminders on and their server
 * openings, with the way to the subscribed games management at its top.
 */
class PrideRaListFragment : ListFragment<PrideRaGame, PrideRaGamesViewModel>() {

    private var adapter: PrideRaGameAdapter? = null

    override fun getRealLayoutId(): Int = R.layout.fragment_servers_calendar_list

    override fun createViewModel(): PrideRaGamesViewModel = ViewModelProvider(this)[PrideRaGamesViewModel::class.java]

    override fun createAdapter(): ListAdapter<PrideRaGame> = adapter ?: PrideRaGameAdapter(requireContext()).also { adapter = it }

    override fun onViewInflated() {
        super.onViewInflated()
        requireView().findViewById<View>(R.id.subscribedGameManagementLayout)?.setOnClickListener {
            startActivity(ServersSubscribedGameListActivity.createIntent(requireContext()))
        }
    }
}
