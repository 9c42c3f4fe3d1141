/*
 * Binds forum entries, each with a name, an unread dot and an icon chosen by the forum type, and
 * gives only the first item a 16dp left margin. A tap logs an event chosen by the entrance string
 * and then opens the forum detail screen. A cache key of (count, concatenated ids) lets
 * updateForums choose between a range change, a full reset or no notification.
 */
package forum3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.adapter.BaseRecyclerAdapter
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.analytics3.EventTracker2
import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.ForumRecordItemBinding
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.resource.R

class ForumRecordAdapter(context: Context, private val mEntrance: String, mList: List<ForumEntity>) : BaseRecyclerAdapter<ForumRecordAdapter.ForumRecordViewHolder>(context) {
    var forums = mList
    /**
     * Null when the initial list has no ids, so the first updateForums call then always ends in
     * notifyDataSetChanged.
     */
    private var cacheKey: Pair<Int, String>? = null

    init {
        var ids = ""
        for (forum in mList) {
            ids += forum.id
        }
        if (ids.isNotEmpty()) {
            cacheKey = Pair(forums.size, ids)
        }
    }

    override fun onBindViewHolder(holder: ForumRecordViewHolder, position: Int) {
        val binding = holder.binding
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = if (position == 0) 16f.dpToPx() else 0
        }

        val item = forums[position]
        binding.gameNameTv.text = item.name
        binding.gameNameTv.setTextColor(getColor(R.color.text_secondary, mContext))

        binding.unreadHint.setGone(!item.unread)

        // Forums of type "official_bbs" use their own icon, and all other types use the game's
        // icon with its subscript and float.
        if (item.type == "official_bbs") {
            // 综合论坛
            binding.forumIv.loadIcon(item.icon, null)
        } else {
            // 游戏论坛
            binding.forumIv.loadIcon(item.game.mIcon, item.game.iconSubscript, item.game.iconFloat)
        }
        binding.root.setOnClickListener {
            val forumType = when (item.type) {
                "official_bbs" -> "综合论坛"
                else -> "游戏论坛"
            }
            // Holds the event name and its location label; any entrance containing "最近浏览" counts
            // as recent browsing.
            val position = when {
                mEntrance.contains("最近浏览") -> {
                    "click_recent_forum" to "推荐信息流"
                }
                else -> {
                    "click_following_forum" to "论坛页"
                }
            }

            // 论坛点击
            EventTracker2.trackEventTop(
                position.first, position.second,
                item.id, forumType
            )

            mContext.startActivity(ForumDetailActivity.Launcher.buildIntent(mContext, item.id, mEntrance))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForumRecordViewHolder {
        // Calls the static inflate(LayoutInflater, ViewGroup, Boolean) with attachToParent set to
        // false, since RecyclerView attaches item views itself.
        val binding = ForumRecordItemBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, parent.getLayoutInflater(), parent, false) as ForumRecordItemBinding
        return ForumRecordViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return forums.size
    }

    fun updateForums(update: List<ForumEntity>) {
        var ids = ""
        for (forum in update) {
            ids += forum.id
        }
        forums = update

        // For example, an old key of (3, "abc"): an update with ids a, b, d causes a range change,
        // the same ids a, b, c cause no notification, and four items cause a full reset.
        val hit = cacheKey != null && cacheKey!!.first == update.size
        if (hit && cacheKey!!.second != ids) {
            // 个数相同但是数据不同，刷新数据
            notifyItemRangeChanged(0, itemCount)
        } else if (!hit) {
            // 个数不同
            notifyDataSetChanged()
        }

        // Stored after the comparison, so the next update is compared against this list.
        cacheKey = Pair(update.size, ids)
    }

    class ForumRecordViewHolder(val binding: ForumRecordItemBinding) : BaseViewHolder<Any>(binding.root)
}
