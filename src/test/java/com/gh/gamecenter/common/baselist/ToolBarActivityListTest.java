/*
 * Checks paging in a toolbar screen's list, using CommonCollectionDetailActivity. The collection
 * answer carries the first 20 items inline, and a page=2 answer adds 3 more. The test waits for
 * the fragment's adapter to hold 20 entities and scrolls to the last row. It then lays the screen
 * out and reports an idle scroll state straight to the ListFragment, which must load page 2 and
 * bring the total to 23.
 */
package com.gh.gamecenter.common.baselist;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.game.commoncollection.detail.CommonCollectionDetailActivity;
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
public class ToolBarActivityListTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aToolbarScreensListShowsTheFirstPageAndLoadsTheNextAtTheEndOfTheList() throws Exception {
        File data = tmp.newFolder("data");
        // The first page is embedded in the collection answer under common_collection_content,
        // while later pages come from the contents path with a page query written as @page=.
        JobScreens.serve(data, "GET/api/v5d5d0/home/common_collection/k1.json", "{\"_id\":\"k1\",\"name\":\"精选合集\",\"common_collection_content\":" + contents(1, 20) + "}");
        JobScreens.serve(data, "GET/api/v5d5d0/home/common_collection/k1/contents@page=2.json", contents(2, 3));
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();
            CommonCollectionDetailActivity activity = Robolectric.buildActivity(CommonCollectionDetailActivity.class,
                    CommonCollectionDetailActivity.CommonCollectionLauncher.createIntent(app, "k1", "", "", "首页", null)).setup().get();
            ListFragment<?, ?> page = (ListFragment<?, ?>) activity.getSupportFragmentManager().findFragmentById(R.id.normal_content);
            RecyclerView list = activity.findViewById(R.id.list_rv);
            // Waits for at least 20 entities and then asserts exactly 20, so any extra items
            // loaded too early would show up as a failure.
            JobScreens.waitFor(() -> page.mAdapter.getEntityList().size() >= 20);
            assertEquals(20, page.mAdapter.getEntityList().size());

            // Scrolls to the adapter's last position, and the layout in assertShown applies that
            // scroll, so the list really ends on screen.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            JobScreens.assertShown(activity, list);
            // Calls the fragment's scroll listener directly with SCROLL_STATE_IDLE, as the list
            // does when a scroll stops; at the end of the list, this is what asks for the next
            // page.
            page.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
            JobScreens.waitFor(() -> page.mAdapter.getEntityList().size() >= 23);

            // The 20 entities of page 1 plus the 3 of page 2 give 23.
            assertEquals(23, page.mAdapter.getEntityList().size());
        } finally {
            server.stop();
        }
    }

    /**
     * Builds a JSON array of count items whose ids are p<page>c<i>, titles 内容<i> and an empty
     * link; a comma is added only from the second item on. For example, contents(2, 3) yields
     * p2c1, p2c2 and p2c3.
     */
    private static String contents(int page, int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= count; i++) {
            json.append(i > 1 ? "," : "").append("{\"_id\":\"p").append(page).append('c').append(i)
                    .append("\",\"title\":\"内容").append(i).append("\",\"link\":{}}");
        }
        return json.append(']').toString();
    }
}
