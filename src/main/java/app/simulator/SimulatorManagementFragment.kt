package app.simulator

import androidx.lifecycle.ViewModelProviders
import app.paging.ListAdapter
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.feature.entity.SimulatorEntity
import com.gh.gamecenter.main.R

/**
 * 模拟器管理: the simulators the server lists (or, offline, those found on the device), each with a
 * button that downloads, updates or opens it.
 */
class SimulatorManagementFragment : ListFragment<SimulatorEntity, SimulatorListViewModel>() {

    override fun getRealLayoutId(): Int = R.layout.fragment_simulator_list

    override fun isLoadMoreEnabled(): Boolean = false

    override fun createViewModel(): SimulatorListViewModel {
        return ViewModelProviders.of(this).get(SimulatorListViewModel::class.java)
    }

    override fun createAdapter(): ListAdapter<SimulatorEntity> = SimulatorManagementAdapter(requireContext())
}
