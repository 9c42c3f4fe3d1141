/*
 * Subclassing TypeToken keeps the generic List<SectionEntity> type at runtime for Gson.
 */
package com.gh.gamecenter.feature.room.converter

import com.gh.gamecenter.feature.entity.SectionEntity
import com.google.gson.reflect.TypeToken

class SectionListTypeToken : TypeToken<List<SectionEntity>>()
