package app.browse.timer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.gh.common.browse.LifecycleBoundBrowseTimer
import com.gh.common.browse.LifecycleBoundValueBrowseTimer

/**
 * 将当前 [ValueTimer] 包装为可观察值的 [ValueTimerObserver]
 */
fun <T> ValueTimer<T>.toSafeTimer(): ValueTimerObserver<T> {
    // The returned object is both the timer and an Observer, so it can be passed to
    // LiveData.observe directly.
    return ValueTimerObserver(this)
}

/**
 * 将当前 [ChainableTimer] 绑定在生命周期上。该方法会对 [owner] 添加观察者
 *
 * @param owner 绑定的生命周期
 * @param onStateChanged 指定当前 [ChainableTimer] 应该在何时何种状态下调用 [ChainableTimer.start] 或 [ChainableTimer.stop] 方法，默认在
 * [Lifecycle.Event.ON_START] 时调用 [ChainableTimer.start]，在 [Lifecycle.Event.ON_STOP] 时调用 [ChainableTimer.stop]
 *
 * @return 返回一个 [LifecycleObserver] 对象
 */
fun ChainableTimer.bindTimer(owner: LifecycleOwner, onStateChanged: (ChainableTimer, Lifecycle.Event) -> Unit = { timer, event ->
    when (event) {
        Lifecycle.Event.ON_START -> {
            timer.start()
        }
        Lifecycle.Event.ON_STOP -> {
            timer.stop()
        }
        else -> {
            // 其他情况不进行处理
        }
    }
}): LifecycleBoundBrowseTimer {
    // Registered at once, so an owner already started delivers ON_START and starts the timer
    // immediately.
    val boundTimer = LifecycleBoundBrowseTimer(this, onStateChanged)
    owner.lifecycle.addObserver(boundTimer)
    return boundTimer
}

/**
 * 将当前 [ValueTimer] 绑定在生命周期上。该方法会对 [owner] 添加观察者
 *
 * @param owner 绑定的生命周期
 * @param onStateChanged 指定当前 [ValueTimer] 应该在何时何种状态下调用 [ValueTimer.start] 或 [ValueTimer.stop] 方法，默认在
 * [Lifecycle.Event.ON_START] 时调用 [ValueTimer.start]，在 [Lifecycle.Event.ON_STOP] 时调用 [ValueTimer.stop]
 *
 * @return 返回一个 [LifecycleObserver] 对象
 */
fun <T> ValueTimer<T>.bindValueTimer(owner: LifecycleOwner, onStateChanged: (ValueTimer<T>, Lifecycle.Event) -> Unit = { timer, event ->
    when (event) {
        Lifecycle.Event.ON_START -> {
            timer.start()
        }
        Lifecycle.Event.ON_STOP -> {
            timer.stop()
        }
        else -> {
            // 其他情况不进行处理
        }
    }
}): LifecycleBoundValueBrowseTimer<T> {
    // Registered at once, so an owner already started delivers ON_START immediately.
    val boundTimer = LifecycleBoundValueBrowseTimer(this, onStateChanged)
    owner.lifecycle.addObserver(boundTimer)
    return boundTimer
}
