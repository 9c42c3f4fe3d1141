/*
 * Declares an ARouter service with four ways to open a game detail screen: from an entity plus an
 * id, from an entity alone, from an id alone, or from an id with a list position and launch flags.
 * Each form accepts an optional ExposureEvent. Default values declared here apply to callers of
 * the interface, and implementations may not restate them.
 */
package com.gh.gamecenter.feature.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

interface IGameDetailProvider : IProvider {

    /**
     * Takes both a nullable entity and an id. A call like (context, null, "id") resolves to this
     * overload, because the other overload needs a non-null String as its second argument.
     */
    fun startGameDetailActivity(context: Context,
                                gameEntity: GameEntity?,
                                gameId: String,
                                entrance: String = "",
                                openComment: Boolean = false,
                                openForComment: Boolean = false,
                                trackReadGame: Boolean = false,
                                exposureEvent: ExposureEvent? = null)

    /**
     * Entity-only form. The entity and the event may be null, but no argument has a default, so
     * all four must be passed.
     */
    fun startGameDetailActivityByEntity(context: Context,
                                        entity: GameEntity?,
                                        entrance: String,
                                        exposureEvent: ExposureEvent?)

    /**
     * Id-only form, with a nullable entrance and no defaults.
     */
    fun startGameDetailActivityById(context: Context,
                                    gameId: String,
                                    entrance: String?,
                                    exposureEvent: ExposureEvent?)

    /**
     * A String second argument picks this overload over the first. For example, (context, "id",
     * "x") lands here with position -1 and every flag false.
     */
    fun startGameDetailActivity(activity: Context,
                                gameId: String,
                                from: String?,
                                position: Int = -1,
                                forComment: Boolean = false,
                                trackReadGame: Boolean = false,
                                showDialog: Boolean = false,
                                clearTop: Boolean = false,
                                exposureEvent: ExposureEvent? = null
    )
}
