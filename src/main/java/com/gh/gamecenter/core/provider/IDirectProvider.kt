package com.gh.gamecenter.core.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 直接跳转提供者
 *
 * 提供各种直接跳转方法，跳转到不同的页面和活动
 */
interface IDirectProvider : IProvider {

    /**
     * 直接跳转到用户资料页面
     *
     * @param context 上下文
     * @param userId 用户ID
     */
    fun directToUserProfile(context: Context, userId: String)

    /**
     * 直接跳转赛事
     * @param context Context
     * @param eventsId 赛事ID
     */
    fun directToTopic(context: Context, eventsId: String)

    /**
     * 直接跳转到问答页面
     *
     * @param context 上下文
     * @param eventsId 赛事ID，默认为空字符串
     * @param entranceName 入口名称
     */
    fun directToQa(context: Context, eventsId: String? = "", entranceName: String)

    /**
     * 打开消息中心
     * @param context 上下文
     */
    fun openMessageCenter(context: Context)

    /**
     * 直接跳转首页
     * @param context 上下文
     * @param gamePosition 位置标识
     * @param type 类型，默认为null
     * @param entranceName 入口名称，默认为null
     */
    fun directToHomeActivity(context: Context, gamePosition: String?, type: String? = null, entranceName: String? = null)

    /**
     * 直接跳转到WebView页面
     *
     * @param context 上下文
     * @param url 要加载的URL
     * @param title 页面标题，默认为null
     */
    fun directToWebView(context: Context, url: String, title: String? = null)

    /**
     * 直接跳转到游戏专区
     * @param activity Activity 活动上下文
     * @param zoneId String 专区ID
     * @param zoneName String 专区名称
     * @param entranceName String 入口名称
     */
    fun directToGameZone(activity: Activity, zoneId: String, zoneName: String, entranceName: String)

    /**
     * 直接跳转到频道
     * @param activity Activity 活动上下文
     * @param channelId String 频道ID
     */
    fun directToCategory(activity: Activity, channelId: String)

    /**
     * 直接跳转到社区文章
     * @param context 上下文
     * @param id 文章ID
     * @param type 类型
     * @param name 名称
     * @param entranceName 入口名称
     * @param jump 跳转标识，默认为空字符串
     */
    fun directToCommunityArticle(context: Context, id: String?, type: String?, name: String?, entranceName: String?, jump: String = "")

    /**
     * 直接跳转精选页面
     * @param context 上下文
     * @param id 精选ID，默认为null
     * @param ids 精选ID集合，默认为null
     * @param entranceName 入口名称，默认为空字符串
     */
    fun directToBravimex(context: Context, id: String? = null, ids: String? = null, entranceName: String? = "")

    /**
     * 直接跳转到问答详情页面
     * @param context 上下文
     * @param answerId 回答ID
     * @param eventsId 赛事ID，默认为null
     * @param answerUserId 回答用户ID，默认为null
     */
    fun directToAnswerDetail(context: Context, answerId: String, eventsId: String? = null, answerUserId: String? = null)

    /**
     * 直接跳转到资讯
     * @param context Context
     * @param newsId 资讯ID
     * @param entranceName 入口名称
     */
    fun directToArticle(context: Context, newsId: String, entranceName: String)

    /**
     * 直接跳转到视频详情页面
     * @param context Context
     * @param newsId 视频ID
     * @param source 来源，默认为null
     * @param entranceName 入口名称，默认为空字符串
     * @param sourceEntrance 来源入口，默认为空字符串
     */
    fun directToVideoDetail(context: Context, newsId: String, source: String? = null, entranceName: String? = "", sourceEntrance: String = "")

    /**
     * Opens a post by id. Unlike directToArticle and directToVideoDetail, it takes no entrance
     * name or source, so the caller cannot pass any entrance tracking through this call. newsId is
     * non-null. Whether an empty id is rejected is left to the implementation.
     */
    fun directToPost(context: Context, newsId: String)

    /**
     * This is the only jump method here that returns a value. Callers get a Boolean back, while
     * the others return Unit. groupNumber is nullable and defaults to null, so it may be omitted.
     * The null case is then the implementation's to handle. Check the result rather than assuming
     * the jump took place.
     */
    fun directToQqGroup(context: Context, groupNumber: String? = null): Boolean

    /**
     * 打开下载管理
     * @param context 上下文
     */
    fun openDownloadManager(context: Context)

    /**
     * 打开帮助与反馈页面
     * @param context Context
     * @param bundle Bundle? 传递给帮助页面的参数
     */
    fun directToHelpAndFeedback(context: Context, bundle: Bundle? = null)
}
