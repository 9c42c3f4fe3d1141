/*
 * ARouter service at /services/concernShareNews that lets other modules open the news share
 * dialog; shareNews hands the activity, id, title, content and image URL unchanged to
 * GameCollectShareDialog.show, and init does nothing.
 */
package com.gh.common.provider

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import newsdetail.GameCollectShareDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IConcernShareNewsProvider

@Route(path = "/services/concernShareNews", name = "ConcernShareNews暴露服务")
class ConcernShareNewsProviderImpl : IConcernShareNewsProvider {

    override fun init(context: Context?) {
    }

    override fun shareNews(
        activity: AppCompatActivity,
        newsId: String?,
        title: String?,
        content: String?,
        imageUrl: String?
    ) {
        // The nullable fields pass straight through, so any null handling is left to
        // GameCollectShareDialog.
        GameCollectShareDialog.show(activity, newsId, title, content, imageUrl)
    }
}
