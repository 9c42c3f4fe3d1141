/*
 * Supplies rows for a PersonalHistoryFragment list: each PersonalHistoryEntity gets a
 * PersonalHistoryViewHolder, and one extra trailing row shows the load-more footer. Clicks are not
 * handled here; the callback passed in is handed to each holder, so the fragment decides where a
 * tap navigates.
 */
package personal.history

import android.content.Context
import android.util.SparseBooleanArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.holder.FooterViewHolder
import app.fans.PersonalHistoryViewHolder
import app.paging.ListAdapter
import app.personalhome.history.PersonalHistoryViewModel
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.entity.PersonalHistoryEntity

class PersonalHistoryAdapter(context: Context,
                             private val mListViewModel: PersonalHistoryViewModel,
                             private val mEntrance: String,
                             private val itemClickCallback: (PersonalHistoryEntity, Int) -> Unit
) : ListAdapter<PersonalHistoryEntity>(context) {

    var selectedItems = SparseBooleanArray()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is PersonalHistoryViewHolder -> bindHistoryItem(holder, position)
            is FooterViewHolder -> {
                holder.reset()
                // The footer is cleared and then redrawn from the paging state flags kept by
                // ListAdapter.
                holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 101 is the footer type produced by getItemViewType; every other type becomes a history
        // card.
        if (viewType == 101) {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            return FooterViewHolder(view)
        }

        val view = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false)
        val binding = CommunityAnswerItemBinding.bind(view)
        return PersonalHistoryViewHolder(mContext, binding, itemClickCallback)
    }

    fun bindHistoryItem(holder: PersonalHistoryViewHolder, position: Int) {
        val historyEntity = mEntityList[position]
        holder.bindHistory(historyEntity, mEntrance, position)
    }

    override fun getItemCount(): Int {
        val list = mEntityList
        // An empty or null list yields 0 rows, so no footer shows either; with 3 entities the
        // count is 4 and position 3 is the footer.
        return if (list.isNullOrEmpty()) 0 else list.size + 1 // 为 footer 类型+1, 用于 load more footer
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last row is the footer (101); all earlier rows are content (100).
        return if (position == itemCount - 1) 101 else 100
    }
}
