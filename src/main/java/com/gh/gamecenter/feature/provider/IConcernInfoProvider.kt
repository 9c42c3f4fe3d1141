/*
 * Declares an ARouter service that builds a non-null Intent for a concern info screen from an
 * entrance string.
 */
package com.gh.gamecenter.feature.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

interface IConcernInfoProvider : IProvider {
    fun getConcernInfoIntent(context: Context, entrance: String): Intent
}
