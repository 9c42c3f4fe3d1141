/*
 * Subclassing TypeToken keeps the generic List<CommunityVideoEntity> type at runtime for Gson.
 */
package com.gh.gamecenter.feature.room.converter

import com.gh.gamecenter.feature.entity.CommunityVideoEntity
import com.google.gson.reflect.TypeToken

class CommunityVideoListTypeToken : TypeToken<List<CommunityVideoEntity>>()
