/*
 * ARouter service that opens the subject screen for other modules by delegating straight to
 * SubjectActivity, with no state of its own.
 */
package com.gh.common.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.feature.provider.ISubjectProvider
import com.gh.gamecenter.subject.SubjectActivity

@Route(
    name = "SubjectActivity暴露服务",
    path = "/services/subject"
)
class SubjectProviderImpl: ISubjectProvider{

    override fun init(context: Context?) {

    }

    override fun openSubject(context: Context, subjectId: String?, subjectName: String?, isFromGame: Boolean, entrance: String?) {
        // isFromGame is passed as the password-detail flag, and no exposure sources are given.
        SubjectActivity.startWithType(context,subjectId, subjectName,
            isShowDetailPassword = isFromGame,
            exposureSourceList = null,
            entrance = entrance)
    }

}
