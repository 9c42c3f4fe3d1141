/*
 * Sets the shared HaloApp privacy flag from lifecycle events once registered as an observer: the
 * owner stopping sets it false, and the owner starting sets it true.
 */
package com.fenrovio.assistant

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * application life cycle
 */
class ProcessorLifeCycleOwner : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        // This overwrites any earlier value.
        HaloApp.getInstance().isPrivacyAccepted = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        HaloApp.getInstance().isPrivacyAccepted = true
    }
}
