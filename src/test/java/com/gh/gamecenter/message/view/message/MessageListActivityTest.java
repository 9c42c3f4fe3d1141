package com.gh.gamecenter.message.view.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrovio.assistant.HaloApp;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.message.view.MessageWrapperActivity;
import com.gh.gamecenter.stub.ApiServer;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

import app.util2.SettingsStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aGamesMessageListShowsTheMessagesTheServerSends() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/new-api/messages/game.json", "[{\"_id\":\"m1\",\"type\":\"game_update\",\"user\":{\"_id\":\"k1\",\"name\":\"星海远征官方\"},"
                + "\"content\":{\"link\":{\"text\":\"新版本已上线\"}}},"
                + "{\"_id\":\"m2\",\"type\":\"game_update\",\"content\":{\"link\":{\"text\":\"周末活动开启\"}}}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();
            MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class,
                    MessageListActivity.Companion.createIntent(app, "game", "星海远征", "g1", "星海远征", "", "消息中心")).setup().get();

            RecyclerView list = activity.findViewById(R.id.list_rv);
            JobScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
            JobScreens.assertShown(activity, list);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            JobScreens.assertShown(activity, first.itemView);
            assertEquals("新版本已上线", ((TextView) first.itemView.findViewById(R.id.kefu_content)).getText().toString());
            assertEquals("星海远征官方", ((TextView) first.itemView.findViewById(R.id.kefu_nickname)).getText().toString());
            assertEquals(2, list.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theHomeBellOfASignedInPersonOpensTheMessageCentreOnItsMessagesTab() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/new-api/app/bottom_tab/diverter.json", "[]");
        JobScreens.serve(data, "GET/new-api/app/data_union.json", "{\"bottom_tab\":[{\"_id\":\"b1\",\"name\":\"首页\",\"default\":true,"
                + "\"link\":{\"type\":\"custom_page\",\"link\":\"p1\",\"text\":\"推荐\"}}]}");
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // what the splash screen does before it opens the main screen
            SettingsStore.putBoolean("brand_new_user", false);
            HaloApp.getInstance().start(true);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup().get();
            JobScreens.waitFor(() -> main.findViewById(R.id.actionbar_notification) != null);
            View bell = main.findViewById(R.id.actionbar_notification);
            JobScreens.assertShown(main, bell);
            // a signed-out person is asked to log in first
            bell.performClick();
            JobScreens.signIn(data, main);

            // the home page may have been built again meanwhile (the bottom tabs that came from the stand-in):
            // the bell a person taps is the one on the screen now
            main.findViewById(R.id.actionbar_notification).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(MessageWrapperActivity.class.getName(), next.getComponent().getClassName());
            MessageWrapperActivity activity = Robolectric.buildActivity(MessageWrapperActivity.class, next).setup().get();
            ViewPager pager = activity.findViewById(R.id.activity_view_pager);
            TabLayout tabs = activity.findViewById(R.id.activity_tab_layout);
            assertEquals(MessageWrapperActivity.TAB_MESSAGE, pager.getCurrentItem());
            assertEquals(MessageWrapperActivity.TAB_MESSAGE, tabs.getSelectedTabPosition());
            JobScreens.assertShown(activity, pager);
        } finally {
            JobScreens.signOut();
            server.stop();
        }
    }
}
