/*
 * Shows a paged list of either a user's fans or the users they follow, choosing the list by the
 * page-source string passed in the arguments. createViewModel builds the list view model from the
 * PAGE_SOURCE and "user_id" arguments. onCreate then observes its positionChanged so a single row
 * is redrawn after a follow toggle, and sets a subtitle that differs for the signed-in user's own
 * list. The adapter is created once and shared between the base list and onViewCreated, and
 * showing the fans list marks fan notices as read.
 */
package app.fans

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.analytics.dpToPx
import app.badge.MessageViewModel
import app.ui.ItemSpacingDecoration
import app.user.AccountManager
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.entity.FollowersOrFansEntity
import com.gh.gamecenter.personalhome.fans.FansActivity
import com.fenrovio.assistant.HaloApp

class FollowersFansFragment : BaseListFragment<FollowersOrFansEntity, FollowersFansViewModel>() {

    /**
     * Scoped to this fragment; only used to mark the fans notice as read.
     */
    private var tabViewModel: MessageViewModel? = null

    companion object {
        const val PAGE_SOURCE_KEY = "PAGE_SOURCE"
    }

    private var adapter: FollowersOrFansAdapter? = null

    override fun createViewModel(): FollowersFansViewModel {
        // Both arguments are force-unwrapped, so the fragment must be given PAGE_SOURCE and
        // "user_id" strings or this throws a NullPointerException.
        return ViewModelProviders.of(this, FollowersFansViewModel.Factory(
            HaloApp.getInstance().application, arguments?.getString(PAGE_SOURCE_KEY)!!, arguments?.getString("user_id")!!))
            .get(FollowersFansViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabViewModel = ViewModelProviders.of(this, MessageViewModel.ViewModelFactory(HaloApp.getInstance().application))
            .get(MessageViewModel::class.java)
        viewModel.positionChanged.observe(this, Observer<Int> {
            // Ignores positions the current list no longer has, e.g. a posted 5 with 3 items
            // refreshes nothing.
            if (it != null && adapter != null && adapter!!.itemCount > it) {
                adapter?.notifyItemChanged(it)
            }
        })

        // Only the FansActivity class name selects the fans wording; any other source gets the
        // following wording.
        if (viewModel.mPageSource == FansActivity::class.java.name) {
            // Comparing the profile id with the signed-in account id picks first-person or
            // third-person wording.
            if (viewModel.userId == AccountManager.getInstance().userId) {
                setSubtitle("我的粉丝")
            } else {
                setSubtitle("Ta的粉丝")
            }
        } else {
            if (viewModel.userId == AccountManager.getInstance().userId) {
                setSubtitle("我的关注")
            } else {
                setSubtitle("Ta的关注")
            }
        }
    }

    override fun showContent() {
        super.showContent()
        // 标记已读 (只处理粉丝提示)
        if (viewModel.mPageSource == FansActivity::class.java.name) {
            // Runs on every showContent call on the fans page, not just the first.
            tabViewModel?.markRead(MessageViewModel.ReadType.FANS)
        }
    }

    override fun provideListAdapter(): FollowersOrFansAdapter {
        // Created lazily and kept, so repeated calls and onViewCreated reach the same instance
        // that receives positionChanged updates.
        if (adapter == null) {
            adapter = FollowersOrFansAdapter(requireContext(), viewModel, entrance)
        }
        return adapter!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses a safe call, so the listener is set only if provideListAdapter has already built
        // the adapter.
        adapter?.followListener = {
            val isFans = viewModel.mPageSource == FansActivity::class.java.name
            val label = "${it.name}（${it.id}）"
        }
    }

    override fun createItemDecoration(): ItemSpacingDecoration {
        // Top spacing of 8 dp, converted to pixels.
        return ItemSpacingDecoration(true, top = 8F.dpToPx())
    }
}
