/*
 * Shows a loading view until the activity-scoped MainWrapperViewModel reports an error, then swaps
 * it for a no-connection view. Tapping that view restarts loading through the
 * MainWrapperRepository singleton and shows the loading view again, so the two views alternate and
 * are never both visible. It also keeps the status bar icon darkness in step with night mode, both
 * once the fragment is lazily loaded and whenever the mode changes while it is visible.
 */
package app.update

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import app.analytics.observeNonNull
import app.home.tab.MainWrapperRepository
import app.home.tab.MainWrapperViewModel
import app.ui3.LazyFragment
import app.util2.ScreenUtil
import com.gh.gamecenter.databinding.FragmentReloadBinding
import com.fenrovio.assistant.HaloApp

class ReloadFragment : LazyFragment() {
    /**
     * Inflated on first access, so getContentView and onCreate work on the same binding instance.
     */
    private val mBinding by lazy { FragmentReloadBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity rather than the fragment, so this fragment observes the errors of the
     * view model that other code in the same activity gets from this provider.
     */
    private val viewModel: MainWrapperViewModel by lazy {
        val factory = MainWrapperViewModel.MainWrapperViewModelFactory(HaloApp.getInstance())
        val key = ""
        if (key.isEmpty()) {
            ViewModelProviders.of(requireActivity(), factory).get(MainWrapperViewModel::class.java)
        } else {
            ViewModelProviders.of(requireActivity(), factory)
                .get(key, MainWrapperViewModel::class.java)
        }
    }


    override fun getContentView(): View = mBinding.root
    override fun getLayoutId() = 0

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // A hidden fragment leaves the status bar alone, so it does not override the bar style of
        // whichever screen is currently shown.
        if (isVisibleNow()) {
            ScreenUtil.setStatusBarDarkMode(requireActivity(), !nightMode)
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Posted to the handler, so the status bar change runs after the current message has
        // finished instead of during the lazy load callback.
        handler.post {
            ScreenUtil.setStatusBarDarkMode(requireActivity(), !nightMode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment starts in the loading state, before any error has arrived.
        mBinding.reuseLoading.root.isVisible = true
        mBinding.reuseNoConnection.root.setOnClickListener {
            MainWrapperRepository.getInstance().startLoading()
            mBinding.reuseNoConnection.root.isVisible = false
            mBinding.reuseLoading.root.isVisible = true
        }

        // 加载出错时显示无网络页面
        viewModel.errors.observeNonNull(this) {
            mBinding.reuseNoConnection.root.isVisible = true
            mBinding.reuseLoading.root.isVisible = false
        }
    }

}
