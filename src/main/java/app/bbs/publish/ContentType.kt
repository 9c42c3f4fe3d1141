/*
 * Enumerates three content kinds: article, question and answer.
 */
package app.bbs.publish

enum class ContentType {
    ARTICLE,
    QUESTION,
    ANSWER,
}
