package app.rating

import com.gh.gamecenter.common.entity.ErrorEntity

import er.a_2

/**
 * Type token that lets Gson parse a reply-vote error body into an ErrorEntity.
 */
class ReplyErrorTypeToken : a_2<ErrorEntity>()
