/*
 * Shows the user's reserved games as a list built on BaseListFragment, with an empty-state text
 * that asks the user to log in when no user id is set. ReserveAdapter is created once in
 * provideListAdapter and shared with an ExposureScrollListener, which onViewCreated then attaches
 * to the RecyclerView. Download changes arrive through a DownloadListener that is registered only
 * between onResume and onPause, while install, uninstall, login and delete events arrive through
 * EventBus on the main thread. View state travels from the view model's reservationState into the
 * activity-scoped ViewStateModel, whose observer passes it to the adapter's setStatus.
 */
package reservation

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.checkLoginThenFragment
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getStringRes
import app.download.exposure.ExposureScrollListener
import app.lifecycle.event.EventObserver
import app.paging.ListAdapter
import app.ui.DividerItemDecoration
import app.user.AccountManager
import app.download3.DownloadManager
import app.util2.ToastUtils
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.databinding.FragmentListBaseBinding
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import download2.DownloadEntity
import download2.DownloadListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReuseListFragment : BaseListFragment<GameEntity, GameReservationViewModel>() {
    private lateinit var viewModel: GameReservationViewModel
    private var listAdapter: ReserveAdapter? = null
    private var exposureHelper: ExposureScrollListener? = null
    /**
     * Looks up adapter rows by package name and writes the DownloadEntity into entryMap under its
     * platform only when the display name matches. Every matched row is redrawn, though: if two
     * rows share a package and only one name matches, both are notified but only one map changes.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            // 游戏下载状态数据变化
            val items = listAdapter?.getEntitiesByPackage(downloadEntity.packageName) ?: listOf()
            for (indexedValue in items) {
                val item = indexedValue.entity
                item?.let {
                    if (it.displayName == downloadEntity.name) {
                        // 名字相同的直接替换为status下载状态的Entity
                        it.entryMap[downloadEntity.platform] = downloadEntity
                    }
                }
                // 通知更新当前Item
                listAdapter?.notifyItemChanged(indexedValue.position)
            }
        }
    }
    /**
     * Inflated on first access, so onStart, onClick and getContentView all work on the same
     * binding instance.
     */
    private val bindingLazy = lazy { FragmentListBaseBinding.inflate(layoutInflater) }
    /**
     * Scoped to the host activity, so the state it holds is shared with other fragments of that
     * activity.
     */
    private val sharedViewModelLazy = activityViewModels<ViewStateModel>()
    private fun getSharedViewModel() = sharedViewModelLazy.value
    private fun getBinding() = bindingLazy.value

    sealed class ReuseState {
        object ReuseStateEmpty : ReuseState()
        object ReuseStateLoading : ReuseState()
        object ReuseStateError : ReuseState()
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        recyclerView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        listAdapter?.applyPopupTheme()
    }

    override fun createViewModel(): GameReservationViewModel {
        // The view model is stored in the lateinit field because provideListAdapter reads it, so
        // this has to run before the adapter is built.
        viewModel = ViewModelProviders.of(this, null).get(GameReservationViewModel::class.java)
        return viewModel
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun provideListAdapter(): ListAdapter<GameEntity> {
        // An existing adapter is reused, so repeated calls keep the exposure listener bound to the
        // same adapter.
        return listAdapter ?: ReserveAdapter(requireContext(), viewModel).also {
            exposureHelper = ExposureScrollListener(this, it)
            listAdapter = it
        }
    }

    override fun getContentView(): RelativeLayout {
        return getBinding().root
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.reuse_none_data_tv) {
            // Acts only when the text is the login hint set in onStart; when it shows the
            // empty-games message, the click does nothing.
            if (getString(R.string.login_hint) == getBinding().reuseNoneData.reuseNoneDataTv.text.toString()) {
                checkLoginThenFragment(this, "(我的预约)", null)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: EBReuse) {
        // A login event switches the list back to its loading state.
        if ("login_tag" == changed.type) {
            showLoading()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so download updates reach the adapter only
        // while the fragment is resumed.
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onResume() {
        super.onResume()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so the empty-state text and colour follow a login or logout that
        // happened while the fragment was stopped.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserId())) {
            getBinding().reuseNoneData.reuseNoneDataTv.text = getString(R.string.login_hint)
            getBinding().reuseNoneData.reuseNoneDataTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_theme))
        } else {
            getBinding().reuseNoneData.reuseNoneDataTv.text = getString(R.string.game_empty)
            getBinding().reuseNoneData.reuseNoneDataTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().reuseNoneData.reuseNoneDataTv.setOnClickListener(this)
        // The non-null assertion relies on provideListAdapter having already created the listener;
        // otherwise this throws.
        recyclerView.addOnScrollListener(exposureHelper!!)
        recyclerView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        getSharedViewModel().getState().observe(viewLifecycleOwner) {
            listAdapter?.setStatus(it)
        }
        viewModel.appointmentStatus.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                ToastUtils.showToast(getStringRes(R.string.has_enabled_for_auto_download_in_wifi))
            } else {
                ToastUtils.showToast(getStringRes(R.string.has_unable_for_auto_download_in_wifi))
            }
        })
        // Each reservation state event is forwarded to the shared model, and the observer above
        // then applies it to the adapter.
        viewModel.reservationState.observe(viewLifecycleOwner, EventObserver {
            getSharedViewModel().setState(it)
        })
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // The result is also kept in the base class's itemDecoration field; a missing divider
        // drawable throws here.
        itemDecoration = DividerItemDecoration(requireContext(), false, false, true, false).also {
            it.setDrawable(getDrawable(R.drawable.divider_my_game, requireContext())!!)
        }
        return itemDecoration
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        if (busFour.isInstalledOrUninstalled()) {
            // Any row may belong to the changed package, so the whole list is refreshed.
            listAdapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // 已删除
        if ("delete" == status.status) {
            // Statuses other than "delete" are ignored here.
            listAdapter?.onDownloadStatusChanged(status)
        }
    }
}
