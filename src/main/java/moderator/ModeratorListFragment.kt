/*
 * Hosts the member list of one forum board, named by the bbs_id argument, together with a button
 * for applying as moderator. onCreate reads the arguments, builds a ModeratorViewModel keyed by
 * that id and attaches observers that switch between the loading, empty, no-connection and list
 * views; onViewCreated creates the adapter those observers feed. onResume reloads moderator info
 * and apply status each time the screen comes back, and onStop reports the time spent since the
 * last resume. Follow changes made elsewhere arrive as EBUserFollow events and patch the matching
 * row in place.
 */
package moderator

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.checkLoginThen
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics3.EventTracker2
import app.ui3.ToolbarFragment
import app.util2.ToastUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.FragmentModeratorListBinding
import com.gh.gamecenter.entity.ApplyModeratorStatusEntity
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.forum.moderator.ApplyModeratorActivity
import com.gh.gamecenter.newsdetail.NewsDetailActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ModeratorListFragment : ToolbarFragment() {
    private lateinit var mBinding: FragmentModeratorListBinding

    private var viewModel: ModeratorViewModel? = null

    private var adapter: ModeratorAdapter? = null

    private var bbsId = ""

    private var type = ""

    private var applyStatus = ApplyModeratorStatusEntity()

    override fun onNightModeChanged() {
        super.onNightModeChanged()

        mBinding.toolbar.setNavigationIcon(R.drawable.ic_bar_back)
        mBinding.toolbar.setBackgroundColor(R.color.ui_surface.getColor(requireContext()))
        mBinding.title.setTextColor(R.color.text_black.getColor(requireContext()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // rootView is bound here in onCreate, before onViewCreated, so the observers below can
        // reach mBinding.
        mBinding = FragmentModeratorListBinding.bind(rootView)

        bbsId = arguments?.getString("bbs_id") ?: ""
        type = arguments?.getString("type") ?: ""

        var bbsName = ""
        arguments?.getString("name")?.let { bbsName = it }

        // The factory hands bbsId to the view model, so its loads are scoped to this board.
        viewModel = ViewModelProviders.of(this, ModeratorViewModel.ModeratorViewModelFactory(bbsId)).get(ModeratorViewModel::class.java)

        // These observers are tied to the fragment lifecycle, so values arrive only once it is
        // started, which is after onViewCreated has created the adapter and set the apply button's
        // default listener.
        viewModel?.moderator?.observe(this) {
            if (it) {
                mBinding.applyTv.background = R.drawable.bg_forum_follow.getDrawable(requireContext())
                mBinding.applyTv.setTextColor(R.color.text_theme.getColor(requireContext()))
                mBinding.applyTv.text = "您已是版主"
                // This replaces the default listener from onViewCreated, so a current moderator
                // gets a toast instead of the apply screen. A false value leaves the button as it
                // is.
                mBinding.applyTv.setOnClickListener {
                    EventTracker2.trackUserEvent("click_member")
                    ToastUtils.showToast("您已经是${bbsName}版主啦~")
                }
            }
        }

        // A null list means the load failed and shows the no-connection view; an empty list shows
        // the empty view and leaves the adapter's previous rows in place.
        viewModel?.personalEntities?.observe(this, {
            mBinding.reuseLoading.root.visibility = View.GONE
            if (it != null) {
                mBinding.reuseNoConnection.root.visibility = View.GONE
                if (it.isNotEmpty()) {
                    mBinding.reuseNoneData.root.visibility = View.GONE
                    adapter?.setEntities(it)
                } else {
                    mBinding.reuseNoneData.root.visibility = View.VISIBLE
                }
            } else {
                mBinding.reuseNoneData.root.visibility = View.GONE
                mBinding.reuseNoConnection.root.visibility = View.VISIBLE
            }
        })

        viewModel?.applyStatus?.observe(this, {
            // Null values are ignored, so the apply button forwards the last known status.
            it?.let {
                applyStatus = it
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(follow: EBUserFollow?) {
        // indexOfFirst gives -1 when no row has that id; with no adapter yet the elvis gives 0,
        // and the lookups below on a null adapter do nothing.
        val i = adapter?.datas?.indexOfFirst { it.id == follow?.userId } ?: 0
        // The followed user is not part of this list
        if (i < 0) return

        val entity = adapter?.datas?.get(i)?.me
        // A null event or a null isFollow is treated as not following.
        entity?.isFollower = follow?.isFollow ?: false
        adapter?.notifyItemChanged(i)
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume picks up changes made on other screens, such as a moderator
        // application sent from the apply screen.
        viewModel?.loadModeratorInfo()

        viewModel?.loadApplyStatus()
    }

    override fun onStop() {
        super.onStop()
        // lastResumeTime comes from the base class; the difference is in milliseconds and integer
        // division drops the remainder, so 4,500 ms reports 4.
        val duration = (System.currentTimeMillis() - lastResumeTime) / 1000
        // Only the exact type game_bbs selects the game-forum label; any other value, including
        // the empty default, gets the general-forum label.
        val bbsType = if (type == "game_bbs") "游戏论坛" else "综合论坛"
        EventTracker2.trackCommentAreaEvent("版主成员", "jump_forum_member", duration, bbsId, bbsType, "", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val listRv = mBinding.listRv
        listRv.layoutManager = LinearLayoutManager(requireContext())
        adapter = ModeratorAdapter(requireContext(), viewModel)
        listRv.adapter = adapter

        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        mBinding.doubtIv.setOnClickListener {
            val bbsType = if (type == "game_bbs") "游戏论坛" else "综合论坛"
            EventTracker2.trackBbsView(bbsId, bbsType)
            // Opens a fixed article through NewsDetailActivity, passing the same source label used
            // elsewhere on this screen.
            startActivity(NewsDetailActivity.newsDetailIntent(requireContext(), "5f4db9cc34d44d01b92fd670", "板块成员"))
        }

        // Default action for users who are not moderators: after login it opens
        // ApplyModeratorActivity with the cached applyStatus.
        mBinding.applyTv.setOnClickListener {
            context?.let {
                it.checkLoginThen("板块成员") {
                    EventTracker2.trackUserEvent("click_apply_member")
                    val bbsType = if (type == "game_bbs") "游戏论坛" else "综合论坛"
                    EventTracker2.trackBbsOpenEvent(bbsId, bbsType)
                    requireContext().startActivity(ApplyModeratorActivity.newIntent(requireContext(), bbsId, applyStatus))
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_moderator_list
    }
}
