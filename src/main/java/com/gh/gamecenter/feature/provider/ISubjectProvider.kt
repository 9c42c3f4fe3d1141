/*
 * Declares an ARouter service that opens a subject page from a nullable id, name and release type,
 * plus a hasGame flag.
 */
package com.gh.gamecenter.feature.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface ISubjectProvider : IProvider {
    fun openSubject(activity: Context, subjectId: String?, subjectName: String?, hasGame: Boolean, releaseType: String?)
}
