/*
 * Turns a floating-window fetch into a plain callback: on success the list goes through the
 * provider's filterWindowList with a null error, and on failure the list is null and the exception
 * is passed.
 */
package com.gh.gamecenter.floatingwindow

import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.feature.entity.FloatingWindowEntity

class WindowFetchCallback(

    val callback: (ArrayList<*>?, Throwable?) -> Unit,
    val impl: FloatingWindowProviderImpl
) : BiResponse<ArrayList<FloatingWindowEntity>>() {
    override fun onSuccess(data: ArrayList<FloatingWindowEntity>) {
        callback(impl.filterWindowList(data), null)
    }

    override fun onFailure(exception: Exception) {
        callback(null, exception)
    }
}
