/*
 * An ARouter service contract that builds a nullable Intent from a Context and an optional
 * Parcelable.
 */
package com.gh.gamecenter.core.provider

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.alibaba.android.arouter.facade.template.IProvider

interface IShellProvider : IProvider {
    fun getShellIntent(context: Context, extraParcelable: Parcelable?): Intent?
}
