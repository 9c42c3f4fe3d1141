package history

import androidx.lifecycle.LiveData

/**
 * Search keywords a search screen remembers, newest first.
 */
interface HistoryDao {

    fun addKeyword(keyword: String)

    fun removeKeyword(item: String)

    /**
     * Null when nothing is stored.
     */
    fun getAll(): ArrayList<String>?

    fun deleteAll()

    fun getHistory(): LiveData<List<String>>
}
