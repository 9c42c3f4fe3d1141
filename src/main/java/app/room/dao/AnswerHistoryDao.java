/*
 * Room access to stored AnswerEntity rows: one is saved or replaced, one deleted, or a page read
 * with the highest orderTag first.
 */
package app.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.gh.gamecenter.feature.entity.AnswerEntity;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;

@Dao
public interface AnswerHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceAnswer(AnswerEntity answer);

    @Delete
    void deleteAnswer(AnswerEntity answer);

    /**
     * Skips offset rows, so pageSize 20 with offset 40 yields rows 41 to 60 of that order.
     */
    @Query("select * from AnswerEntity order by orderTag desc limit :pageSize offset :offset")
    Single<List<AnswerEntity>> getAnswersPage(int pageSize, int offset);
}
