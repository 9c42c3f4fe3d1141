/*
 * Keeps every download record in a map keyed by url, loaded once from a JSON file and rewritten in
 * full after each change. All reads and writes lock the same map, so a file write never overlaps
 * another change.
 */
package download2

import android.content.Context
import app.util2.JsonUtils
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * 下载记录的存储：按下载地址保存每条 DownloadEntity，内存中一份，每次写入同步到应用私有目录下的 JSON 文件。
 */
class EntityStore private constructor(context: Context) {
    private val file = File(context.filesDir, "download_entities.json")
    /**
     * Insertion ordered: getAll lists records in first-save order, and saving an existing url
     * keeps its place.
     */
    private val entities = LinkedHashMap<String, DownloadEntity>()

    init {
        synchronized(entities) {
            entities.putAll(read())
        }
    }

    fun getAll(): List<DownloadEntity> = getAllList()

    fun getAllList(): ArrayList<DownloadEntity> = synchronized(entities) { ArrayList(entities.values) }

    fun getByUrl(url: String?): DownloadEntity? = synchronized(entities) { entities[url] }

    fun findByGameId(gameId: String?): DownloadEntity? =
        synchronized(entities) { entities.values.firstOrNull { it.gameId == gameId } }

    fun findByPackageName(packageName: String?): DownloadEntity? =
        synchronized(entities) { entities.values.firstOrNull { it.packageName == packageName } }

    fun save(entity: DownloadEntity) {
        synchronized(entities) {
            // The key is the url at save time; saving after a url change adds a second record.
            entities[entity.url] = entity
            write()
        }
    }

    /**
     * deleted 为 true 时删除这条记录，否则保存。
     */
    fun update(entity: DownloadEntity, deleted: Boolean) {
        if (deleted) removeByUrl(entity.url) else save(entity)
    }

    fun removeByUrl(url: String?) {
        synchronized(entities) {
            if (entities.remove(url) != null) write()
        }
    }

    /**
     * 从文件重新读取这条记录，丢弃内存中未保存的改动。
     */
    fun refresh(url: String?) {
        synchronized(entities) {
            val stored = read()[url]
            // If the file no longer has the record, the in-memory copy is dropped too.
            if (stored != null) entities[stored.url] = stored else entities.remove(url)
        }
    }

    private fun read(): Map<String, DownloadEntity> {
        if (!file.exists()) return emptyMap()
        val list: List<DownloadEntity>? = try {
            JsonUtils.getGson().fromJson(file.readText(), object : TypeToken<List<DownloadEntity>>() {}.type)
        } catch (e: Exception) {
            // A file that fails to parse reads as empty, and the next write replaces it with the
            // records in memory alone.
            null
        }
        // Duplicate urls in the file collapse to the last one.
        return list.orEmpty().associateBy { it.url }
    }

    private fun write() {
        val tmp = File(file.path + ".tmp")
        tmp.writeText(JsonUtils.toJson(ArrayList(entities.values)))
        tmp.renameTo(file)
    }

    companion object {
        @Volatile
        private var instance: EntityStore? = null

        @JvmStatic
        fun getInstance(context: Context): EntityStore =
            instance ?: synchronized(this) {
                // Double-checked: the volatile field is read without a lock, and only the first
                // caller builds the store.
                instance ?: EntityStore(context.applicationContext ?: context).also { instance = it }
            }
    }
}
