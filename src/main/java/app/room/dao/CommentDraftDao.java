/*
 * Room access to CommentDraft rows keyed by id: read, delete, update or insert over one draft.
 */
package app.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;
import com.gh.gamecenter.entity.CommentDraft;
import java.util.ArrayList;
import java.util.List;

@Dao
public interface CommentDraftDao {

    /**
     * Returns how many rows changed: 0 when no stored draft shares its primary key, as an update
     * never inserts.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int saveDraft(CommentDraft draft);

    @Query("delete from CommentDraft WHERE id = :id")
    void deleteDraft(String id);

    @Query("select * from CommentDraft where id = :id")
    CommentDraft getDraft(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceDraft(CommentDraft draft);
}
