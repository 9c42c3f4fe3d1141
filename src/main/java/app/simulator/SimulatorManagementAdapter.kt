/*
 * Binds each simulator entity to a row: it hides the selection icon, shows the name, and labels
 * the button 已安装 when the simulator's apk package is on the device and 下载 otherwise. A tap on the
 * button opens the shared download dialog. The list, context and inflater come from ListAdapter's
 * mEntityList, mContext and mLayoutInflater.
 */
package app.simulator

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.PackageUtils
import app.paging.ListAdapter
import com.gh.gamecenter.databinding.SimulatorItemBinding
import com.gh.gamecenter.feature.entity.SimulatorEntity
import simulator.download.SimulatorDownloadDialog

/**
 * Rows of the simulator management list: the simulator's name and a button that opens its
 * download dialog, which downloads it, offers its update or says it is installed.
 */
class SimulatorManagementAdapter(context: Context) : ListAdapter<SimulatorEntity>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SimulatorViewHolder(SimulatorItemBinding.inflate(mLayoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val simulator = mEntityList[position]
        (holder as SimulatorViewHolder).binding.run {
            // The icon is hidden on every bind, so a recycled row never shows it.
            selectIv.visibility = View.GONE
            simulatorName.text = simulator.name
            val packageName = simulator.apk?.packageName
            // A missing or empty package name counts as not installed, so PackageUtils is never
            // asked about an empty name.
            val installed = !packageName.isNullOrEmpty() && PackageUtils.isInstalled(mContext, packageName)
            simulatorInstallBtn.text = if (installed) "已安装" else "下载"
            // The listener captures this position's simulator and is set again on each bind, so a
            // recycled holder never opens the dialog for its previous entity.
            simulatorInstallBtn.setOnClickListener {
                SimulatorDownloadDialog.getInstance().show(mContext, simulator, SimulatorDownloadDialog.Location.SIMULATOR_MANAGE)
            }
        }
    }

    override fun getItemCount(): Int = mEntityList.size

    class SimulatorViewHolder(val binding: SimulatorItemBinding) : RecyclerView.ViewHolder(binding.root)
}
