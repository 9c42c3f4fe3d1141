/*
 * Gives Gson the ErrorEntity type for parsing failed reply-like responses.
 */
package app.rating

import com.gh.gamecenter.common.entity.ErrorEntity

import com.google.gson.reflect.TypeToken

class ReplyErrorTypeToken : TypeToken<ErrorEntity>()
