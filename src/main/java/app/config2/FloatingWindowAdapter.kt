/*
 * Feeds floating-window entries to a RecyclerView and repeats them endlessly when there is more
 * than one. Each bound item loads its image, shows or hides its close button by push type, and
 * wires close and jump clicks. A close removes the entry from the shared list, refreshes the
 * adapter and reports to FloatingWindowCallback. A jump either hands the item to the callback or
 * opens its link through the routed link provider. Both clicks send the same link fields to
 * SuspendedWindowTracker and ForumTracker.
 */
package app.config2

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ForumTracker
import app.analytics.dpToPx
import app.analytics.enlargeTouchArea
import app.analytics.getLayoutInflater
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.WrapContentDraweeView
import com.gh.gamecenter.feature.databinding.LayoutFloatingWindowItemBinding
import com.gh.gamecenter.feature.entity.FloatingWindowEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.provider.ILinkDirectUtilsProvider

/**
 * mDataList is held by reference and shrunk in place by onCloseClick, so a caller that passes its
 * own list sees the same removals.
 */
class FloatingWindowAdapter(
    private val mGameId: String,
    private val mGameName: String,
    private val mLocation: String,
    private val mDataList: ArrayList<FloatingWindowEntity> = ArrayList(),
    private val mCallback: FloatingWindowCallback
) : RecyclerView.Adapter<FloatingWindowAdapter.BindingViewHolder>() {

    inner class BindingViewHolder(val binding: LayoutFloatingWindowItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // The binding is created through its generated static inflate(LayoutInflater, ViewGroup, boolean)
        val binding = LayoutFloatingWindowItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.getLayoutInflater(), parent, false) as LayoutFloatingWindowItemBinding
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, p: Int) {
        // Adapter positions run up to Int.MAX_VALUE, and the modulo maps them back onto the list:
        // with 3 items, position 7 binds index 1. This never runs with an empty list, because
        // getItemCount is then 0.
        val realPosition = p % mDataList.size
        val item = mDataList[realPosition]
        val draweeView = holder.binding.draweeView
        val closeBtn = holder.binding.imageView
        val exposureEvent = FloatingWindowManager.buildExposureEvent(mGameId, item.id)
        if (item.isExpandable) {
            ImageUtils.prefetchImage(item.expandedImage)
        }
        // Items pushed as "always" cannot be closed. For other items, ImageLoadListener makes the
        // button visible only when the image finishes loading, so a holder recycled from an
        // "always" item stays GONE until then.
        if (item.pushType == "always") {
            closeBtn.visibility = View.GONE
        } else {
            closeBtn.enlargeTouchArea(5)
            closeBtn.setOnClickListener {
                onCloseClick(item, realPosition, it)
            }
        }
        draweeView.setTag(ImageUtils.tagIdKey, dpToPx(256f))
        draweeView.setLoadCallback(ImageLoadListener(item, closeBtn))
        draweeView.setMaxSize(64, 48)
        draweeView.setSubsampleSize(4)
        ImageUtils.loadImageSimple(draweeView, item.image)
        holder.binding.draweeView.setOnClickListener {
            onJumpClick(item, realPosition, exposureEvent, it)
        }
    }

    // With more than one item the count is huge so the list can be scrolled endlessly
    override fun getItemCount(): Int =
        if (mDataList.size <= 1) mDataList.size else Int.MAX_VALUE

    private fun onCloseClick(
        item: FloatingWindowEntity,
        position: Int,
        view: View
    ) {
        // Removes the first element equal to item. The whole adapter is refreshed because every
        // adapter position maps onto the list through the modulo. With two items, one removal
        // drops getItemCount from Int.MAX_VALUE to 1. The position reported to the callback is the
        // list index the item had before removal.
        mDataList.remove(item)
        notifyDataSetChanged()
        mCallback.onItemRemoved(position)
        if (mDataList.isEmpty()) {
            mCallback.onListEmpty()
        }
        // The source is the home page when no game id was given and the game detail page
        // otherwise. Null link fields are sent as empty strings.
        SuspendedWindowTracker.trackClick(
            "关闭悬浮窗", item.id, if (mGameId.isEmpty()) "首页" else "游戏详情",
            mGameId, mGameName, item.link.link ?: "",
            item.link.type ?: "", item.link.text ?: ""
        )
        ForumTracker.trackToggle(
            fromState = "收起",
            toState = "关闭",
            location = mLocation,
            gameId = mGameId,
            gameName = mGameName,
            link = item.link.link ?: "",
            linkType = item.link.type ?: "",
            linkText = item.link.text ?: ""
        )
    }

    private fun onJumpClick(
        item: FloatingWindowEntity,
        position: Int,
        exposureEvent: ExposureEvent,
        view: View
    ) {
        val provider = ARouter.getInstance()
            .build("/services/linkDirectUtils")
            .navigation() as ILinkDirectUtilsProvider
        // On the home page, with an empty game id, expandable items go to the callback and nothing
        // is navigated or tracked here.
        if (item.isExpandable && mGameId.isEmpty()) {
            mCallback.onItemJump(position)
            return
        }

        // For web link types the flag parameter is appended and written back into the entity, so
        // the tracked link below carries it too.
        if (item.link.type == "web" || item.link.type == "inurl" || item.link.type == "web链接") {
            val url = Uri.parse(item.link.link)
                .buildUpon()
                .appendQueryParameter("from_floating_window", "true")
                .build()
            item.link.link = url.toString()
        }
        provider.directToLinkPage(view.context, item.link, "右下角悬浮窗", "", exposureEvent)
        SuspendedWindowTracker.trackClick(
            "点击悬浮窗跳转页面", item.id, if (mGameId.isEmpty()) "首页" else "游戏详情",
            mGameId, mGameName, item.link.link ?: "",
            item.link.type ?: "", item.link.text ?: ""
        )
        ForumTracker.trackToggle(
            fromState = "收起",
            toState = "跳转",
            location = mLocation,
            gameId = mGameId,
            gameName = mGameName,
            link = item.link.link ?: "",
            linkType = item.link.type ?: "",
            linkText = item.link.text ?: ""
        )
    }

    private class ImageLoadListener(
        private val entity: FloatingWindowEntity,
        private val view: ImageView
    ) : WrapContentDraweeView.ImageLoadCallback {

        override fun onFinished() {
            if (entity.pushType != "always") {
                view.visibility = View.VISIBLE
            }
        }
    }

    interface FloatingWindowCallback {

        fun onItemRemoved(position: Int)

        fun onListEmpty()

        fun onItemJump(position: Int)
    }
}
