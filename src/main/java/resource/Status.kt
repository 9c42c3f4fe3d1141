package resource

/** The outcome a [Resource] carries. */
enum class Status {
    SUCCESS,
    ERROR
}
