/*
 * Rejects video items in the picker with a toast cause; items for which needFiltering is false
 * pass with a null cause.
 */
package app.analytics3

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

class VideoOnlyFilter : Filter() {
    override fun constraintTypes(): MutableSet<MimeType> {
        return MimeType.ofVideo()
    }

    override fun filter(context: Context?, item: Item?): IncapableCause? {
        if (!needFiltering(context, item)) return null
        return IncapableCause(IncapableCause.TOAST, "暂不支持视频")
    }

}
