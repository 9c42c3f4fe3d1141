/*
 * Opens another user's home page against a stub that serves their profile. The test waits for the
 * name to load, then checks the introduction and the fans count. It then taps the fans area and
 * checks that it starts FansActivity.
 */
package com.gh.gamecenter.personalhome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.personalhome.fans.FansActivity;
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
public class UserHomeActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aUsersHomeShowsTheirProfileAndOpensTheirFans() throws Exception {
        File data = tmp.newFolder("data");
        // The counts hold 12 fans and 3 followers; only the fans count is asserted.
        JobScreens.serve(data, "GET/api/v5d5d0/users/u2.json", "{\"_id\":\"u2\",\"_seq\":1024,\"name\":\"林间\",\"introduce\":\"爱玩策略游戏\","
                + "\"count\":{\"fans\":12,\"follower\":3}}");
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();
            UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class,
                    UserHomeActivity.createIntent(app, "u2", "测试", "个人主页")).setup().get();

            TextView name = activity.findViewById(R.id.userHomeName);
            // The name view is empty until the profile arrives, so any text means loading has
            // finished.
            JobScreens.waitFor(() -> name.getText().length() > 0);
            assertEquals("林间", name.getText().toString());
            JobScreens.assertShown(activity, name);
            JobScreens.assertShown(activity, activity.findViewById(R.id.userHomeViewPager));
            assertEquals("爱玩策略游戏", ((TextView) activity.findViewById(R.id.userHomeIntroduce)).getText().toString());
            // The fans count is shown as the plain number, so 12 in the response becomes the text
            // "12".
            assertEquals("12", ((TextView) activity.findViewById(R.id.userHomeFansCount)).getText().toString());

            View fans = activity.findViewById(R.id.userHomeFansContainer);
            JobScreens.assertShown(activity, fans);
            fans.performClick();
            // Only the target class is checked; the intent's extras are not.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(FansActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
