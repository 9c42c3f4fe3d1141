/*
 * Shows the background images as a list of cards and marks the one that matches the current user's
 * background. Items reach it only through addImages, which appends to imageList. A tap on a card
 * goes to the view model's applyBackground, which downloads the image and opens the preview.
 */
package app.background

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setVisible
import app.ui2.BaseViewHolder
import app.user.AccountManager
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.AvatarBackgroundItemBinding
import com.gh.gamecenter.feature.entity.BackgroundImageEntity
import app.adapter.BaseRecyclerAdapter

class BackgroundImageAdapter(context: Context, val viewModel: BackgroundViewModel) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Backing list for every position; getItemCount and onBindViewHolder both read it, so change
     * it only through addImages or follow a change with a notify call.
     */
    var imageList = arrayListOf<BackgroundImageEntity>()

    /**
     * Appends rather than replaces, so passing the same batch twice shows every item twice.
     * notifyDataSetChanged then rebinds all rows.
     */
    fun addImages(datas: ArrayList<BackgroundImageEntity>) {
        imageList.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AvatarViewHolder) {
            val item = imageList[position]
            ImageUtils.loadImageSimple(holder.binding.imageSdv, item.url)
            holder.binding.nameTv.text = item.name
            // The ?. chain yields null when there is no user info or no background, so the border
            // and check icon are shown only when the stored background id equals this item's id.
            holder.binding.checkBorderView.setVisible(AccountManager.getInstance().getUserInfo()?.background?.id == item.id)
            holder.binding.checkIv.setVisible(AccountManager.getInstance().getUserInfo()?.background?.id == item.id)
            // The listener is set again on every bind, so a recycled view always reports the item
            // it currently shows.
            holder.itemView.setOnClickListener { onItemClicked(item, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AvatarBackgroundItemBinding.bind(mLayoutInflater.inflate(R.layout.avatar_background_item, parent, false))
        return AvatarViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    private fun onItemClicked(item: BackgroundImageEntity, view: View) {
        viewModel.applyBackground(mContext, item)
    }

    class AvatarViewHolder(val binding: AvatarBackgroundItemBinding) : BaseViewHolder<String>(binding.root)

}
