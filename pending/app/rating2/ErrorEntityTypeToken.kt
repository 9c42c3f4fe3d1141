package app.rating2

import com.gh.gamecenter.common.entity.ErrorEntity
import er.a_2

/**
 * Keeps the ErrorEntity type argument at runtime so Gson can parse error bodies in like.
 */
class ErrorEntityTypeToken : a_2<ErrorEntity>()
