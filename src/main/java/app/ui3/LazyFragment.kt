/*
 * Turns lifecycle and hide/show changes into a one-shot lazy load plus visible and invisible
 * callbacks. onResume, onPause and onHiddenChanged feed updateVisibility. On the first change to
 * visible while a view exists, it runs onLazyLoad, then onVisible and the listener. onDestroyView
 * re-arms the load for the next view.
 */
package app.ui3

abstract class LazyFragment : ToolbarFragment() {

    private var visibilityListener: ((Boolean) -> Unit)? = null
    var loaded: Boolean = false

    var visibleToUser: Boolean = false
        private set

    var needsLazyLoad: Boolean = true
        private set

    protected open fun onLazyLoad() {}

    protected open fun onVisible() {}

    protected open fun onInvisible() {}

    private fun updateVisibility(visible: Boolean) {
        // A child whose LazyFragment parent is not visible stays invisible, and a change to the
        // state already held is ignored.
        if (visible && isParentInvisible()) return
        if (visibleToUser == visible) return
        visibleToUser = visible
        if (visible) {
            // The flag is already true at this point, so without a view no load happens until the
            // state flips to false and back.
            view ?: return
            if (needsLazyLoad) {
                needsLazyLoad = false
                onLazyLoad()
            }
            onVisible()
            visibilityListener?.invoke(true)
        } else if (!needsLazyLoad) {
            onInvisible()
            visibilityListener?.invoke(false)
        }
    }

    fun setVisibilityListener(listener: ((Boolean) -> Unit)?) {
        visibilityListener = listener
    }

    private fun isParentInvisible(): Boolean {
        return (parentFragment as? LazyFragment)?.let {
            !it.visibleToUser
        } ?: false
    }

    fun setVisibleFlag(visible: Boolean) {
        // Sets the flag without any callbacks, which also changes which later visibility changes
        // count as repeats.
        visibleToUser = visible
    }

    fun isVisibleNow(): Boolean {
        return visibleToUser
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
        needsLazyLoad = true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            updateVisibility(false)
        } else {
            updateVisibility(true)
        }
    }

    override fun onPause() {
        super.onPause()
        if (visibleToUser) {
            updateVisibility(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden && !visibleToUser) {
            updateVisibility(true)
        }
    }
}
