/*
 * Groups an overview with fan and play counts keyed by string, in insertion order.
 */
package com.gh.gamecenter.entity

import java.util.LinkedHashMap

class VideoDataItem(var videoDataOverView: VideoDataOverViewEntity? = null,
                    var videoFans: LinkedHashMap<String, Int>? = null,
                    var videoPlay: LinkedHashMap<String, Int>? = null)
