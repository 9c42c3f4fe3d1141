package app.analytics3

import androidx.collection.ArrayMap
import app.installed2.InstalledGameManager
import app.platform.GameApkFilter
import app.region.RegionFilter
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * A column that names a related column (relation_column_id) swaps the games the player already has
 * installed for games of the related column that the page has not shown yet.
 */
object SubjectGameHelper {

    // The related columns' games by column id, kept for the app's run once fetched.
    private val relatedGames = ArrayMap<String, List<GameEntity>>()

    private val loadingIds = HashSet<String>()

    /**
     * Replaces, in place and at the same positions, each game of [games] whose first apk is
     * installed with the next game of the related column whose id is neither in [shownIds] nor
     * already in [games]. The list keeps its size, so lists already handed to adapters stay
     * consistent. The related column is fetched once; until it has arrived the games stay as they
     * are, and the list given with the first call is updated when it arrives.
     */
    fun applyRelatedColumn(games: List<GameEntity>, shownIds: Set<String?>, relatedColumnId: String) {
        val list = games as? MutableList<GameEntity> ?: return
        val related = relatedGames[relatedColumnId]
        if (related != null) {
            replaceInstalled(list, shownIds, related)
            return
        }
        if (!loadingIds.add(relatedColumnId)) return
        RetrofitManager.getInstance().getApi().getColumnGames(relatedColumnId)
            .map(RegionFilter.gameEntityFilter)
            .map(GameApkFilter.gameListFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<GameEntity>>() {
                override fun onResponse(response: List<GameEntity>?) {
                    loadingIds.remove(relatedColumnId)
                    val fetched = response ?: emptyList()
                    relatedGames[relatedColumnId] = fetched
                    replaceInstalled(list, shownIds, fetched)
                }

                override fun onFailure(e: HttpException?) {
                    // A failed fetch is not cached, so the next build asks again.
                    loadingIds.remove(relatedColumnId)
                }
            })
    }

    private fun replaceInstalled(list: MutableList<GameEntity>, shownIds: Set<String?>, related: List<GameEntity>) {
        val usedIds = HashSet<String>()
        list.forEach { usedIds.add(it.gameId) }
        val candidates = related.filter {
            !shownIds.contains(it.gameId) && !usedIds.contains(it.gameId) && !isInstalled(it)
        }.iterator()
        for (i in list.indices) {
            if (!isInstalled(list[i])) continue
            if (!candidates.hasNext()) return
            val replacement = candidates.next()
            usedIds.add(replacement.gameId)
            list[i] = replacement
        }
    }

    private fun isInstalled(game: GameEntity): Boolean {
        val packageName = game.firstApkLink
        return !packageName.isNullOrEmpty() && InstalledGameManager.isInstalledPackage(packageName)
    }
}
