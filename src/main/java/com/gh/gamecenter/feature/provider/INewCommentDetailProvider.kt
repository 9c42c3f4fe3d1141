/*
 * Declares an ARouter service that builds comment detail Intents for four kinds of parent: video,
 * game collection, question and community article. Each form takes a comment id, the parent's id,
 * a top comment id, an entrance and a path, and may return null. The community form needs one more
 * id, taking both a community id and an article id.
 */
package com.gh.gamecenter.feature.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

interface INewCommentDetailProvider : IProvider {
    /**
     * Every parameter is a positional String with no default, so swapping commentId, videoId or
     * topCommentId still compiles. The same leading order, commentId first, holds in the three
     * methods below.
     */
    fun getVideoCommentIntent(context: Context,
                              commentId: String,
                              videoId: String,
                              topCommentId: String,
                              entrance: String,
                              path: String): Intent?

    fun getGameCollectionCommentIntent(context: Context,
                                       commentId: String,
                                       gameCollectionId: String,
                                       topCommentId: String,
                                       entrance: String,
                                       path: String): Intent?

    fun getQuestionCommentIntent(context: Context,
                                 commentId: String,
                                 questionId: String,
                                 topCommentId: String,
                                 entrance: String,
                                 path: String): Intent?

    fun getCommunityCommentIntent(context: Context,
                                  commentId: String,
                                  communityId: String,
                                  articleId: String,
                                  topCommentId: String,
                                  entrance: String,
                                  path: String): Intent?
}
