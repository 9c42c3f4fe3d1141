package bravimex.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import history.HistoryDao
import app.util2.SettingsStore

/**
 * 搜索历史以 [SEPARATOR] 拼接后存在 [KEY] 下
 */
class BravimexKeywordStore : HistoryDao {
  private val history =
    MutableLiveData<List<String>>(getAll() ?: emptyList())

  /**
   * Splitting an empty stored string yields one empty element; that case returns null instead of a
   * one-item list.
   */
  override fun getAll() =
    SettingsStore.getString(KEY)
      .split(SEPARATOR)
      .takeIf { it.size != 1 || it[0].isNotEmpty() }
      ?.let { ArrayList(it) }

  override fun getHistory(): LiveData<List<String>> = history

  /**
   * An empty store is written directly, since there is nothing to dedupe or join.
   */
  override fun addKeyword(keyword: String) {
    val value = SettingsStore.getString(KEY)
    if (value.isEmpty()) {
      SettingsStore.putString(KEY, keyword)
      history.value = listOf(keyword)
      return
    }

    getAll()?.let {
      // A repeated keyword is moved to the front rather than stored twice.
      if (it.contains(keyword)) it.remove(keyword)
      it.add(0, keyword)

      // Joins with SEPARATOR between items only, so getAll splits it back to the same list.
      val query = buildString {
        for ((index, s) in it.withIndex()) {
          append(s)
          if (index != it.size - 1) {
            append(SEPARATOR)
          }
        }
      }
      SettingsStore.putString(KEY, query)
      history.value = it
    }
  }

  override fun removeKeyword(item: String) {
    // ignore
  }

  override fun deleteAll() {
    SettingsStore.putString(KEY, "")
    history.value = emptyList()
  }

  companion object {
    const val KEY = "bravimex_key"
    const val SEPARATOR = "<-||->"
  }
}
