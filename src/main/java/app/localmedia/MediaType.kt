/*
 * Names the two media kinds whose values chooseType is compared with.
 */
package app.localmedia

enum class MediaType(val value: String) {
    VIDEO("video"),
    IMAGE("image")
}
