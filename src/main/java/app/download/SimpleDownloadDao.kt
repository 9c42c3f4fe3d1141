/*
 * Room DAO for the SimpleDownloadEntity table, offering writes and reads that return a plain list,
 * one row by id, an RxJava Single or LiveData.
 */
package app.download

import androidx.lifecycle.LiveData
import com.gh.download.simple.SimpleDownloadEntity
import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
internal interface SimpleDownloadDao {

    /**
     * Strategy 1 is Room's REPLACE, so inserting an existing id overwrites that row;
     * DownloadManager.persist relies on this to save updates through insert.
     */
    @Insert(onConflict = 1)
    fun insert(downloadEntity: SimpleDownloadEntity)

    @Delete
    fun delete(downloadEntity: SimpleDownloadEntity)

    @Update(onConflict = 1)
    fun update(downloadEntity: SimpleDownloadEntity)

    @Query("select * from SimpleDownloadEntity")
    fun getAll(): List<SimpleDownloadEntity>

    @Query("select * from SimpleDownloadEntity where id = :id")
    fun getById(id: String): SimpleDownloadEntity?

    @Query("select * from SimpleDownloadEntity")
    fun getAllFlow(): Single<List<SimpleDownloadEntity>>

    @Query("select * from SimpleDownloadEntity")
    fun getAllLive(): LiveData<List<SimpleDownloadEntity>>

    /**
     * Status is stored as an integer by DownloadStatusMapper, where 1 is DOWNLOADING.
     */
    @Query("select * from SimpleDownloadEntity where status == 1")
    fun getDownloadingEntities(): List<SimpleDownloadEntity>

    /**
     * 3 is the COMPLETED code in DownloadStatusMapper.
     */
    @Query("select * from SimpleDownloadEntity where status == 3")
    fun getCompletedEntities(): List<SimpleDownloadEntity>
}
