/*
 * Holds one observable Boolean for alert permission that observers can watch. It has no value
 * until setAlertPermissionGranted first sets it on the main thread.
 */
package app.gamedetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PermissionViewModel : ViewModel() {

    private val mutableAlertPermissionGranted = MutableLiveData<Boolean>()
    val alertPermissionGranted: LiveData<Boolean>
        get() = mutableAlertPermissionGranted

    fun setAlertPermissionGranted(granted: Boolean) {
        mutableAlertPermissionGranted.setValue(granted)
    }

}
