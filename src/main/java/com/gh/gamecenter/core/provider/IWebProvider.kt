/*
 * An ARouter service contract that builds web Intents by explicit title, by auto title, for the
 * home page, with qaType and back-press handling, or from a concern link. Every method returns a
 * nullable Intent. The last two also accept a nullable Context and nullable url or link strings.
 */
package com.gh.gamecenter.core.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

interface IWebProvider : IProvider {
    fun getWebIntentWithTitle(context: Context, title: String, url: String): Intent?
    fun getWebIntentAutoTitle(context: Context, url: String, autoCompletionTitle: Boolean): Intent?
    fun getWebHomeIntent(context: Context): Intent?
    fun getWebIntentWithQa(context: Context?, url: String?, title: String?, isWebPageHandleBackPressed: Boolean, qaType: Int): Intent?
    fun getConcernWebIntent(context: Context?, concernLink: String?, concernGameName: String, concernId: String?, entrance: String?): Intent?
}
