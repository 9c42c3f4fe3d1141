/*
 * Checks that applySyncData writes a synced value into the field whose SyncField annotation lists
 * the entity's sync name, and that it reports true. Here vote goes from 1 to 5, while the unmarked
 * comments field stays at 1.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.annotation.SyncField;
import com.gh.gamecenter.common.syncpage.SyncDataEntity;
import org.junit.Test;

public class SyncDataCacheTest {

  static class Answer {
    @SyncField(syncNames = {"ANSWER_VOTE_COUNT"})
    int vote = 1;
    int comments = 1;
  }

  @Test
  public void aSyncedValueGoesIntoTheFieldMarkedWithItsName() {
    Answer answer = new Answer();
    boolean applied = SyncDataCache.INSTANCE.applySyncData(answer,
        new SyncDataEntity("a1", "ANSWER_VOTE_COUNT", 5, true, false, false));
    assertTrue(applied);
    assertEquals(5, answer.vote);
    assertEquals(1, answer.comments);
  }
}
