/*
 * Contract for toggling loading and empty views, and hiding loading.
 */
package app.gamecenter.listing

interface LoadingStateListener {
    fun setLoadingVisible(value : Boolean)
    fun hideLoading()
    fun setEmptyVisible(value : Boolean)
}
