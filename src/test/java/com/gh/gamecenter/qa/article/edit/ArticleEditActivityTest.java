/*
 * Checks in Robolectric that the article editor ends up with exactly one TagsFragment when it is
 * opened to post in an official forum and the user then picks a game. It starts the local API from
 * an empty temporary folder and builds the activity from getForumPostIntent. It then calls
 * chooseForumOrGame and answers the activity that call started with RESULT_OK and a GameEntity
 * extra. Last, it drains the main looper and counts the fragments.
 */
package com.gh.gamecenter.qa.article.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.common.entity.CommunityEntity;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;

import article.edit.TagsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleEditActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void choosingTheGameOfAnOfficialForumKeepsOneTagsSection() throws Exception {
        // The server is stopped in finally, so a failing assertion leaves no server running into
        // the next test.
        ApiServer server = JobScreens.startApi(tmp.newFolder("data"));
        try {
            Intent intent = ArticleEditActivity.getForumPostIntent(RuntimeEnvironment.getApplication(), new CommunityEntity("f1", "综合论坛"), "official_bbs", "测试");
            ArticleEditActivity activity = Robolectric.buildActivity(ArticleEditActivity.class, intent).setup().get();
            JobScreens.assertShown(activity, activity.findViewById(R.id.article_edit_title));

            // 选择游戏, and a game picked
            activity.chooseForumOrGame();
            GameEntity game = new GameEntity();
            game.setId("g1");
            game.setName("星海远征");
            // The result is delivered against the intent that chooseForumOrGame started, so the
            // activity gets it as the answer to its own request; the extra key is the simple class
            // name, "GameEntity".
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra(GameEntity.class.getSimpleName(), game));
            // Idling runs the work the result handler posted, such as fragment transactions,
            // before the fragments are counted.
            shadowOf(Looper.getMainLooper()).idle();

            // the tags section of the forum chosen first gives way to the new one
            int tagsSections = 0;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof TagsFragment) tagsSections++;
            // A count of two would mean the first forum's TagsFragment stayed beside the new one.
            assertEquals(1, tagsSections);
        } finally {
            server.stop();
        }
    }
}
