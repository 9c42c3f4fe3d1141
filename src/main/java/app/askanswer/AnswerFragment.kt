/*
 * Hosts a list of answers that can be inserted, picking which answers to load from the AnswerType
 * argument. One AnswerAdapter is created and reused, and the divider is rebuilt when night mode
 * changes.
 */
package app.askanswer

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.ui.CustomDividerItemDecoration
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.qa.editor.InsertAnswerWrapperActivity

class AnswerFragment : BaseListFragment<AnswerEntity, AnswerInsertViewModel>() {

    private var answerType = InsertAnswerWrapperActivity.AnswerType.MINE_ANSWER
    private var mAnswerAdapter: AnswerAdapter? = null

    override fun provideListAdapter(): AnswerAdapter {
        // The adapter is created once and cached, so repeated calls return the same instance.
        return mAnswerAdapter ?: AnswerAdapter(requireContext(), entrance).also { mAnswerAdapter = it }
    }

    override fun createViewModel(): AnswerInsertViewModel {
        return ViewModelProviders.of(this, AnswerInsertViewModel.AnswerViewModelFactory(answerType)).get(AnswerInsertViewModel::class.java)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return CustomDividerItemDecoration(
                requireContext(),
                false,
                false,
                true
        ).also { it.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_20)!!) }
    }

    /**
     * The decoration at index 0 is replaced only when one exists. The divider drawable is then
     * loaded again from resources under the new mode.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()

        val count = recyclerView?.itemDecorationCount ?: 0
        if (count > 0) {
            recyclerView?.removeItemDecorationAt(0)
            val decoration = createItemDecoration()

            if (decoration != null) {
                recyclerView?.addItemDecoration(decoration)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // answerType is read before super.onCreate. If the base class builds the view model during
        // its own onCreate, the factory then sees the argument rather than the MINE_ANSWER
        // default.
        answerType = arguments?.getSerializable("AnswerType") as InsertAnswerWrapperActivity.AnswerType
        super.onCreate(savedInstanceState)
    }
}
