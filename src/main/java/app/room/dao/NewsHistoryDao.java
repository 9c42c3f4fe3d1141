/*
 * Room access to NewsEntity rows: delete one, insert or replace one, or read a page with the
 * highest orderTag first.
 */
package app.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.gh.gamecenter.feature.entity.NewsEntity;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;

@Dao
public interface NewsHistoryDao {

    @Delete
    void deleteNews(NewsEntity news);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceNews(NewsEntity news);

    /**
     * limit 20 with offset 40 returns rows 41 to 60 of that order.
     */
    @Query("select * from NewsEntity order by orderTag desc limit :limit offset :offset")
    Single<List<NewsEntity>> getNewsPage(int limit, int offset);
}
