/*
 * Room access to SimulatorGameRecordEntity rows: records are written singly or in lists, removed
 * by row, name or id, and flagged through isDeleted, which the read queries filter on.
 */
package app.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.gh.gamecenter.feature.entity.ApkEntity;
import com.gh.gamecenter.feature.entity.SimulatorEntity;
import com.gh.gamecenter.feature.entity.SimulatorGameRecordEntity;
import com.gh.gamecenter.feature.entity.TagStyleEntity;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;

@Dao
public interface SimulatorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceRecord(SimulatorGameRecordEntity record);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceRecords(List<SimulatorGameRecordEntity> record);

    @Delete
    void insertRecords(List<SimulatorGameRecordEntity> record);

    /**
     * Distinct simulator values of records with isDeleted 0, by simulatorType descending;
     * getSimulatorsAsync runs the same query as a Single.
     */
    @Query("select distinct simulator from SimulatorGameRecordEntity where isDeleted = 0 order by simulatorType desc")
    List<SimulatorEntity> getSimulators();

    @Query("select distinct simulator from SimulatorGameRecordEntity where isDeleted = 0 order by simulatorType desc")
    Single<List<SimulatorEntity>> getSimulatorsAsync();

    /**
     * Ids of the records flagged by markDeletedByName.
     */
    @Query("select id from SimulatorGameRecordEntity where isDeleted = 1")
    Single<List<String>> getDeletedRecordIds();

    /**
     * One simulatorType's unflagged records, higher isRecentlyPlayed first, a page at a time.
     */
    @Query("select * from SimulatorGameRecordEntity where simulatorType = :simulatorType and isDeleted = 0 order by isRecentlyPlayed desc limit :pageSize offset :offset")
    Single<List<SimulatorGameRecordEntity>> getRecentRecordsPage(String simulatorType, int pageSize, int offset);

    @Query("select * from SimulatorGameRecordEntity")
    List<SimulatorGameRecordEntity> getRecords();

    /**
     * Removes the rows outright, unlike markDeletedByName, which keeps them with isDeleted set to
     * 1.
     */
    @Query("delete from SimulatorGameRecordEntity where name = :name")
    void deleteRecordByName(String name);

    @Query("update SimulatorGameRecordEntity set isDeleted = 1 where name = :name")
    void markDeletedByName(String name);

    @Query("delete from SimulatorGameRecordEntity where id = :id")
    void deleteRecord(String id);
}
