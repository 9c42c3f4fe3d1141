/*
 * Room access to GamesCollectionEntity rows, paged by orderTag from highest down.
 */
package app.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.gh.gamecenter.entity.GamesCollectionEntity;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;

@Dao
public interface GamesCollectionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceGamesCollection(GamesCollectionEntity gamesCollection);

    @Delete
    void insertGamesCollection(GamesCollectionEntity gamesCollection);

    /**
     * limit 10 with offset 0 gives the first ten rows, and offset 10 the next ten.
     */
    @Query("select * from GamesCollectionEntity order by orderTag desc limit :limit offset :offset")
    Single<List<GamesCollectionEntity>> getGamesCollectionPage(int limit, int offset);
}
