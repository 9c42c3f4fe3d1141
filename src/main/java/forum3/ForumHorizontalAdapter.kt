/*
 * Shows a horizontal row of forum cards whose look and tracking depend on the entrance string, for
 * example hiding the unread dot and showing the follow button only under "热门论坛". The list is held
 * in forumList, and updateForums compares a size plus concatenated-id signature with the previous
 * one to pick a refresh call. onBindViewHolder styles each card and wires its clicks. A follow
 * click goes through the login guard and then the view model; its success callback restyles the
 * button in place and posts EBForumFollowChange.
 */
package forum3

import app.adapter.BaseRecyclerAdapter
import android.content.Context
import android.view.ViewGroup
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.analytics.setThrottledClick
import app.analytics3.EventTracker2
import app.analytics3.LoginGuard
import app.ui2.BaseViewHolder
import app.util2.CountFormatter
import app.util2.ToastUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.HorizontalForumItemBinding
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.eventbus.EBForumFollowChange
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import org.greenrobot.eventbus.EventBus

/**
 * 横向论坛列表 Adapter，按入口（最近浏览、热门论坛等）区分展示与埋点。
 */
class ForumHorizontalAdapter(
    context: Context,
    private val entrance: String,
    list: List<ForumEntity>,
    private var viewModel: ForumHomeViewModel? = null,
) : BaseRecyclerAdapter<ForumHorizontalAdapter.ForumViewHolder>(context) {

    /**
     * Last seen list size paired with all forum ids joined in order; stays null until a list
     * yields a non-empty joined string.
     */
    private var forumSignature: Pair<Int, String>? = null

    var forumList: List<ForumEntity> = list

    /**
     * For ids "a","b" the signature is (2, "ab"); an empty list leaves forumSignature null, so the
     * first updateForums always does a full refresh.
     */
    init {
        val signature = StringBuilder().apply {
            for (entity in list) {
                append(entity.id)
            }
        }.toString()
        if (signature.isNotEmpty()) {
            forumSignature = Pair(forumList.size, signature)
        }
    }

    /**
     * 更新列表：数量相同但论坛 id 拼接不同时局部刷新，数量变化或尚无记录时全量刷新。
     */
    fun updateForums(newList: List<ForumEntity>) {
        val signature = StringBuilder().apply {
            for (entity in newList) {
                append(entity.id)
            }
        }.toString()
        // Assigned before notifying so that itemCount and later binds already read the new list.
        forumList = newList
        // With a stored (2, "ab"): new ids "a","c" give the same size but different ids, so rows
        // 0..1 are rebound; "a" alone changes the size and falls to notifyDataSetChanged; "a","b"
        // again matches both branches' negatives and triggers no refresh at all.
        if (forumSignature != null &&
            forumSignature?.first == newList.size &&
            forumSignature?.second != signature
        ) {
            notifyItemRangeChanged(0, itemCount)
        } else if (forumSignature == null || forumSignature?.first != newList.size) {
            notifyDataSetChanged()
        }
        // Stored after every update, including an empty list whose signature is (0, "").
        forumSignature = Pair(newList.size, signature)
    }

    // ---- ViewHolder ----

    class ForumViewHolder(val binding: HorizontalForumItemBinding) :
        BaseViewHolder<Any>(binding.root)

    // ---- 适配器生命周期 ----

    override fun getItemCount(): Int = forumList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForumViewHolder {
        val binding = HorizontalForumItemBinding.inflate(
            getLayoutInflater(parent), parent, false
        )
        return ForumViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ForumViewHolder, position: Int) {
        val binding = holder.binding
        // Holders are recycled, so the margin is set on every bind: 16dp on the first card only,
        // otherwise reset to 0.
        val marginLayoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.leftMargin = if (position == 0) dpToPx(16F) else 0
        binding.root.layoutParams = marginLayoutParams

        val item = forumList[position]
        binding.gameNameTv.text = item.name
        binding.gameNameTv.setTextColor(getColor(R.color.text_primary, mContext))
        binding.hotTv.text = CountFormatter.formatCountWan(item.hot.toLong())
        // Dot is hidden when the forum has no unread content or when the entrance is the hot-forum
        // list.
        binding.unreadHint.setGone(
            item.unread.not() || entrance.contains("热门论坛")
        )
        binding.followTv.setGone(entrance.contains("热门论坛").not())

        // Official forums use their own icon; game forums use the game's icon along with its
        // subscript and float decorations.
        if (item.type == "official_bbs") {
            binding.forumIv.loadIcon(item.icon, null)
        } else {
            binding.forumIv.loadIcon(
                item.game.getRawIconOrIcon(),
                item.game.iconSubscript,
                item.game.iconFloat
            )
        }

        val meEntity = item.me
        if (meEntity.isFollowForum) {
            binding.followTv.background =
                getDrawable(R.drawable.button_round_gray_light, mContext)
            binding.followTv.setTextColor(getColor(R.color.text_tertiary, mContext))
            binding.followTv.text = "已关注"
        } else {
            binding.followTv.background =
                getDrawable(R.drawable.button_round_primary_light, mContext)
            binding.followTv.setTextColor(getColor(R.color.text_theme, mContext))
            binding.followTv.text = "关注"
        }

        // Listeners are replaced on each bind so they capture the item now at this position.
        binding.followTv.setOnClickListener { onFollowClick(binding, item) }

        binding.root.setOnClickListener { onForumClick(item) }
    }

    fun onFollowClick(binding: HorizontalForumItemBinding, entity: ForumEntity) {
        // Tracking reports the button's current label, "关注" or "已关注", as the action taken.
        setThrottledClick(R.id.followTv) {
            // 关注按钮点击埋点
            ForumTracker.trackFollowClick(
                entity.id,
                entity.name,
                entity.typeName,
                entity.game.mName,
                binding.followTv.text.toString()
            )

            // The branch reads the follow flag when the guarded block runs; when viewModel is null
            // neither request is made.
            LoginGuard.requireLoginOnly(mContext, entrance) {
                if (entity.me.isFollowForum) {
                    // 取消关注
                    viewModel?.let { vm ->
                        vm.requestForumOperationAlt(entity.id) {
                            // Flag and button are updated directly without notifying the adapter,
                            // and other screens learn of the change through the EventBus post.
                            entity.me.isFollowForum = false
                            binding.followTv.background =
                                getDrawable(R.drawable.button_round_primary_light, mContext)
                            binding.followTv.setTextColor(getColor(R.color.text_theme, mContext))
                            binding.followTv.text = "关注"
                            ToastUtils.showToast("取消成功")
                            EventBus.getDefault().post(EBForumFollowChange(entity, false))
                        }
                    }
                } else {
                    // 关注
                    viewModel?.let { vm ->
                        vm.requestForumOperation(entity.id) {
                            entity.me.isFollowForum = true
                            binding.followTv.background =
                                getDrawable(R.drawable.button_round_gray_light, mContext)
                            binding.followTv.setTextColor(getColor(R.color.text_tertiary, mContext))
                            binding.followTv.text = "已关注"
                            ToastUtils.showToast("关注成功")
                            EventBus.getDefault().post(EBForumFollowChange(entity, true))
                        }
                    }
                }
            }
        }
    }

    fun onForumClick(entity: ForumEntity) {
        // Label is "综合论坛" for official_bbs forums and "游戏论坛" for everything else.
        val type = if (entity.type == "official_bbs") "综合论坛" else "游戏论坛"
        // A "最近浏览" entrance reports click_recent_forum from "推荐信息流"; any other entrance reports
        // click_following_forum from "论坛页".
        val action = if (entrance.contains("最近浏览")) {
            "click_recent_forum"
        } else {
            "click_following_forum"
        }
        val location = if (entrance.contains("最近浏览")) "推荐信息流" else "论坛页"
        EventTracker2.trackEventTop(
            action, location, entity.id, type
        )
        mContext.startActivity(
            ForumDetailActivity.Launcher.buildIntent(
                mContext, entity.id, entrance
            )
        )
    }
}
