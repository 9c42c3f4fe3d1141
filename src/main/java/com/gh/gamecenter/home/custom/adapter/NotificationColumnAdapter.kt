/*
 * Shows a rotating notification column. With more than one real item it reports Integer.MAX_VALUE
 * items and wraps every position back through toRealPosition, which getItem uses. hideItem only
 * marks ids as hidden. getNextItem drops a marked item when it reaches it. Once a single unhidden
 * item remains, hideItem removes all marked items in bulk and clears the marks. Each bind fires
 * the exposure callback.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import app.analytics.visibleIf
import app.custom.item.HomePageConfig
import com.gh.gamecenter.databinding.RecyclerNotificationColumnItemBinding

class NotificationColumnAdapter(
    context: Context,
    private val exposureInvoke: (position: Int, item: HomePageConfig.Notify) -> Unit
) : AbstractGameListAdapter<HomePageConfig.Notify, NotificationColumnAdapter.NotificationColumnViewHolder2>(context) {

    /**
     * Ids marked as hidden whose items are still in the list. They leave either through
     * getNextItem or through the bulk purge in hideItem.
     */
    private var hiddenIds = arrayListOf<String>()
    private fun getRealCount(): Int {
        return visibleItems.size
    }

    /**
     * Returns the number of visible items minus the marked ids. An id passed to hideItem twice is
     * counted twice.
     */
    private fun getHiddenCount(): Int {
        return getRealCount() - hiddenIds.size
    }

    /**
     * With 3 real items, position 7 maps to 1. With 0 or 1 item no modulo is taken, so an empty
     * list never divides by zero.
     */
    fun toRealPosition(position: Int): Int {
        return if (isLooping()) position % getRealCount() else position
    }

    override fun getItem(position: Int): HomePageConfig.Notify {
        return super.getItem(toRealPosition(position))
    }

    override fun keyOf(t: HomePageConfig.Notify): String {
        return "${t.idOrEmpty}-${t.titleOrEmpty}"
    }

    /**
     * 获取指定位置处的下一个未移除项的数据。
     */
    fun getNextItem(position: Int): HomePageConfig.Notify {
        // remove returns true only if the id was marked, and it also consumes the mark. The item
        // is then dropped from items and the same position is looked up again.
        return getItem(position).let {
            if (hiddenIds.remove(it.idOrEmpty)) {
                // 如果此项已被移除，获取下一项
                items.remove(it)
                getNextItem(position) // 递归查找下一个未移除的项
            } else {
                // 如果此项未被移除，返回这一项
                it
            }
        }
    }

    /**
     * Looping needs at least two items, matching the count rule in getItemCount.
     */
    fun isLooping() = getRealCount() > 1

    override fun onBindViewHolder(holder: NotificationColumnViewHolder2, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            icon.loadIconInternal(item.imageOrEmpty, null, true, null)
            titleText.text = item.titleOrEmpty
            descText.text = item.addedContentOrEmpty
            closeIcon.visibleIf(item.isClosable)
            // 在每个 item 被 bind 之时调用该函数
            exposureInvoke.invoke(position, item)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationColumnViewHolder2 {
        // 通过反射调用 ViewBinding 的 inflate 方法
        val binding = RecyclerNotificationColumnItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.getLayoutInflater(), parent, false) as RecyclerNotificationColumnItemBinding
        return NotificationColumnViewHolder2(binding)
    }

    override fun getItemCount(): Int {
        // The huge count lets the column scroll on endlessly, and toRealPosition folds each
        // position back into range.
        return if (getRealCount() > 1) Integer.MAX_VALUE else getRealCount()
    }

    /**
     * Ids that match no item are ignored.
     */
    fun hideItem(itemId: String) {
        val exist = items.any { it.idOrEmpty == itemId }
        if (!exist) return
        hiddenIds.add(itemId)
        // 只剩一项未隐藏时，移除已隐藏的项并清空隐藏列表
        if (getHiddenCount() == 1) {
            items.removeAll {
                hiddenIds.contains(it.idOrEmpty)
            }
            hiddenIds.clear()
        }
    }

    class NotificationColumnViewHolder2(val binding: RecyclerNotificationColumnItemBinding) : RecyclerView.ViewHolder(binding.root)
}
