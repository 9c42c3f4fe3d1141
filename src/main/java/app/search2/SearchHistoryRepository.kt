/*
 * Stores mini-game search keywords as one settings string joined by SEPARATOR, with the newest
 * first. A LiveData mirrors the list and is seeded from the stored value when the repository is
 * built.
 */
package app.search2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import history.HistoryDao
import app.util2.SettingsStore

class SearchHistoryRepository : HistoryDao {

    private val history = MutableLiveData<List<String>>(getAll() ?: emptyList())

    override fun addKeyword(keyword: String) {
        // When nothing is stored yet, the keyword becomes the whole stored string.
        if (SettingsStore.getString(KEY_STORAGE).isEmpty()) {
            SettingsStore.putString(KEY_STORAGE, keyword)
            history.postValue(listOf(keyword))
        } else {
            val historyList = getAll()
            historyList?.apply {
                // A repeated keyword moves to the front instead of appearing twice: stored
                // "a<-||->b" plus "b" becomes "b<-||->a".
                if (contains(keyword)) {
                    remove(keyword)
                }
                add(0, keyword)
                val history = StringBuilder()
                forEachIndexed { index, s ->
                    history.append(s)
                    if (index != size - 1) {
                        history.append(SEPARATOR)
                    }
                }
                SettingsStore.putString(KEY_STORAGE, history.toString())
                // The name is qualified because the local StringBuilder shadows the history field;
                // postValue lets this run off the main thread.
                this@SearchHistoryRepository.history.postValue(this)
            }
        }
    }

    override fun getHistory(): LiveData<List<String>> {
        return history
    }

    override fun getAll(): ArrayList<String>? {
        val historyList = SettingsStore.getString(KEY_STORAGE).split(SEPARATOR)
        // Splitting an empty string gives one empty element, which is returned as null rather than
        // as a list holding "".
        return if (historyList.size == 1 && historyList[0].isEmpty()) {
            null
        } else {
            ArrayList(historyList)
        }
    }

    override fun deleteAll() {
        SettingsStore.putString(KEY_STORAGE, "")
        history.postValue(emptyList())
    }

    override fun removeKeyword(item: String) {
        // 不处理单条删除
    }

    companion object {
        private const val KEY_STORAGE = "mini_game_key"
        private const val SEPARATOR = "<-||->"
    }
}
