/*
 * Holds the selected history option, starting at OPTION_MANAGER, and on creation dispatches a task
 * that launches the virtual space when it is in use.
 */
package app.vspace

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gh.vspace.VHelper
import app.config.dispatch
import game.history.option.HistoryOption

class OptionManagerViewModel : ViewModel() {
    init {
        dispatch {
            if (VHelper.isVSpaceUsed()) {
                VHelper.launchVSpace(true)
            }
        }
    }

    var optionLiveData: MutableLiveData<HistoryOption> = MutableLiveData(HistoryOption.OPTION_MANAGER)
}
