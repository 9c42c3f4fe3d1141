package reservation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds a screen's current ReuseState and exposes it only as read-only LiveData.
 */
class ViewStateModel : ViewModel() {
    private val mutableState = MutableLiveData<ReuseListFragment.ReuseState>()
    private val liveState: LiveData<ReuseListFragment.ReuseState> = mutableState

    fun setState(state: ReuseListFragment.ReuseState) {
        // Writing the same state is skipped, so observers are not notified twice in a row.
        if (state != liveState.value) mutableState.value = state
    }

    fun getState(): LiveData<ReuseListFragment.ReuseState> {
        return liveState
    }
}
