/*
 * A list screen showing the user's followed games, with a grid of recommended games to follow
 * above it and a row leading to the manage screen. The base list calls createViewModel and
 * provideListAdapter, and later onChanged, showContent and showEmpty as data arrives. The followed
 * count from the view model decides visibility: more than three games goes to the recommend
 * section and the opposite condition to the manage row. The recommend adapter is built with a
 * delay after content shows. EventBus events then reload after login, or update the recommend grid
 * and followed list when a follow changes.
 */
package reservation

import app.analytics3.AnalyticsEvents
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ConcernListener
import com.gh.gamecenter.ConcernActivity
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.databinding.FragmentFollowedGameBinding
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.feature.entity.GameEntity
import app.concern.ConcernListAdapter
import app.ui.CustomDividerItemDecoration
import event.ConcernChangedEvent
import app.download.exposure.ExposureScrollListener
import app.analytics.checkLogin
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setGone
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.paging.ListAdapter
import app.user.AccountManager

class FollowedGameFragment : BaseListFragment<GameEntity, FollowedGameViewModel>() {
    private lateinit var mViewModel: FollowedGameViewModel
    private val mBinding by lazy { FragmentFollowedGameBinding.inflate(layoutInflater) }
    private var followAdapter: FollowedGameAdapter? = null
    private var recommendAdapter: ConcernListAdapter? = null
    private var exposureTracker: ExposureScrollListener? = null

    /**
     * 关注推荐游戏的刷新监听
     */
    private class RecommendRefreshListener(private val fragment: FollowedGameFragment) : ConcernListener<Any?> {

        override fun onLoadStart() {}

        override fun onLoadFinish() {}

        override fun onLoadError(data: Any?) {}

        override fun onLoadEmpty() {}

        /**
         * Runs when recommendations arrive. It reapplies the same rule as onChanged to the title
         * and grid, then narrows the grid to the item count, capped at four columns. For example,
         * 2 games give 2 columns and 7 games give 4.
         */
        override fun onRecommendLoaded() {
            fragment.mBinding.concernRlTitle.setGone(fragment.mViewModel.getGames().size > 3)
            fragment.mBinding.concernRvRecommend.setGone(fragment.mViewModel.getGames().size > 3)
            val size = fragment.recommendAdapter!!.games.size
            fragment.mBinding.concernRvRecommend.layoutManager = GridLayoutManager(fragment.context, if (size > 4) 4 else size)
            fragment.mBinding.concernRvRecommend.adapter?.notifyDataSetChanged()
            // If the followed list already has rows, the recommend container is hidden at once
            // rather than left open.
            fragment.followAdapter?.let {
                if (it.itemCount > 0) {
                    fragment.mBinding.concernLl.hideNow()
                }
            }
        }
    }

    private fun initRecommendAdapter() {
        // The check prevents a second adapter and skips the work if the fragment lost its context
        // before the delayed task ran. The adapter shares the view model's game list.
        if (recommendAdapter == null && context != null) {
            recommendAdapter = ConcernListAdapter(
                    context,
                    RecommendRefreshListener(this),
                    mViewModel.getGames(), entrance)
            mBinding.concernRvRecommend.adapter = recommendAdapter
        }
    }

    override fun onChanged(list: List<GameEntity>?) {
        super.onChanged(list)
        mBinding.concernRlTitle.setGone(mViewModel.getGames().size > 3)
        mBinding.concernRvRecommend.setGone(mViewModel.getGames().size > 3)
        mBinding.concernManageRl.setGone(mViewModel.getGames().size <= 3)
    }

    override fun showContent() {
        super.showContent()
        // Creation is postponed by 100 ms, so recommendAdapter can still be null for a short time
        // after content first shows.
        postDelayedTask({ this.initRecommendAdapter() }, 100L)
    }

    override fun showEmpty() {
        super.showEmpty()

        val recommendData = recommendAdapter?.games
        if (recommendData != null && recommendData.isNotEmpty()) {
            // Fewer than four recommendations shrinks the grid; for example, 3 games give 3
            // columns. With nothing to recommend, the section is hidden and showContent is called
            // instead of the empty state, which also schedules adapter creation.
            if (recommendData.size < 4) {
                mBinding.concernRvRecommend.layoutManager = GridLayoutManager(context, recommendData.size)
            }
        } else {
            mBinding.concernRlTitle.visibility = View.GONE
            mBinding.concernRvRecommend.visibility = View.GONE

            showContent()
        }
    }

    override fun provideListAdapter(): ListAdapter<GameEntity> {
        // Built only once. The exposure tracker is bound to the same adapter, and onViewCreated
        // relies on it existing by then.
        if (followAdapter == null) {
            followAdapter = FollowedGameAdapter(requireContext(), mViewModel)
            exposureTracker = ExposureScrollListener(this, followAdapter!!)
        }
        return followAdapter!!
    }

    override fun getLayoutId(): Int {
        // Returns 0; the layout comes from the binding root returned by getContentView.
        return 0
    }

    override fun getContentView(): RelativeLayout {
        return mBinding.root
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        val recommendData = recommendAdapter?.games
        if (recommendData != null && recommendData.isNotEmpty()) {
            // Clearing the pool makes cached item views be recreated, and the range notify rebinds
            // every item, so the new theme colours apply.
            mBinding.concernRvRecommend.recycledViewPool.clear()
            recommendAdapter?.notifyItemRangeChanged(0, recommendAdapter!!.itemCount)
        }
    }

