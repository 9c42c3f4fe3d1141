/*
 * Checks the diff rules of two news adapters, using articles that article builds with only an id
 * and a read count. The list adapter must count articles with different ids as different items
 * even when their read counts match. The simple adapter must count the same article with a changed
 * read count as changed content, so its row is redrawn.
 */
package app.info.news;

import static org.junit.Assert.assertFalse;

import com.gh.gamecenter.feature.entity.NewsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsAdaptersTest {

    private static NewsEntity article(String id, int readCount) {
        NewsEntity entity = new NewsEntity();
        entity.setId(id);
        entity.setReadCount(readCount);
        return entity;
    }

    @Test
    public void twoArticlesReadAsOftenAreStillTwoRowsOfTheNewsList() {
        NewsListAdapter adapter = new NewsListAdapter(RuntimeEnvironment.getApplication(), null);
        assertFalse(adapter.areItemsTheSame(article("n1", 5), article("n2", 5)));
    }

    @Test
    public void anArticleWhoseReadCountChangedIsRedrawnInTheSimpleList() {
        NewsSimpleAdapter adapter = new NewsSimpleAdapter(RuntimeEnvironment.getApplication(), null);
        assertFalse(adapter.areContentsTheSame(article("n1", 5), article("n1", 6)));
    }
}
