/*
 * Builds the intents that open this toolbar activity with HelpSearchFragment2 as its target
 * fragment, and keeps the status bar styled. The two factories differ only in the arguments they
 * put in the bundle: one carries a question or collection id, the other a category id and a flag
 * for the user's own related questions. Both bundles go to getTargetIntent together with the
 * fragment class. The status bar style is set on create and set again after a night-mode refresh.
 */
package com.gh.gamecenter.feedback.view.qa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.analytics.setStatusBarStyle
import app.feedback2.HelpSearchFragment2
import com.gh.gamecenter.R

@Route(path = "/help/qaActivity")
class QaActivity : ToolBarActivity() {

    companion object {
        /**
         * Writes qaId and qaCollectionId even when they are null, so the bundle always holds both
         * keys next to navigationTitle.
         */
        fun createQaIntent(context: Context, navigationTitle: String, qaId: String? = null, qaCollectionId: String? = null): Intent {
            val bundle = Bundle()
            bundle.putString("qaId", qaId)
            bundle.putString("qaCollectionId", qaCollectionId)
            bundle.putString("navigationTitle", navigationTitle)
            return getTargetIntent(context, QaActivity::class.java, HelpSearchFragment2::class.java, bundle)
        }

        /**
         * my_related_qa is always written, so a reader of the bundle gets false rather than a
         * missing key when the flag is left at its default.
         */
        fun createCategoryQaIntent(context: Context, navigationTitle: String, categoryId: String? = null, isMyRelatedQA: Boolean = false): Intent {
            val bundle = Bundle()
            bundle.putString("category_id", categoryId)
            bundle.putString("navigationTitle", navigationTitle)
            bundle.putBoolean("my_related_qa", isMyRelatedQA)
            return getTargetIntent(context, QaActivity::class.java, HelpSearchFragment2::class.java, bundle)
        }
    }

    /**
     * Unlike the factories, this builds the target intent with no argument bundle.
     */
    override fun getExtraIntent(): Intent {
        return getTargetIntent(this, QaActivity::class.java, HelpSearchFragment2::class.java)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.status_bar_background, R.color.status_bar_background)
    }

    /**
     * The style is set again after the night-mode switch so the status bar takes the colour for
     * the current mode.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.status_bar_background, R.color.status_bar_background)
    }
}
