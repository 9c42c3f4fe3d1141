package com.gh.gamecenter.core.provider

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 关注资讯分享提供者
 */
interface IConcernShareNewsProvider : IProvider {

    /**
     * 分享新闻
     * @param activity Activity 活动实例
     * @param title String 分享标题
     * @param content String 分享内容
     * @param url String 分享链接
     * @param imageUrl String 分享图片地址
     */
    fun shareNews(activity: AppCompatActivity, title: String?, content: String?, url: String?, imageUrl: String?)
}
