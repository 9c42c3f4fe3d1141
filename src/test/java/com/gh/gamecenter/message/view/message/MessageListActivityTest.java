package com.gh.gamecenter.message.view.message;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.message.view.MessageWrapperActivity;
import com.gh.gamecenter.stub.ApiServer;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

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
    public void theMessageCentreOpensOnTheTabTheBellAsksFor() {
        Application app = RuntimeEnvironment.getApplication();
        MessageWrapperActivity activity = Robolectric.buildActivity(MessageWrapperActivity.class,
                new Intent(app, MessageWrapperActivity.class).putExtra("position", MessageWrapperActivity.TAB_MESSAGE)).setup().get();

        ViewPager pager = activity.findViewById(R.id.activity_view_pager);
        TabLayout tabs = activity.findViewById(R.id.activity_tab_layout);
        assertEquals(MessageWrapperActivity.TAB_MESSAGE, pager.getCurrentItem());
        assertEquals(MessageWrapperActivity.TAB_MESSAGE, tabs.getSelectedTabPosition());
        JobScreens.assertShown(activity, pager);
    }
}
