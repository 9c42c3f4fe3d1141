/*
 * Drives the game server table with Robolectric against a local API that serves one servers.json
 * body per test. openServerTable builds GameServersActivity with an "entrance" extra and polls
 * until its list has four items. contentList finds that list by walking from the activity's
 * fragments to the ServersPublishFragment, then to its child fragment in layout_fragment_content,
 * then to that fragment's recyclerView. The first test taps the game row and expects
 * GameDetailActivity with that game's id. The second checks that an entry without server_calendar
 * still gets a row.
 */
package com.gh.gamecenter.servers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.vellevan.ServersPublishFragment;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameServersListTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theServerTableListsOpeningsAndATappedGameOpensItsDetail() throws Exception {
        File data = tmp.newFolder("data");
        // Both page ids are empty strings. The single entry has a server_calendar, which by the
        // count below gives two rows between the footers: the opening time and the game.
        JobScreens.serve(data, "GET/api/v5d5d0/games/servers.json", "{\"prev_server_id\":\"\",\"next_server_id\":\"\",\"data\":["
                + "{\"_id\":\"g1\",\"name\":\"星海远征\",\"server_calendar\":{\"_id\":\"s1\",\"time\":1700000000,\"note\":\"双线1服\",\"type\":\"\"}}]}");
        ApiServer server = JobScreens.startApi(data);
        try {
            GameServersActivity activity = openServerTable();
            RecyclerView list = contentList(activity);
            // the leading footer, the opening time, the game and the trailing footer
            assertEquals(4, list.getAdapter().getItemCount());
            // the whole screen, laid out as on a phone: the row is shown only if the layout gives the list room
            JobScreens.assertShown(activity, list);
            // The rows go leading footer (0), opening time (1), game (2), trailing footer (3), so
            // position 2 is the game g1.
            View row = list.findViewHolderForAdapterPosition(2).itemView;
            JobScreens.assertShown(activity, row);
            row.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
            // The detail intent carries the game's _id, not the server_calendar's _id "s1".
            assertEquals("g1", next.getStringExtra("gameId"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aGameWithoutAnOpeningTimeIsListedToo() throws Exception {
        File data = tmp.newFolder("data");
        // The first entry, g0, has no server_calendar at all; the test checks that the table does
        // not drop it.
        JobScreens.serve(data, "GET/api/v5d5d0/games/servers.json", "{\"prev_server_id\":\"\",\"next_server_id\":\"\",\"data\":["
                + "{\"_id\":\"g0\",\"name\":\"青云剑侠传\"},"
                + "{\"_id\":\"g1\",\"name\":\"星海远征\",\"server_calendar\":{\"_id\":\"s1\",\"time\":1700000000,\"note\":\"双线1服\",\"type\":\"\"}}]}");
        ApiServer server = JobScreens.startApi(data);
        try {
            GameServersActivity activity = openServerTable();
            RecyclerView list = contentList(activity);
            // the leading footer, the two games and the trailing footer
            assertEquals(4, list.getAdapter().getItemCount());
            JobScreens.assertShown(activity, list);
            // Position 1 is the first game after the leading footer.
            JobScreens.assertShown(activity, list.findViewHolderForAdapterPosition(1).itemView);
        } finally {
            server.stop();
        }
    }

    /** Opens the server table as GameNavigator.openServerList does, and waits until its list holds four rows. */
    private static GameServersActivity openServerTable() throws InterruptedException {
        // Only the "entrance" extra is set, so the activity starts on its default page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameServersActivity.class).putExtra("entrance", "测试");
        GameServersActivity activity = Robolectric.buildActivity(GameServersActivity.class, intent).setup().get();
        // contentList is called again on every poll, because the content fragment and its view may
        // not exist yet; it returns null until then, and the && chain stops before getAdapter is
        // called on null.
        JobScreens.waitFor(() -> contentList(activity) != null && contentList(activity).getAdapter() != null
                && contentList(activity).getAdapter().getItemCount() >= 4);
        return activity;
    }

    /** The server table's list: the content fragment the publish page (the first page) holds. */
    private static RecyclerView contentList(GameServersActivity activity) {
        // Only the first ServersPublishFragment in the manager's list is looked into.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof ServersPublishFragment) {
                Fragment content = page.getChildFragmentManager().findFragmentById(R.id.layout_fragment_content);
                // Returns null while the content fragment is not added or has no view, so callers
                // keep polling instead of failing.
                return content == null || content.getView() == null ? null : content.getView().findViewById(R.id.recyclerView);
            }
        }
        // Null when no ServersPublishFragment has been added yet.
        return null;
    }
}
