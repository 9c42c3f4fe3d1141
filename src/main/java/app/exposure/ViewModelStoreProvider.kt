/*
 * Supplies the ViewModelStore of whatever owner ownerProducer returns.
 */
package app.exposure

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/** ViewModelStore Provider */
internal class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The owner is fetched on each call rather than cached.
        return ownerProducer().viewModelStore
    }
}
