/*
 * Maps the pair outcome onto the handler: onFirst completes with true and onSecond with false, and
 * both ignore their arguments.
 */
package com.gh.common

import callback.PairCallback
import com.gh.gamecenter.common.view.dsbridge.CompletionHandler

class LoginResultCallback(private val handler: CompletionHandler<Any>) : PairCallback<Boolean, Boolean> {

    override fun onFirst(first: Boolean) {
        handler.complete(true)
    }

    override fun onSecond(second: Boolean) {
        handler.complete(false)
    }
}
