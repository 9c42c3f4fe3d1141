/*
 * Exposes stored search keywords from HistoryDao as LiveData and writes or clears them through the
 * same dao.
 */
package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import history.HistoryDao

class SearchHistoryViewModel(private val dao: HistoryDao) : ViewModel() {
    val historyLiveData: LiveData<List<String>> = dao.getHistory().map { it }

    fun addHistory(item: String) {
        // A keyword is written when no history is loaded yet or when it is not already in the
        // list, so a repeat of a known entry is skipped.
        val histories = historyLiveData.value

        if (histories.isNullOrEmpty()) {
            dao.addKeyword(item)
        } else if (!histories.contains(item)) {
            dao.addKeyword(item)
        }
    }

    fun clearHistory() {
        dao.deleteAll()
    }

    var isHotVisible = false
    var isRankVisible = false
    var isCardVisible = false
    var isBannerVisible = false

    class Factory(private val dao: HistoryDao) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SearchHistoryViewModel(dao) as T
        }
    }
}
