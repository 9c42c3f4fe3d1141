/*
 * Builds intents that open one feedback screen inside this toolbar activity, each naming a
 * fragment class and an argument bundle handed to getTargetIntent. createSuggestIntent maps a
 * SuggestType to one of the per-type builders, and startSuggestion launches whatever it returns.
 * On creation, initFromUri reads query parameters from the intent's data URI. For the "vgame" type
 * it stores a fragment name and bundle as extras, and it does so before super.onCreate runs.
 * getExtraIntent rewraps the current extras around SuggestionFragment, and the status bar and
 * toolbar follow the night-mode theme.
 */
package com.gh.gamecenter.feedback.view.suggest

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import app.analytics.setStatusBarStyle
import app.feedback3.SuggestFunctionFragment
import app.feedback3.SuggestGameFragment
import app.feedback3.SuggestUpdateFragment
import app.feedback3.SuggestionFragment
import app.platform.PlatformManager
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.entity.SuggestType
import app.common.R as CommonR
import app.feedback.R as FeedbackR

/**
 * 意见反馈
 */

class SuggestionActivity : ToolBarActivity() {

    companion object {

        /**
         * Returns null for a null suggestType or any type other than the five listed. Only GAME
         * gets suggestHintType, fromRatingKey and the whole game entity, while UPDATE gets just
         * game?.name. diagnosis and forceLogin reach only APP, and isSmoothGame reaches only GAME
         * and UPDATE.
         */
        fun createSuggestIntent(context: Context?, suggestType: SuggestType?, hiddenHint: String? = "", suggestHintType: String? = "", content: String? = "", game: SimpleGameEntity? = null, isQaFeedback: Boolean = false, qaContentId: String? = "", fromRatingKey: Boolean = false, diagnosis: String = "", forceLogin: Boolean = true, isSmoothGame: Boolean = false): Intent?{
            return when(suggestType){
                SuggestType.GAME -> createGameIntent(context, content, suggestHintType, hiddenHint, isSmoothGame = isSmoothGame, isQaFeedback = isQaFeedback, qaContentId = qaContentId, fromRatingKey = fromRatingKey, game = game)
                SuggestType.APP -> createAppIntent(context, forceLogin, content, hiddenHint, diagnosis, isQaFeedback, qaContentId)
                SuggestType.FUNCTION -> createFunctionIntent(context, content, hiddenHint, isQaFeedback, qaContentId)
                SuggestType.COPYRIGHT -> createCopyrightIntent(context, hiddenHint, isQaFeedback, qaContentId)
                SuggestType.UPDATE -> createUpdateIntent(context, game?.name, content, hiddenHint, isSmoothGame = isSmoothGame, isQaFeedback = isQaFeedback, qaContentId = qaContentId)
                else -> null
            }
        }

        /**
         * The bundle keys here ("force_login", "content", "hide_suggest_hint", "diagnosis",
         * "is_qa_feedback", "qaContentId") are the contract with the target fragment, so renaming
         * one on either side silently drops that argument.
         */
        fun createAppIntent(context: Context?, forceLogin: Boolean = true, content: String? = "", hiddenHint: String? = "", diagnosisResult: String? = "", isQaFeedback: Boolean = false, qaContentId: String? = ""): Intent {
            return getTargetIntent(context, SuggestionActivity::class.java, SuggestAppFragment::class.java, bundleOf("force_login" to forceLogin, "content" to content, "hide_suggest_hint" to hiddenHint, "diagnosis" to diagnosisResult, "is_qa_feedback" to isQaFeedback, "qaContentId" to qaContentId))
        }

        fun createCopyrightIntent(context: Context?, hiddenHint: String? = "", isQaFeedback: Boolean = false, qaContentId: String? = ""): Intent {
            return getTargetIntent(context, SuggestionActivity::class.java, SuggestCopyrightFragment::class.java, bundleOf("hide_suggest_hint" to hiddenHint,
                    "is_qa_feedback" to isQaFeedback, "qaContentId" to qaContentId))
        }

        fun createFunctionIntent(context: Context?, content: String? = "", hiddenHint: String? = "", isQaFeedback: Boolean = false, qaContentId: String? = ""): Intent {
            return getTargetIntent(context, SuggestionActivity::class.java, SuggestFunctionFragment::class.java, bundleOf("content" to content, "hide_suggest_hint" to hiddenHint,
                    "is_qa_feedback" to isQaFeedback, "qaContentId" to qaContentId))
        }

        fun createGameIntent(context: Context?, content: String? = "", suggestHintType: String? = "", hiddenHint: String? = "", isPlugin: Boolean = false, isSmoothGame: Boolean = false, isQaFeedback: Boolean = false, qaContentId: String? = "", fromRatingKey: Boolean = false, game: SimpleGameEntity? = null): Intent {
            // The game entity is keyed by SimpleGameEntity's simple class name, the same key
            // initFromUri uses in its vgame bundle.
            return getTargetIntent(context, SuggestionActivity::class.java, SuggestGameFragment::class.java, bundleOf("content" to content, "suggestHintType" to suggestHintType,
                    "hide_suggest_hint" to hiddenHint, "plugin" to isPlugin, "smooth_game" to isSmoothGame,
                    "is_qa_feedback" to isQaFeedback, "qaContentId" to qaContentId, "from_rating" to fromRatingKey,
                    SimpleGameEntity::class.java.simpleName to game))
        }

        /**
         * When reached through createSuggestIntent, isPlugin is never passed, so "plugin" is
         * always false on that path.
         */
        fun createUpdateIntent(context: Context?, seekGameName: String? = "", content: String? = "", hiddenHint: String? = "", isPlugin: Boolean = false, isSmoothGame: Boolean = false, isQaFeedback: Boolean = false, qaContentId: String? = ""): Intent {
            return getTargetIntent(context, SuggestionActivity::class.java, SuggestUpdateFragment::class.java, bundleOf("seek_game" to seekGameName, "content" to content, "hide_suggest_hint" to hiddenHint, "plugin" to isPlugin, "smooth_game" to isSmoothGame,
                    "is_qa_feedback" to isQaFeedback, "qaContentId" to qaContentId))
        }

        /**
         * Passes the caller's bundle, or null, straight through as SuggestionFragment's arguments
         * with no keys added.
         */
        fun createBundleIntent(context: Context, bundle: Bundle? = null): Intent {
            return getTargetIntent(context, SuggestionActivity::class.java, SuggestionFragment::class.java, bundle)
        }

        /**
         * Does not forward isSmoothGame, so intents started this way always carry "smooth_game" as
         * false for GAME and UPDATE.
         */
        fun startSuggestion(context: Context?, type: SuggestType?, hiddenHint: String? = "", suggestHintType: String? = "", content: String? = "", entity: SimpleGameEntity? = null, isQaFeedback: Boolean = false, qaContentId: String? = "", fromRatingKey: Boolean = false, diagnosis: String = "", forceLogin: Boolean = true) {
            context?.startActivity(createSuggestIntent(context, type, hiddenHint, suggestHintType, content, entity, isQaFeedback, qaContentId,fromRatingKey, diagnosis, forceLogin))
        }
    }

