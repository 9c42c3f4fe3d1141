/*
 * Declares the help-and-feedback operations that other modules call without depending on an
 * implementation. As an ARouter IProvider it is obtained through routing. Callers either build an
 * Intent and launch it themselves, or call one of the open methods, which take a context and start
 * the page.
 */
package com.gh.gamecenter.common.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui3.BaseSyncFragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.entity.SuggestType

interface IHelpAndFeedbackProvider: IProvider {
    /**
     * 获取帮助与反馈页面Intent
     * @param forceLogin 若为 true 则用户未登录时需强制要求登录，否则请忽略
     */
    fun getHelpAndFeedbackIntent(
        context: Context?,
        suggestType: SuggestType?,
        hiddenHint: String?,
        suggestHintType: String?,
        content: String?,
        game: SimpleGameEntity? = null,
        isQaFeedback: Boolean = false,
        qaContentId: String? = null,
        fromRatingKey: Boolean = false,
        diagnosis: String = "",
        forceLogin: Boolean = false,
        isSmoothGame: Boolean = false,
    ): Intent?

    fun getFeedbackResultFlow(): BaseSyncFragment<Any>

    fun canShowFeedback(activity: Activity): Boolean

    fun showFeedbackDialog(activity: AppCompatActivity, content: String)

    /**
     * Returns a String, the same type as the diagnosis parameter of getHelpAndFeedbackIntent,
     * where diagnosis defaults to an empty string.
     */
    fun getDeviceDiagnosis(): String

    /**
     * 打开帮助与反馈页面
     */
    fun openSuggestion(
        context: Context?,
        suggestType: SuggestType?,
        hiddenHint: String?,
        suggestHintType: String?
    )

    /**
     * 打开帮助与反馈页面
     */
    fun openSuggestionWithType(
        context: Context?,
        suggestType: SuggestType?,
        hiddenHint: String?
    )

    /**
     * 打开反馈 游戏问题页
     */
    fun openSuggestionForGame(
        context: Context?,
        suggestType: SuggestType?,
        hiddenHint: String?,
        suggestHintType: String?,
        game: SimpleGameEntity?
    )

    /**
     * The Intent is nullable, so callers must handle a missing result; the bundle defaults to
     * null.
     */
    fun getSuggestionCategoryIntent(context: Context, bundle: Bundle? = null): Intent?
}
