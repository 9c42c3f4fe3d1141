/*
 * Shows one game's archive list in one of three modes chosen by archiveType, using
 * BaseListFragment's loading, content, empty and error states. onCreate reads the game and config
 * URL from the arguments, and the lazily built view models and adapter use those values when first
 * touched. The list view model is scoped to this fragment, while a second view model is scoped to
 * the hosting activity, and the adapter gets both. An EventBus login event shows loading again
 * and, for downloaded archives, resyncs local ones; a successful share refreshes the share page
 * when the host is FenriRexManagerActivity.
 */
package app.fenrirex

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.observeNonNull
import app.analytics.checkLoginThenFragment
import app.analytics.setGone
import app.analytics3.AnalyticsEvents
import app.analytics3.LoginGuard
import app.paging.ListAdapter
import app.ui.CustomDividerItemDecoration
import com.gh.gamecenter.fenrirex.FenriRexManagerActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.databinding.FragmentMyArchiveBinding
import com.gh.gamecenter.entity.ArchiveEntity
import com.gh.gamecenter.feature.entity.GameEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class MyArchiveFragment : BaseListFragment<ArchiveEntity, ArchiveListViewModel>() {
    var gameEntity: GameEntity? = null
    /**
     * Read only when viewModel and mAdapter are first built, so changing it after that reaches
     * neither.
     */
    var archiveType: ArchiveType = ArchiveType.MY_ARCHIVE
    private var archiveConfigUrl: String = ""
    val mBinding: FragmentMyArchiveBinding by lazy {
        FragmentMyArchiveBinding.inflate(layoutInflater)
    }
    /**
     * The factory arguments only matter when the provider first creates the model for this
     * fragment; after that the stored instance is returned and new arguments are ignored.
     */
    val viewModel: ArchiveListViewModel by lazy {
        ViewModelProviders.of(this, ArchiveListViewModel.ArchiveViewModelFactory(
            archiveType, gameEntity?.gameId ?: ""
        )).get(ArchiveListViewModel::class.java)
    }
    /**
     * Scoped to the activity, so other screens of the same activity can share it; archiveConfigUrl
     * must already be set by onCreate when this is first read.
     */
    private val archiveListViewModel: FenriRexViewModel by lazy {
        val factory = FenriRexViewModel.Factory(
            gameEntity?.gameId ?: "", gameEntity?.displayName ?: "", archiveConfigUrl
        )
        // Shared with the hosting activity; an empty key means the default key
        val key = ""
        if (key.isEmpty()) {
            ViewModelProviders.of(requireActivity(), factory).get(FenriRexViewModel::class.java)
        } else {
            ViewModelProviders.of(requireActivity(), factory).get(key, FenriRexViewModel::class.java)
        }
    }

    /**
     * createViewModel() returns the same viewModel instance, so the adapter and fragment act on
     * one list state.
     */
    val mAdapter: FenriRexAdapter by lazy {
        FenriRexAdapter(
            requireContext(), this, createViewModel(), archiveListViewModel, archiveType, gameEntity
        )
    }

    override fun getContentView(): RelativeLayout {
        return mBinding.root
    }

    override fun provideListAdapter(): ListAdapter<*> {
        return mAdapter
    }

    override fun createViewModel(): ArchiveListViewModel = viewModel

    /**
     * Repeats the background setup from onViewCreated so the four placeholders pick up the surface
     * color of the new mode.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        mBinding.reuseNoneData.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        mBinding.reuseNoConnection.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        mBinding.reuseDataException.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        mBinding.reuseNoLogin.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was created without arguments; a missing config
        // URL falls back to an empty string.
        gameEntity = requireArguments().getParcelable("game")
        archiveConfigUrl = requireArguments().getString("archive_config_url") ?: ""
        super.onCreate(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(reuse: EBReuse) {
        // Any login event shows loading for every archive type, but only the downloaded-archive
        // list calls syncLocalArchives.
        if (reuse.type == "login_tag") {
            showLoading()
            if (archiveType == ArchiveType.MY_DOWNLOAD_ARCHIVE) {
                viewModel.syncLocalArchives()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.reuseNoneData.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        mBinding.reuseNoConnection.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        mBinding.reuseDataException.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        mBinding.reuseNoLogin.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))

        mBinding.reuseNoneData.reuseNoneDataTv.text = "还没有存档噢~"
        mBinding.reuseNoneData.reuseNoneDataDescTv.text = "点击下方按钮上传您的游戏存档吧！"
        mBinding.reuseNoneData.reuseNoneDataDescTv.visibility = View.VISIBLE
        mBinding.reuseNoLogin.reuseNoneDataTv.text = "登录星辰盒子查看您的游戏存档~"
        mBinding.reuseNoLogin.reuseResetLoadTv.text = "立即登录"
        mBinding.reuseNoLogin.reuseNoDataSkipGameTv.visibility = View.GONE
        mBinding.reuseNoLogin.reuseResetLoadTv.visibility = View.VISIBLE
        // The layout params are changed in place and assigned back so the view applies the 136dp
        // width.
        mBinding.reuseNoLogin.reuseResetLoadTv.layoutParams = mBinding.reuseNoLogin.reuseResetLoadTv.layoutParams.apply {
            width = dpToPx(136f)
        }
        mBinding.reuseNoLogin.reuseResetLoadTv.setOnClickListener {
            checkLoginThenFragment("云存档-我的存档")
        }
        // The no-login placeholder follows LoginGuard.isLoggedIn(); showLoading repeats this so a
        // login after the view is built is reflected.
        setGone(mBinding.reuseNoLogin.root, LoginGuard.isLoggedIn())

        // The share list is refreshed only on success and only when hosted by
        // FenriRexManagerActivity; in any other host the result is ignored.
        viewModel.shareResult.observeNonNull(viewLifecycleOwner) { success ->
            if (success && requireActivity() is FenriRexManagerActivity) {
                val fenriRexManagerActivity = requireActivity() as FenriRexManagerActivity
                fenriRexManagerActivity.refreshShareFragment()
            }
        }

        // The tab event is tracked only for MY_ARCHIVE, not for the download or share modes.
        if (archiveType == ArchiveType.MY_ARCHIVE) {
            AnalyticsEvents.trackGameTabEvent(gameEntity?.gameId ?: "", gameEntity?.displayName ?: "", "我的存档")
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return CustomDividerItemDecoration(
            requireContext(), top = true
        ).apply {
            // The !! throws if the divider drawable cannot be resolved.
            setDrawable(getDrawable(R.drawable.divider_item_line_space_16, requireContext())!!)
        }
    }

    override fun getLayoutId(): Int = 0

    override fun showLoading() {
        super.showLoading()
        setGone(mBinding.reuseNoLogin.root, LoginGuard.isLoggedIn())
    }

    /**
     * tipsTv is shown only in the content state; the empty, exception and failed states below hide
     * it.
     */
    override fun showContent() {
        super.showContent()
        mBinding.tipsTv.visibility = View.VISIBLE
    }

    override fun showEmpty() {
        super.showEmpty()
        mBinding.tipsTv.visibility = View.GONE
    }

    override fun showException() {
        super.showException()
        mBinding.tipsTv.visibility = View.GONE
    }

    override fun showFailed() {
        super.showFailed()
        mBinding.tipsTv.visibility = View.GONE
    }

    /**
     * Each value carries the string that fromValue matches against.
     */
    enum class ArchiveType(val value: String) {
        MY_ARCHIVE("my_archive"),
        MY_DOWNLOAD_ARCHIVE("my_download_archive"),
        MY_SHARE_ARCHIVE("my_share_archive");

        companion object {
            /**
             * Does a linear search over the three values. A string with no match falls back to
             * MY_ARCHIVE: "my_share_archive" gives MY_SHARE_ARCHIVE, while "share" gives
             * MY_ARCHIVE.
             */
            fun fromValue(typeString: String): ArchiveType {
                return ArchiveType.values().firstOrNull { it.value == typeString } ?: MY_ARCHIVE
            }
        }
    }

}
