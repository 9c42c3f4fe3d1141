/*
 * Shows type labels as checkable items with exactly one checked, starting at the first, and
 * reports a newly tapped type through onTypeClick. The checked row lives in selectedPosition,
 * which the click listener moves before redrawing the rows involved.
 */
package adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.databinding.SubjectRowsLabelItemBinding

/**
 * The type grid of a tiled subject: one checkable label per type, the first checked at the start.
 * Tapping a label checks it alone and reports its type.
 */
class SubjectTypeAdapter(
    context: Context,
    private val onTypeClick: (String) -> Unit,
    private val types: List<String>
) : BaseRecyclerAdapter<SubjectTypeAdapter.TypeViewHolder>(context) {

    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeViewHolder =
        TypeViewHolder(SubjectRowsLabelItemBinding.inflate(mLayoutInflater, parent, false))

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
        val type = types[position]
        holder.binding.label.text = type
        holder.binding.label.isChecked = position == selectedPosition
        holder.itemView.setOnClickListener {
            // The adapter position is read at tap time because the bound position can be stale;
            // NO_POSITION or a tap on the row already checked changes nothing and reports nothing.
            val clicked = holder.bindingAdapterPosition
            if (clicked == RecyclerView.NO_POSITION || clicked == selectedPosition) return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = clicked
            // Both rows are redrawn so the old one unchecks: with row 0 checked, tapping row 2
            // rebinds rows 0 and 2 and then reports types[2].
            notifyItemChanged(previous)
            notifyItemChanged(clicked)
            onTypeClick(types[clicked])
        }
    }

    override fun getItemCount(): Int = types.size

    class TypeViewHolder(val binding: SubjectRowsLabelItemBinding) : RecyclerView.ViewHolder(binding.root)
}
