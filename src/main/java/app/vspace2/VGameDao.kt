/*
 * Room access to the v_game table, readable as LiveData that updates or as a one-shot list, with
 * rows removed by matching packageName.
 */
package app.vspace2

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.gh.vspace.db.VGameEntity

@Dao
interface VGameDao {
    @Query("SELECT * FROM v_game")
    fun getAllLive(): LiveData<List<VGameEntity>>

    @Query("SELECT * FROM v_game")
    fun getAll(): List<VGameEntity>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: VGameEntity)


    @Query("DELETE FROM v_game WHERE packageName = :packageName")
    fun deleteByPackageName(packageName: String)
}
