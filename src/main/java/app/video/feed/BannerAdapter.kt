/*
 * Shows advertisement images as a looping banner: with two or more ads the adapter reports
 * Int.MAX_VALUE items and maps every position back onto mDatas by modulo, for both binding and
 * clicks.
 */
package app.video.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.feature.entity.SettingsEntity

class BannerAdapter(
    var mDatas: ArrayList<SettingsEntity.Advertisement> = arrayListOf(),
    var mOnItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With three ads, position 7 binds mDatas[1] because 7 % 3 = 1, and the same index 1 is
        // what the click callback receives.
        val item = mDatas[position % mDatas.size]
        ImageUtils.loadImageSimple(holder.itemView as SimpleDraweeView, item.image)
        holder.itemView.setOnClickListener {
            mOnItemClick.invoke(position % mDatas.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ad_banner, parent, false)
        return BannerViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // An empty list or a single ad is reported at its real size, so an empty list never
        // reaches the modulo in onBindViewHolder.
        return if(mDatas.size <= 1) mDatas.size else Int.MAX_VALUE
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
