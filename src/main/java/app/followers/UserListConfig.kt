package app.followers

/**
 * Column count of the user search results. The list base lays the results out as one linear
 * column, so the count is 1.
 */
object UserListConfig {

    fun getSpanCount(): Int = 1
}
