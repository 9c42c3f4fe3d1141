/*
 * Supplies the full generic type of ErrorEntity to Gson, via an anonymous-style TypeToken
 * subclass.
 */
package app.rating2

import com.gh.gamecenter.common.entity.ErrorEntity
import com.google.gson.reflect.TypeToken

class ErrorEntityTypeToken : TypeToken<ErrorEntity>()
