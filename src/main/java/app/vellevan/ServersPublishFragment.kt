package app.vellevan

import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.ui3.LazyStubFragment
import com.gh.gamecenter.databinding.FragmentGameServersPublishBinding
import com.gh.gamecenter.resources.R

/**
 * The server table page (开服表) of the game servers screen: the day and hour filters over the
 * list, which ServersContentFragment shows. Both share the activity's GameListViewModel; a new
 * filter reloads the list from its first page.
 */
class ServersPublishFragment : LazyStubFragment() {

    private var binding: FragmentGameServersPublishBinding? = null

    override fun getRealLayoutId(): Int = R.layout.fragment_game_servers_publish

    override fun onStubInflated(inflatedView: View) {
        binding = FragmentGameServersPublishBinding.bind(inflatedView)
    }

    override fun onViewInflated() {
        super.onViewInflated()
        val binding = binding ?: return
        val viewModel = ViewModelProviders.of(requireActivity()).get(GameListViewModel::class.java)

        binding.serverTime.visibility = View.GONE
        binding.serverStatus.visibility = View.GONE
        binding.filterView.visibility = View.VISIBLE
        binding.filterView.setFilterData(
            ArrayList(DAYS.keys),
            DAYS.keys.first(),
            ArrayList(HOURS),
            HOURS.first(),
            { day ->
                viewModel.day = DAYS[day]
                viewModel.requestServers(refresh = true)
            },
            { hour ->
                // "0时" asks for hour 0; the first entry takes every hour.
                viewModel.hour = if (hour == HOURS.first()) null else hour.removeSuffix("时")
                viewModel.requestServers(refresh = true)
            },
            true
        )

        if (childFragmentManager.findFragmentById(R.id.layout_fragment_content) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.layout_fragment_content, ServersContentFragment().withArguments(arguments))
                .commit()
        }
    }

    companion object {
        /** The day labels and the day the server table is asked for ("全部" asks for none). */
        private val DAYS = linkedMapOf("全部" to null, "今日" to "today", "明日" to "tomorrow", "后续" to "after")

        private val HOURS = listOf("全部时段") + (0..23).map { "${it}时" }
    }
}
