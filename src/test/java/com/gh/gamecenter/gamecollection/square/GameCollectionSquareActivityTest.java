/*
 * Loads GameCollectionSquareActivity against a local API server that serves a separate collection
 * list for each sort under a view query. The tests tap sorts in the order row and check the titles
 * shown by laid-out rows. The first test opens the plain screen. The second opens it as the home
 * list, where a header and the sort row come first, so collections start at position 2. There the
 * header gets banners from a carousel answer that is served only before the third sort.
 */
package com.gh.gamecenter.gamecollection.square;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.common.view.ScaleIndicatorView;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameCollectionSquareActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anotherSortListsItsOwnCollections() throws Exception {
        File data = tmp.newFolder("data");
        // The recommend view answers the first load. Each collection is built by collection() with
        // one game and an author.
        JobScreens.serve(data, "GET/api/v5d5d0/game_lists@view=recommend.json", "[" + collection("gc1", "周末必玩的二次元手游") + "," + collection("gc2", "通勤路上的休闲小游戏") + "]");
        JobScreens.serve(data, "GET/api/v5d5d0/game_lists@view=hot.json", "[" + collection("gc3", "热门策略合集") + "," + collection("gc4", "经典单机推荐") + "]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameCollectionSquareActivity.class).putExtra("entrance", "测试");
            GameCollectionSquareActivity activity = Robolectric.buildActivity(GameCollectionSquareActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.list_rv);
            // A count of three is the sign the test takes that the recommend answer has been
            // bound.
            JobScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
            JobScreens.assertShown(activity, list);
            assertEquals("周末必玩的二次元手游", title(list, 0));

            // the 热门 sort
            ArrayList<View> sorts = new ArrayList<>();
            // The sort is found by its shown text inside orderSfv; get(0) throws if no view
            // carries that text.
            activity.findViewById(R.id.orderSfv).findViewsWithText(sorts, "热门", View.FIND_VIEWS_WITH_TEXT);
            sorts.get(0).performClick();
            // The wait ends only when the list is shown with the hot answer's first title in row
            // 0.
            JobScreens.waitFor(() -> list.isShown() && "热门策略合集".equals(title(list, 0)));
            // Row 1 must be laid out and shown, not only bound.
            JobScreens.assertShown(activity, list.findViewHolderForAdapterPosition(1).itemView);
            assertEquals("热门策略合集", title(list, 0));
            assertEquals("经典单机推荐", title(list, 1));
        } finally {
            server.stop();
        }
    }

    @Test
    public void bannersThatComeWithALaterSortOnTheHomeListGetTheirDots() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/game_lists@view=recommend.json", "[" + collection("gc1", "周末必玩的二次元手游") + "," + collection("gc2", "通勤路上的休闲小游戏") + "]");
        JobScreens.serve(data, "GET/api/v5d5d0/game_lists@view=hot.json", "[" + collection("gc3", "热门策略合集") + "]");
        JobScreens.serve(data, "GET/api/v5d5d0/game_lists@view=new.json", "[" + collection("gc4", "经典单机推荐") + "]");
        ApiServer server = JobScreens.startApi(data);
        try {
            // the square as the home tab shows it: the header (no banners yet) and the sort row are the list's first rows
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameCollectionSquareActivity.class).putExtra("entrance", "测试").putExtra("isHome", true);
            GameCollectionSquareActivity activity = Robolectric.buildActivity(GameCollectionSquareActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.list_rv);
            JobScreens.waitFor(() -> list.getAdapter() != null && "周末必玩的二次元手游".equals(title(list, 2)));
            sort(list, "热门");
            // Besides the title, the wait requires no open request and no running item animation,
            // so the next tap starts from a settled list.
            JobScreens.waitFor(() -> "热门策略合集".equals(title(list, 2)) && ApiServer.open() == 0 && !list.isAnimating());

            // two banners come with the 最新 sort's load
            JobScreens.serve(data, "GET/api/v5d5d0/game_lists/carousel.json", "[{\"_id\":\"b1\"},{\"_id\":\"b2\"}]");
            sort(list, "最新");
            // The dots are counted only once the new title shows, the header is laid out and
            // bannerRv holds more than one banner.
            JobScreens.waitFor(() -> "经典单机推荐".equals(title(list, 2)) && header(list) != null
                    && ((RecyclerView) header(list).findViewById(R.id.bannerRv)).getAdapter().getItemCount() > 1);
            // the banner card shows a dot for each banner
            assertEquals(2, ((ScaleIndicatorView) header(list).findViewById(R.id.bannerIndicator)).getPageSize());
        } finally {
            server.stop();
        }
    }

    /** Taps a sort in the home list's sort row. */
    private static void sort(RecyclerView list, String name) {
        // The sort row is searched inside the list rather than the activity, because on the home
        // list it is one of the list's rows.
        ArrayList<View> sorts = new ArrayList<>();
        list.findViewById(R.id.orderSfv).findViewsWithText(sorts, name, View.FIND_VIEWS_WITH_TEXT);
        sorts.get(0).performClick();
    }

    /** The home list's header row, once laid out. */
    private static View header(RecyclerView list) {
        // Measuring and laying out at exactly 1080 by 1920 makes the list create holders for the
        // rows in that area without waiting for a drawn frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView;
    }

    /**
     * Builds one collection's JSON with the given id and title; every collection shares the same
     * single game and author.
     */
    private static String collection(String id, String title) {
        return "{\"_id\":\"" + id + "\",\"title\":\"" + title + "\",\"games\":[{\"_id\":\"g1\",\"name\":\"星海远征\"}],\"count\":{\"game\":1},"
                + "\"user\":{\"_id\":\"u1\",\"name\":\"游戏单作者阿青\"}}";
    }

    /** The title the row at this place shows, once laid out. */
    private static String title(RecyclerView list, int position) {
        // Uses the same fixed layout as header(), so lookups reflect the current adapter data. A
        // position outside the laid-out area gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.titleTv)).getText().toString();
    }
}
