/*
 * Shows a paged list of a game's version requests through BaseListFragment, using a
 * CyraNoViewModel built for gameId and a CyraNoAdapter that is given the game and two callbacks.
 * Typing in the search bar sends each new keyword to the view model. A tap on a row's vote control
 * calls toggleVote, which flips the vote on the server and then patches that row in place. The
 * footer action opens a dialog whose confirm asks the view model to query a game by name and, on
 * success, runs the current search again.
 */
package app.cyrano

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProviders
import app.util2.ToastUtils
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.databinding.DialogAddVoteBinding
import com.gh.gamecenter.databinding.FragmentVoteBinding
import com.gh.gamecenter.entity.CyraNoEntity
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 游戏求版本: the version requests of one game ("gameId", "gameName" arguments), searchable by
 * keyword; each can be voted for or un-voted, and a new one can be added from the list footer.
 */
class CyraNoFragment : BaseListFragment<CyraNoEntity, CyraNoViewModel>() {

    private var gameId = ""
    private var gameName = ""
    private var adapter: CyraNoAdapter? = null
    private lateinit var mViewModel: CyraNoViewModel
    private val binding by lazy { FragmentVoteBinding.inflate(layoutInflater) }

    override fun getLayoutId() = 0

    override fun getContentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so gameId and gameName are already set for any setup the base
        // class runs there; a missing argument leaves an empty string.
        gameId = arguments?.getString("gameId") ?: ""
        gameName = arguments?.getString("gameName") ?: ""
        super.onCreate(savedInstanceState)
    }

    override fun createViewModel(): CyraNoViewModel {
        // Kept in mViewModel because the search bar and the add dialog call it later; they must
        // not run before this method, or the lateinit field throws.
        mViewModel = ViewModelProviders.of(this, CyraNoViewModel.Factory(gameId)).get(CyraNoViewModel::class.java)
        return mViewModel
    }

    override fun provideListAdapter(): CyraNoAdapter {
        // Created once and cached, so repeated calls return the same adapter with the same
        // callbacks.
        return adapter ?: CyraNoAdapter(requireContext(), this, gameId, gameName, ::showAddVoteDialog, ::toggleVote)
            .also { adapter = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchBarInclude.searchEditText.doAfterTextChanged { mViewModel.emitKeyword(it?.toString() ?: "") }
    }

    @SuppressLint("CheckResult")
    private fun toggleVote(entity: CyraNoEntity) {
        // A request without an id can't be sent, so the tap does nothing.
        val id = entity.id ?: return
        val voted = entity.me?.isVersionRequested == true
        val api = RetrofitManager.getInstance().api
        (if (voted) api.cancelGamePlatformVote(id) else api.voteGamePlatformRequest(id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CyraNoCallback({
                // For example, 12 votes not yet voted becomes 13 with isVersionRequested true, and
                // undoing that vote takes it from 13 back to 12 with false; a missing MeEntity is
                // created first.
                entity.num += if (voted) -1 else 1
                entity.me = (entity.me ?: MeEntity()).apply { isVersionRequested = !voted }
                adapter?.notifyDataSetChanged()
            }, {
                ToastUtils.showToast(it.message())
            }))
    }

    private fun showAddVoteDialog() {
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogAddVoteBinding.inflate(layoutInflater)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.cancelTv.setOnClickListener { dialog.dismiss() }
        dialogBinding.confirmTv.setOnClickListener {
            val name = dialogBinding.contentEt.text.toString().trim()
            // An empty or blank name is ignored, and the dialog stays open.
            if (name.isEmpty()) return@setOnClickListener
            mViewModel.queryGame(name, true, false, {
                dialog.dismiss()
                // Runs the search again with the current keyword so the list is reloaded after the
                // addition.
                mViewModel.search(mViewModel.keyword)
            }, {
                // On failure the dialog stays open with the typed name, and the error's message is
                // shown as a toast.
                ToastUtils.showToast(it.message())
            })
        }
        dialog.show()
    }
}
