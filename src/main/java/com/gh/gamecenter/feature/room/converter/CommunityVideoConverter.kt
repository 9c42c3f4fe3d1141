/*
 * Room type converter that stores a list of CommunityVideoEntity as a JSON string column and reads
 * it back through Gson with CommunityVideoListTypeToken.
 */
package com.gh.gamecenter.feature.room.converter

import app.util2.JsonUtils
import com.gh.gamecenter.feature.entity.CommunityVideoEntity
import androidx.room.TypeConverter

class CommunityVideoConverter {

    @TypeConverter
    fun parseCommunityVideos(jsonString: String?): List<CommunityVideoEntity> {
        return if (jsonString != null) {
            try {
                // Gson returns null for an empty string, so the elvis gives an empty list.
                // Malformed JSON is caught below and also reads as empty instead of throwing.
                JsonUtils.getGson().fromJson(
                    jsonString,
                    CommunityVideoListTypeToken().type
                ) ?: arrayListOf()
            } catch (e: Exception) {
                e.printStackTrace()
                arrayListOf()
            }
        } else {
            arrayListOf()
        }
    }

    @TypeConverter
    fun serializeCommunityVideos(communityVideos: List<CommunityVideoEntity>?): String {
        return if (communityVideos != null) {
            // A null list is written as an empty string, so it reads back as an empty list, not
            // null.
            JsonUtils.toJson(communityVideos) ?: ""
        } else {
            ""
        }
    }
}
