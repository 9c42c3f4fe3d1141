package com.gh.vspace.db;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import download2.DownloadEntity;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VGameDatabaseTest {

  @Test
  public void gamesAndArchivesAreStoredAndReadBack() {
    VGameDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VGameDatabase.class)
        .allowMainThreadQueries()
        .build();
    try {
      DownloadEntity download = new DownloadEntity();
      download.setPackageName("com.example.game");
      download.setUrl("http://127.0.0.1/game.apk");
      HashMap<String, String> meta = new HashMap<>();
      meta.put("game_name", "Game");
      download.setMeta(meta);
      db.gameDao().insert(VGameEntity.Companion.fromDownloadEntity(download));
      VGameEntity game = db.gameDao().getAll().get(0);
      assertEquals("com.example.game", game.getPackageName());
      assertEquals("Game", game.getDownloadEntity().getName());
      assertEquals("http://127.0.0.1/game.apk", game.getDownloadEntity().getUrl());

      VArchiveEntity archive = new VArchiveEntity();
      archive.setId("archive-1");
      archive.setGameId("game-1");
      archive.setName("Save 1");
      db.archiveDao().insert(archive);
      assertEquals("Save 1", db.archiveDao().getAll().get(0).getName());
    } finally {
      db.close();
    }
  }
}
