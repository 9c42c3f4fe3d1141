/*
 * Room DAO for AnswerEntity rows grouped by community: queryAnswers returns LiveData, highest
 * orderTag first, that refreshes when the table changes, and the other methods insert, update or
 * delete rows.
 */
package app.room.dao;

import androidx.lifecycle.LiveData;

import com.gh.gamecenter.feature.entity.AnswerEntity;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface AnswerDao {


    @Query("select * from AnswerEntity where communityId = :communityId order by orderTag DESC")
    LiveData<List<AnswerEntity>> queryAnswers(String communityId);

    /**
     * Conflict strategy 1 is Room's REPLACE, so inserting an answer whose key already exists
     * overwrites the stored row.
     */
    @Insert(onConflict = 1)
    void insertAnswers(List<AnswerEntity> answerEntities);


    @Update(onConflict = 1)
    int updateAnswers(List<AnswerEntity> answerEntities);

    @Query("delete from AnswerEntity where communityId = :communityId")
    void deleteByCommunity(String communityId);

    @Query("delete from AnswerEntity where id = :answerId")
    void deleteAnswer(String answerId);

}
