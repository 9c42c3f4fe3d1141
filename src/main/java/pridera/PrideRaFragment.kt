package pridera

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.paging.ListAdapter
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.feature.entity.PrideRaGame

/** The server calendar management's reminder tab: the server openings the player set reminders for, by day. */
class PrideRaFragment : ListFragment<PrideRaGame, PrideRaFormViewModel>() {

    private var adapter: PrideRaFormAdapter? = null

    override fun getRealLayoutId(): Int = R.layout.fragment_servers_calendar_list

    override fun createViewModel(): PrideRaFormViewModel = ViewModelProvider(this)[PrideRaFormViewModel::class.java]

    override fun createAdapter(): ListAdapter<PrideRaGame> = adapter ?: PrideRaFormAdapter(requireContext()).also { adapter = it }

    override fun onViewInflated() {
        super.onViewInflated()
        // The subscribed games management entry belongs to the list tab only.
        requireView().findViewById<View>(R.id.subscribedGameManagementLayout)?.visibility = View.GONE
    }
}
