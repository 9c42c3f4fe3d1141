/*
 * Pairs each forum section constant with a string value that is the constant's own name in
 * lowercase.
 */
package app.bbs

/**
 * Forum section types and their string values.
 */
enum class BbsType(val value: String) {
    GAME_BBS("game_bbs"),
    OFFICIAL_BBS("official_bbs"),
    GAME_BBS_QUESTION_INSERT("game_bbs_question_insert"),
    GAME_BBS_ARTICLE_INSERT("game_bbs_article_insert"),
    OFFICIAL_BBS_QUESTION_INSERT("official_bbs_question_insert"),
    OFFICIAL_BBS_ARTICLE_INSERT("official_bbs_article_insert"),

    ;
}
