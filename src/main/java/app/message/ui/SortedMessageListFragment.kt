/*
 * The list's view model comes from the activity scope, so the list and the long-press dialog work
 * on one shared instance. Each row's adapter calls back into the fragment's openMessage or
 * showActions with the row's current adapter position. The fragment then reports tracking, marks
 * the kind read through the view model and starts the next screen. The entrance tracking event
 * fires once per fragment instance, on its first resume.
 */
package app.message.ui

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.paging.ListAdapter
import app.tracking2.GameMessageTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.feature.provider.ICommentUtilsProvider
import com.gh.gamecenter.message.databinding.ItemSortedMessageBinding
import com.gh.gamecenter.message.entity.SortedMessageEntity
import com.gh.gamecenter.message.view.message.MessageListActivity

/**
 * The "消息" tab of MessageWrapperActivity: one row per message kind (SortedMessageEntity), with
 * its unread count. A tap marks the kind read and opens its MessageListActivity; a long press opens
 * SortedMessageDialog (top, do-not-disturb, mark read, delete), which shares the activity's view
 * model.
 */
class SortedMessageListFragment : ListFragment<SortedMessageEntity, SortedMessageViewModel>() {

    /**
     * Starts false for each new fragment instance, so a recreated fragment reports the entrance
     * again.
     */
    private var enterReported = false

    override fun createViewModel(): SortedMessageViewModel {
        // Scoped to the activity, not the fragment, so SortedMessageDialog reaches the same
        // instance and its changes show in this list; the null factory means the default one is
        // used.
        return ViewModelProviders.of(requireActivity(), null).get(SortedMessageViewModel::class.java)
    }

    override fun createAdapter(): ListAdapter<SortedMessageEntity> {
        // The fragment is passed in so that row taps and long presses reach openMessage and
        // showActions.
        return SortedMessageAdapter(requireContext(), this)
    }

    override fun onResume() {
        super.onResume()
        // Reported once per fragment, with the unread count known at that time.
        if (!enterReported) {
            // When the unread live data or its value is not there yet, the count is reported as 0.
            GameMessageTracker.trackMessageInformEnterMessage(
                entrance, mListViewModel.getUnreadCountLiveData()?.value?.messageCount ?: 0
            )
            enterReported = true
        }
    }

    fun openMessage(position: Int, entity: SortedMessageEntity) {
        // Only the "game" kind carries a game; any other kind, such as a system kind, reports and
        // passes an empty id and name.
        val gameId = if (entity.type == "game") entity.game?.id ?: "" else ""
        val gameName = if (entity.type == "game") entity.game?.getShortName() ?: "" else ""
        // position + 1 gives a 1-based rank, so the first row is reported as 1.
        GameMessageTracker.trackMessageInformMessageClick(
            entrance, entity.typeLabel, gameId, gameName, position + 1, entity.setting.top, entity.unreadCount, "进入会话"
        )
        // Marking read is skipped for kinds that have nothing unread, and it is asked for before
        // the list screen opens.
        if (entity.unreadCount > 0) mListViewModel.markRead(position, entity.id)
        startActivity(
            MessageListActivity.createIntent(
                requireContext(), entity.type, entity.title, gameId, gameName, entity.game?.category ?: "", entrance
            )
        )
    }

    fun showActions(position: Int, entity: SortedMessageEntity) {
        // A fragment without a tag passes an empty string.
        SortedMessageDialog.show(requireActivity() as AppCompatActivity, position, entity, entrance, tag ?: "")
    }

    private class SortedMessageAdapter(context: Context, private val fragment: SortedMessageListFragment) :
        ListAdapter<SortedMessageEntity>(context) {

        /**
         * Looked up once per adapter; if the result is not an ICommentUtilsProvider, it is null
         * and every time label stays empty.
         */
        private val commentUtils = ARouter.getInstance().build("/services/commentUtils").navigation() as? ICommentUtilsProvider

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(ItemSortedMessageBinding.inflate(mLayoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entity = mEntityList[position]
            val binding = (holder as ItemViewHolder).binding
            ImageUtils.loadImageSimple(binding.image, entity.icon)
            binding.name.text = entity.title
            binding.content.text = entity.latestContent?.text ?: ""
            binding.time.text = entity.latestContent?.time?.let { commentUtils?.formatTimestamp(it) } ?: ""
            // The label text is fixed, so only visibility shows whether the kind is pinned.
            binding.action.isVisible = entity.setting.top
            binding.action.text = "置顶"
            binding.avatar.isVisible = entity.setting.doNotDisturb
            // Muted kinds show a dot instead of the count.
            binding.badge.isVisible = entity.unreadCount > 0 && !entity.setting.doNotDisturb
            // Counts are capped for display: 99 shows "99" and 150 shows "99+".
            binding.badge.text = if (entity.unreadCount < 100) "${entity.unreadCount}" else "99+"
            binding.dot.isVisible = entity.unreadCount > 0 && entity.setting.doNotDisturb
            // No divider is drawn under the last row.
            binding.divider.isVisible = position < mEntityList.size - 1
            // The position is read at click time, so a row that has moved reports its current
            // index, while entity stays the one bound.
            binding.root.setOnClickListener { fragment.openMessage(holder.bindingAdapterPosition, entity) }
            binding.root.setOnLongClickListener {
                fragment.showActions(holder.bindingAdapterPosition, entity)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }

        /**
         * Only entities are counted; this adapter adds no extra footer row.
         */
        override fun getItemCount(): Int = mEntityList.size
    }

    private class ItemViewHolder(val binding: ItemSortedMessageBinding) : RecyclerView.ViewHolder(binding.root)
}
