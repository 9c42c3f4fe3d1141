/*
 * Per-tick callback for the install guide countdown: once the tick reaches timeInSeconds, it hides
 * the download hint and disposes the subscription held in the shared reference.
 */
package gamedetail

import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

/**
 * 安装引导倒计时
 */
class CountdownSubscriber(
    private val timeInSeconds: Long,
    private val subscribe: Ref.ObjectRef<Disposable?>,
    private val fragment: GameDetailFragment
) : ((Long) -> Unit) {

    override fun invoke(second: Long) {
        if (second < timeInSeconds) {
            second
        } else {
            fragment.hideDownloadHint()
            // The disposable is read from the Ref when the tick arrives, so the caller can store
            // it after subscribing.
            val disposable = subscribe.element
            if (disposable != null && !disposable.isDisposed) {
                subscribe.element?.dispose()
            }
        }
    }
}
