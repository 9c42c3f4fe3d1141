/*
 * Lists the signed-in user's article drafts page by page, either for one article or only for new
 * posts, with ArticleDraftAdapter drawing the rows. Depending on the host activity, selecting a
 * draft either opens the editor or returns the draft to the caller as a result. A delete calls the
 * server, then on success removes the row locally or reloads when the list becomes empty. A
 * matching EventBus event also triggers a reload.
 */
package ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiService2
import app.paging.LoadType
import app.ui.CustomDividerItemDecoration
import app.user.AccountManager
import app.util2.PairJoiner
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.baselist.BaseListViewModel
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.feature.entity.ArticleDraftEntity
import com.gh.gamecenter.qa.article.draft.ArticleDraftActivity
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity
import com.gh.gamecenter.qa.draft.CommunityDraftWrapperActivity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.HttpException

class ArticleDraftFragment : BaseListFragment<ArticleDraftEntity, BaseListViewModel<ArticleDraftEntity>>() {

    private var adapter: ArticleDraftAdapter? = null

    private var articleId: String? = null

    // 没有 articleId 时，是否只请求新建草稿的列表
    private var onlyCreateDraft = false

    private val api: ApiService2 = RetrofitManager.getInstance().api

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read before super.onCreate so they are set before base class setup runs; a
        // missing onlyCreateDraft counts as false.
        articleId = arguments?.getString("communityArticleId")
        onlyCreateDraft = arguments?.getBoolean("onlyCreateDraft") ?: false
        super.onCreate(savedInstanceState)
        if (activity is ArticleDraftActivity) {
            setSubtitle("帖子草稿")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // Only events of this type are handled, and the refresh is posted with a 100 ms delay
        // instead of running at once.
        if ("ANSWER_DRAFT_CHANGE_TAG" == reuse.type) {
            handler.postDelayed({
                viewModel.loadData(LoadType.REFRESH)
            }, 100)
        }
    }

    override fun createViewModel(): BaseListViewModel<ArticleDraftEntity> {
        // The cast is unchecked, because the provider returns the raw BaseListViewModel type.
        return ViewModelProviders.of(this, BaseListViewModel.Factory(HaloApp.getInstance().application, this)).get(BaseListViewModel::class.java) as BaseListViewModel<ArticleDraftEntity>
    }

    override fun provideListAdapter(): ArticleDraftAdapter {
        // The adapter is built once, and later calls return the same instance.
        if (adapter == null) {
            adapter = ArticleDraftAdapter(requireContext(), {
                deleteDraft(it)
            }, {
                // 在草稿箱页面中直接进入编辑，否则将选中的草稿返回给上一页
                if (activity is CommunityDraftWrapperActivity) {
                    startActivity(ArticleEditActivity.getDraftEditIntent(requireContext(), it))
                } else if (activity != null) {
                    val intent = Intent()
                    // The draft is returned under the simple name of its class as the extra key,
                    // and the host closes with RESULT_OK.
                    intent.putExtra(ArticleDraftEntity::class.java.simpleName, it)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
            })
        }
        return adapter!!
    }

    override fun pageObservable(page: Int): Observable<MutableList<ArticleDraftEntity>> {
        // The create-draft endpoint is used only when articleId is empty and onlyCreateDraft is
        // set; a null articleId with the flag false still calls getArticleDrafts.
        return if (TextUtils.isEmpty(articleId) && onlyCreateDraft) {
            api.getCreateArticleDrafts(AccountManager.getInstance().userId, page)
        } else {
            api.getArticleDrafts(AccountManager.getInstance().userId, PairJoiner.joinPairs("article_id", articleId), page)
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // When a divider exists, the one at index 0 is replaced with a fresh one, so its drawable
        // is loaded again for the new theme.
        if (recyclerView?.itemDecorationCount ?: 0 > 0) {
            recyclerView?.removeItemDecorationAt(0)
            recyclerView?.addItemDecoration(createItemDecoration())
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val decoration = CustomDividerItemDecoration(requireContext(), notDecorateTheLastItem = true)
        decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16)!!)
        return decoration
    }

    private fun deleteDraft(item: ArticleDraftEntity) {
        // The request runs on the IO scheduler, and its result is handled on the main thread,
        // where the adapter's list is changed.
        api.deleteArticleDraft(AccountManager.getInstance().userId, item.id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(e: HttpException?) {
                    showToastRes(R.string.post_failure_hint)
                }

                override fun onResponse(response: ResponseBody?) {
                    // The index is taken before removal, so notifyItemRemoved points at the row's
                    // old position; e.g. deleting B from [A, B, C] gives index 1 and leaves [A,
                    // C]. A draft no longer in the list changes nothing.
                    val index = adapter?.entityList?.indexOf(item) ?: -1
                    if (index >= 0) {
                        adapter?.entityList?.remove(item)
                        // Removing the last draft reloads instead of notifying, because
                        // getItemCount drops from two to zero, taking the footer with it.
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
