/*
 * Shows forum members as RecyclerView rows, each with an avatar, a name, an optional label and a
 * follow button. The hosting screen fills the rows through setEntities, which copies the entries
 * into the adapter's own list and redraws every row. Taps on the avatar or the name are tracked
 * and then forwarded to the row root, whose listener opens that member's home page. Follow toggles
 * go through the view model's setUserFollow, and only its callback flips the entry's follower flag
 * and redraws that row.
 */
package moderator

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.checkLoginThen
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.layoutInflater
import app.analytics.setThrottledClick
import app.analytics.setGone
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.ui2.BaseViewHolder
import app.user.AccountManager
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ModeratorListItemBinding
import com.gh.gamecenter.feature.entity.PersonalEntity

/**
 * mViewModel may be null; the follow button then still tracks the click but sends no request and
 * changes no state.
 */
class ModeratorAdapter(context: Context, val mViewModel: ModeratorViewModel?) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Backing list read by position in onBindViewHolder; setEntities and the fragment's
     * follow-event handler change it in place.
     */
    val datas = ArrayList<PersonalEntity>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val entity = datas[position]

            // A null or empty nameLabel hides the label view completely instead of showing a blank
            // tag.
            val hasLabel = !entity.nameLabel.isNullOrEmpty()

            holder.binding.apply {
                ImageUtils.loadImageSimple(userIcon, entity.icon)

                userNameTv.text = entity.name

                labelTv.text = entity.nameLabel
                labelTv.visibility = if (hasLabel) View.VISIBLE else View.GONE

                // Background, text and text colour all key off the same isFollower flag, so a row
                // rebound after the flag changes switches all three together.
                followTv.background = (if (entity.me.isFollower) R.drawable.button_round_gray_light else R.drawable.bg_forum_follow).getDrawable(mContext)
                followTv.text = if (entity.me.isFollower) "已关注" else "关注"
                followTv.setTextColor((if (entity.me.isFollower) R.color.text_tertiary else R.color.text_theme).getColor(mContext))
                // The button is gone on the signed-in user's own row; the click handler below
                // repeats the same check.
                followTv.setGone(entity.id == AccountManager.getInstance().userId)

                userIcon.setOnClickListener {
                    EventTracker2.trackUserEvent("click_forum_member_profile_photo", entity.id)
                    // performClick runs the root listener set below, so avatar, name and row taps
                    // all open the same profile page after their own tracking event.
                    root.performClick()
                }

                userNameTv.setOnClickListener {
                    EventTracker2.trackUserEvent("click_forum_member_nickname", entity.id)
                    root.performClick()
                }

                followTv.setOnClickListener {
                    ForumTracker.trackMemberClick(entity.id, entity.name, followTv.text.toString())
                    // The tracking call above fires even for users who are not signed in;
                    // everything inside this block runs only when checkLoginThen lets it through.
                    mContext.checkLoginThen("板块成员") {
                        if (entity.id == AccountManager.getInstance().userId) {
                            return@checkLoginThen
                        }
                        // The follow flag is not flipped ahead of the request: it changes only
                        // inside the view model's callback, and notifyItemChanged then rebinds the
                        // row so the button picks up the new style.
                        setThrottledClick(it.id) {
                            if (entity.me.isFollower) {
                                EventTracker2.trackUserEvent("click_forum_member_followed", entity.id)
                                mViewModel?.setUserFollow(entity.id, false) {
                                    entity.me.isFollower = false
                                    notifyItemChanged(position)
                                }
                            } else {
                                EventTracker2.trackUserEvent("click_forum_member_follow", entity.id)
                                mViewModel?.setUserFollow(entity.id, true) {
                                    entity.me.isFollower = true
                                    notifyItemChanged(position)
                                }
                            }
                        }
                    }
                }

                root.setOnClickListener {
                    GameNavigator.openUserHome(
                            mContext,
                            entity.id,
                            1,
                            "板块成员",
                            "",
                            )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ModeratorListItemBinding.inflate(parent.layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Copies the given entries instead of keeping the caller's list, then redraws every row
     * because no diff is computed.
     */
    fun setEntities(datas: ArrayList<PersonalEntity>) {
        this.datas.clear()
        this.datas.addAll(datas)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches the row's views directly.
     */
    class ViewHolder(val binding: ModeratorListItemBinding) : BaseViewHolder<PersonalEntity>(binding.root)
}
