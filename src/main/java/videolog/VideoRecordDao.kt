/*
 * Room access to the VideoRecord table: read every row, insert one or many rows, and delete by
 * entity.
 */
package videolog

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.gh.common.videolog.VideoRecordEntity

@Dao
interface VideoRecordDao {
    /**
     * Read once at startup to refill VideoLogManager's in-memory set.
     */
    @Query("SELECT * FROM VideoRecord")
    fun getAll(): List<VideoRecordEntity>

    // onConflict 1 replaces the existing row
    @Insert(onConflict = 1)
    fun insert(record: VideoRecordEntity)

    @Insert(onConflict = 1)
    fun insertAll(records: List<VideoRecordEntity>)

    /**
     * Room matches each entity to its row by primary key.
     */
    @Delete
    fun deleteAll(records: List<VideoRecordEntity>)
}
