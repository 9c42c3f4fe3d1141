/*
 * Rating summary: a mutable average plus read-only counts, including one per star level from one
 * to five.
 */
package com.gh.gamecenter.entity

class Star(var average: Float = 0.0F, val hits: Int = 0, val total: Int = 0, val one: Int = 0,
           val two: Int = 0, val three: Int = 0, val four: Int = 0, val five: Int = 0)
