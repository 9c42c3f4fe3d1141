/*
 * Binds a list of help categories into rows, each showing the category icon and name above a
 * nested two-column grid of its questions, which HelpQaAdapter fills. Data enters only through
 * setData, which replaces the whole list and redraws every row. Each bind rebuilds the nested
 * grid's layout manager and adapter from that row's entity, so recycled rows never show another
 * category's questions. Tapping a row's title looks up a navigation provider through ARouter,
 * opens that category, and then records an analytics event.
 */
package app.feedback2

import app.analytics2.QaAnalytics
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.core.provider.IDirectProvider
import com.gh.gamecenter.feedback.R
import com.gh.gamecenter.feedback.databinding.HelpQaCategoryItemBinding
import com.gh.gamecenter.feedback.entity.HelpCategoryEntity
import app.ui.GridDividerDecoration
import com.gh.gamecenter.common.R as CommonR

class HelpCategoryAdapter(val context: Context, private val mQaCollectionId: String?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for getItemCount and onBindViewHolder; it is public and mutable, so any change
     * made outside setData needs a matching notify call.
     */
    val mEntityList = ArrayList<HelpCategoryEntity>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates HelpCategoryViewHolder, so this check passes for every
        // row.
        if (holder is HelpCategoryViewHolder) {
            val entity = mEntityList[position]
            ImageUtils.loadImageSimple(holder.binding.imageView, entity.icon)
            holder.binding.countText.text = entity.name

            with(holder.binding.questionList) {
                // A span count of 2 lays the category's questions out two per row.
                layoutManager = GridLayoutManager(context, 2)
                // The decoration is added only once, so a recycled row keeps the same spacing
                // across binds.
                if (itemDecorationCount == 0) addItemDecoration(
                    GridDividerDecoration(context, 28, 0, CommonR.color.divider)
                )
                // A new adapter is created on each bind from this row's entity, so the nested list
                // always matches the category now shown.
                adapter = HelpQaAdapter(context, entity, mQaCollectionId)
            }

            holder.binding.titleText.setOnClickListener {

                // The safe cast gives null if the route resolves to nothing or to another type,
                // and the call below is then skipped without error.
                val provider = ARouter.getInstance()
                    .build(
                        "/services/directUtils"
                    ).navigation() as? IDirectProvider
                provider?.directToQa(context, entity.name, entity.id)

                val clickName = if (!mQaCollectionId.isNullOrEmpty()) {
                    "点击更多+${entity.name}"
                } else {
                    "点击更多+${entity.name}"
                }

                // The event is recorded on every tap, whether or not a provider was found.
                QaAnalytics.trackClickTitleMore(entity.id, entity.name)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        val binding = HelpQaCategoryItemBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.help_qa_category_item, parent, false)
        )
        return HelpCategoryViewHolder(binding)
    }

    /**
     * The list is cleared and refilled, so the adapter keeps its own list instead of the caller's.
     * An empty input leaves no rows.
     */
    fun setData(updateData: List<HelpCategoryEntity>) {
        mEntityList.clear()
        mEntityList.addAll(updateData)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mEntityList.size
    }

    class HelpCategoryViewHolder(val binding: HelpQaCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
