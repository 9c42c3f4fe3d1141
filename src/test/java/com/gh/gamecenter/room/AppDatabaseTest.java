/*
 * Writes one row through each of four Room DAOs of AppDatabase and reads it back, in a single test
 * against an in-memory database that is closed in finally. The answer DAO returns LiveData; the
 * forum DAO returns a reactive type read with blockingGet; the simulator and package-name DAOs
 * return plain lists. Each read takes element 0, so the check relies on the fresh database holding
 * only the row just written to that table.
 */
package com.gh.gamecenter.room;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.room.Room;
import app.filter.PackageNameEntity;
import com.gh.gamecenter.entity.ForumEntity;
import com.gh.gamecenter.feature.entity.AnswerEntity;
import com.gh.gamecenter.feature.entity.SimulatorGameRecordEntity;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

  @Test
  public void rowsAreStoredAndReadBackThroughEachDao() {
    // allowMainThreadQueries lets the DAO calls run on the test thread, and the Runnable::run
    // executor runs Room's LiveData queries inline instead of on a background pool, so they are
    // done before the looper is idled.
    AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
        .allowMainThreadQueries()
        .setQueryExecutor(Runnable::run)
        .build();
    try {
      AnswerEntity answer = new AnswerEntity();
      // The primary key and the id are separate fields on the entity, and both are set to the same
      // value here.
      answer.setPrimaryKey("answer-1");
      answer.setId("answer-1");
      answer.setCommunityId("community-1");
      answer.setCommunityName("Forum");
      answer.setBrief("A short answer");
      answer.setType("answer");
      answer.setStatus("pass");
      db.getAnswerDao().insertAnswers(Collections.singletonList(answer));
      LiveData<List<AnswerEntity>> answers = db.getAnswerDao().queryAnswers("community-1");
      // Room's LiveData runs its query only while it has an active observer; the empty observer
      // activates it, and idling the main looper delivers the list, so getValue is not null.
      answers.observeForever(list -> { });
      shadowOf(Looper.getMainLooper()).idle();
      AnswerEntity stored = answers.getValue().get(0);
      assertEquals("answer-1", stored.getId());
      assertEquals("Forum", stored.getCommunityName());
      assertEquals("A short answer", stored.getBrief());
      assertEquals("answer", stored.getType());
      assertEquals("pass", stored.getStatus());

      ForumEntity forum = new ForumEntity();
      forum.setId("forum-1");
      forum.setName("Forum");
      forum.setUnread(true);
      db.getForumDao().insertForum(forum);
      ForumEntity storedForum = db.getForumDao().getForums().blockingGet().get(0);
      assertEquals("Forum", storedForum.getName());
      // assertEquals with true compares the boxed Boolean that getUnread returns, so a null value
      // would fail here as well.
      assertEquals(true, storedForum.getUnread());

      SimulatorGameRecordEntity record = new SimulatorGameRecordEntity();
      record.setId("game-1");
      record.setName("Game");
      record.setSimulatorType("fc");
      db.getSimulatorGameRecordDao().insertOrReplaceRecord(record);
      // insertOrReplaceRecord on an empty table leaves exactly this one record, so get(0) is the
      // record just written.
      assertEquals("Game", db.getSimulatorGameRecordDao().getRecords().get(0).getName());

      db.getPackageNameDao().insert(new PackageNameEntity("com.example.game"));
      assertEquals("com.example.game", db.getPackageNameDao().getAll().get(0).getPackageName());
    } finally {
      db.close();
    }
  }
}
