/*
 * Round-trips each kind of browsing history through an in-memory HistoryDatabase: games, articles,
 * answers, news and game collections. Each DAO's insertOrReplace call is followed by a read of its
 * first page. That read returns an RxJava source, and the test blocks on it.
 */
package com.gh.common.history;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import com.gh.gamecenter.entity.GamesCollectionEntity;
import com.gh.gamecenter.entity.HistoryGameEntity;
import com.gh.gamecenter.feature.entity.AnswerEntity;
import com.gh.gamecenter.feature.entity.ArticleEntity;
import com.gh.gamecenter.feature.entity.NewsEntity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseTest {

  @Test
  public void browsedItemsAreStoredAndReadBackNewestFirst() {
    // The database is in memory, so each run starts empty. Main-thread queries are allowed and
    // queries run on the calling thread, so blockingGet returns without a background executor.
    HistoryDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HistoryDatabase.class)
        .allowMainThreadQueries()
        .setQueryExecutor(Runnable::run)
        .build();
    try {
      HistoryGameEntity older = new HistoryGameEntity();
      older.setId("game-1");
      older.setName("Older");
      older.setOrderTag(1L);
      HistoryGameEntity newer = new HistoryGameEntity();
      newer.setId("game-2");
      newer.setName("Newer");
      newer.setOrderTag(2L);
      db.getHistoryGameDao().insertOrReplaceHistory(older);
      db.getHistoryGameDao().insertOrReplaceHistory(newer);
      // The tags 1 and 2 and the insertion order both rank Newer as the latest, and the page must
      // return it at index 0.
      List<HistoryGameEntity> games = db.getHistoryGameDao().getHistoryPage(10, 0).blockingGet();
      assertEquals("Newer", games.get(0).getName());
      assertEquals("Older", games.get(1).getName());

      ArticleEntity article = new ArticleEntity();
      article.setId("article-1");
      article.setTitle("Title");
      article.setBrief("Brief");
      article.setType("community_article");
      article.setStatus("pass");
      article.setTagActivityName("Event");
      db.getArticleDao().insertOrReplaceArticle(article);
      // Every field set above is read back here, so each one must survive the round trip through
      // the article table.
      ArticleEntity storedArticle = db.getArticleDao().getArticlesPage(10, 0).blockingGet().get(0);
      assertEquals("article-1", storedArticle.getId());
      assertEquals("Title", storedArticle.getTitle());
      assertEquals("Brief", storedArticle.getBrief());
      assertEquals("community_article", storedArticle.getType());
      assertEquals("pass", storedArticle.getStatus());
      assertEquals("Event", storedArticle.getTagActivityName());

      AnswerEntity answer = new AnswerEntity();
      // Answers carry a primary key separate from their id, and both are filled.
      answer.setPrimaryKey("answer-1");
      answer.setId("answer-1");
      answer.setBrief("Answer");
      db.getAnswerDao().insertOrReplaceAnswer(answer);
      assertEquals("Answer", db.getAnswerDao().getAnswersPage(10, 0).blockingGet().get(0).getBrief());

      NewsEntity news = new NewsEntity();
      news.setId("news-1");
      news.setTitle("News");
      db.getNewsDao().insertOrReplaceNews(news);
      assertEquals("News", db.getNewsDao().getNewsPage(10, 0).blockingGet().get(0).getTitle());

      GamesCollectionEntity collection = new GamesCollectionEntity();
      collection.setId("collection-1");
      collection.setTitle("Collection");
      db.getGamesCollectionDao().insertOrReplaceGamesCollection(collection);
      assertEquals("Collection",
          db.getGamesCollectionDao().getGamesCollectionPage(10, 0).blockingGet().get(0).getTitle());
    } finally {
      // Closed in finally so the database is released even when an assertion fails.
      db.close();
    }
  }
}
