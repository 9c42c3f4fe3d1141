/*
 * Writes a single article_type string into a JsonBuilder when invoked.
 */
package app.analytics

import app.json2.JsonBuilder

private class ArticleTypeJson(
    private val articleType: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("article_type", articleType)
    }
}
