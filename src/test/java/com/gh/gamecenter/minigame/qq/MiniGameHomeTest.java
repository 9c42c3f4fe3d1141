/*
 * Opens the mini-game home page against a local API stub that serves one column of two games. The
 * test checks that the adapter puts the column's head row first, followed by the games in the
 * order served. It then taps the first game row and checks that GameDetailActivity is started with
 * that game's id.
 */
package com.gh.gamecenter.minigame.qq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.stub.ApiServer;

import app.gamelist.HomeAdapter;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiniGameHomeTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theMiniGamePageListsTheServedColumnsAndATappedGameOpensItsDetail() throws Exception {
        File data = tmp.newFolder("data");
        // One column, s1, with two games; the adapter needs at least three rows for the head and
        // both games.
        JobScreens.serve(data, "GET/new-api/games/qq_mini/columns.json", "[{\"_id\":\"s1\",\"name\":\"热门小游戏\",\"type\":\"game_vertical\","
                + "\"data\":[{\"_id\":\"g1\",\"name\":\"跳跳球\"},{\"_id\":\"g2\",\"name\":\"消消乐\"}]}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();

            QGameHomeWrapperActivity activity = Robolectric.buildActivity(QGameHomeWrapperActivity.class,
                    QGameHomeWrapperActivity.Companion.createIntent(app)).setup().get();
            // The list is looked up inside the wait because the page may not have inflated it yet,
            // and its adapter may still be missing.
            JobScreens.waitFor(() -> {
                RecyclerView shown = activity.findViewById(R.id.game_list);
                return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() >= 3;
            });
            RecyclerView list = activity.findViewById(R.id.game_list);
            HomeAdapter adapter = (HomeAdapter) list.getAdapter();
            // the column's head row comes first, then its games
            assertEquals("热门小游戏", adapter.getItemDataAt(0).getColumnHead().getName());
            // The scan skips any rows after the head that carry no game, so first lands on the
            // first game row.
            int first = 1;
            while (adapter.getItemDataAt(first).getGame() == null) first++;
            assertEquals("跳跳球", adapter.getItemDataAt(first).getGame().getName());
            assertEquals("消消乐", adapter.getItemDataAt(first + 1).getGame().getName());
            // Scrolling makes sure that row is laid out and bound, so it has a view holder to
            // click.
            list.scrollToPosition(first);
            // the row is shown only if the layout gives the list room
            JobScreens.assertShown(activity, list);

            View row = list.findViewHolderForAdapterPosition(first).itemView;
            JobScreens.assertShown(activity, row);
            row.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
            // The first served game, g1, is the one tapped, so its id must arrive as the gameId
            // extra.
            assertEquals("g1", next.getStringExtra("gameId"));
        } finally {
            server.stop();
        }
    }
}
