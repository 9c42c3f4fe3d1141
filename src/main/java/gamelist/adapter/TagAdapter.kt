/*
 * Shows every tag from the given list as a text label, highlighting the one whose name equals the
 * view model's selected tag. A click stores the tag as selected in the view model, redraws all
 * rows so the old highlight clears, then passes the clicked position to the scroll callback.
 */
package gamelist.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.app.R
import com.gh.gamecenter.databinding.ItemTagBinding
import com.gh.gamecenter.entity.TagEntity

class TagAdapter(context: Context, private val mViewModel: GameTagViewModel, val mTagList: List<TagEntity>, private val mSmoothScrollAction: (pos: Int) -> Unit) : BaseRecyclerAdapter<TagViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val binding = ItemTagBinding.inflate(mLayoutInflater, parent, false)
        return TagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val item = mTagList[position]
        // A tag is highlighted by comparing its name with the selected tag's, so two tags with
        // equal text would both be highlighted.
        if (mViewModel.selectedTag.name == item.name) {
            holder.binding.tagTv.background = ContextCompat.getDrawable(mContext, R.drawable.bg_tag_text)
            holder.binding.tagTv.setTextColor(Color.WHITE)
        } else {
            // Both branches set background and colour because holders are reused, so a row that
            // was highlighted must be reset explicitly.
            holder.binding.tagTv.background = null
            holder.binding.tagTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_757575))
        }
        holder.binding.tagTv.text = item.name
        holder.binding.tagTv.setOnClickListener { onTagClick(item, position, it) }
    }

    override fun getItemCount(): Int = mTagList.size

    private fun onTagClick(tagEntity: TagEntity, position: Int, view: View) {
        mViewModel.updateTag(tagEntity)
        // A full refresh is needed since two rows change, the old selection and the new one.
        notifyDataSetChanged()
        mSmoothScrollAction.invoke(position)
    }
}
