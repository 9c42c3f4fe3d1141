package pridera

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PrideRaEntity
import com.gh.gamecenter.feature.entity.PrideRaNotifySetting

/**
 * The server calendar of one game (开服表): the game and its server entries, shared by the screen
 * and its dialogs, which report reminder settings back here.
 */
class PrideRaViewModel2(application: Application) : AndroidViewModel(application) {

    var game: GameEntity = GameEntity()

    val serversLiveData = MutableLiveData<List<PrideRaEntity>>()

    /**
     * Stores a reminder setting saved (or, with null, cancelled) for the server entry with the
     * given id and posts the entries again so the calendar shows it.
     */
    fun updateNotifySetting(id: String, setting: PrideRaNotifySetting?) {
        val servers = serversLiveData.value ?: return
        servers.filter { it.id == id }.forEach { it.notifySetting = setting }
        serversLiveData.value = servers
    }
}
