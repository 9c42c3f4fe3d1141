/*
 * Declares the sign-record operations: insert that replaces on conflict, update that returns the
 * changed-row count, and lookup of one record by id.
 */
package app.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.gh.gamecenter.entity.SignEntity;

@Dao
public interface SignDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SignEntity signEntity);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(SignEntity signEntity);

    @Query("select * from SignEntity where id = :id")
    SignEntity getById(String id);
}
