/*
 * Supplies the VideoInfo type token that VideoInfoConverter passes to Gson.
 */
package com.gh.gamecenter.feature.room.converter

import com.gh.gamecenter.feature.entity.VideoInfo
import com.google.gson.reflect.TypeToken

class VideoInfoTypeToken : TypeToken<VideoInfo>()
