/*
 * Arguments for one preview request. A null album marks a preview of the selection, and
 * urlAndViewMap maps URL strings to views.
 */
package app.localmedia

import android.view.View
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.Item

class PreviewParams(
    val previewList: List<Item>,
    val album: Album?,
    val positionInAlbum: Int,
    val previewItem: Item?,
    val urlAndViewMap: Map<String, View>
)
