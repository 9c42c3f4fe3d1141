/*
 * Opens GameDetailActivity through openById against a local API server fed from a temporary
 * folder, then checks what the page shows. Each test serves the game's digest and new_detail
 * views. openGame builds the started activity by hand, and findText searches the view tree for a
 * text. waitFor polls until a condition holds, and the last test shows that it gives up without
 * failing.
 */
package com.gh.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.stub.ApiServer;

import gamedetail.GameDetailViewModel;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameDetailOpenByIdTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void openingAGameByIdShowsTheGameTheServerSends() throws Exception {
        File data = tmp.newFolder("data");
        // The digest view carries the name, and the new_detail view with an empty entity list
        // keeps the introduction bare.
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1@view=digest.json", "{\"_id\":\"g1\",\"name\":\"星海远征\",\"brief\":\"太空策略\"}");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1@view=new_detail.json", "{\"detail_entity\":[]}");
        ApiServer server = JobScreens.startApi(data);
        try {
            GameDetailActivity activity = openGame("g1");

            TextView name = activity.findViewById(R.id.gamedetail_tv_name);
            JobScreens.waitFor(() -> name.getText().length() > 0);
            assertEquals("星海远征", name.getText().toString());
            // the whole screen, laid out as on a phone: the name is shown only if the header has room
            JobScreens.assertShown(activity, name);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aColumnThatShowsTagsButHasNoneIsShownOnTheIntroduction() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1@view=digest.json", "{\"_id\":\"g1\",\"name\":\"星海远征\",\"brief\":\"太空策略\"}");
        // One custom column with show_info_tag true and no tags at all; its des text must still
        // appear.
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1@view=new_detail.json",
                "{\"detail_entity\":[{\"type\":\"custom_column\",\"custom_column\":{\"_id\":\"c1\",\"name\":\"游戏特色\",\"des\":\"三大阵营自由选择\",\"show_info_tag\":true}}]}");
        ApiServer server = JobScreens.startApi(data);
        try {
            GameDetailActivity activity = openGame("g1");

            View root = activity.getWindow().getDecorView();
            // The column's text is looked for anywhere in the decor view, whatever view type the
            // introduction uses.
            JobScreens.waitFor(() -> findText(root, "三大阵营自由选择") != null);
            TextView des = findText(root, "三大阵营自由选择");
            assertNotNull("the column's text is not on the introduction", des);
            JobScreens.assertShown(activity, des);
        } finally {
            server.stop();
        }
    }

    @Test
    public void popupDataThatMatchesNoPopupLeavesThePageWithoutAPopup() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1@view=digest.json", "{\"_id\":\"g1\",\"name\":\"星海远征\",\"brief\":\"太空策略\"}");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1@view=new_detail.json", "{\"detail_entity\":[]}");
        // An empty popup list is a valid answer that matches no popup.
        JobScreens.serve(data, "GET/api/v5d5d0/games/recommend_popup.json", "[]");
        ApiServer server = JobScreens.startApi(data);
        try {
            GameDetailActivity activity = openGame("g1");
            // The model is requested under the game id as key, and the test relies on the activity
            // using the same key so both share one instance.
            GameDetailViewModel viewModel = new ViewModelProvider(activity).get("g1", GameDetailViewModel.class);

            // Waits for a non-null value, which an empty list still is.
            JobScreens.waitFor(() -> viewModel.getRecommendPopupLiveData().getValue() != null);
            assertNotNull("the popup list never came", viewModel.getRecommendPopupLiveData().getValue());
            // Idling lets the observers of that value run before the recommend view's visibility
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, activity.findViewById(R.id.game_detail_recommend_view).getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void openingAGameDoesNotCancelItsReservation() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1@view=digest.json", "{\"_id\":\"g1\",\"name\":\"星海远征\",\"brief\":\"太空策略\"}");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1@view=new_detail.json", "{\"detail_entity\":[]}");
        ApiServer server = JobScreens.startApi(data);
        try {
            GameDetailActivity activity = openGame("g1");
            TextView name = activity.findViewById(R.id.gamedetail_tv_name);
            JobScreens.waitFor(() -> name.getText().length() > 0);

            // the cancel request, unanswered by the stand-in, would say so in a toast
            JobScreens.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertNull(ShadowToast.getLatestToast());
        } finally {
            server.stop();
        }
    }

    /** Opens the game as the app does, through openById and the activity it starts. */
    private static GameDetailActivity openGame(String gameId) {
        // openById needs a caller, and a plain Activity records the intent it starts.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        GameDetailActivity.openById(caller, gameId, "测试", -1, false, false, false, false, null);
        Intent started = shadowOf(caller).getNextStartedActivity();
        // The recorded intent is replayed into a real GameDetailActivity, which is run up to
        // resumed.
        return Robolectric.buildActivity(GameDetailActivity.class, started).setup().get();
    }

    /**
     * Depth-first search that returns the first TextView whose text contains the given string, or
     * null if none does.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        // A view that is neither a matching TextView nor a ViewGroup ends its branch with null.
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
