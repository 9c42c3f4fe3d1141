/*
 * Checks the played-games tab of MyGameActivity for a stored user. The user id is set in
 * AccountManager before the activity starts, and the played-games request is served under that
 * same id. The list must show both games in order, followed by a footer. Tapping the second row
 * must start GameDetailActivity with that game's id, and tearDown clears the stored user.
 */
package com.gh.gamecenter.mygame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.login.entity.UserInfoEntity;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;

import app.user.AccountManager;
import reservation.MyGameFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyGameActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // The test puts a user into the shared AccountManager, so it is cleared after each test.
        AccountManager.getInstance().clear();
    }

    @Test
    public void myPlayedGamesListTheGamesTheUserPlayedAndOpenTheirDetail() throws Exception {
        File data = tmp.newFolder("data");
        // The served path contains u7, the id stored below, so the list loads only if the request
        // uses the stored user's id.
        JobScreens.serve(data, "GET/api/v5d5d0/users/u7/played_games.json", "[{\"_id\":\"g1\",\"name\":\"星海远征\"},{\"_id\":\"g2\",\"name\":\"山河旅人\"}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            UserInfoEntity user = new UserInfoEntity();
            user.setUserId("u7");
            // The user is set before the activity is built, so the fragment's first request
            // already carries u7.
            AccountManager.getInstance().setUserInfo(user);
            Application app = RuntimeEnvironment.getApplication();
            MyGameActivity activity = Robolectric.buildActivity(MyGameActivity.class,
                    MyGameActivity.createIntent(app, MyGameActivity.TAB_PLAYED)).setup().get();

            Fragment played = null;
            // The loop keeps the last MyGameFragment held by the manager; the test needs one to
            // exist, because requireView is called on it next.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof MyGameFragment) played = f;
            RecyclerView list = played.requireView().findViewById(R.id.list_rv);
            // Three adapter items means the two served games plus the footer row.
            JobScreens.waitFor(() -> list.getAdapter().getItemCount() >= 3);
            // two games and the footer
            assertEquals(3, list.getAdapter().getItemCount());
            JobScreens.assertShown(activity, list);
            JobScreens.assertShown(activity, list.findViewHolderForAdapterPosition(0).itemView);
            assertEquals("星海远征", name(list, 0));
            assertEquals("山河旅人", name(list, 1));

            // Row 1 is the second served game, so the started intent must carry g2.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("g2", next.getStringExtra("gameId"));
        } finally {
            server.stop();
        }
    }

    /**
     * Reads the gameName text of the row bound at a position; that row must be laid out, or no
     * view holder is found.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.gameName)).getText().toString();
    }
}
