package app.util2

/**
 * Hands the business params of the page being left (page_business_type, _name, _id ...) to the page
 * that opens next: the clicked card saves them, the next page takes them once.
 */
object PageParamHolder {

    private var pendingParams: HashMap<String, String>? = null

    @JvmStatic
    fun savePendingParams(params: Map<String, String>) {
        pendingParams = HashMap(params)
    }

    /** The saved params, or null when none were saved since the last take. */
    @JvmStatic
    fun takePendingParams(): HashMap<String, String>? {
        val params = pendingParams
        pendingParams = null
        return params
    }
}
