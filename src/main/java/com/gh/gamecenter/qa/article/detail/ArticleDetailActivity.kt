/*
 * Opens an article detail screen, reachable through its route path, that hosts
 * ArticleDetailFragment inside the placeholder view of its layout. Each factory method builds an
 * explicit intent with the same core extras: joined entrance, communityArticleId, communityData,
 * path and source_entrance. On top of those, each variant adds its own extras: a scroll flag, a
 * nullable special column, a recommend id, or a top comment id together with the scroll flag.
 * getBusinessIds reads the communityArticleId and communityData keys back from the current
 * fragment's arguments.
 */
package com.gh.gamecenter.qa.article.detail

import android.content.Context
import android.content.Intent
import app.articledetail.ArticleDetailFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.entity.SpecialColumn

@Route(path = "/app/articleDetailActivity")
class ArticleDetailActivity : ToolBarActivity() {

    companion object {
        const val REQUEST_CODE = 123

        /**
         * Default variant. It sets scroll_to_comment_area to true, and sourceEntrance is an empty
         * string unless the caller passes one.
         */
        @JvmStatic
        fun createIntent(context: Context, community: CommunityEntity, articleId: String,
                         entrance: String, path: String, sourceEntrance: String = ""): Intent {
            val intent = Intent(context, ArticleDetailActivity::class.java).apply {
                putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                putExtra("communityArticleId", articleId)
                putExtra("communityData", community)
                putExtra("scroll_to_comment_area", true)
                putExtra("path", path)
                putExtra("source_entrance", sourceEntrance)
            }
            return intent
        }

        /**
         * Sets no scroll flag. The column goes under the "data" key and may be null, in which case
         * a null extra is stored under that key.
         */
        @JvmStatic
        fun createIntentWithColumn(context: Context, community: CommunityEntity, articleId: String,
                                   entrance: String, path: String, specialColumn: SpecialColumn? = null, sourceEntrance: String = ""): Intent {
            val intent = Intent(context, ArticleDetailActivity::class.java).apply {
                putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                putExtra("source_entrance", sourceEntrance)
                putExtra("communityArticleId", articleId)
                putExtra("communityData", community)
                putExtra("path", path)
                putExtra("data", specialColumn)
            }
            return intent
        }

        /**
         * Adds recommend_id and, like the column variant, sets no scroll flag.
         */
        @JvmStatic
        fun createRecommendIntent(context: Context, community: CommunityEntity, articleId: String,
                                  recommendId: String, entrance: String, path: String, sourceEntrance: String = ""): Intent {
            val intent = Intent(context, ArticleDetailActivity::class.java).apply {
                putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                putExtra("source_entrance", sourceEntrance)
                putExtra("communityArticleId", articleId)
                putExtra("recommend_id", recommendId)
                putExtra("communityData", community)
                putExtra("path", path)
            }
            return intent
        }

        /**
         * The only variant that passes top_comment_id. It also sets scroll_to_comment_area to
         * true.
         */
        @JvmStatic
        fun createTopCommentIntent(context: Context,
                                   community: CommunityEntity,
                                   articleId: String,
                                   topCommentId: String,
                                   entrance: String,
                                   path: String, sourceEntrance: String = ""): Intent {
            val intent = Intent(context, ArticleDetailActivity::class.java).apply {
                putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                putExtra("communityArticleId", articleId)
                putExtra("communityData", community)
                putExtra("scroll_to_comment_area", true)
                putExtra("top_comment_id", topCommentId)
                putExtra("path", path)
                putExtra("source_entrance", sourceEntrance)
            }
            return intent
        }
    }

    /**
     * Builds the target with no argument bundle, unlike the factory methods above.
     */
    override fun getExtraIntent(): Intent {
        return getTargetIntent(this, ArticleDetailActivity::class.java, ArticleDetailFragment::class.java)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    /**
     * Uses the activity_bravimex layout, whose placeholder view holds the fragment.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_bravimex
    }

    override fun getFragmentContainerId(): Int {
        return R.id.placeholder
    }

    /**
     * Returns the pair (article id, community id) and falls back to an empty string whenever the
     * arguments, the key or the community is missing. For example, arguments holding
     * communityArticleId "a1" but no communityData give Pair("a1", "").
     */
    override fun getBusinessIds(): Pair<String, String> {
        val articleId = currentFragment.arguments?.getString("communityArticleId")
                ?: ""
        val contactId = (currentFragment.arguments?.getParcelable<CommunityEntity>("communityData")?.id)
                ?: ""
        return Pair(articleId, contactId)
    }
}
