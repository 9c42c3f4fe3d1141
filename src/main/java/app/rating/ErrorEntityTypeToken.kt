/*
 * Declares the Gson type token that RatingViewModel uses to parse error bodies into ErrorEntity.
 */
package app.rating

import com.gh.gamecenter.common.entity.ErrorEntity
import com.google.gson.reflect.TypeToken

class ErrorEntityTypeToken : TypeToken<ErrorEntity>()
