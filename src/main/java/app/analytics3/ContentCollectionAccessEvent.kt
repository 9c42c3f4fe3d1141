/*
 * Records entry into a content collection, writing its id, name and entrance, an optional block id
 * and name, and a timestamp before passing the same builder to EventTracker2.jsonBuilder.
 */
package app.analytics3

import app.json2.JsonBuilder

class ContentCollectionAccessEvent(
    private val collectionId: String,
    private val collectionName: String,
    private val entrance: String,
    private val blockId: String,
    private val blockName: String,
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("event", "access_to_content_collection")
        json.put("content_collection_id", collectionId)
        json.put("content_collection_name", collectionName)
        json.put("entrance", entrance)
        // Each block field is checked on its own, so a block id can be sent without a name or the
        // reverse.
        if (blockId.isNotEmpty()) {
            json.put("block_id", blockId)
        }
        if (blockName.isNotEmpty()) {
            json.put("block_name", blockName)
        }
        json.put("timestamp", System.currentTimeMillis() / 1000)
        EventTracker2.jsonBuilder.invoke(json)
    }
}
