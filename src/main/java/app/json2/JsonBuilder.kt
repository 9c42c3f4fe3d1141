/*
 * Builds org.json objects through a Kotlin DSL: build pushes a fresh JSONObject onto a stack, runs
 * the block against this builder, then pops the result. Each key assignment writes into whichever
 * object is on top, so a lambda value starts a nested object and an Array value is copied into a
 * JSONArray.
 */
package app.json2

import java.util.ArrayDeque
import java.util.Deque
import org.json.JSONArray
import org.json.JSONObject

class JsonBuilder {
    private val stack: Deque<JSONObject> = ArrayDeque()
    fun build(block: JsonBuilder.() -> Unit): JSONObject {
        stack.push(JSONObject())
        this.block()
        return stack.pop()
    }

    infix fun <T> String.to(value: T) {
        var putObj: Any? = value
        if (value is Function0<*>) {
            // The block fills a nested object pushed onto this builder's stack
            putObj = build {
                value()
            }
        } else if (value is Array<*>) {
            val jsonArray = JSONArray()
            value.forEach {
                jsonArray.put(it)
            }
            putObj = jsonArray
        }
        stack.peek().put(this, putObj)
    }

    fun put(key: String, value: Any?) = key to value

    operator fun set(key: String, value: Any?) = key to value

    infix fun String.eq(value: Any?) = this to value

    fun putKey(key: String, value: Any?): JsonBuilder = apply { key to value }
}
