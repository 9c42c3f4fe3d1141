// Stand-in for EasyFloat (not served by any registry): a float's callbacks in DSL form.
package com.lzf.easyfloat.interfaces

import android.view.View

class FloatCallbacks {
    private var builder: Builder? = null

    fun registerListener(block: Builder.() -> Unit) {
        builder = Builder().also(block)
    }

    fun callbackRegistrar(): Builder? = builder

    /**
     * Only create, dismiss and drag-end here; the library also takes show, hide and drag.
     */
    class Builder {
        internal var createdResult: ((Boolean, String?, View?) -> Unit)? = null
        internal var dismiss: (() -> Unit)? = null
        internal var dragEnd: ((View) -> Unit)? = null

        fun createResult(action: (isCreated: Boolean, msg: String?, view: View?) -> Unit) {
            createdResult = action
        }

        fun dismiss(action: () -> Unit) {
            dismiss = action
        }

        fun dragEnd(action: (view: View) -> Unit) {
            dragEnd = action
        }

        fun resultCallback(): ((Boolean, String?, View?) -> Unit)? = createdResult
    }
}
