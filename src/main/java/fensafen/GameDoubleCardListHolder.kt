/*
 * Binds a subject into a two-column grid inside this holder. The first call sets up the
 * RecyclerView with its layout manager, animator settings, divider and a new
 * GameDoubleCardAdapter. Later calls find that adapter already attached and pass the subject to
 * updateSubject. The adapter is returned in either case.
 */
package fensafen

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.GameDoubleCardListBinding
import com.gh.gamecenter.entity.SubjectEntity
import app.ui.GridDividerDecoration

class GameDoubleCardListHolder(val binding: GameDoubleCardListBinding) : BaseViewHolder<Any>(binding.root) {
    fun bindSubject(subject: SubjectEntity): GameDoubleCardAdapter {
        val recyclerView = binding.doubleCardList
        var adapter = recyclerView.adapter
        // Reuse is decided by the attached adapter's type, so the setup branch runs once per
        // RecyclerView.
        if (adapter is GameDoubleCardAdapter) {
            adapter.updateSubject(subject)
        } else {
            (recyclerView.itemAnimator as DefaultItemAnimator).run {
                supportsChangeAnimations = false
            }
            recyclerView.isNestedScrollingEnabled = false

            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
            adapter = GameDoubleCardAdapter(recyclerView.context, subject)
            recyclerView.adapter = adapter
            // The decoration is added only in the setup branch, so repeated binds don't stack
            // spacing.
            recyclerView.addItemDecoration(
                GridDividerDecoration(recyclerView.context, 8, 8, R.color.transparent)
            )
        }
        return adapter
    }
}
