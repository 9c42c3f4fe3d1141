/*
 * Binds the feedback categories in mEntityList, a field from the ListAdapter base class, to rows
 * showing an icon, the category name and its description. Tapping a row asks the hosting
 * ToolBarActivity to show a fragment chosen by the category name. Each fragment is built with the
 * Bundle passed to this adapter. The tap also logs a FeedBackTypeClick analytics event carrying
 * that name.
 */
package app.feedback3

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics.getOrNullSafe
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.feedback.databinding.ItemSuggestionBinding
import com.gh.gamecenter.feedback.entity.SuggestionItem
import com.gh.gamecenter.feedback.view.suggest.SuggestAppFragment
import com.gh.gamecenter.feedback.view.suggest.SuggestCopyrightFragment
import com.gh.gamecenter.R

class SuggestionAdapter(context: Context, private val mArguments: Bundle?) : ListAdapter<SuggestionItem>(context){
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SuggestionViewHolder -> {
                // When getOrNullSafe yields null for this position, the method returns before any
                // binding, so the holder keeps whatever it showed before.
                val entity = getOrNullSafe(this.mEntityList, position) ?: return
                holder.binding.apply {
                    divider.setBackgroundColor(getColor(
                        R.color.divider, mContext
                    ))
                    contentText.setTextColor(getColor(R.color.primaryText, mContext))
                    titleText.setTextColor(
                        getColor(R.color.secondaryText, mContext)
                    )
                    contentText.text = entity.name
                    titleText.text = entity.des
                    ImageUtils.setImageRes(avatarImage, entity.icon)
                    root.setOnClickListener {
                        (mContext as? ToolBarActivity)?.showFragment(createFragment(entity.name))
                        Analytics.logEvent("FeedBackTypeClick",
                            "feedback_type",
                            entity.name
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SuggestionViewHolder(ItemSuggestionBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    /**
     * Counts mEntityList directly, so the count matches the indexes used in onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return mEntityList.size
    }

    private fun createFragment(type: String): Fragment {
        return when (type) {
            SuggestType.APP.type -> {
                SuggestAppFragment().withArguments(mArguments)
            }
            SuggestType.GAME.type -> {
                SuggestGameFragment().withArguments(mArguments)
            }
            SuggestType.UPDATE.type -> {
                SuggestUpdateFragment().withArguments(mArguments)
            }
            SuggestType.FUNCTION.type -> {
                SuggestFunctionFragment().withArguments(mArguments)
            }
            else -> {
                SuggestCopyrightFragment().withArguments(mArguments)
            }
        }
    }

    /**
     * Only the binding is used by this adapter; the BaseViewHolder type argument is Any.
     */
    class SuggestionViewHolder(val binding: ItemSuggestionBinding) : BaseViewHolder<Any>(binding.root)
}
