/*
 * Room type converter that keeps a list of SectionEntity as a JSON string column, parsed with
 * SectionListTypeToken.
 */
package com.gh.gamecenter.feature.room.converter

import app.util2.JsonUtils
import com.gh.gamecenter.feature.entity.SectionEntity
import androidx.room.TypeConverter

class SectionConverter {

    @TypeConverter
    fun parseSections(jsonString: String?): List<SectionEntity> {
        return if (jsonString != null) {
            try {
                // A null column, a null Gson result or a parse exception all read as an empty
                // list.
                JsonUtils.getGson().fromJson(jsonString, SectionListTypeToken().type) ?: arrayListOf()
            } catch (e: Exception) {
                e.printStackTrace()
                arrayListOf()
            }
        } else {
            arrayListOf()
        }
    }

    @TypeConverter
    fun serializeSections(sections: List<SectionEntity>?): String {
        return if (sections != null) {
            // A null list is stored as an empty string, which reads back as an empty list.
            JsonUtils.toJson(sections) ?: ""
        } else {
            ""
        }
    }
}
