/*
 * Passes the base64 string to SaveBase64ImageAction and runs it through dispatch.
 */
package com.gh.common

import app.config.dispatch

class SaveImageAction(private val base64StringData: String) : () -> Unit {

    override fun invoke() {
        dispatch(f = SaveBase64ImageAction(base64StringData))
    }
}
