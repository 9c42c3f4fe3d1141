package forum3

import app.util2.SettingsStore
import com.gh.gamecenter.entity.ForumEntity

class ForumRecordStore {
    companion object {
        const val recordKey = "forum_recoed_key"
        const val separator = "<-||->"

        @Volatile
        private var instance: ForumRecordStore? = null

        fun getInstance(): ForumRecordStore =
            instance ?: synchronized(this) {
                instance ?: ForumRecordStore().also { instance = it }
            }
    }


    fun addRecord(forumId: String) {
        val keyValue = SettingsStore.getString(recordKey)
        // The first record is written as is, since getRecords would return null for an empty value
        // and nothing would be stored.
        if (keyValue.isEmpty()) {
            SettingsStore.putString(recordKey, forumId)
        } else {
            getRecords()?.apply {
                if (contains(forumId)) {
                    remove(forumId)
                }
                // Most recent forum goes first; removing an earlier copy keeps each id at most
                // once.
                add(0, forumId)
                saveRecords(this)
            }
        }
    }

    fun removeRecord(forumId: String) {
        val keyValue = SettingsStore.getString(recordKey)
        if (keyValue.isNotEmpty()) {
            getRecords()?.apply {
                if (contains(forumId)) {
                    remove(forumId)
                }
                saveRecords(this)
            }
        }
    }

    // Returns null when nothing has been stored yet
    fun getRecords(): ArrayList<String>? {
        val split = SettingsStore.getString(recordKey).split(separator)
        // Splitting an empty string yields one empty element, which means no records rather than
        // one blank id.
        return if (split.size == 1 && split[0].isEmpty()) {
            null
        } else {
            ArrayList(split)
        }
    }

    fun saveRecords(records: ArrayList<String>) {
        var result = ""
        // For ids a, b, c this writes "a<-||->b<-||->c", with no separator after the last id.
        records.forEachIndexed { index, s ->
            result += s
            if (index != records.size - 1) {
                result += separator
            }
        }
        SettingsStore.putString(recordKey, result)
    }


    // Moves recorded forums to the front in record order, the rest keep their order behind them
    fun sortByRecords(forums: ArrayList<ForumEntity>?) {
        if (forums == null || forums.isEmpty()) {
            return
        }
        val records = getRecords()
        val origin = ArrayList<ForumEntity>()
        // Only the first forum with each recorded id is moved; ids with no matching forum are
        // skipped.
        records?.forEach {
            val position = forums.indexOfFirst { f ->
                f.id == it
            }
            if (position >= 0) {
                origin.add(forums.removeAt(position))
            }
        }
        origin.addAll(forums)
        // The list passed in is reordered in place, so the caller sees the new order.
        forums.clear()
        forums.addAll(origin)
    }


}
