/*
 * Pairs an id with an integer order value, and toString prints both fields.
 */
package com.gh.gamecenter.entity

data class FollowOperateTopRequest(val _id: String, val order: Int) {
    override fun toString(): String {
        return "FollowOperateTopRequest(_id=$_id, order=$order)"
    }
}
