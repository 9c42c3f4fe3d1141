package com.gh.gamecenter.entity

import br.c_2

/**
 * The id comes from the JSON key "_id".
 */
data class VideoTagEntity(@c_2("_id") val id: String, val name: String)
