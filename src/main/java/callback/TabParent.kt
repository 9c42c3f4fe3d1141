package callback

import app.launch.ContentHandler
import com.gh.gamecenter.entity.PullDownPush

/**
 * What a tab page tells the fragment that holds it (a tab wrapper passes each call on to its own
 * parent).
 */
interface TabParent {
    fun onFinishRequested(callback: () -> Unit)
    fun onActionRequested(type: String)
    fun onTabLeave()
    fun onPullDownVisibilityChanged(visible: Boolean)
    fun onPullDownPush(data: PullDownPush?, handler: ContentHandler?)
    fun onTabLoadingChanged(show: Boolean)
    fun onTabRefresh()
    fun onTabVisibilityChanged(visible: Boolean)
}
