/*
 * Shows the header of the follow feed, which is a login prompt, a no-data tip or a horizontal list
 * of followed users. bindUsers picks which of the three views is visible and feeds the user list
 * to a lazily created FollowedListAdapter. updateFollowStatus later rewrites that adapter's items.
 * Both methods set users to the list they submit, so a user click passes the list that the clicked
 * position refers to.
 */
package app.follow.feed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setGone
import com.gh.gamecenter.databinding.RecyclerFollowHomeHeaderBinding
import com.gh.gamecenter.entity.FollowUserEntity
import community.adapter.FollowedListAdapter

class FollowHeaderViewHolder(val binding: RecyclerFollowHomeHeaderBinding, val listener: FollowHeaderListener) : RecyclerView.ViewHolder(binding.root) {

    private val userAdapter: FollowedListAdapter by lazy {
        FollowedListAdapter(itemView.context, object : FollowedListAdapter.Listener {
            override fun onViewAll() {
                listener.onAddUserClick()
            }

            override fun onItemClick(position: Int) {
                listener.onUserClick(position, users)
            }
        })
    }
    /**
     * Starts empty and is left unchanged when bindUsers gets a logged-out state or an empty list.
     */
    private var users: List<FollowUserEntity> = emptyList()

    fun bindUsers(loggedIn: Boolean, followedList: List<FollowUserEntity>) {
        // When logged out, only the login group shows. The method returns before touching users or
        // the adapter, and the login click listener is set again on each call.
        if (!loggedIn) {
            setVisibilities(hideNoDataTips = true, hideFollowed = true, hideLogin = false)
            binding.loginButton.setOnClickListener { view -> loginClickListener(view) }
            return
        }
        if (followedList.isEmpty()) {
            setVisibilities(hideNoDataTips = false, hideFollowed = true, hideLogin = true)
        } else {
            setVisibilities(hideNoDataTips = true, hideFollowed = false, hideLogin = true)
            // The layout manager and adapter are attached only the first time, so later binds just
            // submit new data.
            if (binding.followedList.adapter == null) {
                binding.followedList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                binding.followedList.adapter = userAdapter
            }
            this.users = followedList
            userAdapter.submitData(followedList)
        }
    }

    /**
     * Users whose id is in ids have their new-content tip turned off. Others keep theirs, and the
     * order does not change.
     */
    fun updateFollowStatus(ids: List<String>) {
        // The mutable copy is edited by index while the adapter's own items are walked. For
        // example, items [a, b, c] with ids [b] give [a, b', c], where only b' has _isShowTip set
        // to 0.
        val list = userAdapter.getItems().toMutableList()
        for ((index, user) in userAdapter.getItems().withIndex()) {
            if (user.idOrEmpty in ids) {
                list[index] = user.copy(_isShowTip = 0)
            }
        }
        this.users = list
        userAdapter.submitData(list)
    }

    private fun setVisibilities(hideNoDataTips: Boolean, hideFollowed: Boolean, hideLogin: Boolean) {
        binding.noDataTips.setGone(hideNoDataTips)
        binding.followedList.setGone(hideFollowed)
        binding.loginGroup.setGone(hideLogin)
    }

    private fun loginClickListener(view: View) {
        listener.onLoginClick()
    }

    interface FollowHeaderListener {
        fun onLoginClick()
        fun onAddUserClick()
        fun onUserClick(position: Int, users: List<FollowUserEntity>)
    }
}
