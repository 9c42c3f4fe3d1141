/*
 * Holds a start and end pair for a detail record, both zero until set.
 */
package com.gh.gamecenter.entity

class DorsaniaDetailTimeEntity {
    var start: Long = 0
    var end: Long = 0
}
