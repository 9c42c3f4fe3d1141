/*
 * Holds the reason item binding so ReasonAdapter can reach its reasonText view.
 */
package app.feedback2

import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.feedback.databinding.ItemQaFeedbackReasonBinding

class ReasonViewHolder(val binding: ItemQaFeedbackReasonBinding) :
    RecyclerView.ViewHolder(binding.root)
