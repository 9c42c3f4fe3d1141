package app.upload

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.goneIf
import callback.ItemClickListener
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.databinding.SuggestPicItemBinding
import com.gh.gamecenter.common.utils.ImageUtils

/**
 * The pictures picked for a feedback form, as a grid whose last cell is the add button. A tap on any
 * cell goes to [listener] with the picked paths; the fragment opens the picker when the add cell is
 * tapped and hands the result to [addPicture]. A picture's delete icon removes it.
 */
class SuggestionAdapter(private val context: Context, private val listener: ItemClickListener) :
    RecyclerView.Adapter<SuggestionAdapter.PicViewHolder>() {

    /** Local paths of the picked pictures, in the order they were picked. */
    val pictures = ArrayList<String>()

    fun addPicture(path: String) {
        pictures.add(path)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = pictures.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder =
        PicViewHolder(SuggestPicItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
        val path = pictures.getOrNull(position)
        holder.binding.picItemDelate.goneIf(path == null)
        if (path == null) {
            holder.binding.picItemIcon.setActualImageResource(R.drawable.suggest_add_pic)
        } else {
            ImageUtils.loadImageSimple(holder.binding.picItemIcon, "file://$path")
        }
        holder.binding.picItemDelate.setOnClickListener {
            pictures.remove(path)
            notifyDataSetChanged()
        }
        holder.itemView.setOnClickListener { listener.onItemClick(it, holder.bindingAdapterPosition, pictures) }
    }

    class PicViewHolder(val binding: SuggestPicItemBinding) : RecyclerView.ViewHolder(binding.root)
}