    override fun createViewModel(): FollowedGameViewModel {
        // The instance is also stored in mViewModel, which onChanged, the refresh listener and the
        // adapters read, so this must run before them.
        mViewModel = ViewModelProviders.of(this, null).get(FollowedGameViewModel::class.java)
        return mViewModel
    }

    override fun onClick(v: View) {
        super.onClick(v)

        when (v.id) {
            R.id.reuse_none_data_tv -> {
                // Login is offered only when the empty text is the login hint that onStart sets
                // for users without an access token.
                if (getString(R.string.login_hint) ==
                        mBinding.fragmentListBase.reuseNoneData.reuseNoneDataTv.text.toString())
                    checkLogin("(我的关注)", null)
            }
            R.id.concern_rl_title -> {
                // The current grid visibility decides whether the tap collapses or expands, and
                // the matching label is tracked.
                if (mBinding.concernRvRecommend.visibility == View.VISIBLE) {
                    mBinding.concernLl.collapse()
                    AnalyticsEvents.trackFollowHotRecommendClick("收起", "", "")
                } else {
                    mBinding.concernLl.expand()
                    AnalyticsEvents.trackFollowHotRecommendClick("展开", "", "")
                }
            }
            R.id.concernManageRl -> {
                val intent = ConcernActivity.getIntent(requireContext(), "我的游戏-关注")
                requireContext().startActivity(intent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: EBReuse) {
        // A login_tag event reloads the list so the now logged-in account's follows are fetched.
        if ("login_tag" == changed.type) {
            showLoading()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sets the empty-state text and colour on each start, so the screen reflects a login or
        // logout made elsewhere.
        if (!AccountManager.getInstance().hasAccessToken()) {
            mBinding.fragmentListBase.reuseNoneData.reuseNoneDataTv.text = getString(R.string.login_hint)
            mBinding.fragmentListBase.reuseNoneData.reuseNoneDataTv.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.text_theme))
        } else {
            mBinding.fragmentListBase.reuseNoneData.reuseNoneDataTv.text = getString(R.string.game_empty)
            mBinding.fragmentListBase.reuseNoneData.reuseNoneDataTv.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.text_primary))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        for (v in listOf<View>(// 空布局
                mBinding.fragmentListBase.reuseNoneData.reuseNoneDataTv,
                // 推荐关注
                mBinding.concernRlTitle,
                // 关注管理
                mBinding.concernManageRl)) {
            v.setOnClickListener(this)
        }

        // Removes earlier scroll listeners first, so a recreated view does not collect the
        // exposure tracker twice.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(exposureTracker!!) // 曝光统计

        rootView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))

        // 推荐游戏
        mBinding.concernRvRecommend.setHasFixedSize(true)
        // Starts at four columns; onRecommendLoaded and showEmpty narrow it once the real count is
        // known.
        mBinding.concernRvRecommend.layoutManager = GridLayoutManager(context, 4)
    }

    public override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val decoration = CustomDividerItemDecoration(requireContext(), false, false, true, false)
        decoration.setDrawable(getDrawable(R.drawable.divider_my_game, requireContext())!!)
        // Kept in the inherited itemDecoration field as well as being returned.
        itemDecoration = decoration
        return decoration
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: ConcernChangedEvent) {
        // Failed follow changes are ignored.
        if (!changed.isSuccess) return

        if (changed.isConcerned) {
            if (recommendAdapter == null) {
                return
            }
            // A new follow reloads the followed list. The matching recommended game is tracked,
            // removed and its slot notified. The loop breaks after the first match, so removal
            // does not disturb the indices. When the last recommendation goes, the title and grid
            // are hidden.
            showLoading()
            for (i in 0 until (recommendAdapter?.games?.size ?: 0)) {
                if (changed.gameId == recommendAdapter?.games?.get(i)?.gameId) {
                    val source = recommendAdapter?.games?.get(i)?.gameId
                    val ga = recommendAdapter?.games?.get(i)?.displayName
                    AnalyticsEvents.trackFollowHotRecommendClick("关注", source ?: "", ga ?: "")

                    recommendAdapter?.games?.removeAt(i)

                    recommendAdapter?.notifyItemRemoved(i)
                    recommendAdapter?.notifyDataSetChanged()
                    if (recommendAdapter?.games == null || recommendAdapter!!.games.isEmpty()) {
                        mBinding.concernRlTitle.visibility = View.GONE
                        mBinding.concernRvRecommend.visibility = View.GONE
                    }
                    break
                }
            }
        } else {
            // On an unfollow, the game leaves the view model's list. The recommend section is
            // shown again only if recommendations remain.
            mViewModel.removeGame(changed.gameId)
            if (recommendAdapter?.games == null || recommendAdapter!!.games.isEmpty()) {
                mBinding.concernRlTitle.visibility = View.GONE
                mBinding.concernRvRecommend.visibility = View.GONE
            } else {
                mBinding.concernRlTitle.visibility = View.VISIBLE
                mBinding.concernRvRecommend.visibility = View.VISIBLE
            }
        }
    }
}
