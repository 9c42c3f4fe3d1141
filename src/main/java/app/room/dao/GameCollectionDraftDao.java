/*
 * Room access to GameCollectionDraft rows: insert or replace one, delete a batch, and read all
 * either blocking or as a Single.
 */
package app.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.gh.gamecenter.entity.GameCollectionDraft;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;

@Dao
public interface GameCollectionDraftDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GameCollectionDraft gameCollectionDraft);

    /**
     * Removes each listed draft by primary key; ones not stored are skipped.
     */
    @Delete
    void delete(List<GameCollectionDraft> list);

    @Query("select * from GameCollectionDraft")
    List<GameCollectionDraft> getAll();

    @Query("select * from GameCollectionDraft")
    Single<List<GameCollectionDraft>> getAllSingle();
}
