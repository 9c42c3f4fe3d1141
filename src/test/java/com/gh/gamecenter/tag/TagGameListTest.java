/*
 * Checks that the tag screen for "策略" lists the games the local API returns and that tapping the
 * first game opens its detail. Two bodies are served, the tag list and the digest game list. The
 * activity is built through TagsActivity.createIntent, and the test waits for three items, two
 * games and a footer. It then clicks position 0 and reads the intent that the click started.
 */
package com.gh.gamecenter.tag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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
public class TagGameListTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aTagListsItsGamesAndATappedGameOpensItsDetail() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/games/tags.json", "[{\"_id\":\"t1\",\"name\":\"策略\"},{\"_id\":\"t2\",\"name\":\"休闲\"}]");
        JobScreens.serve(data, "GET/api/v5d5d0/games@view=digest.json", "[{\"_id\":\"g1\",\"name\":\"星海远征\"},{\"_id\":\"g2\",\"name\":\"王城守卫\"}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();

            // Only the tag name, an entrance and an empty string are passed; the three other
            // arguments are null or empty.
            Intent intent = TagsActivity.createIntent(app, "策略", null, "测试", "", null);
            TagsActivity activity = Robolectric.buildActivity(TagsActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.list_rv);
            // getAdapter() is called with no null check, so the adapter must already be set once
            // setup() returns; the wait only covers the games arriving.
            JobScreens.waitFor(() -> list.getAdapter().getItemCount() >= 3);
            // two games and the footer
            assertEquals(3, list.getAdapter().getItemCount());
            JobScreens.assertShown(activity, list);

            // Position 0 is the first served game, g1, so the detail intent must carry gameId
            // "g1".
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("g1", next.getStringExtra("gameId"));
        } finally {
            server.stop();
        }
    }
}
