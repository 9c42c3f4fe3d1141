/*
 * Declares list page callbacks: showing messages, finishing loading, refresh callbacks and
 * toggling, and binding pull-down data.
 */
package app.gamecenter.listing

import app.launch.ContentHandler
import com.gh.gamecenter.entity.PullDownPush

interface ListPageView {
    fun showMessage(message: String)
    fun finishLoading()
    fun addRefreshCallback(callback: () -> Unit)
    fun setRefreshEnabled(enabled: Boolean)
    fun bindPullDownData(pullDown: PullDownPush?, handler: ContentHandler?)
}
