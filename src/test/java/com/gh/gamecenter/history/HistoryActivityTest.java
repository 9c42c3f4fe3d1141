package com.gh.gamecenter.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.history.HistoryDatabase;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.feature.entity.GameEntity;

import java.time.Duration;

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
        for (int i = 0; i < 100 && AppExecutors.ioExecutor.submit(() ->
                HistoryDatabase.Companion.getInstance().getHistoryGameDao().getHistoryPage(20, 0).blockingGet().size()).get() == 0; i++) {
            Thread.sleep(50);
        }

        Intent intent = HistoryActivity.newIntent(RuntimeEnvironment.getApplication(), "我的光环");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_rv);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // the game and the footer
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Star Harbour", ((TextView) row.itemView.findViewById(R.id.gameName)).getText().toString());

        row.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
