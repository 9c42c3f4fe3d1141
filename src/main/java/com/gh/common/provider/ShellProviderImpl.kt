package com.gh.common.provider

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.ShellActivity
import com.gh.gamecenter.core.provider.IShellProvider

/**
 * The shell screen that lets the player switch the install method.
 */
@Route(path = "/services/shellActivity", name = "ShellActivity暴露服务")
class ShellProviderImpl : IShellProvider {

    override fun init(context: Context?) {
    }

    override fun getShellIntent(context: Context, extraParcelable: Parcelable?): Intent? =
        ShellActivity.createIntentWithData(context, ShellActivity.FragmentType.SWITCH_INSTALL_METHOD, extraParcelable)
}
