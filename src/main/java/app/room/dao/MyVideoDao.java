/*
 * Room access to MyVideoEntity rows: single writes and deletes, plus newest-first reads by time,
 * filtered on user or on the videoStreamRecord value.
 */
package app.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.gh.gamecenter.entity.MyVideoEntity;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;

@Dao
public interface MyVideoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceVideo(MyVideoEntity videoEntity);

    @Delete
    void deleteVideo(MyVideoEntity videoEntity);

    /**
     * Removes every row whose videoStreamRecord is 2 in one statement.
     */
    @Query("delete from MyVideoEntity where videoStreamRecord=2")
    void deleteStreamRecords();

    /**
     * Skips rows whose user is empty or null, as a null fails the != test in SQL.
     */
    @Query("select * from MyVideoEntity where user!='' order by time desc limit :limit offset :offset")
    Single<List<MyVideoEntity>> getVideosPage(int limit, int offset);

    @Query("select id from MyVideoEntity where videoStreamRecord=1 order by time desc limit :limit offset :offset")
    Single<List<String>> getVideoIdsPage(int limit, int offset);

    @Query("select id from MyVideoEntity where videoStreamRecord=2 order by time desc")
    Single<List<String>> getStreamRecordIds();
}
