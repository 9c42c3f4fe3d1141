/*
 * Room access to stored archive records. Single or bulk inserts replace any row with a conflicting
 * key, getAll lists records newest first by time, and deleteAll empties the table.
 */
package app.vspace2

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.gh.vspace.db.VArchiveEntity

@Dao
interface VArchiveDao {
    @Query("DELETE FROM VArchiveEntity")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<VArchiveEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: VArchiveEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(entity: VArchiveEntity)

    @Query("SELECT * FROM VArchiveEntity ORDER BY time desc")
    fun getAll(): List<VArchiveEntity>

    @Delete
    fun delete(entity: VArchiveEntity)
}