    /**
     * Rebuilds the target intent from this activity's own extras, so any extras added by
     * initFromUri are included.
     */
    override fun getExtraIntent(): Intent {
        val bundle = intent?.extras
        return getTargetIntent(this, SuggestionActivity::class.java, SuggestionFragment::class.java, bundle)
    }

    fun initFromUri() {
        // Without a data URI the whole block is skipped and no extras are added.
        intent?.data?.apply {
            val type = getQueryParameter("type")
            val gameId = getQueryParameter("gameId")
            val gameMd5 = getQueryParameter("package_md5")

            val platform = this.getQueryParameter("platform")
            // The resolved platform name is preferred in both formats below, and the raw
            // "platform" parameter is used when the name comes back empty.
            val platformName = PlatformManager.getInstance(this@SuggestionActivity).getPlatformName(platform)

            // The ID and MD5 format is chosen only when both gameId and package_md5 are non-empty.
            // For example, game_name=A, name P, version=1.2, gameId=9 and package_md5=m give
            // "A-P-V1.2\n游戏ID：9\n游戏包MD5：m\n". A missing parameter is printed by String.format as
            // "null".
            val content = if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(gameMd5)) {
                String.format("%s-%s-V%s\n游戏ID：%s\n游戏包MD5：%s\n", getQueryParameter("game_name"),
                        if (!TextUtils.isEmpty(platformName)) platformName else platform,
                        getQueryParameter("version"), gameId, gameMd5)
            } else {
                // For the same A, P and 1.2 with platform_version=3, this gives "A—V1.2—P（V3），".
                String.format("%s—V%s—%s（V%s），", getQueryParameter("game_name"),
                        getQueryParameter("version"), if (!TextUtils.isEmpty(platformName)) platformName else platform,
                        getQueryParameter("platform_version"))
            }

            val gameName = getQueryParameter("game_name")
            val gamePkg = getQueryParameter("game_pkg")

            // Only the "vgame" type writes extras. It sets a game fragment, forces smooth_game to
            // true and pre-fills the hint "【畅玩问题】".
            if (type == "vgame") {
                intent.putExtra("normalFragmentName", SuggestGameFragment::class.java.canonicalName)

                // A missing game_name or game_pkg becomes an empty string, so the entity never
                // holds null for these two fields.
                intent.putExtra("normalFragmentBundle", bundleOf(
                        "content" to content,
                        "smooth_game" to true,
                        "hide_suggest_hint" to "【畅玩问题】",
                        SimpleGameEntity::class.java.simpleName to SimpleGameEntity(name = gameName
                                ?: "", packageName = gamePkg
                                ?: "")))
            }
        }
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // Re-applies the status bar colours after the base night-mode refresh, which keeps this
        // screen's bar on ui_background.
        setStatusBarStyle(this, CommonR.color.ui_background, CommonR.color.ui_background)
    }

    override fun applyThemeToView(view: View?) {
        // Restricts the theme refresh to the toolbar and its container.
        BaseActivity.applyThemeToViews(view, listOf(FeedbackR.id.normal_toolbar, FeedbackR.id.normal_toolbar_container))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the extras written from the URI already exist when the
        // base activity builds its content.
        initFromUri()
        super.onCreate(savedInstanceState)
    }
}
