/*
 * Shows tags as checkable rows whose checked state is read from the view model's pending tags at
 * bind time. A tap flips the tag's membership there, moves the selected count the same way, and
 * then runs the callback.
 */
package interest.tag

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.analytics.getLayoutInflater
import app.ui2.BaseViewHolder
import app.util2.VoidCallback
import com.gh.gamecenter.databinding.InterestedGameSubTagItemBinding
import com.gh.gamecenter.entity.InterestedGameEntity

/**
 * The tags of one interest type in the type dialog. A tap checks or unchecks the tag in the view
 * model's pending tags, and the callback redraws the dialog.
 */
class InterestedTagAdapter(
    context: Context,
    private var mTags: List<InterestedGameEntity.TypeTag.Tag>,
    private val mViewModel: InterestedGameViewModel,
    private val mTagClickCallback: VoidCallback
) : BaseRecyclerAdapter<InterestedTagAdapter.TagViewHolder>(context) {

    /**
     * Replaces the list and rebinds every row, which also refreshes each row's checked state.
     */
    fun updateTags(tags: List<InterestedGameEntity.TypeTag.Tag>) {
        mTags = tags
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mTags.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = mTags[position]
        holder.binding.tagTv.text = tag.name
        holder.binding.tagTv.isChecked = mViewModel.pendingTags.contains(tag)
        holder.binding.root.setOnClickListener {
            // Membership is checked again at tap time rather than taken from the bound state, so a
            // change made since binding is respected. The count moves by one with each add or
            // remove.
            if (mViewModel.pendingTags.contains(tag)) {
                mViewModel.removePendingTag(tag)
                mViewModel.decrementSelectedCount()
            } else {
                mViewModel.addPendingTag(tag)
                mViewModel.incrementSelectedCount()
            }
            // Runs after the view model has changed, so whatever the callback redraws sees the new
            // state. This row's checked look changes only when it is bound again.
            mTagClickCallback.onComplete()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(InterestedGameSubTagItemBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    class TagViewHolder(val binding: InterestedGameSubTagItemBinding) : BaseViewHolder<Any>(binding.root)
}
