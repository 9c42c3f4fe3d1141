/*
 * Lists the signed-in user's video drafts 20 per page and lets each draft be deleted or picked.
 * The one adapter is built lazily in provideListAdapter and gets two callbacks. The first calls
 * deleteDraft. The second either returns the draft to PrivoRioActivity as an activity result or
 * opens VideoPublishActivity with it. A delete changes the adapter's list only after the server
 * confirms it. If that removal empties the list, the view model reloads with REFRESH instead of
 * animating the removal.
 */
package privorio

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiService2
import app.paging.LoadType
import app.ui.CustomDividerItemDecoration
import app.user.AccountManager
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.baselist.BaseListViewModel
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.PrivoRioEntity
import com.gh.gamecenter.qa.video.publish.VideoPublishActivity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.video.videomanager.PrivoRioActivity
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * 视频草稿列表
 */
class PrivoRioFragment : BaseListFragment<PrivoRioEntity, BaseListViewModel<PrivoRioEntity>>() {

    /**
     * Shared by provideListAdapter and deleteDraft's response handler; null until the base list
     * first asks for an adapter.
     */
    private var adapter: PrivoRioAdapter? = null

    private val api: ApiService2 = RetrofitManager.getInstance().api

    override fun createViewModel(): BaseListViewModel<PrivoRioEntity> {
        // The view model type argument is generic, so getViewModelClass cannot read it.
        return ViewModelProviders.of(this, BaseListViewModel.Factory(HaloApp.getInstance().application, this)).get(BaseListViewModel::class.java) as BaseListViewModel<PrivoRioEntity>
    }

    override fun provideListAdapter(): PrivoRioAdapter {
        // Built once and then reused, so the callbacks and the context they capture stay the same
        // for the fragment's lifetime.
        if (adapter == null) {
            // The first lambda is the delete action, the second is the action for picking a draft.
            adapter = PrivoRioAdapter(requireContext(), { deleteDraft(it) }, {
                // 从发视频页选择草稿时把草稿返回给上一页，否则直接进入编辑
                if (activity is PrivoRioActivity) {
                    val intent = Intent()
                    // The draft travels under the entity's simple class name, so whoever reads the
                    // result must use that same key.
                    intent.putExtra(PrivoRioEntity::class.java.simpleName, it)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                } else {
                    startActivity(VideoPublishActivity.createDraftIntent(requireContext(), it, entrance, "视频草稿"))
                }
            })
        }
        // Cannot be null here, because the branch above has just set it when it was missing.
        return adapter!!
    }

    override fun pageObservable(page: Int): Observable<List<PrivoRioEntity>> {
        return api.getVideoDrafts(AccountManager.getInstance().userId, page, 20)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val decoration = CustomDividerItemDecoration(requireContext(), notDecorateTheLastItem = true)
        decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16)!!)
        return decoration
    }

    /**
     * Nothing is removed locally before the server answers. On failure only a toast is shown and
     * the list is left as it was.
     */
    private fun deleteDraft(item: PrivoRioEntity) {
        api.deletePrivoRio(AccountManager.getInstance().userId, item.id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(e: HttpException?) {
                    showToastRes(R.string.post_failure_hint)
                }

                override fun onResponse(response: ResponseBody?) {
                    // Found with indexOf, so by equals. If a refresh has already replaced the list
                    // and the draft is gone, the index is -1 and nothing changes. Example: for [a,
                    // b, c], deleting b gives index 1, so b is removed and row 1 is animated out.
                    val index = adapter?.entityList?.indexOf(item) ?: -1
                    if (index >= 0) {
                        adapter?.entityList?.removeAt(index)
                        // 删完最后一条时连同底部一起刷新
                        if (adapter?.entityList.isNullOrEmpty()) {
                            viewModel.loadData(LoadType.REFRESH)
                        } else {
                            adapter?.notifyItemRemoved(index)
                        }
                    }
                }
            })
    }
}
