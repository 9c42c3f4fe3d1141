package pridera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gh.gamecenter.feature.entity.PrideRaEntity

/**
 * The server calendar's state that a screen shares with the dialogs it opens: the server entry
 * picked on the calendar.
 */
class DateCalendarViewModel : ViewModel() {

    /** The picked server entry; null until one is picked. */
    val entityLiveData = MutableLiveData<PrideRaEntity?>()
}
