package app.followers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import history.HistoryDao
import app.util2.SettingsStore

class SearchHistoryStore : HistoryDao {
    /**
     * Seeded once from SettingsStore; later changes arrive only through this class's methods.
     */
    private val keywords = MutableLiveData(getAll().orEmpty())

    override fun addKeyword(keyword: String) {
        var keywordList: ArrayList<String>
        // An empty stored string means no history, so the keyword is written on its own with no
        // separator.
        if (SettingsStore.getString(KEY_NAME).isEmpty()) {
            SettingsStore.putString(KEY_NAME, keyword)
            keywords.value = listOf(keyword)
        } else {
            keywordList = getAll()?:return
            // Moving a repeated keyword to the front keeps each entry once, newest first, e.g. [b,
            // a] plus a gives [a, b].
            if (keywordList.contains(keyword)) {
                keywordList.remove(keyword)
            }
            keywordList.add(0,keyword)

            val builder = StringBuilder()
            keywordList.forEachIndexed { index, savedKeyword ->
                builder.append(savedKeyword)
                if (index != keywordList.size - 1) {
                    builder.append(SEPARATOR)
                }
            }
            SettingsStore.putString(KEY_NAME, builder.toString())
            keywords.value = keywordList
        }
    }

    override fun removeKeyword(item: String) {

    }

    override fun getHistory(): LiveData<List<String>> {
        return keywords
    }

    override fun getAll(): ArrayList<String>? {
        val oldKeywords = SettingsStore.getString(KEY_NAME).split(SEPARATOR)
        // Splitting "" yields [""], so that case is reported as no history instead of one blank
        // keyword.
        return if (oldKeywords.size == 1 && oldKeywords[0].isEmpty()) {
            null
        } else {
            ArrayList(oldKeywords)
        }
    }

    override fun deleteAll() {
        SettingsStore.putString(KEY_NAME, "")
        keywords.value = emptyList()
    }

    companion object {
        const val KEY_NAME = "forum_key"
        const val SEPARATOR = "<-||->"
    }
}
