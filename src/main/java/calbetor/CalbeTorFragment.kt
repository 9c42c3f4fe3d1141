/*
 * Hosts the draft list on BaseListFragment and supplies its view model and adapter. What a tap on
 * a draft does depends on the host activity. Inside CommunityDraftWrapperActivity it opens the
 * editor; in any other activity it returns the draft as the activity result and finishes. A delete
 * runs from the adapter to viewModel.deleteDraft, then to deleteResult, then to onDeleteResult,
 * which removes the row. An EBReuse event with the matching type reloads the list.
 */
package calbetor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.feature.entity.CalbeTorEntity
import com.gh.gamecenter.qa.draft.CommunityDraftWrapperActivity
import com.gh.gamecenter.qa.questions.draft.CalbeTorActivity
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.paging.ListAdapter
import app.paging.LoadType
import app.ui.CustomDividerItemDecoration
import app.util2.ToastUtils

/**
 * 问题草稿列表
 */
class CalbeTorFragment : BaseListFragment<CalbeTorEntity, CalbeTorViewModel>() {

  lateinit var mViewModel: CalbeTorViewModel

  var adapter: CalbeTorAdapter? = null

  override fun createViewModel(): CalbeTorViewModel {
    // mViewModel is lateinit and is read by provideListAdapter and onCreate. This method must
    // therefore run before them, or reading the property throws.
    mViewModel = ViewModelProviders.of(this, null).get(CalbeTorViewModel::class.java)
    return mViewModel
  }

  override fun provideListAdapter(): ListAdapter<*> {
    // The adapter is cached in the adapter field, so later calls return the same instance instead
    // of building a new one.
    return adapter ?: CalbeTorAdapter(requireContext(), mViewModel) {
      // 草稿详情列表进来
      if (activity is CommunityDraftWrapperActivity) {
        startActivity(QuestionEditActivity.factory.newDraftIntent(requireContext(), it))
      } else { // 选择草稿回调
        val intent = Intent()
        // The result is stored under the entity class's simple name as its key. Whoever receives
        // the result must read it with that same key.
        intent.putExtra(CalbeTorEntity::class.java.simpleName, it)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
      }
    }.apply {
      adapter = this
    }
  }

  override fun onNightModeChanged() {
    super.onNightModeChanged()
    recyclerView?.apply {
      // The first decoration is replaced with a newly created one so that the divider drawable is
      // loaded again for the new mode. This only happens when a decoration is already attached.
      if (this.itemDecorationCount > 0) {
        removeItemDecorationAt(0)
        addItemDecoration(createItemDecoration())
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (activity is CalbeTorActivity) {
      setSubtitle("问题草稿")
    }
    mViewModel.deleteResult.observe(this) {
      onDeleteResult(it)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(reuse: EBReuse) {
    if ("ANSWER_DRAFT_CHANGE_TAG" == reuse.type) {
      handler.postDelayed({ refreshList() }, 100L)
    }
  }

  private fun onDeleteResult(pair: Pair<String, Boolean>){
    if (pair.second) {
      // Finds the row by draft id. The result is -1 if the adapter is null or the id is missing;
      // in that case nothing changes and no toast is shown. A failed delete (second == false) is
      // ignored.
      val position = adapter?.entityList?.indexOfFirst { it.id == pair.first } ?: -1
      if (position >= 0) {
        adapter?.entityList?.removeAt(position)
        // Deleting the last draft triggers a reload instead of notifyItemRemoved. With 1 draft
        // there are 2 rows; after removing it, getItemCount returns 0. Two rows disappear, but
        // notifyItemRemoved would report only one.
        if (adapter?.entityList.isNullOrEmpty()) {
          viewModel.loadData(LoadType.REFRESH)
        } else {
          adapter?.notifyItemRemoved(position)
        }
        ToastUtils.showToast("删除成功")
      }
    }
  }

  private fun refreshList() {
    viewModel.loadData(LoadType.REFRESH)
  }

  override fun createItemDecoration(): RecyclerView.ItemDecoration {
    val divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16)
    return CustomDividerItemDecoration(requireContext(), notDecorateTheLastItem = false).apply { setDrawable(divider!!) }
  }
}
