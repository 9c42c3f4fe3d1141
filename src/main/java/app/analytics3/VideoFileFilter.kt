/*
 * Rejects picked videos in the Matisse picker unless they are MP4 and no larger than 500 MiB, and
 * shows the reason as a toast.
 */
package app.analytics3

import android.content.Context
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause

class VideoFileFilter : Filter() {
    /**
     * Limits this filter to video types; needFiltering checks against them, so images pass
     * untouched.
     */
    override fun constraintTypes(): Set<MimeType> = MimeType.ofVideo()

    override fun filter(context: Context, item: Item): IncapableCause? {
        if (!needFiltering(context, item)) return null
        if (item.mimeType != MimeType.MP4.toString()) {
            return IncapableCause(IncapableCause.TOAST, "请把视频格式转换为MP4后再上传")
        }
        // 500 * 1024 * 1024 = 524,288,000 bytes; a file of exactly this size passes, and one byte
        // more is rejected.
        val MAX_SIZE = 500 * 1024 * 1024L
        if (item.size > MAX_SIZE) {
            return IncapableCause(IncapableCause.TOAST, "视频大小限制为500M")
        }
        // Returning null leaves the item selectable.
        return null
    }
}
