/*
 * Does the same as the plain timer wrapper, but for a ValueTimer that carries a value of type T.
 * Setters, start and stop go straight to the wrapped timer, while lifecycle events reach the
 * handler together with this wrapper.
 */
package com.gh.common.browse

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.browse.timer.ValueTimer

class LifecycleBoundValueBrowseTimer<T>(private val base: ValueTimer<T>, private val stateChangedHandler: (ValueTimer<T>, Lifecycle.Event) -> Unit) : ValueTimer<T>, LifecycleEventObserver {

    override fun setDelay(delayInMills: Long) = base.setDelay(delayInMills)

    override fun setOnResult(onResult: (T?, Long) -> Unit) = base.setOnResult(onResult)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) =
            stateChangedHandler.invoke(this, event)

    /**
     * The value, which may be null, is passed on unchanged. This wrapper keeps no state apart from
     * the wrapped timer and the handler.
     */
    override fun setValue(value: T?) = base.setValue(value)

    override fun setOnStart(onStart: (T?) -> Unit) = base.setOnStart(onStart)

    override fun start() = base.start()

    override fun stop() = base.stop()
}
