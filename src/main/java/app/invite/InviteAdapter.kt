/*
 * Shows users for a question invite as header rows and user rows, followed by one loading footer.
 * The base ListAdapter keeps the entity list and loading flags. getItemCount adds the footer slot,
 * and getItemViewType picks the row type from position and isHeaderItem. The create and bind
 * methods then build and fill the matching holder. markInvited lets the fragment flip one user's
 * invited state after a successful request.
 */
package app.invite

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.GameNavigator
import app.paging.ListAdapter
import ui.holder.FooterViewHolder
import callback.ItemClickListener
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.QuestioninviteHeaderItemBinding
import com.gh.gamecenter.databinding.QuestionsinviteItemBinding
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.qa.entity.InviteEntity

/**
 * listClickListener is handed to each user row holder. entrance and path are passed on to the user
 * home page, and path also goes to the row binding.
 */
internal open class InviteAdapter(context: Context, private val listClickListener: ItemClickListener, private val entrance: String, private val path: String) : ListAdapter<InviteEntity>(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            LIST_TYPE.INVITE -> {
                val entity = mEntityList!![position]
                val questionInviteViewHolder = holder as InviteViewHolder
                questionInviteViewHolder.bind(mContext, entity, path)
                // Tapping anywhere on the row opens that user's home page. Clicks inside the
                // holder go through listClickListener instead.
                holder.itemView.setOnClickListener { v -> onInviteClick(entity, v) }
            }
            LIST_TYPE.FOOTER -> {
                val footerViewHolder = holder as FooterViewHolder
                // The footer shows the loading, error or end-of-list state from the base flags.
                footerViewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.invite_more_players)
            }
            LIST_TYPE.HEADER -> {
                val headerEntity = mEntityList!![position]
                val headerViewHolder = holder as HeaderViewHolder
                headerViewHolder.binding.questionInviteHeaderTv.text = headerEntity.headerName
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LIST_TYPE.INVITE -> {
                val view = mLayoutInflater.inflate(R.layout.questionsinvite_item, parent, false)
                val binding = QuestionsinviteItemBinding.bind(view)
                InviteViewHolder(binding, listClickListener)
            }
            LIST_TYPE.FOOTER -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            LIST_TYPE.HEADER -> {
                val binding = QuestioninviteHeaderItemBinding.inflate(mLayoutInflater, parent, false)
                HeaderViewHolder(binding)
            }
            else -> {
                val view = mLayoutInflater.inflate(R.layout.questionsinvite_item, parent, false)
                val binding = QuestionsinviteItemBinding.bind(view)
                InviteViewHolder(binding, listClickListener)
            }
        }
    }

    override fun setData(data: List<InviteEntity>?) {
        // Null or empty data is ignored, so the rows already shown stay on screen.
        if (data != null && data.isNotEmpty()) {
            mEntityList = ArrayList(data)
            notifyDataSetChanged()
        }
    }

    fun markInvited(userId: String) {
        // Only the first row whose id matches is updated. A null me object is created first so the
        // flag can be set. If no row matches, the list is left as it is.
        for (item in mEntityList!!) {
            if (userId == item.id) {
                val me = item.me ?: MeEntity()
                me.isUserInvite = true
                item.me = me
                notifyDataSetChanged()
                break
            }
        }
    }

    private fun onInviteClick(entity: InviteEntity, view: View) {
        GameNavigator.openUserHome(mContext, entity.id, entrance, path)
    }

    override fun getItemCount(): Int {
        // An empty or null list yields no rows at all, not even the footer. Example: 3 entities
        // give 4 items, with position 3 as the footer.
        if (mEntityList == null || mEntityList!!.size == 0) {
            return 0
        }
        val itemCount = mEntityList!!.size
        return itemCount + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The last position is always the footer, so the entity lookup below only runs for
            // positions inside the list.
            position == itemCount - 1 -> LIST_TYPE.FOOTER
            mEntityList!![position].isHeaderItem!! -> LIST_TYPE.HEADER
            else -> LIST_TYPE.INVITE
        }
    }

    /**
     * Row type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    internal object LIST_TYPE {
        const val INVITE = 100
        const val FOOTER = 101
        const val HEADER = 102
    }

    internal class HeaderViewHolder(var binding: QuestioninviteHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)
}
