/*
 * Robolectric tests of game ratings against a local server. The first test lists a game's folded
 * ratings and checks that tapping one opens its replies with the rating's id. The next two tests
 * open the game detail on its 评价 tab. There they tap the write button while signed out and sign in
 * through JobScreens.signIn. In the first of them the button must then open the rating editor. In
 * the second the tab must reload with its ratings under a visible bar. Both sign out in finally
 * blocks before the server stops.
 */
package com.gh.gamecenter.gamedetail.rating;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity;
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
public class FoldedRatingListTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theFoldedRatingsOfAGameAreListedAndATappedOneOpensItsReplies() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1/comments.json", "[{\"_id\":\"c1\",\"content\":\"画面很好\",\"star\":5,\"user\":{\"_id\":\"u1\",\"name\":\"小明\"}},"
                + "{\"_id\":\"c2\",\"content\":\"太难了\",\"star\":2,\"user\":{\"_id\":\"u2\",\"name\":\"小红\"}}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();
            GameEntity game = new GameEntity();
            game.setId("g1");
            game.setName("星海远征");

            Intent intent = RatingFoldActivity.createIntent(app, game, "游戏详情", "评价");
            RatingFoldActivity activity = Robolectric.buildActivity(RatingFoldActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.list_rv);
            // The wait stops as soon as three rows exist, and the next line then checks that no
            // more arrived.
            JobScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
            // two ratings and the footer
            assertEquals(3, list.getAdapter().getItemCount());
            JobScreens.assertShown(activity, list);
            // Position 0 is the first rating, so there is no header row above the ratings.
            View rating = list.findViewHolderForAdapterPosition(0).itemView;
            JobScreens.assertShown(activity, rating);

            // The tap goes to the commentItem view inside the row, not to the row itself.
            rating.findViewById(R.id.commentItem).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(RatingReplyActivity.class.getName(), next.getComponent().getClassName());
            // The commentId extra carries c1, the first served rating.
            assertEquals("c1", next.getStringExtra("commentId"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theRatingTabOfAGameShowsItsWriteButtonWhichOpensTheRatingEditorOnceSignedIn() throws Exception {
        File data = tmp.newFolder("data");
        // show_comment lets the game detail offer its rating tab.
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1.json", "{\"_id\":\"g1\",\"name\":\"星海远征\",\"show_comment\":true}");
        // a game that may be rated without being installed
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1@view=new_detail.json", "{\"show_comment\":true,\"direct_comment\":true,\"detail_entity\":[]}");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1/rating.json", "{\"star\":{\"average\":8.6},\"comment_count\":1}");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1/comments.json", "[{\"_id\":\"c1\",\"content\":\"画面很好\",\"star\":5}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // as the game detail opens on its 评价 tab
            Intent intent = new Intent(app, GameDetailActivity.class).putExtra("gameId", "g1").putExtra("target", "评价").putExtra("entrance", "测试");
            GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
            // The button appears only once the tab has loaded, so it is looked up after the wait.
            JobScreens.waitFor(() -> activity.findViewById(R.id.rating_edit_btn) != null);
            View write = activity.findViewById(R.id.rating_edit_btn);
            JobScreens.assertShown(activity, write);

            // a signed-out person is asked to log in first
            write.performClick();
            JobScreens.signIn(data, activity);
            // The second tap comes after signing in, and this time it must lead to the editor.
            write.performClick();
            Intent edit = shadowOf(activity).getNextStartedActivity();
            assertEquals(RatingEditActivity.class.getName(), edit.getComponent().getClassName());
            // the editor's toolbar shows its 发布
            RatingEditActivity editor = Robolectric.buildActivity(RatingEditActivity.class, edit).setup().get();
            JobScreens.assertShown(editor, editor.findViewById(R.id.menu_answer_post));
        } finally {
            JobScreens.signOut();
            server.stop();
        }
    }

    @Test
    public void theRatingTabOfAGameWithRatingsKeepsTheBarOverThemOnceSignedIn() throws Exception {
        File data = tmp.newFolder("data");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1.json", "{\"_id\":\"g1\",\"name\":\"星海远征\",\"show_comment\":true}");
        // Unlike the test above, this game has no direct_comment.
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1@view=new_detail.json", "{\"show_comment\":true,\"detail_entity\":[]}");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1/rating.json", "{\"star\":{\"average\":8.6},\"comment_count\":2}");
        JobScreens.serve(data, "GET/api/v5d5d0/games/g1/comments.json", "[{\"_id\":\"c1\",\"content\":\"画面很好\",\"star\":5},{\"_id\":\"c2\",\"content\":\"太难了\",\"star\":2}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", "g1").putExtra("target", "评价").putExtra("entrance", "测试");
            GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
            JobScreens.waitFor(() -> activity.findViewById(R.id.rating_edit_btn) != null);
            // signed in from 我来评价, the tab loads again: its rating first, then the ratings
            activity.findViewById(R.id.rating_edit_btn).performClick();
            JobScreens.signIn(data, activity);
            // the tab's list: the one that holds its header
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.all_comment).getParent().getParent();
            // the header, two ratings and the footer
            JobScreens.waitFor(() -> list.getAdapter().getItemCount() == 4);
            JobScreens.assertShown(activity, list.findViewHolderForAdapterPosition(1).itemView);
            // the bar of all ratings, with their sort and filter, stays over them
            assertEquals(View.VISIBLE, list.findViewById(R.id.all_comment).getVisibility());
        } finally {
            JobScreens.signOut();
            server.stop();
        }
    }
}
