/*
 * When invoked, shows msg's toString() as a toast.
 */
package com.gh.common

import app.analytics.showToast

class ToastAction(private val msg: Any) : () -> Unit {

    override fun invoke() {
        msg.toString().showToast()
    }
}
