/*
 * Holds a link, its type and its text, each mutable, nullable and empty by default.
 */
package com.gh.gamecenter.entity

class InnerMetaInfoEntity(
    var link: String? = "",
    var type: String? = "",
    var text: String? = ""
)
