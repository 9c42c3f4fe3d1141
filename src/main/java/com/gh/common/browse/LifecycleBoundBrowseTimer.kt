/*
 * Wraps a ChainableTimer so that it can be registered as a lifecycle observer. Every timer call is
 * forwarded to the wrapped timer, and each lifecycle event goes to the supplied handler.
 */
package com.gh.common.browse

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.browse.timer.ChainableTimer

class LifecycleBoundBrowseTimer(private val base: ChainableTimer, private val stateChangedHandler: (ChainableTimer, Lifecycle.Event) -> Unit) : ChainableTimer, LifecycleEventObserver {

    override fun setDelay(delayInMills: Long) = base.setDelay(delayInMills)

    /**
     * The handler gets the wrapper rather than the wrapped timer, so it can start or stop it in
     * response to the event.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) =
            stateChangedHandler.invoke(this, event)

    override fun setOnResult(onResult: (Long) -> Unit) = base.setOnResult(onResult)

    override fun setOnStart(onStart: () -> Unit) = base.setOnStart(onStart)

    override fun start() = base.start()

    override fun stop() = base.stop()
}
