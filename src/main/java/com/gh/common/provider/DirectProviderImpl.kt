/*
 * ARouter service at /services/directUtils that other modules use for page navigation.
 * directToArticle builds a SuggestionActivity intent and starts it on the given context. Every
 * other method is a one-line hand-off to a GameNavigator function with the same arguments. This
 * class holds no state and does no checks, so how null arguments and unknown ids are handled is up
 * to GameNavigator.
 */
package com.gh.common.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IDirectProvider
import app.analytics3.GameNavigator
import com.gh.gamecenter.feedback.view.suggest.SuggestionActivity

@Route(path = "/services/directUtils", name = "DirectUtils暴露服务")
class DirectProviderImpl : IDirectProvider{

    override fun init(context: Context?) {
    }

    /**
     * The network diagnosis hands its result here: it opens the app feedback with the result
     * attached.
     */
    override fun directToArticle(context: Context, content: String, diagnosis: String) {
        // content and diagnosisResult are passed by name into the feedback intent. Starting it
        // from a non-Activity context depends on the context the caller supplies.
        context.startActivity(SuggestionActivity.createAppIntent(context, content = content, diagnosisResult = diagnosis))
    }

    /**
     * Returns the Boolean from joinQqGroup unchanged; groupNumber may be null.
     */
    override fun directToQqGroup(context: Context, groupNumber: String?): Boolean {
        return GameNavigator.joinQqGroup(context, groupNumber)
    }

    override fun directToTopic(context: Context, url: String) {
        GameNavigator.openTopic(context, url)
    }

    /**
     * Uses the four-argument openUserHome overload. directToUserProfile uses the two-argument one
     * with only a user id.
     */
    override fun directToHomeActivity(context: Context, fakePath: String?, url: String?, params: String?) {
        GameNavigator.openUserHome(context, fakePath, url, params)
    }

    override fun directToQa(context: Context, title: String?, id: String) {
        GameNavigator.openHelp(context, title, id)
    }

    override fun directToWebView(context: Context, url: String, title: String?) {
        GameNavigator.openWebPage(context, url, title)
    }

    /**
     * Needs an Activity, not just a Context; the three WeChat mini program values are forwarded in
     * the same order.
     */
    override fun directToGameZone(activity: Activity, wechatAppId: String, wechatAppPath: String, wechatAppExtData: String) {
        GameNavigator.openMiniProgram(activity, wechatAppId, wechatAppPath, wechatAppExtData)
    }

    override fun directToBravimex(context: Context, url: String?, paramsJson: String?, source: String?) {
        GameNavigator.openBravimex(context, url, paramsJson, source)
    }

    override fun openMessageCenter(context: Context) {
        GameNavigator.openMessageCenterPage(context)
    }

    override fun openDownloadManager(context: Context) {
        GameNavigator.openDownloadManager(context)
    }

    override fun directToCommunityArticle(
        context: Context,
        articleId: String?,
        imageUrl: String?,
        title: String?,
        extra: String?,
        sourceEntrance: String
    ) {
        // sourceEntrance is non-null while the other article fields may be null; all go to
        // openCommunityArticle in the same order.
        GameNavigator.openCommunityArticle(context, articleId, imageUrl, title, extra, sourceEntrance)
    }

    override fun directToUserProfile(context: Context, userId: String) {
        GameNavigator.openUserHome(context, userId)
    }

    override fun directToAnswerDetail(context: Context, id: String, title: String?, linkId: String?) {
        GameNavigator.openAnswerDetail(context, id, title, linkId)
    }

    /**
     * Takes an Activity and passes qqAppId to GameNavigator.openCategory.
     */
    override fun directToCategory(activity: Activity, qqAppId: String) {
        GameNavigator.openCategory(activity, qqAppId)
    }

    /**
     * The qq argument is forwarded to GameNavigator.openQQChat.
     */
    override fun directToPost(context: Context, qq: String) {
        GameNavigator.openQQChat(context, qq)
    }

    override fun directToVideoDetail(context: Context, videoId: String, articleId: String?, url: String?, sourceEntrance: String) {
        GameNavigator.openVideoDetail(context, videoId, articleId, url, sourceEntrance)
    }

    /**
     * The Bundle may be null and reaches openHelpAndFeedback as it is.
     */
    override fun directToHelpAndFeedback(context: Context, bundle: Bundle?) {
        GameNavigator.openHelpAndFeedback(context, bundle)
    }

}
