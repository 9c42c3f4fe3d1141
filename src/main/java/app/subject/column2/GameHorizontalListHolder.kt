/*
 * Binds a subject to the nested RecyclerView of a horizontal list row, building its adapter on the
 * first bind and reusing it on later binds. The first call sets padding, a four-column
 * GridLayoutManager and a GameColumnAdapter whose mode is ListMode when isQqOrWechatColumn is set.
 * Later calls only pass the new subject to the existing adapter through updateSubject. The adapter
 * is returned either way.
 */
package app.subject.column2

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import app.analytics.dpToPx
import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.GameHorizontalListBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity

class GameHorizontalListHolder(val binding: GameHorizontalListBinding) :
    BaseViewHolder<GameEntity>(binding.root) {

    fun bindSubject(subjectEntity: SubjectEntity): GameColumnAdapter {
        val context = binding.root.context
        var adapter = binding.recyclerView.adapter
        if (adapter == null) {
            binding.recyclerView.setPadding(
                5F.dpToPx(),
                8F.dpToPx(),
                5F.dpToPx(),
                8F.dpToPx()
            )
            binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
            val mode =
                if (subjectEntity.isQqOrWechatColumn) ColumnMode.ListMode else ColumnMode.DefaultMode
            adapter = GameColumnAdapter(context, subjectEntity, mode)
            (binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            binding.recyclerView.adapter = adapter
            binding.recyclerView.isNestedScrollingEnabled = false
        } else {
            (adapter as GameColumnAdapter).updateSubject(subjectEntity)
        }
        return adapter as GameColumnAdapter
    }
}
