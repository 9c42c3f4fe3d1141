package com.gh.gamecenter.feature.entity

import java.util.Locale

// Matches tag styles whose name is "mod版", ignoring case.
object ModTagStyleFilter : (TagStyleEntity) -> Boolean {
    /**
     * Lowercasing uses the device locale, so the match depends on the current default locale.
     */
    override fun invoke(tag: TagStyleEntity): Boolean = tag.name.lowercase(Locale.getDefault()) == "mod版"
}
