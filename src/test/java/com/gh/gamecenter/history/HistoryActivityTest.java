package com.gh.gamecenter.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.history.HistoryDatabase;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.feature.entity.GameEntity;

import java.util.concurrent.CompletableFuture;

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
        assertEquals("Star Harbour", ((TextView) row.itemView.findViewById(R.id.gameName)).getText().toString());

        row.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
