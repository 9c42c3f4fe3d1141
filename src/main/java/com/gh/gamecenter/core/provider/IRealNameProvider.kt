/*
 * An ARouter service contract that is initialised with the Application and verifies by entrance
 * and certCode, with a callback that carries no result.
 */
package com.gh.gamecenter.core.provider

import android.app.Application
import com.alibaba.android.arouter.facade.template.IProvider

interface IRealNameProvider : IProvider {
    fun initRealName(application: Application)

    fun verifyRealName(entrance: String, certCode: String, callback: () -> Unit)
}
