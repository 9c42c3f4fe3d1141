/*
 * Shows the game list by supplying GameListFragment with a SubjectRecommendViewModel built from an
 * entity that only carries a fixed name, created through a factory scoped to this fragment.
 */
package app.subject2

import androidx.lifecycle.ViewModelProviders
import app.gamelist.GameListFragment
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.fenrovio.assistant.HaloApp

class MiniGameListFragment : GameListFragment() {

    override fun createViewModel(): SubjectRecommendViewModel {
        val application = HaloApp.getInstance().application
        val subjectEntity = SubjectRecommendEntity(
            name = "小游戏",
        )
        return ViewModelProviders.of(this, SubjectRecommendViewModel.SubjectViewModelFactory(application, subjectEntity)).get(SubjectRecommendViewModel::class.java)
    }
}
