/*
 * Lists tag categories for the interest dialog, one row per entry in the view model's typeTags,
 * each with the category name above a four-column grid of its tags. Rows read the list from the
 * view model on every bind instead of keeping a copy, so calling notifyDataSetChanged after the
 * view model changes redraws them. The click callback goes unchanged to each row's inner tag
 * adapter.
 */
package interest.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.BaseRecyclerAdapter
import app.analytics.dpToPx
import app.analytics.getLayoutInflater
import app.ui.GridDividerDecoration
import app.ui2.BaseViewHolder
import app.util2.VoidCallback
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.InterestedGameTypeItemBinding

class InterestTypeAdapter(
    context: Context,
    private val mViewModel: InterestedGameViewModel,
    private val mTagClickCallback: VoidCallback
) : BaseRecyclerAdapter<InterestTypeAdapter.TypeViewHolder>(context) {

    override fun getItemCount(): Int {
        return mViewModel.typeTags.size
    }

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
        val binding = holder.binding
        // Only the first row gets 16dp above it. Every row has 16dp below it, so rows end up 16dp
        // apart.
        val topSpace = if (position ==0) dpToPx(16f) else dpToPx(0f)
        binding.root.setPadding(dpToPx(16f), topSpace, dpToPx(16f), dpToPx(16f))

        val typeTag = mViewModel.typeTags[position]

        binding.typeTv.text = typeTag.name

        val subTagRv = binding.subTagRv

        // A recycled row keeps its inner adapter, layout manager and decoration, so it only gets
        // the new tags. Setting them up again would add another decoration on each rebind.
        if (subTagRv.adapter is InterestedTagAdapter) {
            val adapter = subTagRv.adapter as InterestedTagAdapter
            adapter.updateTags(typeTag.tags)
        } else {
            subTagRv.layoutManager = GridLayoutManager(mContext, 4)
            subTagRv.adapter = InterestedTagAdapter(mContext, typeTag.tags, mViewModel, mTagClickCallback)

            subTagRv.addItemDecoration(
                GridDividerDecoration(
                mContext,
                8,
                8,
                R.color.transparent
            ))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TypeViewHolder {
        // 通过反射调用生成的 inflate 方法创建 binding
        val binding = InterestedGameTypeItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, parent.getLayoutInflater(), parent, false) as InterestedGameTypeItemBinding
        return TypeViewHolder(binding)
    }

    inner class TypeViewHolder(val binding: InterestedGameTypeItemBinding): BaseViewHolder<Any>(binding.root)
}
