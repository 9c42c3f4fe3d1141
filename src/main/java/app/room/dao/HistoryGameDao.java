/*
 * Room access to HistoryGameEntity rows, written and read page by page with the highest orderTag
 * first.
 */
package app.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.gh.gamecenter.common.entity.IconFloat;
import com.gh.gamecenter.entity.HistoryGameEntity;
import com.gh.gamecenter.feature.entity.TagStyleEntity;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;

@Dao
public interface HistoryGameDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceHistory(HistoryGameEntity game);

    @Delete
    void insertHistory(HistoryGameEntity game);

    /**
     * offset counts rows skipped: limit 20 with offset 20 is the second page.
     */
    @Query("select * from HistoryGameEntity order by orderTag desc limit :limit offset :offset")
    Single<List<HistoryGameEntity>> getHistoryPage(int limit, int offset);
}
