/*
 * Builds a new plain Dialog around a vertical list of the given tags on each show call; nothing is
 * kept between calls. Tapping a tag reports the click to both trackers, opens that tag's page and
 * dismisses the dialog. The window is shown first, then given a transparent background and a width
 * of the screen width minus 40dp.
 */
package app.gamedetail

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics3.EventTracker2
import app.ui2.PageTracker
import com.gh.gamecenter.R
import com.gh.gamecenter.databinding.DialogGameTagsBinding
import com.gh.gamecenter.databinding.ItemGameDetailGameTagBinding
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.gh.gamecenter.tag.TagsActivity

/**
 * Every tag of a game, opened from "more" on the game detail tag row; a tag opens its tag page.
 */
object GameTagsDialog {

    @JvmStatic
    fun show(
        activity: Activity,
        tags: ArrayList<TagStyleEntity>,
        gameId: String,
        gameName: String,
        downloadStatus: String,
        categoryLabel: String
    ) {
        val dialog = Dialog(activity, R.style.common_dialog)
        val binding = DialogGameTagsBinding.inflate(LayoutInflater.from(activity))
        binding.gameTagsRv.layoutManager = LinearLayoutManager(activity)
        // The adapter reads the caller's list directly, so its row count is the list's size when
        // the list is bound.
        binding.gameTagsRv.adapter = object : RecyclerView.Adapter<TagViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                TagViewHolder(ItemGameDetailGameTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun getItemCount() = tags.size

            override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
                val tag = tags[position]
                holder.binding.tagNameTv.text = tag.name
                holder.itemView.setOnClickListener {
                    // Both calls run at tap time, so the current and previous pages are whatever
                    // PageTracker reports at that moment, not when the dialog opened.
                    EventTracker2.trackGameTagEvent(gameId, gameName, tag.id, tag.name, tag.isTop)
                    Analytics.trackGameTagClick(gameId, gameName,
                        PageTracker.getCurrentPage().pageName, PageTracker.getCurrentPage().pageId, PageTracker.getCurrentPage().pageBusinessId,
                        PageTracker.getPreviousPage().pageName, PageTracker.getPreviousPage().pageId, PageTracker.getPreviousPage().pageBusinessId,
                        downloadStatus, categoryLabel, position, listOf(tag.name),
                        tag.id)
                    // The tag name is passed for both text arguments, with fixed labels naming the
                    // game detail tag row as the source.
                    activity.startActivity(TagsActivity.createIntent(activity, tag.name, tag.name, "游戏详情", "游戏标签"))
                    // The dialog is closed after the tag page starts, so one tap leaves no dialog
                    // behind.
                    dialog.dismiss()
                }
            }
        }
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        dialog.window?.run {
            // A transparent window background leaves only the content layout's own background
            // visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = attributes
            // 20dp free on each side of the screen.
            layoutParams.width = activity.resources.displayMetrics.widthPixels - dpToPx(40f)
            attributes = layoutParams
        }
    }

    class TagViewHolder(val binding: ItemGameDetailGameTagBinding) : RecyclerView.ViewHolder(binding.root)
}
