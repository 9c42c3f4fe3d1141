/*
 * Shows a paged list of answers, keeping only video answers, followed by one footer row that
 * reflects the loading, network-error and end-of-list state. setData filters the incoming list
 * before the base adapter stores it in mEntityList, and getItemCount adds the footer slot only
 * when that list is non-empty. Tapping a row, its user icon or its user name sends that answer
 * back to the hosting Activity as a result and finishes it.
 */
package app.askanswer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.collection.CollectionAnswerFragment
import app.paging.ListAdapter
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.AskAnswerItemBinding
import com.gh.gamecenter.feature.entity.AnswerEntity
import ui.holder.FooterViewHolder

class AnswerAdapter(context: Context, private val mEntrance: String?) : ListAdapter<AnswerEntity>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 100 binds an answer in the collection-answer style. Type 101 resets the footer
        // before applying the three flags, so a recycled footer does not keep an older state.
        when (getItemViewType(position)) {
            100 -> {
                val itemEntity = mEntityList[position]
                (holder as AskAnswerViewHolder).apply {
                    bindAnswerWithType(context, itemEntity, mEntrance, CollectionAnswerFragment.TYPE_COLLECTION_ANSWER)
                    mBinding.usericon.setOnClickListener {
                        returnResult(itemEntity)
                    }
                    mBinding.username.setOnClickListener {
                        returnResult(itemEntity)
                    }
                    itemView.setOnClickListener {
                        returnResult(itemEntity)
                    }
                }
            }
            101 -> {
                val holder1 = holder as FooterViewHolder
                holder1.reset()
                holder1.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        // The two layouts match the two types returned by getItemViewType.
        when (viewType) {
            100 -> {
                holder = AskAnswerViewHolder(AskAnswerItemBinding.bind(mLayoutInflater.inflate(R.layout.ask_answer_item, parent, false)))
            }
            101 -> {
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                holder = FooterViewHolder(view)
            }
            else -> throw NullPointerException()
        }
        return holder
    }

    /**
     * Non-video answers are removed in place, so the caller's list changes too. For example, three
     * answers with one video leave one answer row plus the footer.
     */
    override fun setData(data: List<AnswerEntity>?) {
        data?.let {
            (it as MutableList).removeAll { entity -> !entity.isVideo }
        }
        super.setData(data)
    }

    /**
     * The answer is stored under the simple class name of AnswerEntity, which is the key a caller
     * must read. If the context is not an Activity, nothing happens.
     */
    fun returnResult(entity: AnswerEntity) {
        if (context is Activity) {
            val intent = Intent()
            intent.putExtra(AnswerEntity::class.java.simpleName, entity)
            (context as Activity).setResult(Activity.RESULT_OK, intent)
            (context as Activity).finish()
        }
    }

    override fun getItemCount(): Int {
        // For example, four answers give five rows, with the footer last. A null or empty list
        // gives zero rows, so no footer is shown.
        return if (mEntityList != null && mEntityList.isNotEmpty()) mEntityList.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer, which relies on getItemCount reserving that
        // extra slot.
        return if (position == itemCount - 1) 101 else 100
    }
}
