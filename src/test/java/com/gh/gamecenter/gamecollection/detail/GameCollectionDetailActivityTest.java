/*
 * Opens a game collection's detail screen against a local server serving collection gc1 with two
 * games and no comments. It waits for the rows, then checks that the second row shows the second
 * game's name. Tapping that row must start the game detail activity.
 */
package com.gh.gamecenter.gamecollection.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
public class GameCollectionDetailActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aCollectionListsItsGamesAndATappedGameOpensItsDetail() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/game_lists/gc1.json", "{\"_id\":\"gc1\",\"title\":\"周末单机\",\"games\":["
                + "{\"_id\":\"g1\",\"name\":\"星海远航\"},{\"_id\":\"g2\",\"name\":\"地牢之心\"}]}");
        // The comments come back as an empty list, so the rows come only from the collection's
        // games.
        JobScreens.serve(data, "GET/api/v5d5d0/api_go/game_list/gc1/comment.json", "[]");
        ApiServer server = JobScreens.startApi(data);
        try {
            // The id gc1 matches the served path.
            Intent intent = GameCollectionDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), "gc1", "", false, false, null);
            GameCollectionDetailActivity activity = Robolectric.buildActivity(GameCollectionDetailActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.list_rv);
            JobScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
            JobScreens.assertShown(activity, list);
            // Position 1 holds g2, so the game rows start at position 0 with nothing above them.
            View second = list.findViewHolderForAdapterPosition(1).itemView;
            JobScreens.assertShown(activity, second);
            assertEquals("地牢之心", ((TextView) second.findViewById(R.id.gameName)).getText().toString());

            second.performClick();
            // Only the target class is checked here, not which game's id the intent carries.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
