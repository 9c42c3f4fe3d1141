/*
 * Callback that, on success, stores the fetched AppEntity in VHelper's 64-bit or 32-bit
 * pending-update slot, chosen by the constructor flag.
 */
package com.gh.vspace

import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.AppEntity

internal class AppEntityResponse(private val is64Bit: Boolean)
    : BiResponse<AppEntity>() {
    override fun onSuccess(data: AppEntity) {
        if (is64Bit) {
            VHelper.pendingUpdate64 = data
        } else {
            VHelper.pendingUpdate32 = data
        }
    }
}
