/*
 * Builds a two-key property set: the user id as a String and the position as an Int, written into
 * the given JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

class UserPositionEvent constructor(
        // 用户ID
        val userId: String,
        // 位置
        val position: Int
) : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        // 用户ID
        json.put("user_id", userId)
        // 位置
        json.put("position", position)
    }
}
