/*
 * Parcelable tracking record plus a family of factories that all end in createEvent, which maps a
 * GameEntity into an ExposureEntity payload and joins the source lists. Each new event gets its
 * own random UUID and a time in whole seconds at construction. meta is read from DeviceInfo on
 * every access and is not stored. timeInMillisecond lives in the class body, outside the primary
 * constructor, so Parcelize does not write it and equals, hashCode and copy ignore it; an event
 * read back from a parcel gets the time of that read. @JvmOverloads gives Java callers one
 * overload per trailing default.
 */
package com.gh.gamecenter.feature.exposure

import android.os.Parcelable
import app.device.DeviceInfo
import com.gh.gamecenter.common.entity.ExposureEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.exposure.meta.Meta
import com.gh.gamecenter.feature.entity.GameEntity
import event.EventType
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * One exposure, click or download of an item, with the path of sources that led to it (source)
 * and the events it followed (eTrace).
 */
@Parcelize
data class ExposureEvent(
    var payload: ExposureEntity,
    val source: List<ExposureSource>,
    var eTrace: List<ExposureEvent>? = null,
    val event: EventType = EventType.EXPOSURE,
    val id: String = UUID.randomUUID().toString(),
    var time: Long = System.currentTimeMillis() / 1000
) : Parcelable {

    /** When the event happened, in milliseconds; reported beside [time]. */
    var timeInMillisecond: Long = System.currentTimeMillis()

    /** The device and app facts sent with the event's record. */
    val meta: Meta
        get() = DeviceInfo.getDeviceMeta()

    companion object {
        /**
         * Builds the event for [gameEntity] (null for an item that is no game): its payload takes
         * the game's id, name, positions and first apk; the sources are [source] then [append].
         */
        @JvmStatic
        @JvmOverloads
        fun createEvent(
            gameEntity: GameEntity?,
            source: List<ExposureSource>,
            append: List<ExposureSource>? = null,
            eTrace: List<ExposureEvent>? = null,
            event: EventType = EventType.EXPOSURE
        ): ExposureEvent {
            // Only the first apk counts; it is null when the game is null or has no apk.
            val apk = gameEntity?.getApk()?.firstOrNull()
            // platform falls back to the apk's platformOrDefault only when the game's own is null.
            // gameVersion prefers the apk version, then the game's, with an empty string turned
            // into null, so no apk and a gameVersion of "" gives null. With a null game every
            // field is null.
            val payload = ExposureEntity(
                gameId = gameEntity?.gameId,
                gameName = gameEntity?.name,
                sequence = gameEntity?.sequence,
                outerSequence = gameEntity?.outerSequence,
                platform = gameEntity?.platform ?: apk?.platformOrDefault,
                downloadStatus = gameEntity?.downloadStatus,
                gameVersion = apk?.version ?: gameEntity?.gameVersion?.ifEmpty { null },
                miniGameType = gameEntity?.miniGameType,
                miniGameUid = gameEntity?.miniGameUid,
                miniGameRecommendId = gameEntity?.miniGameRecommendId,
                welcomeDialogId = gameEntity?.welcomeDialogId,
                welcomeDialogLinkTitle = gameEntity?.welcomeDialogLinkTitle,
                downloadType = gameEntity?.downloadType,
                downloadCompleteType = gameEntity?.downloadCompleteType,
            )
            // source + append.orEmpty() makes a new list with source first, so [A, B] plus [C]
            // gives [A, B, C], and a null append adds nothing.
            return ExposureEvent(payload, source + append.orEmpty(), eTrace, event)
        }

        // Same as createEvent with no appended sources.
        @JvmStatic
        @JvmOverloads
        fun create(
            gameEntity: GameEntity?,
            source: List<ExposureSource>,
            eTrace: List<ExposureEvent>? = null,
            event: EventType = EventType.EXPOSURE
        ) = createEvent(gameEntity, source, null, eTrace, event)

        // Despite its parameter names it takes a game and a source list; eTrace stays null and the
        // type is EXPOSURE.
        @JvmStatic
        @JvmOverloads
        fun build(
            exposureSource: GameEntity?,
            exposureSourceList: List<ExposureSource>,
            append: List<ExposureSource>? = null
        ) = createEvent(exposureSource, exposureSourceList, append)

        // Same parameters and defaults as createEvent, passed straight through.
        @JvmStatic
        @JvmOverloads
        fun createEventWithType(
            gameEntity: GameEntity?,
            source: List<ExposureSource>,
            append: List<ExposureSource>? = null,
            eTrace: List<ExposureEvent>? = null,
            event: EventType = EventType.EXPOSURE
        ) = createEvent(gameEntity, source, append, eTrace, event)

        // This and each factory below up to buildEvent pass game, source and append to
        // createEvent, leaving eTrace null and the type EXPOSURE.
        @JvmStatic
        @JvmOverloads
        fun createByGame(gameEntity: GameEntity?, source: List<ExposureSource>, append: List<ExposureSource>? = null) =
            createEvent(gameEntity, source, append)

        @JvmStatic
        @JvmOverloads
        fun createExposure(gameEntity: GameEntity?, source: List<ExposureSource>, append: List<ExposureSource>? = null) =
            createEvent(gameEntity, source, append)

        @JvmStatic
        @JvmOverloads
        fun createEventWithSource(gameEntity: GameEntity?, source: List<ExposureSource>, append: List<ExposureSource>? = null) =
            createEvent(gameEntity, source, append)

        @JvmStatic
        @JvmOverloads
        fun createEventWithBasicSources(gameEntity: GameEntity?, source: List<ExposureSource>, append: List<ExposureSource>? = null) =
            createEvent(gameEntity, source, append)

        @JvmStatic
        @JvmOverloads
        fun createWith(gameEntity: GameEntity?, source: List<ExposureSource>, append: List<ExposureSource>? = null) =
            createEvent(gameEntity, source, append)

        @JvmStatic
        @JvmOverloads
        fun buildGameEvent(gameEntity: GameEntity?, source: List<ExposureSource>, append: List<ExposureSource>? = null) =
            createEvent(gameEntity, source, append)

        @JvmStatic
        @JvmOverloads
        fun buildEvent(gameEntity: GameEntity?, source: List<ExposureSource>, append: List<ExposureSource>? = null) =
            createEvent(gameEntity, source, append)

        // eventPayload is the game, not the payload; createEvent builds the payload from it.
        @JvmStatic
        @JvmOverloads
        fun buildExposureEvent(
            eventPayload: GameEntity?,
            exposureSource: List<ExposureSource>,
            appendExposureSource: List<ExposureSource>? = null
        ) = createEvent(eventPayload, exposureSource, appendExposureSource)
    }
}
