/*
 * Shows a list of DefaultAvatar entries as a grid of round icons and marks the one equal to the
 * view model's selectedAvatar. The selection lives only in AvatarViewModel, and clicks just pass
 * the entry to the callback, so the caller has to change selectedAvatar and rebind items for the
 * mark to move.
 */
package avatar2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.analytics.dpToPx
import app.analytics.getColorById
import app.analytics.getLayoutInflater
import app.ui2.BaseViewHolder
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.databinding.ItemDefaultAvatarBinding
import com.gh.gamecenter.entity.DefaultAvatar

class AvatarAdapter(
    context: Context,
    private val mViewModel: AvatarViewModel,
    val callback: (DefaultAvatar) -> Unit
) : BaseRecyclerAdapter<AvatarAdapter.AvatarViewHolder>(context) {

    /**
     * Owned by the adapter: setData copies the given entries in, so later changes to the caller's
     * list are not seen here.
     */
    private var mDataList = arrayListOf<DefaultAvatar>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        return AvatarViewHolder(ItemDefaultAvatarBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val entity = mDataList[position]
        com.gh.gamecenter.common.utils.ImageUtils.loadImageSimple(holder.binding.iconIv, entity.url)

        // Uses equals on DefaultAvatar, so the mark follows whatever selectedAvatar holds at bind
        // time.
        holder.binding.selectedIv.visibility =
            if (mViewModel.selectedAvatar == entity) View.VISIBLE else View.GONE

        // A new oval drawable with a 0.5dp stroke is built on every bind.
        holder.binding.iconBorderView.background = GradientDrawable().apply {
            setColor(getColorById(R.color.transparent))
            shape = GradientDrawable.OVAL
            setStroke(dpToPx(0.5f), Color.parseColor("#1A000000"))
        }

        holder.itemView.setOnClickListener {
            onItemClick(entity, it)
        }
    }

    /**
     * A null list empties the grid; both cases refresh every item with notifyDataSetChanged.
     */
    fun setData(list: List<DefaultAvatar>?) {
        mDataList.clear()
        list?.apply {
            mDataList.addAll(this)
        }
        notifyDataSetChanged()
    }


    /**
     * Only the entity reaches the callback.
     */
    private fun onItemClick(entity: DefaultAvatar, view: View) {
        callback.invoke(entity)
    }


    class AvatarViewHolder(val binding: ItemDefaultAvatarBinding) :
        BaseViewHolder<DefaultAvatar>(binding.root)


}
