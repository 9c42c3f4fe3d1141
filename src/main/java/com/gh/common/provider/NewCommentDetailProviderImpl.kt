package com.gh.common.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.feature.provider.INewCommentDetailProvider
import com.gh.gamecenter.qa.comment.NewCommentDetailActivity

/**
 * A comment with its replies, on a video, game collection, question or community article.
 */
@Route(path = "/services/newCommentDetail", name = "NewCommentDetail暴露服务")
class NewCommentDetailProviderImpl : INewCommentDetailProvider {

    override fun init(context: Context?) {
    }

    override fun getVideoCommentIntent(context: Context, commentId: String, videoId: String, topCommentId: String, entrance: String, path: String): Intent? =
        NewCommentDetailActivity.createVideoIntent(context, commentId, videoId, topCommentId, entrance, path)

    override fun getGameCollectionCommentIntent(
        context: Context, commentId: String, gameCollectionId: String, topCommentId: String, entrance: String, path: String
    ): Intent? = NewCommentDetailActivity.createGameCollectionIntent(context, commentId, gameCollectionId, topCommentId, entrance, path)

    override fun getQuestionCommentIntent(context: Context, commentId: String, questionId: String, topCommentId: String, entrance: String, path: String): Intent? =
        NewCommentDetailActivity.createQuestionIntent(context, commentId, questionId, topCommentId, entrance, path)

    override fun getCommunityCommentIntent(
        context: Context, commentId: String, communityId: String, articleId: String, topCommentId: String, entrance: String, path: String
    ): Intent? = NewCommentDetailActivity.createArticleIntent(context, commentId, communityId, articleId, topCommentId, entrance, path)
}
