/*
 * Room access to the stored filtered package names: read all rows, insert or replace one row by
 * name, or clear the table.
 */
package app.filter

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PackageNameDao {

    @Query("select * from FilterPackageNameEntity")
    fun getAll(): List<PackageNameEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: PackageNameEntity)

    @Query("DELETE FROM FilterPackageNameEntity")
    fun deleteAll()
}
