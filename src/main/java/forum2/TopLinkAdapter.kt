/*
 * Lists a forum's pinned links as rows, each showing the link title and, when the link has a
 * category, a tag coloured from that category's style. The list, forum id, name and type come in
 * through the constructor and are read directly during binding. Tapping a row opens the link
 * through GameNavigator, then sends four analytics events carrying the forum id and a label
 * derived from the forum type. Only the first row is pushed down by the fragment's shared item
 * gap.
 */
package forum2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ForumTracker
import app.analytics.getLayoutInflater
import app.analytics.parseColor
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.adapter.BaseRecyclerAdapter
import app.ui.DrawableFactory
import com.gh.gamecenter.databinding.ForumTopLinkItemBinding
import com.gh.gamecenter.entity.ForumDetailEntity

class TopLinkAdapter(context: Context, val links: ArrayList<ForumDetailEntity.TopLinkEntity>, val bbsId: String, val bbsName: String, val bbsType: String) : BaseRecyclerAdapter<TopLinkAdapter.TopLinkViewHolder>(context) {
    class TopLinkViewHolder(val binding: ForumTopLinkItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopLinkViewHolder {
        /**
         * The binding is inflated by reflection through its static inflate(LayoutInflater,
         * ViewGroup, boolean), with false so RecyclerView attaches the view itself.
         */
        val binding = ForumTopLinkItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.getLayoutInflater(), parent, false) as ForumTopLinkItemBinding
        return TopLinkViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return links.size
    }

    override fun onBindViewHolder(holder: TopLinkViewHolder, position: Int) {
        val entity = links[position]
        holder.binding.apply {
            linkNameTv.text = entity.title
            // The tag is shown only for a non-null category; otherwise it is set to GONE, so a
            // recycled row never keeps a tag from an earlier link.
            entity.category?.let {
                tagView.visibility = View.VISIBLE
                tagView.text = it.title
                // A blank text colour falls back to white. A blank colour leaves the existing
                // background untouched, which can be a recycled holder's colour.
                tagView.setTextColor(if (!it.style.fontColor.isBlank()) it.style.fontColor.parseColor() else Color.WHITE)
                if (!it.style.color.isBlank()) {
                    // The same colour is used at both ends of the fill, with a corner value of 3.
                    tagView.background = DrawableFactory.createGradientDrawable(it.style.color.parseColor(), it.style.color.parseColor(), 3f)
                }
            } ?: run { tagView.visibility = View.GONE }
            root.setOnClickListener {
                // openLink receives the entity itself, a LinkEntity.
                val co = "\u8bba\u575b\u8be6\u60c5-\u7f6e\u9876\u516c\u544a\u680f"
                GameNavigator.openLink(mContext, entity, "\u8bba\u575b\u8be6\u60c5\u9875\u7f6e\u9876\u680f", "", co)
                // Only a bbsType of exactly "game_bbs" selects the first label; any other value,
                // including an empty one, selects the second.
                val bbsTypeName = if (bbsType == "game_bbs") {
                    "游戏论坛"
                } else {
                    "综合论坛"
                }
                EventTracker2.trackEventTop("click_top_content", "论坛详情页", bbsId, bbsTypeName)
                EventTracker2.trackTopContentView(bbsId, bbsTypeName)
                // A null type or link is sent as an empty string, and position is the one captured
                // when the row was bound.
                AnalyticsEvents.trackContentBroadcast(entity.type?:"", entity.link  ?:"", position ,bbsId)
                ForumTracker.trackForumTopLink(entity.type?:"", entity.title ?:"", bbsName,bbsTypeName  )
            }

            // Only the row at position 0 has its top margin set, to ForumDetailFragment.itemGap;
            // this method never sets the top margin of any other row.
            if (position == 0) {
                val layoutParams = root.layoutParams as RecyclerView.LayoutParams
                layoutParams.topMargin = ForumDetailFragment.itemGap
                root.layoutParams = layoutParams
            }
        }

    }
}
