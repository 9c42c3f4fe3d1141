/*
 * Room access to saved ForumEntity rows: insert or replace one, delete one, or read them all with
 * the highest orderTag first.
 */
package app.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.gh.gamecenter.entity.ForumEntity;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;

@Dao
public interface ForumDao {

    /**
     * Replaces any row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertForum(ForumEntity forum);

    @Query("select * from ForumEntity order by orderTag desc")
    Single<List<ForumEntity>> getForums();

    @Delete
    void deleteForum(ForumEntity forum);
}
