/*
 * An ARouter service contract that exposes a time-zone offset as Int and a server time as Long.
 */
package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface ITimeUtilProvider : IProvider {
    fun getTimeZoneOffset(): Int
    fun getServerTime(): Long
}
