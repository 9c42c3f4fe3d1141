/*
 * An ARouter service contract to check for updates from a FragmentActivity, flagging whether the
 * user clicked.
 */
package com.gh.gamecenter.core.provider

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider

interface IUpdateManagerProvider : IProvider {
    fun checkUpdate(activity: FragmentActivity, isUserClick: Boolean)
}
