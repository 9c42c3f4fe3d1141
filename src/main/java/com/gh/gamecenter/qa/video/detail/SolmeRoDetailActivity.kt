/*
 * Shows a detail screen by hosting one SolmeRoDetailFragment in the placeholder container and
 * passing it the launching intent's extras as arguments. Every companion builder funnels into
 * createIntentWithRecommend, which writes the extras the fragment later reads. contentFragment is
 * set in onCreate and is later read by getBusinessIds and onBackPressed, so both rely on onCreate
 * having run.
 */
package com.gh.gamecenter.qa.video.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import app.ui3.ToolbarFragment
import forum.video.SolmeRoDetailFragment

@Route(path = "/app/solmeRoDetailActivity")
class SolmeRoDetailActivity : BaseActivity() {

    override fun getBusinessIds(): Pair<String, String> {
        // The id comes from the fragment's arguments, not the intent; for a videoId of "v1" this
        // returns ("v1", ""), and a missing key gives an empty first value.
        return if (contentFragment?.arguments != null) {
            val argument = contentFragment?.requireArguments()
            Pair(first = argument?.getString("videoId").orEmpty(), second = "")
        } else {
            super.getBusinessIds()
        }
    }

    override fun isNightModeSupported(): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.activity_bravimex
    }

    override fun applyThemeToView(v: View?) {
        applyThemeToViews(v, listOf(R.id.tab_title))
    }

    /**
     * Holds the fragment placed in onCreate and stays null until then.
     */
    var contentFragment: Fragment? = null

    override fun onBackPressed() {
        // Back is only forwarded when the toolbar fragment is attached and doesn't consume it
        contentFragment?.let {
            if (it is ToolbarFragment && it.isAdded) {
                if (!it.shouldInterceptBack()) {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looking up by tag first reuses a fragment the fragment manager restored after
        // recreation, so a second copy is not stacked; a new one is built from the intent extras
        // only when none exists.
        contentFragment = supportFragmentManager.findFragmentByTag(SolmeRoDetailFragment::class.java.name) ?: SolmeRoDetailFragment().withArguments(intent?.extras)
        // The same class-name tag is used here, so the lookup above finds this fragment next time.
        supportFragmentManager.beginTransaction().replace(R.id.placeholder, contentFragment!!, SolmeRoDetailFragment::class.java.name).commit()
    }

    companion object {
        const val REQUEST_CODE = 100

        fun createIntent(context: Context, videoId: String, bbsId: String, sourceEntrance: String = ""): Intent {
            return createIntentWithRecommend(context, videoId, bbsId, "", "", false, sourceEntrance)
        }

        fun createIntentWithRecommend(
            context: Context,
            videoId: String,
            bbsId: String,
            recommendId: String = "",
            topCommentId: String = "",
            scrollToComment: Boolean = false,
            sourceEntrance: String = ""
        ): Intent {
            return Intent(context, SolmeRoDetailActivity::class.java)
                .putExtra("videoId", videoId)
                .putExtra("bbs_id", bbsId)
                .putExtra("recommend_id", recommendId)
                .putExtra("top_comment_id", topCommentId)
                .putExtra("source_entrance", sourceEntrance).apply {
                    // PAGE_INDEX is written only when scrolling to comments is requested;
                    // otherwise the key is absent.
                    if (scrollToComment) {
                        putExtra("PAGE_INDEX", 1)
                    }
                }
        }

        fun createScrollIntent(context: Context, videoId: String, bbsId: String, scrollToComment: Boolean = false, sourceEntrance: String = ""): Intent {
            return createIntentWithRecommend(context, videoId, bbsId, "", "", scrollToComment, sourceEntrance)
        }

        fun createRecommendIntent(context: Context, videoId: String, bbsId: String, recommendId: String, sourceEntrance: String): Intent {
            return createIntentWithRecommend(context, videoId, bbsId, recommendId, "", false, sourceEntrance)
        }

        fun createCommentIntent(context: Context, videoId: String, topCommentId: String): Intent {
            // This builder leaves bbsId, recommendId and sourceEntrance empty and always requests
            // the comment page.
            return createIntentWithRecommend(context, videoId, "", "", topCommentId, true)
        }
    }
}
