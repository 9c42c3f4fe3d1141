/*
 * Bundles an event name, a key and optional values for tracking, plus a show-logging flag.
 */
package com.gh.gamecenter.entity

class TrackableEntity(
        val event: String = "",
        val key: String = "",
        val value: String? = null,
        val cancelValue: String? = null,
        val keyBackValue: String? = null,
        val logShowEvent: Boolean = false
)
