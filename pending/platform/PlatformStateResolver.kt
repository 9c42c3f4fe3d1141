/*
 * Supplies a context-based integer state by delegating to CompatUtil.queryState.
 */
package platform

import android.content.Context

import provider.ContextValueProvider

class PlatformStateResolver: ContextValueProvider {
    override fun resolveState(context: Context): Int
            = CompatUtil.queryState(context)
}
