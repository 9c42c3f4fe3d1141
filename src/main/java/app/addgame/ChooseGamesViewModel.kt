/*
 * Exposes the games list and the selected game held in GameSelectRepository. The factory ignores
 * the requested class and always builds this type from the application and getInstance, so its
 * view models share the same LiveData whenever getInstance returns the same repository.
 */
package app.addgame

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenrovio.assistant.HaloApp

class ChooseGamesViewModel(
    application: Application,
    repository: GameSelectRepository
) : AndroidViewModel(application) {

    val games = repository.games
    val selectedGame = repository.selectedGame

    class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val app = HaloApp.getInstance().application
            val repo = GameSelectRepository.getInstance()
            @Suppress("UNCHECKED_CAST")
            return ChooseGamesViewModel(app, repo) as T
        }
    }
}
