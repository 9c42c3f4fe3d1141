/*
 * Room type converter that stores a single VideoInfo as JSON text and turns it back through Gson.
 */
package com.gh.gamecenter.feature.room.converter

import app.util2.JsonUtils
import com.gh.gamecenter.feature.entity.VideoInfo
import androidx.room.TypeConverter

class VideoInfoConverter {

    @TypeConverter
    fun parseVideoInfo(jsonString: String?): VideoInfo {
        return if (jsonString != null) {
            try {
                // A null column, a null Gson result or a parse error all give a default
                // VideoInfo(), so callers get an object, not null.
                JsonUtils.getGson().fromJson(jsonString, VideoInfoTypeToken().type)
                    ?: VideoInfo()
            } catch (e: Exception) {
                e.printStackTrace()
                VideoInfo()
            }
        } else {
            VideoInfo()
        }
    }

    @TypeConverter
    fun serializeVideoInfo(videoInfo: VideoInfo?): String {
        return if (videoInfo != null) {
            // A null VideoInfo is stored as an empty string and reads back as a default
            // VideoInfo().
            JsonUtils.toJson(videoInfo) ?: ""
        } else {
            ""
        }
    }
}
