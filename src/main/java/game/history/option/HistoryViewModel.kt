/*
 * Holds the history screen's shared option, starting at OPTION_MANAGER.
 */
package game.history.option

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class HistoryViewModel(application: Application) : AndroidViewModel(application) {
    var option = MutableLiveData<HistoryOption>(HistoryOption.OPTION_MANAGER)
}
