/*
 * Displays option strings in a RecyclerView with one inflated row per string, and passes the
 * tapped string to the mAction callback supplied by the caller.
 */
package app.feedback3

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.ui2.BaseViewHolder
import com.gh.gamecenter.feedback.databinding.LayoutOptionPopupItemBinding

class OptionPopupAdapter(context: Context,
    private var mOptionList: List<String> = emptyList(),
    private val mAction: (String) -> Unit
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Replaces the list reference without any notify call, so rows that are already bound keep
     * their old text until the adapter is refreshed.
     */
    fun setOptions(data: ArrayList<String>) {
        mOptionList = data
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is OptionViewHolder -> {
                holder.binding.apply {
                    labelText.text = mOptionList[position]
                    labelText.setOnClickListener {
                        // The list is read when the click happens, using the position captured at
                        // bind time.
                        mAction(mOptionList[position])
                    }
                    // Hides the divider only under the last row; with 3 options, position 2 equals
                    // itemCount - 1, so that row gets no divider.
                    divider.setGone(position == itemCount - 1)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OptionViewHolder(LayoutOptionPopupItemBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    override fun getItemCount(): Int {
        return mOptionList.size
    }

    class OptionViewHolder(val binding: LayoutOptionPopupItemBinding) : BaseViewHolder<String>(binding.root)
}
