package app.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.gh.gamecenter.db.info.GameTrendsInfo
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

/**
 * The game trends record of each user (when the followed games last posted and when the user last
 * read them), in an ORMLite table keyed by user id.
 */
class GameTrendsDao(context: Context) {

    private val dao: Dao<GameTrendsInfo, String> = getHelper(context).getDao(GameTrendsInfo::class.java)

    /** The user's record, or null when there is none. */
    fun getTrendsInfo(userId: String?): GameTrendsInfo? {
        if (userId.isNullOrEmpty()) return null
        return dao.queryForId(userId)
    }

    fun update(info: GameTrendsInfo) {
        dao.createOrUpdate(info)
    }

    private class DbHelper(context: Context) : OrmLiteSqliteOpenHelper(context, "gh_game_trends.db", null, 1) {

        override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
            TableUtils.createTableIfNotExists(connectionSource, GameTrendsInfo::class.java)
        }

        override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        }
    }

    companion object {
        private var helper: DbHelper? = null

        @Synchronized
        private fun getHelper(context: Context): DbHelper {
            return helper ?: DbHelper(context.applicationContext).also { helper = it }
        }
    }
}
