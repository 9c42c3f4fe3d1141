/*
 * Checks that GameNavigator.openLink starts the screen matching a link's type. A "game" link opens
 * game details with its link as the gameId extra and the entrance passed along; a "news" link
 * opens news details with its link as newsId.
 */
package app.analytics3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.common.entity.LinkEntity;
import com.gh.gamecenter.newsdetail.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class GameNavigatorTest {

    @Test
    public void aLinkOpensTheScreenOfItsTypeWithItsIdAndEntrance() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LinkEntity game = new LinkEntity();
        game.setType("game");
        game.setLink("g1");
        // The third argument arrives as the "entrance" extra.
        GameNavigator.openLink(app, game, "首页", "");

        // getNextStartedActivity hands back the oldest recorded start and removes it, so the later
        // call sees the news screen.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("g1", started.getStringExtra("gameId"));
        assertEquals("首页", started.getStringExtra("entrance"));

        LinkEntity news = new LinkEntity();
        news.setType("news");
        news.setLink("n1");
        GameNavigator.openLink(app, news, "首页", "");

        started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("n1", started.getStringExtra("newsId"));
    }
}
