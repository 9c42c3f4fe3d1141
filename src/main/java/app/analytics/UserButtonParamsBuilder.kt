/*
 * Writes a user's id, user name and a button name into a JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

class UserButtonParamsBuilder(
    private val userId: String,
    private val userName: String,
    private val buttonName: String
) : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        // userId is written under the key "ghuser_id", not "user_id".
        builder.put("ghuser_id", userId)
        builder.put("user_name", userName)
        builder.put("button_name", buttonName)
    }
}
