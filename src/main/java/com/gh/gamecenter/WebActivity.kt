/*
 * Hosts WebFragment in a toolbar activity and provides factory methods that build launch intents
 * for it. Each factory fills a Bundle with a url and display flags. Some hand that bundle to
 * buildIntent and others to createIntentWithBundle. onCreate and createBackClickListener read the
 * bundle back from normalFragmentBundle to choose the theme, the back button and what a back click
 * does. buildIntent switches to SingletonWebActivity when the url asks for it, and it can add a
 * back-press flag taken from the url. Key presses go to WebFragment first.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import app.analytics.DebugTools
import app.analytics.setStatusBarStyle
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.entity.ToolBoxEntity
import com.gh.gamecenter.feature.entity.ConcernEntity
import com.gh.gamecenter.feature.entity.NewsEntity
import gamecenter.install.WebFragment

@Route(path = "/setting/WebActivity")
open class WebActivity : ToolBarActivity() {
    /**
     * True only when the bundle has require_back_confirmation and also a non-empty game_name. In
     * this class only createCloseButtonIntent writes game_name, so intents from the other
     * factories keep this false.
     */
    private var requireBackConfirmation: Boolean = false

    override fun createBackClickListener(): View.OnClickListener {
        // This is the same bundle the factories store under normalFragmentBundle. When it is
        // missing, the parent listener is used.
        val fragmentBundle = intent.getBundleExtra("normalFragmentBundle")

        return fragmentBundle?.let {
            val isTools = it.getBoolean("isTools", false)
            val isOpenNativePage = it.getBoolean("open_native_page", false)

            // On tool pages and pages opened with open_native_page, a back click finishes the
            // activity outright instead of using the parent's handling.
            if (isTools || isOpenNativePage) {
                val listener = View.OnClickListener {
                    finish()
                }

                listener
            } else {
                super.createBackClickListener()
            }
        } ?: super.createBackClickListener()
    }

    override fun getExtraIntent(): Intent {
        // Builds an intent for this activity hosting WebFragment, with no bundle argument.
        return createIntent(this@WebActivity, WebActivity::class.java, WebFragment::class.java)
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // The status bar style is reapplied after the parent refresh, using the same colors that
        // onCreate sets.
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = intent.getBundleExtra("normalFragmentBundle")

        bundle?.let {
            val gameName = it.getString("game_name")
            // Both the flag and a non-empty game_name are needed. For example, a true flag with a
            // null game_name gives false.
            requireBackConfirmation = it.getBoolean("require_back_confirmation", false) && !TextUtils.isEmpty(gameName)
            if (requireBackConfirmation) {
                // The theme has to be set before super.onCreate so that it applies when the window
                // is created.
                setTheme(R.style.AppFullScreenTheme)
            }
            super.onCreate(savedInstanceState)
            if (requireBackConfirmation) {
                // This runs only after super.onCreate, and only for pages that need back
                // confirmation.
                setBackVisible(true)
            }
        } ?: super.onCreate(savedInstanceState)
        // This runs on both paths, with or without a bundle.
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The fragment gets the first chance at each key. The activity's default handling runs
        // only when the fragment returns false.
        if (currentFragment is WebFragment) {
            if ((currentFragment as WebFragment).onKeyDown(keyCode, event)) {
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    companion object {
        @JvmStatic
        fun createWechatBindIntent(context: Context?): Intent {
            // The dev-environment check chooses between two fixed bind pages.
            val url = if (DebugTools.isDevEnv()) "https://dev-and-static.ghzs.com/web/wechat_bind/index.html#/" else "https://and-static.ghzs.com/web/wechat_bind/index.html#/"
            val bundle = Bundle().apply {
                putString("url", url)
                putBoolean("is_bind_wechat", true)
                // The key is spelled leave_web_page_to_handel_back_pressed, the same key that
                // buildIntent and createQaIntent write.
                putBoolean("leave_web_page_to_handel_back_pressed", true)
            }

            // This uses createIntentWithBundle rather than buildIntent, so the singleton and
            // back-press url checks are not applied.
            val intent = createIntentWithBundle(context, WebActivity::class.java, WebFragment::class.java, bundle)

            return intent
        }

        @JvmStatic
        @JvmOverloads
        fun createWebIntent(context: Context?, url: String?, title: String?,
                            autoCompletionTitle: Boolean, isOpenNativePage: Boolean, entrance: String? = null): Intent {
            val bundle = Bundle().apply {
                putString("url", url)
                // The title is stored under gameName, not game_name, so it never turns on back
                // confirmation in onCreate.
                putString("gameName", title)
                putBoolean("completion_title", autoCompletionTitle)
                putBoolean("leave_web_page_to_handle_title", false)
                // When this is true, createBackClickListener finishes the activity on a back
                // click.
                putBoolean("open_native_page", isOpenNativePage)
                // entrance is added only when it is given, whereas createNewsIntent and
                // createConcernLinkIntent write it even when it is null.
                entrance?.let { this.putString("entrance", it) }
            }

            return buildIntent(context, bundle, url)
        }

        @JvmStatic
        fun createUrlIntent(context: Context?, url: String?, autoCompletionTitle: Boolean): Intent {
            val bundle = Bundle().apply {
                putString("url", url)
                putBoolean("completion_title", autoCompletionTitle)
                putBoolean("leave_web_page_to_handle_title", false)
            }

            val intent = buildIntent(context, bundle, url)

            return intent
        }

        @JvmStatic
        fun createConcernIntent(context: Context?, concernEntity: ConcernEntity, entrance: String?): Intent {
            // Delegates to createConcernLinkIntent, mapping link, gameName and id to url, gameName
            // and newsId.
            return createConcernLinkIntent(context, concernEntity.link, concernEntity.gameName, concernEntity.id, entrance)
        }

        @JvmStatic
        fun createNewsIntent(context: Context?, newsEntity: NewsEntity, entrance: String?): Intent {
            val bundle = Bundle().apply {
                putString("url", newsEntity.link)
                putString("gameName", newsEntity.gameName)
                putString("newsId", newsEntity.id)
                putString("entrance", entrance)
            }

            // The bundle has the same shape as in createConcernLinkIntent, filled from the news
            // fields.
            val intent = createIntentWithBundle(context, WebActivity::class.java, WebFragment::class.java, bundle)

            return intent
        }

        @JvmStatic
        fun createConcernLinkIntent(context: Context?, concernLink: String?, concernGameName: String,
                                    concernId: String?, entrance: String?): Intent {
            val bundle = Bundle().apply {
                putString("url", concernLink)
                putString("gameName", concernGameName)
                putString("newsId", concernId)
                putString("entrance", entrance)
            }

            return createIntentWithBundle(context, WebActivity::class.java, WebFragment::class.java, bundle)
        }

        @JvmStatic
        fun createCloseButtonIntent(context: Context?, url: String?, gameName: String?, interveneBackpress: Boolean, closeButton: String?): Intent {
            val bundle = Bundle().apply {
                putString("url", url)
                putString("game_name", gameName)
                putBoolean("leave_web_page_to_handle_title", true)
                putString("close_button", closeButton)
                if (interveneBackpress) {
                    // onCreate enables confirmation only when this flag is set and gameName is
                    // non-empty. For example, interveneBackpress true with an empty gameName
                    // leaves confirmation off.
                    putBoolean("require_back_confirmation", true)
                    putString("back_confirmation_content", "退出后将不保存当前游戏进度，确定退出吗？")
                }
            }

            return buildIntent(context, bundle, url)
        }


        @JvmStatic
        fun createQaIntent(context: Context?, url: String?, title: String?, isWebPageHandleBackPressed: Boolean, qaType: Int): Intent {
            val bundle = Bundle().apply {
                putString("url", url)
                putString("gameName", title)
                putBoolean("completion_title", false)
                putBoolean("leave_web_page_to_handle_title", false)
                putBoolean("open_native_page", false)
                putBoolean("leave_web_page_to_handel_back_pressed", true)
                // buildIntent can still set this key to true when the url contains
                // leave_web_page_handle_back_pressed=true.
                putBoolean("leave_web_page_to_handel_back_pressed", isWebPageHandleBackPressed)
                putInt("qa_type", qaType)
            }

            return buildIntent(context, bundle, url)
        }

        @JvmStatic
        fun createThirdPartySdkIntent(context: Context): Intent {
            val bundle = Bundle().apply {
                // The title and url both come from string resources, so the context must be
                // non-null here.
                putString("gameName", context.getString(R.string.third_party_sdk_title))
                putString("url", context.getString(R.string.third_party_sdk_statement_url))
            }

            return createIntentWithBundle(context, WebActivity::class.java, WebFragment::class.java, bundle)
        }

        @JvmStatic
        fun createUploadPolicyIntent(context: Context): Intent {
            val bundle = Bundle().apply {
                // No title is given. completion_title is set to true, and only the policy url
                // comes from resources.
                putBoolean("completion_title", true)
                putString("url", context.getString(R.string.upload_game_policy_url))
            }

            return createIntentWithBundle(context, WebActivity::class.java, WebFragment::class.java, bundle)
        }

        @JvmStatic
        fun createToolBoxIntent(context: Context?, toolBoxEntity: ToolBoxEntity, isCollectionTools: Boolean): Intent {
            val bundle = Bundle().apply {
                putString("url", toolBoxEntity.url)
                // isTools true makes a back click finish the activity. The entity itself is passed
                // as a Parcelable.
                putBoolean("isTools", true)
                putString("gameName", toolBoxEntity.name)
                putParcelable("ToolBoxEntity", toolBoxEntity)
                putBoolean("isCollectionTools", isCollectionTools)
            }

            return createIntentWithBundle(context, WebActivity::class.java, WebFragment::class.java, bundle)
        }

        @JvmStatic
        fun createTitledUrlIntent(context: Context, title: String, url: String): Intent {
            val bundle = Bundle().apply {
                putString("gameName", title)
                putString("url", url)
            }

            return createIntentWithBundle(context, WebActivity::class.java, WebFragment::class.java, bundle)
        }

        @JvmStatic
        fun createEntranceIntent(context: Context?, url: String?, showWebShare: Boolean, entrance: String): Intent {
            val bundle = Bundle().apply {
                putBoolean("webShare", showWebShare)
                putString("url", url)
                putBoolean("leave_web_page_to_handle_title", true)
                putString("entrance", entrance)
            }

            // With leave_web_page_to_handle_title set to true and a possible url flag, this is
            // routed through buildIntent like the other web intents.
            return buildIntent(context, bundle, url)
        }

        /**
         * Both url checks are plain substring tests. For example, a url that contains
         * android_page_type=singleton and leave_web_page_handle_back_pressed=true opens
         * SingletonWebActivity with the back-press flag set to true. A null url keeps WebActivity
         * and leaves the bundle unchanged.
         */
        fun buildIntent(context: Context?, bundle: Bundle, url: String?): Intent {
            var activityClazz: Class<*> = WebActivity::class.java

            // 链接要求单例页面时使用 SingletonWebActivity
            if (url?.contains("android_page_type=singleton") == true) {
                activityClazz = SingletonWebActivity::class.java
            }

            // The url parameter leave_web_page_handle_back_pressed differs from the bundle key it
            // sets. Only true is ever written here, so a false already in the bundle can become
            // true but never the reverse.
            if (url?.contains("leave_web_page_handle_back_pressed=true") == true) {
                bundle.putBoolean("leave_web_page_to_handel_back_pressed", true)
            }

            return Intent(context, activityClazz).apply {
                // The fragment class name and the bundle go under normalFragmentName and
                // normalFragmentBundle. normalFragmentBundle is the key that onCreate and
                // createBackClickListener read.
                this.putExtra("normalFragmentName", WebFragment::class.java.canonicalName)
                this.putExtra("normalFragmentBundle", bundle)
            }
        }
    }
}
