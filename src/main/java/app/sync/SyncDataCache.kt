/*
 * Keeps a process-wide list of sync records and copies their values into entity objects by
 * reflection. saveSyncData replaces any record with the same syncId and syncFieldName, appends the
 * new one and posts the list to LiveData observers. clearCache and removeSyncDataList drop
 * records, and all three lock on the list and swallow any Throwable. applySyncData writes a
 * record's value into the first matching annotated field of the receiver, and can also look inside
 * nested objects whose type belongs to the app package.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import app.annotation.SyncField
import app.annotation.SyncIgnore
import app.config.AppHolder
import com.gh.gamecenter.common.syncpage.SyncDataEntity
import java.lang.reflect.Field

/**
 * 同步数据缓存类，负责页面同步数据的缓存和实时更新
 */
object SyncDataCache {

    /**
     * saveSyncData posts the cache list object itself, so observers receive the live list rather
     * than a snapshot.
     */
    private val liveData: MutableLiveData<List<SyncDataEntity>> = MutableLiveData()

    /**
     * 要实现同步，只需要往缓存中添加 key value，然后页面结束时移除即可
     */
    val cache = ArrayList<SyncDataEntity>()

    fun getSyncLiveData() = liveData

    @JvmStatic
    fun clearCache() {
        try {
            synchronized(cache) {
                if (cache.size > 0) cache.clear()
            }
        } catch (ignore: Throwable) {

        }
    }

    @JvmStatic
    fun removeSyncDataList(list: List<SyncDataEntity>) {
        try {
            synchronized(cache) {
                list.forEach {
                    // Removal uses SyncDataEntity equality, and entries not present are ignored.
                    cache.remove(it)
                }
            }
        } catch (ignore: Throwable) {

        }
    }

    /**
     * 遍历 class 及其父类的变量
     */
    private fun Class<*>?.getAllFields(): List<Field> {
        // A null class yields an empty list.
        this ?: return arrayListOf()
        val fields = mutableListOf<Field>()
        val clazz = this
        var looper: Class<*>? = clazz
        // Subclass fields come first and the walk ends after Object, so a subclass field is tried
        // before a parent field with the same annotation name.
        while (looper != null) {
            val array = looper.declaredFields
            fields.addAll(array)
            looper = looper.superclass
        }
        return fields
    }

    /**
     * 匹配到任何字段即返回 true，终止查找
     * @return true 表示更新成功
     */
    fun Any.applySyncData(syncData: SyncDataEntity): Boolean {
        val fields = if (syncData.checkInherited) {
            javaClass.getAllFields()
        } else javaClass.declaredFields.toList()

        fields.forEach {
            val result = it.applySyncToField(
                extractObject = this,
                syncData = syncData
            )
            // The search stops at the first field that takes the value, so at most one field per
            // call is updated.
            if (result) return true
        }
        return false
    }

    /**
     * 遍历实体对象的对应 Field，判断是否需要同步数据
     * @param extractObject field 对应的 class 对象
     * @return true 表示更新成功
     */
    private fun Field.applySyncToField(
        extractObject: Any,
        syncData: SyncDataEntity
    ): Boolean {
        /**
         * 判断是否需要更新实体类字段
         */
        val sync = getAnnotation(SyncField::class.java)
        // One field can list several sync names, and a match needs exact equality with
        // syncFieldName.
        sync?.syncNames?.forEach {
            if (it == syncData.syncFieldName) {
                val annotation = getAnnotation(SyncIgnore::class.java)

                // 带有 SyncIgnore 注解的字段不通过反射设置
                if (annotation == null) {
                    // 设置允许使用
                    isAccessible = true
                    set(extractObject, syncData.syncFieldValue)
                    // A matching field marked SyncIgnore is not set and falls through to the
                    // nested-entity check.
                    return true
                }
            }
        }

        /**
         * 判断是否是需要递归的实体类字段
         */
        if (syncData.checkFieldEntity) {
            // Primitive and array types have no package, so they return false here.
            val fieldPkgName: String? = type.`package`?.name
            fieldPkgName ?: return false
            val myPkgName: String = AppHolder.getApp().packageName
            // A substring test: an app package "a.b" matches field types in "a.b.entity".
            if (fieldPkgName.contains(myPkgName)) {
                val annotation = getAnnotation(SyncIgnore::class.java)
                if (annotation == null) {
                    isAccessible = true
                    get(extractObject)?.let {
                        // Recursion uses only the nested type's own declared fields, whatever
                        // checkInherited says.
                        type.declaredFields.forEach { field ->
                            val result = field.applySyncToField(
                                extractObject = it,
                                syncData = syncData
                            )
                            if (result) return true
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * 储存同步数据，并且更新 livedata
     */
    fun saveSyncData(entity: SyncDataEntity) {
        try {
            synchronized(cache) {
                for (e in cache) {
                    if (e.syncId == entity.syncId && e.syncFieldName == entity.syncFieldName) {
                        // Breaking right after removal keeps the for-loop from advancing over the
                        // modified list.
                        cache.remove(e)
                        break
                    }
                }
                cache.add(entity)
                // postValue hands the value to the main thread, and several posts before delivery
                // leave observers with only the last one.
                liveData.postValue(cache)
            }
        } catch (ignore: Throwable) {

        }
    }
}
