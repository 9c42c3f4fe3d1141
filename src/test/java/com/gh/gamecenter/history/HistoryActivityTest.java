package com.gh.gamecenter.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gh.common.history.HistoryDatabase;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.HistoryGameEntity;


import app.config.AppHolder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theBrowsingHistoryShowsAStoredGameAndOpensItsDetail() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        new AppHolder().onAppCreate(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(RuntimeEnvironment.getApplication());
        HistoryGameEntity game = new HistoryGameEntity();
        game.setId("game-7");
        game.setName("Star Harbour");
        game.setOrderTag(1L);
        HistoryDatabase.Companion.getInstance().getHistoryGameDao().insertOrReplaceHistory(game);

        Intent intent = HistoryActivity.newIntent(RuntimeEnvironment.getApplication(), "我的光环");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.list_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Star Harbour", ((TextView) row.itemView.findViewById(R.id.gameName)).getText().toString());

        row.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.gh.gamecenter.GameDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
