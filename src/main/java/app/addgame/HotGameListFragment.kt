package app.addgame

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.paging.ListAdapter
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.feature.entity.GameEntity

/**
 * One tab of the hot games: the games of the column given as "subjectData", each of which can be
 * picked into the game collection being edited.
 */
class HotGameListFragment : BaseListFragment<GameEntity, SubjectGamesRepository>() {
    private var adapter: ChooseGamesAdapter2? = null
    private lateinit var mChooseGamesViewModel: ChooseGamesViewModel

    override fun provideListAdapter(): ListAdapter<GameEntity> {
        return adapter
            ?: ChooseGamesAdapter2(requireContext(), mChooseGamesViewModel).also { adapter = it }
    }

    override fun createViewModel(): SubjectGamesRepository {
        val subjectData = requireArguments().getParcelable<SubjectData>("subjectData")!!
        return ViewModelProviders.of(this, SubjectGamesRepository.Factory(subjectData))
            .get(SubjectGamesRepository::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The adapter needs the shared selection, so it is set up before the base builds the list.
        mChooseGamesViewModel = ViewModelProviders.of(this, ChooseGamesViewModel.ViewModelFactory())
            .get(ChooseGamesViewModel::class.java)
        super.onCreate(savedInstanceState)
        // A game picked or dropped elsewhere redraws its rows here.
        mChooseGamesViewModel.selectedGame.observe(this) { entity ->
            adapter?.getEntityList()?.forEachIndexed { index, game ->
                if (game.gameId == entity.gameId) {
                    adapter?.notifyItemChanged(index)
                }
            }
        }
    }
}
