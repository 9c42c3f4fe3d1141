/*
 * Checks that the second page of the video manager lists the served video drafts. The activity is
 * built without an intent, and its ViewPager is switched to page 1 without animation. The test
 * then polls drafts until that page's list has an adapter with at least one row, and compares the
 * first row's title with the served draft.
 */
package com.gh.gamecenter.video.videomanager;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;

import privorio.PrivoRioFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoManagerActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theDraftsTabListsTheSavedVideoDrafts() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/users/video_drafts.json", "[{\"_id\":\"d1\",\"title\":\"草稿：开荒路线\"}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            VideoManagerActivity activity = Robolectric.buildActivity(VideoManagerActivity.class).setup().get();
            ((ViewPager) activity.findViewById(R.id.activity_view_pager)).setCurrentItem(1, false);

            // drafts is called again for each part of the check on every poll; it stays null until
            // the pager has added a PrivoRioFragment.
            JobScreens.waitFor(() -> drafts(activity) != null && drafts(activity).getAdapter() != null && drafts(activity).getAdapter().getItemCount() >= 1);
            RecyclerView list = drafts(activity);
            JobScreens.assertShown(activity, list);
            // Position 0 is the single served draft, d1.
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            JobScreens.assertShown(activity, row);
            TextView title = row.findViewById(R.id.article_draft_title);
            assertEquals("草稿：开荒路线", title.getText().toString());
        } finally {
            server.stop();
        }
    }

    /** The drafts page's list. */
    private static RecyclerView drafts(VideoManagerActivity activity) {
        RecyclerView list = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // The loop does not break, so if several PrivoRioFragment pages are present, the last
            // one in the manager's list wins; its recyclerView field is read directly.
            if (page instanceof PrivoRioFragment) list = ((PrivoRioFragment) page).recyclerView;
        }
        return list;
    }
}
