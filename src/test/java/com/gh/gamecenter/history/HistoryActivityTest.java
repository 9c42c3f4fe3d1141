/*
 * Tests of browsing history. A game saved through HistoryRecorder must appear in HistoryActivity
 * and open its detail when tapped. The two article tests build ArticleHistoryAdapter by hand in a
 * bare AppCompatActivity. Tapping an article must open the article detail with its id, and an
 * article with five images must show "+2" on the third image.
 */
package com.gh.gamecenter.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.history.HistoryDatabase;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.feature.entity.ArticleEntity;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import app.collection.ArticleCollectionViewModel;
import app.collection.ArticleHistoryAdapter;
import app.config.AppExecutors;
import app.history.HistoryRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void aGameSavedToTheHistoryShowsInTheBrowsingHistoryAndOpensItsDetail() throws Exception {
        GameEntity game = new GameEntity();
        game.setId("game-7");
        game.setName("Star Harbour");
        // The save returns before the row is stored, so the test waits below for it to appear.
        HistoryRecorder.saveGame(game);
        // the history is written on the io executor: wait until the row is there
        JobScreens.waitFor(() -> CompletableFuture.supplyAsync(() ->
                HistoryDatabase.Companion.getInstance().getHistoryGameDao().getHistoryPage(20, 0).blockingGet().size(), AppExecutors.ioExecutor).join() > 0);

        Intent intent = HistoryActivity.newIntent(RuntimeEnvironment.getApplication(), "我的光环");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_rv);
        JobScreens.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // the game and the footer
        assertEquals(2, list.getAdapter().getItemCount());
        JobScreens.assertShown(activity, list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        JobScreens.assertShown(activity, row.itemView);
        // The name shown is the one set on the entity, "Star Harbour".
        assertEquals("Star Harbour", ((TextView) row.itemView.findViewById(R.id.gameName)).getText().toString());

        row.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anArticleInTheHistoryOpensItsDetail() {
        // A bare activity hosts the list, so only the adapter's own layout and clicks are tested.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArticleEntity article = new ArticleEntity();
        article.setId("a1");
        ArticleHistoryAdapter adapter = new ArticleHistoryAdapter(activity, new ArticleCollectionViewModel(RuntimeEnvironment.getApplication()), "测试");
        adapter.setData(Collections.singletonList(article));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the main looper runs the pending layout, so the row at position 0 exists before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The article's id a1 travels as the communityArticleId extra.
        assertEquals("a1", next.getStringExtra("communityArticleId"));
    }

    @Test
    public void anArticleWithFiveImagesCountsTheTwoNotShown() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArticleEntity article = new ArticleEntity();
        article.setId("a1");
        // Five images, of which the row shows three.
        article.setImages(Arrays.asList("p1.png", "p2.png", "p3.png", "p4.png", "p5.png"));
        ArticleHistoryAdapter adapter = new ArticleHistoryAdapter(activity, new ArticleCollectionViewModel(RuntimeEnvironment.getApplication()), "测试");
        adapter.setData(Collections.singletonList(article));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup images = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_container);
        // The third image (index 2) carries the count of those not shown: 5 − 3 = 2, shown as
        // "+2".
        TextView third = images.getChildAt(2).findViewById(R.id.duration_or_num_tv);
        JobScreens.assertShown(activity, third);
        assertEquals("+2", third.getText().toString());
    }
}
