/*
 * Holds four share strings, all defaulting empty; only title can be reassigned.
 */
package com.gh.gamecenter.entity

class WebShareEntity(
    var title: String = "",
    val description: String = "",
    val icon: String = "",
    val url: String = ""
)
