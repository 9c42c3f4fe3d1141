/*
 * Holds a list of selected ids plus two observable values: an on/off state code and a flag that is
 * set to true on each added id.
 */
package answer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SelectionViewModel : ViewModel() {

    var selectedIds = arrayListOf<String>()
    var stateData = MutableLiveData<Int>()
    var flagData = MutableLiveData<Boolean>()

    fun setStateOn() {
        // postValue is the call this class uses for every LiveData update.
        stateData.postValue(STATE_ON)
    }

    fun setStateOff() {
        stateData.postValue(STATE_OFF)
    }

    fun addSelectedId(id: String) {
        // There is no duplicate check, so the same id can be added twice.
        selectedIds.add(id)
        flagData.postValue(true)
    }

    companion object {
        const val STATE_ON = 1
        const val STATE_OFF = 2
    }

}
