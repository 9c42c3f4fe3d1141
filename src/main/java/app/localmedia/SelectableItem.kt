/*
 * Pairs a media item with whether the quick-select strip highlights it.
 */
package app.localmedia

import com.zhihu.matisse.internal.entity.Item

class SelectableItem(val isHighlighted: Boolean, val item: Item)
