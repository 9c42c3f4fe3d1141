/*
 * Keeps game search keywords in one ORMLite table, keyed by the keyword itself, and mirrors them
 * in a LiveData list. Each write goes to the database first. A fresh newest-first query is then
 * posted to that list, so observers see the stored order rather than a locally patched copy. All
 * instances share one lazily created open helper.
 */
package history

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.db.info.SearchHistoryInfo
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

/**
 * Game search history in the ORMLite table tb_search; a keyword searched again gets a new time
 * and moves to the front.
 */
class LocalHistoryDao(context: Context) : HistoryDao {

    /**
     * Must stay above history. history's initializer calls getAll, which reads dao, and Kotlin
     * runs property initializers in declaration order.
     */
    private val dao: Dao<SearchHistoryInfo, String> = getHelper(context).getDao(SearchHistoryInfo::class.java)

    private val history = MutableLiveData<List<String>>(getAll() ?: emptyList())

    override fun addKeyword(keyword: String) {
        dao.createOrUpdate(SearchHistoryInfo(keyword))
        history.postValue(getAll() ?: emptyList())
    }

    override fun removeKeyword(item: String) {
        dao.deleteById(item)
        history.postValue(getAll() ?: emptyList())
    }

    override fun getAll(): ArrayList<String>? {
        // orderBy with false sorts by time descending. For example, rows with times 5, 9 and 7
        // give the keywords of 9, 7, 5.
        val items = dao.queryBuilder().orderBy("time", false).query().map { it.item }
        return if (items.isEmpty()) null else ArrayList(items)
    }

    override fun deleteAll() {
        TableUtils.clearTable(dao.connectionSource, SearchHistoryInfo::class.java)
        history.postValue(emptyList())
    }

    override fun getHistory(): LiveData<List<String>> = history

    private class DbHelper(context: Context) : OrmLiteSqliteOpenHelper(context, "gh_search.db", null, 1) {

        override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
            TableUtils.createTableIfNotExists(connectionSource, SearchHistoryInfo::class.java)
        }

        override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        }
    }

    companion object {
        private var helper: DbHelper? = null

        @Synchronized
        private fun getHelper(context: Context): DbHelper {
            // Holding the application context keeps the shared helper from pinning an activity.
            // @Synchronized stops two first callers from each creating a helper.
            return helper ?: DbHelper(context.applicationContext).also { helper = it }
        }
    }
}
