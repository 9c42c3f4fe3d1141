package app.launch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle.event.Event
import com.gh.gamecenter.feature.entity.FloatingWindowEntity

/**
 * 悬浮窗
 *
 * When its turn in the page's chain comes, the page's floating windows are handed to the float
 * view through [data]; the chain goes on once an auto-expanded window is closed, or at once when
 * none expands. A page without floating windows passes its turn.
 */
class FloatingWindowTask(priority: Int) : PriorityChainHandler(priority) {
    private var windows = ArrayList<FloatingWindowEntity>()

    private val _data = MutableLiveData<Event<ArrayList<FloatingWindowEntity>>>()
    val data: LiveData<Event<ArrayList<FloatingWindowEntity>>> = _data

    override fun handle(): Boolean {
        if (state == STATE_WAITING) {
            proceed()
        } else if (state == STATE_SHOWING) {
            _data.value = Event(windows)
            return true
        }
        return false
    }

    fun setFloatingWindows(list: List<FloatingWindowEntity>) {
        windows = ArrayList(list)
        val shouldShow = list.isNotEmpty()
        if (state == STATE_READY) {
            if (shouldShow) {
                state = STATE_SHOWING
                start()
            } else {
                proceed()
            }
        } else {
            state = if (shouldShow) STATE_SHOWING else STATE_WAITING
        }
    }

    /**
     * The auto-expanded window was closed.
     */
    fun onCloseClicked() {
        proceed()
    }

    /**
     * No window expands, so nothing is waited for.
     */
    fun cancelPending() {
        proceed()
    }
}
