/*
 * Lists users who can be invited to answer a question and sends invites from that list.
 * newInstance stores the question in the arguments, and onCreate reads it before the base class
 * sets up. createViewModel then builds an InviteViewModel from the question id and an optional
 * search key. A row's invite button goes through a login check to the view model. Its two LiveData
 * results either mark the user as invited or offer to open that user's existing answer.
 */
package app.invite

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CommonDialogs
import app.analytics.checkLoginThenFragment
import app.analytics.observeNonNull
import app.paging.ListAdapter
import app.paging.LoadType
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity
import com.gh.gamecenter.qa.entity.InviteEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.fenrovio.assistant.HaloApp

class InviteFragment : BaseListFragment<InviteEntity, InviteViewModel>() {
    private var questionsDetail: QuestionsDetailEntity? = null
    private lateinit var mViewModel: InviteViewModel
    private lateinit var viewModelFactory: InviteViewModel.InviteViewModelFactory
    private var inviteAdapter: InviteAdapter? = null
    private var inviteSearchKey: String? = null

    /**
     * Sends the chosen user's id to the view model's submitAnswer. The outcome arrives through
     * answerSuccess or answerIdLiveData.
     */
    private fun searchInvites(key: String?) {
        mViewModel.submitAnswer(key)
    }

    override fun provideListAdapter(): ListAdapter<*> {
        // Created once and reused, so markInvited acts on the adapter the list is showing. The
        // fragment itself serves as the row click listener.
        if (inviteAdapter == null) inviteAdapter = InviteAdapter(requireContext(), this, entrance, "问题详情-邀请回答")
        return inviteAdapter!!
    }

    override fun createViewModel(): InviteViewModel {
        viewModelFactory = InviteViewModel.InviteViewModelFactory(HaloApp.getInstance().application, questionsDetail?.id, inviteSearchKey)
        // Scoped to this fragment and kept in mViewModel, because the observers registered in
        // onCreate read it.
        mViewModel = ViewModelProviders.of(this, viewModelFactory).get(InviteViewModel::class.java)
        return mViewModel
    }

    override fun onLoadMore() {
        viewModel.loadData(LoadType.NORMAL)
    }

    override fun getLoadMoreThreshold(): Int = 10

    override fun getRefreshDelay(): Int {
        return 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read before super.onCreate because createViewModel hands questionsDetail
        // and inviteSearchKey to the factory.
        if (arguments != null) {
            questionsDetail = requireArguments().getParcelable(QuestionsDetailEntity::class.java.simpleName)
            inviteSearchKey = requireArguments().getString("inviteSearchKey", null)
        }
        super.onCreate(savedInstanceState)
        refreshLayout!!.setEnabled(false) // 问题没有下拉控件


        // 邀请成功，更新状态
        observeNonNull(mViewModel.answerSuccess, this) {
            inviteAdapter?.markInvited(it)
            showToastRes(R.string.invite_success)
        }

        // 该玩家已经回答过这个问题
        observeNonNull(mViewModel.answerIdLiveData, this) { s: String ->
            showAnsweredDialog(s)
        }
    }

    override fun <LIST> onItemClick(v: View?, position: Int, what: Any?) {
        if (v?.id == R.id.questionsinvite_item_invite) {
            val entity = what as InviteEntity
            val me = entity.me
            // Users already marked as invited are skipped. Others need a login before the invite
            // is sent.
            if (me == null || !me.isUserInvite) {
                checkLoginThenFragment(this, "问题详情-邀请回答-[邀请]") { searchInvites(entity.id) }
            }
        }
    }

    fun reloadData() {
        viewModel.loadData(LoadType.REFRESH)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    fun loadSearchKeyFromParent() {
        val parentFragment = parentFragment
        // Acts only inside an InviteFragment2 parent. The parent's search text replaces the key,
        // and the list reloads from the start.
        if (parentFragment is InviteFragment2) {
            inviteSearchKey = parentFragment.getSearchText()
            viewModel.searchKey = inviteSearchKey
            viewModel.loadData(LoadType.REFRESH)
        }
    }

    // 对方已经回答，提示前往查看回答
    private fun showAnsweredDialog(answerId: String) {
        val context = requireContext()
        CommonDialogs.buildAlertDialog(context, "已经回答", "Ta已经回答了这个问题，赶紧前往查看吧", "立即查看", "关闭",
                { startActivity(SimpleAnswerDetailActivity.createIntent(requireContext(), answerId, "邀请达人", "达人邀请")) })
    }

    companion object {
        /**
         * The question is stored under its class's simple name, the same key onCreate reads. No
         * search key is set here, so inviteSearchKey starts as null.
         */
        fun newInstance(questionsDetailEntity: QuestionsDetailEntity): InviteFragment {
            val inviteFragment = InviteFragment()
            val bundle = Bundle()
            bundle.putParcelable(QuestionsDetailEntity::class.java.simpleName, questionsDetailEntity)
            inviteFragment.setArguments(bundle)
            return inviteFragment
        }
    }
}
