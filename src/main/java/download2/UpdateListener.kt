/*
 * Callback with a single method that receives an untyped update value.
 */
package download2

interface UpdateListener {
    fun update(value: Any?)
}
