/*
 * Returns the VCore singleton as the IVa implementation on each call.
 */
package com.gh.vspace

import com.gh.gamecenter.va.VCore
import com.gh.gamecenter.va.provider.IVa

object VaProvider : Function0<IVa> {

    override fun invoke(): IVa {
        return VCore.instance
    }

}
