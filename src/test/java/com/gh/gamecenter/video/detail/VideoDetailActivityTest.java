/*
 * Opens the video detail feed the way the app does. GameNavigator.openVideoDetail is called from a
 * plain Activity, and the intent it starts is used to build VideoDetailActivity against a local
 * API serving the video list for v1. The first test reads the titles of rows 0 and 1 through
 * title, which also checks that each row is shown without its error button. The second scrolls to
 * row 1 and expects startsReported to find exactly one 开始播放-下滑 event, for v2.
 */
package com.gh.gamecenter.video.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.stub.ApiServer;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import app.analytics3.GameNavigator;
import app.loghub.LoghubLogger;

import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aUserVideoOpensInTheFeedAndScrollsToTheNextVideo() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/videos/v1.json", "[{\"_id\":\"v1\",\"title\":\"一命通关\",\"url\":\"http://127.0.0.1/v1.mp4\"},"
                + "{\"_id\":\"v2\",\"title\":\"隐藏结局\",\"url\":\"http://127.0.0.1/v2.mp4\"}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            // a phone creates the manifest's providers at start, Picasso's among them (Picasso.get() reads its context)
            Robolectric.setupContentProvider(PicassoProvider.class);
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            GameNavigator.openVideoDetail(from, "v1", "user_video", false);
            // The intent is used as the navigator built it, so the extras under test are the app's
            // own, not written by hand.
            Intent intent = shadowOf(from).getNextStartedActivity();

            VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
            RecyclerView feed = activity.findViewById(R.id.recyclerview);
            // The wait count matches the number of served videos: two here and three in the second
            // test.
            JobScreens.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 2);
            JobScreens.assertShown(activity, feed);
            assertEquals("一命通关", title(activity, feed, 0));

            // scrollToPosition jumps straight to row 1; the following assertShown checks the feed
            // is still on screen before the row is read.
            feed.scrollToPosition(1);
            JobScreens.assertShown(activity, feed);
            assertEquals("隐藏结局", title(activity, feed, 1));
        } finally {
            server.stop();
        }
    }

    @Test
    public void scrollingToTheNextVideoReportsThatVideosStart() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/videos/v1.json", "[{\"_id\":\"v1\",\"title\":\"一命通关\",\"url\":\"http://127.0.0.1/v1.mp4\"},"
                + "{\"_id\":\"v2\",\"title\":\"隐藏结局\",\"url\":\"http://127.0.0.1/v2.mp4\"},"
                + "{\"_id\":\"v3\",\"title\":\"速通路线\",\"url\":\"http://127.0.0.1/v3.mp4\"}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Robolectric.setupContentProvider(PicassoProvider.class);
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            GameNavigator.openVideoDetail(from, "v1", "user_video", false);
            VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            RecyclerView feed = activity.findViewById(R.id.recyclerview);
            JobScreens.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 3);
            JobScreens.assertShown(activity, feed);
            // The result is thrown away: this call clears whatever was logged during setup, so the
            // next call sees only the events caused by the scroll.
            startsReported();

            feed.scrollToPosition(1);
            JobScreens.assertShown(activity, feed);
            List<String> starts = startsReported();
            // Exactly one start: moving one row reports v2 alone, even though v3 was served as
            // well.
            assertEquals(1, starts.size());
            // The logged line is passed as the assertion message, so a failure prints the event
            // that was actually reported.
            assertTrue(starts.get(0), starts.get(0).contains("\"video_id\":\"v2\""));
        } finally {
            server.stop();
        }
    }

    /** The 开始播放-下滑 events handed on since the last call (the logger hands on its waiting events with an immediate one). */
    private static List<String> startsReported() {
        // The empty JSONObject under tag "test" is logged too, but it never passes the filter
        // below because it holds no event name.
        LoghubLogger.log(new JSONObject(), "test", true);
        // ShadowLog keeps android.util.Log output in memory; only the "Loghub" entries are
        // scanned, and only those whose message names the event are kept.
        List<String> starts = ShadowLog.getLogsForTag("Loghub").stream().map(log -> log.msg)
                .filter(msg -> msg.contains("开始播放-下滑")).collect(Collectors.toList());
        // Clearing makes each call return only what was logged after the previous call; it also
        // drops the lines of every other tag.
        ShadowLog.clear();
        return starts;
    }

    /** The title of the video at the position, whose row is shown on the laid-out screen without its error button. */
    private static String title(Activity activity, RecyclerView feed, int position) {
        // Throws NullPointerException if the position has no laid-out holder, before any check in
        // this method runs.
        View row = feed.findViewHolderForAdapterPosition(position).itemView;
        JobScreens.assertShown(activity, row);
        // the player's 重试 stays gone over a loaded video
        assertFalse(row.findViewById(R.id.errorBtn).isShown());
        return ((TextView) row.findViewById(R.id.videoTitleTv)).getText().toString();
    }
}
