/*
 * Wraps a single mutable Long time value in its own object.
 */
package com.gh.gamecenter.entity

class TimeEntity (var time: Long)
