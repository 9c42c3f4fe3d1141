/*
 * Lists feedback reasons as a single-choice set. The chosen index is kept in mSelectPosition and
 * drawn with the selected background and text color. Each click reports the reason to the caller
 * through callback, and selectedReason reads the current choice.
 */
package app.feedback2

import app.adapter.BaseRecyclerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getDrawable
import base.R
import com.gh.gamecenter.feedback.databinding.ItemQaFeedbackReasonBinding

class ReasonAdapter(
    context: Context,
    val reasonList: ArrayList<String>,
    val callback: (String) -> Unit,
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * -1 means nothing has been chosen yet, and selectedReason returns an empty string in that
     * case.
     */
    private var mSelectPosition = -1

    val selectedReason: String get() = if (mSelectPosition >= 0) reasonList[mSelectPosition] else ""

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val reason = reasonList[position]
        if (holder is ReasonViewHolder) {
            holder.binding.reasonText.run {
                text = reason
                background = if (mSelectPosition == position)
                    getDrawable(R.drawable.selectedBackground, mContext)
                else getDrawable(R.drawable.normalBackground, mContext)
                setTextColor(
                    if (mSelectPosition == position)
                        getColor(common.R.color.textColorSelected, mContext)
                    else getColor(common.R.color.textColorNormal, mContext)
                )

                // The listener is set again on every bind, so it carries the position from the
                // latest bind.
                setOnClickListener { onReasonClicked(position, holder, it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemQaFeedbackReasonBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ReasonViewHolder(binding)
    }

    private fun onReasonClicked(position: Int, holder: RecyclerView.ViewHolder, view: View) {
        // Clicking the chosen row again keeps it chosen, because there is no deselect.
        mSelectPosition = position
        // The callback gets the row's shown text, which is the reasonList entry for that position,
        // and it runs before the redraw.
        callback((holder as ReasonViewHolder).binding.reasonText.text.toString())
        // Rebinds every row, so the old selection loses its highlight and the new one gains it.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = reasonList.size
}
