/*
 * Writes a user's id, under "ghuser_id", and a customer type into a JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

class UserTypeParamsBuilder(
    private val userId: String,
    private val customerType: String
) : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.put("ghuser_id", userId)
        builder.put("customer_type", customerType)
    }
}
