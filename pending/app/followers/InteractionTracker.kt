package app.followers

/**
 * Reports what happens to the rows of a forum content search: a row shown (reportLike), its
 * content opened (reportUnlike) or another action taken on it (reportInteraction, with the
 * button's name). The rows pass their content id, type, title and list position.
 */
interface InteractionTracker {

    fun reportLike(versionType: String?, confidenceScore: String?, relPostIdsDivByChar: String?, relPosition: Int)

    fun reportUnlike(versionType: String?, confidenceScore: String?, relPostIdsDivByChar: String?, relPosition: Int)

    fun reportInteraction(
        versionType: String?,
        confidenceScore: String?,
        relPostIdsDivByChar: String?,
        relPosition: Int,
        button: String
    )
}
