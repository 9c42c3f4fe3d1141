/*
 * Keeps the api's download data watcher registered only while the given fragment is resumed. When
 * that fragment's view is destroyed, it removes itself and unregisters the api from the default
 * EventBus. These callbacks fire for every fragment in the manager, so each one first checks that
 * the fragment is the tracked one.
 */
package com.gh.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.download3.DownloadManager
import org.greenrobot.eventbus.EventBus

// Ties the api's download watcher and event subscription to the given fragment's lifecycle
class FragmentLifecycleListener(val fragment: Fragment, val api: DefaultJsApi) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fm, f)
        if (f == fragment) {
            if (api.downloadCallback != null) {
                // Pausing unregisters the watcher, so a paused page gets no download updates until
                // it resumes.
                DownloadManager.getInstance().unregisterDataWatcher(api.downloadCallback)
            }
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        if (f == fragment) {
            if (api.downloadCallback != null) {
                DownloadManager.getInstance().registerDataWatcher(api.downloadCallback)
            }
        }
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentViewDestroyed(fm, f)
        if (f == fragment) {
            // The removal only takes effect if this listener was registered on the fragment's
            // parentFragmentManager.
            fragment.parentFragmentManager.unregisterFragmentLifecycleCallbacks(this)
            if (api.downloadCallback != null) {
                DownloadManager.getInstance().unregisterDataWatcher(api.downloadCallback)
            }
            EventBus.getDefault().unregister(api)
        }
    }
}
