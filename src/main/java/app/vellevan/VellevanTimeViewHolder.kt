package app.vellevan

import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.VellevanItemTimeBinding

/** A time header row of the server tables (开服表, 开测表). */
class VellevanTimeViewHolder(var binding: VellevanItemTimeBinding) : RecyclerView.ViewHolder(binding.root)
