/*
 * A flat holder in which each instance sets only the fields it needs, from a game and an article
 * or question detail to comments and boolean page-state markers; every field defaults to null.
 */
package app.articledetail

import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity

class DetailPageState(
    val game: GameEntity? = null,
    var gameEmpty: Boolean? = null,
    var divider: Boolean? = null,
    val articleDetail: ArticleDetailEntity? = null,
    val questionDetail: QuestionsDetailEntity? = null,
    var commentTop: CommentEntity? = null,
    var commentNormal: CommentEntity? = null,
    var commentPagerData: CommentPagerData? = null,
    var filter: Boolean? = null,
    var errorConnection: Boolean? = null,
    var errorEmpty: Boolean? = null,
    var footer: Boolean? = null
) {

    /**
     * Values for the comment pager: the count defaults to 0, and related content is shown unless
     * set false.
     */
    class CommentPagerData(
        /* 评论量 */
        val totalCommentNum: Int = 0,
        /* 是否展示相关内容 */
        val showRelatedContent: Boolean = true
    )
}
