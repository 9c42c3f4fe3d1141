/*
 * Lists official forums as cards showing name, icon and formatted heat. Tapping a card logs
 * click_multiple_forum from "论坛页" and opens the forum detail screen, passing along the entrance
 * given to the adapter.
 */
package forum3

import app.adapter.BaseRecyclerAdapter
import android.content.Context
import android.view.ViewGroup
import app.analytics.getLayoutInflater
import app.analytics3.EventTracker2
import app.ui2.BaseViewHolder
import app.util2.CountFormatter
import com.gh.gamecenter.databinding.OfficialForumItemBinding
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity

/**
 * 综合论坛列表 Adapter，点击卡片打开论坛详情。
 */
class OfficialForumAdapter(
    context: Context,
    entrance: String,
    mList: List<ForumEntity>,
) : BaseRecyclerAdapter<OfficialForumAdapter.OfficialForumViewHolder>(context) {

    private var forumList: List<ForumEntity> = mList

    /**
     * Forwarded unchanged to the detail screen as its entrance.
     */
    private val entrance: String = entrance

    // ---- ViewHolder ----

    class OfficialForumViewHolder(val binding: OfficialForumItemBinding) :
        BaseViewHolder<Any>(binding.root)

    // ---- 适配器生命周期 ----

    override fun getItemCount(): Int = forumList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfficialForumViewHolder {
        val binding = OfficialForumItemBinding.inflate(
            getLayoutInflater(parent), parent, false
        )
        return OfficialForumViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OfficialForumViewHolder, position: Int) {
        val binding = holder.binding
        val item = forumList[position]
        binding.forumName.text = item.name
        // Only the forum's own icon is loaded, with no game decorations, unlike the horizontal
        // adapter.
        binding.forumIv.loadIcon(item.icon, null)
        binding.hotTv.text = CountFormatter.formatCountWan(item.hot.toLong())
        binding.root.setOnClickListener {
            // Event type is derived per item, so a non-official forum in this list is still
            // reported as "游戏论坛".
            val type = if (item.type == "official_bbs") "综合论坛" else "游戏论坛"
            EventTracker2.trackEventTop(
                "click_multiple_forum", "论坛页", item.id, type
            )
            mContext.startActivity(
                ForumDetailActivity.Launcher.buildIntent(
                    mContext, item.id, entrance
                )
            )
        }
    }
}
