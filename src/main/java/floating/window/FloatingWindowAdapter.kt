/*
 * Binds floating-window entries into a RecyclerView that loops endlessly once two or more entries
 * are visible. Each item shows an image and, unless its push type is "always", a close button that
 * removes the entry and reports the change through Callback. Tapping the image either asks the
 * host to open a welcome dialog for expandable entries, or routes the link through the
 * linkDirectUtils provider fetched from ARouter, building an exposure event along the way. Every
 * click path also reports to Analytics using fields from pageLocation, which the host sets. When
 * pageLocation is null, those fields fall back to empty strings or -1.
 */
package floating.window

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.enlargeTouchArea
import app.analytics.getLayoutInflater
import app.download.exposure.EventTraceSplitter
import app.download.exposure.ExposureManager
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.WrapContentDraweeView
import com.gh.gamecenter.feature.databinding.LayoutFloatingWindowItemBinding
import com.gh.gamecenter.feature.entity.FloatingWindowEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PageLocation
import com.gh.gamecenter.feature.entity.WelcomeDialogEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.provider.ILinkDirectUtilsProvider
import com.gh.gamecenter.home.custom.adapter.AbstractGameListAdapter
import event.EventType

class FloatingWindowAdapter(context: Context, private val mCallback: Callback) :
    AbstractGameListAdapter<FloatingWindowEntity, FloatingWindowAdapter.ViewHolder>(
        context
    ) {

    /**
     * onItemRemoved receives realPos, the wrapped index that was removed. onListEmpty follows it
     * only when nothing visible remains.
     */
    interface Callback {
        fun onWelcomeDialogRequested(link: WelcomeDialogEntity)
        fun onListEmpty()

        fun onItemRemoved(position: Int)
    }

    var pageLocation: PageLocation? = null

    class ViewHolder(val binding: LayoutFloatingWindowItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: LayoutFloatingWindowItemBinding = LayoutFloatingWindowItemBinding.inflate(getLayoutInflater(parent), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions run past the list length because getItemCount can return Int.MAX_VALUE, and
        // the modulo maps them back. For example, with 3 visible entries, position 7 gives realPos
        // 1. An empty list yields a count of 0, so binding never reaches this division with size
        // 0.
        val realPos = position % visibleItems.size
        val entity: FloatingWindowEntity = visibleItems[realPos]
        val draweeView: WrapContentDraweeView = holder.binding.draweeView
        val imageView: ImageView = holder.binding.imageView
        // Entries pushed as "always" get no close button. For other entries, the load callback
        // below makes the button visible once the image has finished loading.
        if ("always" == entity.pushType) {
            imageView.visibility = View.GONE
        } else {
            // Enlarges the close button's touch area by 5, in whatever units enlargeTouchArea
            // applies.
            enlargeTouchArea(imageView, 5)
            imageView.setOnClickListener { view ->
                items.removeAt(realPos)
                // A full refresh is used because, with wrapped positions, removing one entry
                // shifts which entry every holder shows.
                notifyDataSetChanged()
                mCallback.onItemRemoved(realPos)
                if (visibleItems.isEmpty()) {
                    mCallback.onListEmpty()
                }
                Analytics.logFloatingWindowClick(
                    "收起", "关闭",
                    "自定义页面", pageLocation?.bottomTab ?: "", pageLocation?.multiTabId ?: "",
                    pageLocation?.multiTabName ?: "", pageLocation?.position ?: -1,
                    pageLocation?.tabContent ?: "", pageLocation?.customPageId ?: "",
                    pageLocation?.customPageName ?: "", entity.link.link ?: "",
                    entity.link.type ?: "", entity.link.text ?: ""
                )
            }
        }

        // The tag holds 256dp converted to pixels under ImageUtils.tagIdKey. It is set before
        // loadImageSimple, so it is present when the load runs.
        draweeView.setTag(ImageUtils.tagIdKey, dpToPx(256f))
        draweeView.setLoadCallback(object : WrapContentDraweeView.ImageLoadCallback {
            override fun onFinished() {
                // Push type is checked again here so that "always" entries keep their close button
                // hidden after loading.
                if ("always" != entity.pushType) {
                    imageView.visibility = View.VISIBLE
                }
            }
        })
        draweeView.setMaxSize(64, 48)
        draweeView.setSubsampleSize(4)
        ImageUtils.loadImageSimple(draweeView, entity.image)
        // The expanded image is prefetched only for expandable entries, ahead of the tap that
        // would show it.
        if (entity.isExpandable) {
            ImageUtils.prefetchImage(entity.expandedImage)
        }
        holder.binding.draweeView.setOnClickListener { view ->
            if (entity.isExpandable) {
                // The expanded image and this entry's id are written into the link object itself
                // before it is handed to the welcome-dialog callback.
                entity.link.icon = entity.expandedImage
                entity.link.floatingWindowId = entity.id
                mCallback.onWelcomeDialogRequested(entity.link)
                Analytics.logFloatingWindowClick(
                    "收起", "展开",
                    "自定义页面", pageLocation?.bottomTab ?: "", pageLocation?.multiTabId ?: "",
                    pageLocation?.multiTabName ?: "", pageLocation?.position ?: -1,
                    pageLocation?.tabContent ?: "", pageLocation?.customPageId ?: "",
                    pageLocation?.customPageName ?: "", entity.link.link ?: "",
                    entity.link.type ?: "", entity.link.text ?: ""
                )
            } else {
                val linkDirectUtils =
                    ARouter.getInstance().build("/services/linkDirectUtils")
                        .navigation() as ILinkDirectUtilsProvider
                // 先判断是否是 web 或者 inurl 或者 web链接，是的话，在url后面加上 from_floating_window=true
                if ("web" == entity.link.type ||
                    "inurl" ==  entity.link.type ||
                    "web链接" == entity.link.type) {

                    val uri = Uri.parse(entity.link.link).buildUpon()
                        .appendQueryParameter("from_floating_window", "true")
                        .build()

                    // The link is rewritten in place on the entity, so the Analytics call at the
                    // end of this branch reports the link with the added parameter.
                    entity.link.link = uri.toString()
                }
                
                // 创建位置
                val gameEntity = GameEntity()
                gameEntity.sequence = position

                // traceEvent 为空时来源使用空列表
                val traceEvent = entity.link.traceEvent
                val source: List<ExposureSource> = traceEvent?.source ?: emptyList()
                val eventType = EventType.CLICK
                // The same exposure event is passed to directToLinkPage below, whether or not it
                // is tracked here.
                val exposureEvent = ExposureEvent.createEvent(
                    gameEntity,
                    source,
                    eTrace = EventTraceSplitter.splitTrace(entity.link.traceEvent),
                    event = eventType
                )

                // Links of type "game" are not tracked here. All other types are tracked before
                // navigating.
                if ("game" != entity.link.type) {
                    ExposureManager.trackEvent(exposureEvent)
                }

                linkDirectUtils.directToLinkPage(
                    view.context,
                    entity.link,
                    "右下角悬浮窗",
                    "",
                    exposureEvent
                )

                // 埋点
                Analytics.logFloatingWindowClick(
                    "收起", "跳转",
                    "自定义页面", pageLocation?.bottomTab ?: "", pageLocation?.multiTabId ?: "",
                    pageLocation?.multiTabName ?: "", pageLocation?.position ?: -1,
                    pageLocation?.tabContent ?: "", pageLocation?.customPageId ?: "",
                    pageLocation?.customPageName ?: "", entity.link.link ?: "",
                    entity.link.type ?: "", entity.link.text ?: ""
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // With 0 or 1 visible entries the count is exact, so a single entry does not loop. With 2
        // or more it reports Int.MAX_VALUE, which makes the list effectively endless and relies on
        // the modulo in onBindViewHolder.
        return if (visibleItems.size <= 1) visibleItems.size else Int.MAX_VALUE
    }
}
