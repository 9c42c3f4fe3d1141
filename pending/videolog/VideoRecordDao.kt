package videolog

import p3.Dao
import p3.Delete
import p3.Insert
import p3.Query
import com.gh.common.videolog.VideoRecordEntity

@Dao
interface VideoRecordDao {
    /**
     * Returns every stored row; used once at startup to refill the in-memory set.
     */
    @Query("SELECT * FROM VideoRecord")
    fun getAll(): List<VideoRecordEntity>

    // onConflict 1 replaces the existing row
    @Insert(onConflict = 1)
    fun insert(record: VideoRecordEntity)

    @Insert(onConflict = 1)
    fun insertAll(records: List<VideoRecordEntity>)

    /**
     * Deletes by primary key, so entities must match rows already stored.
     */
    @Delete
    fun deleteAll(records: List<VideoRecordEntity>)
}
