/*
 * Ties a download listener to a fragment's lifetime. Construction hooks the parent fragment
 * manager and registers the listener with DownloadManager. When that same fragment instance is
 * destroyed, the callback removes the listener and unregisters itself. unregister allows earlier
 * removal.
 */
package app.download

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 下载观察者，在 [Fragment] 销毁时自动取消注册
 */
internal class FragmentDownloadObserver(var id: String, fragment: Fragment, var listener: DownloadListener) {
    init {
        // The callback fires for every fragment in the manager, hence the identity check; passing
        // false means child fragments are not reported.
        fragment.parentFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentDestroyed(fm, f)
                if (f === fragment) {
                    DownloadManager.removeListener(id, listener)
                    fragment.parentFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                }
            }
        }, false)
        DownloadManager.addListener(id, listener)
    }

    fun unregister() {
        DownloadManager.removeListener(id, listener)
    }
}
