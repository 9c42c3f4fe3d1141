/*
 * Declares an ARouter service that builds a non-null Intent for the message screen from an
 * entrance.
 */
package com.gh.gamecenter.feature.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

interface IMessageProvider : IProvider {
    fun getMessageIntent(context: Context, entrance: String): Intent
}
