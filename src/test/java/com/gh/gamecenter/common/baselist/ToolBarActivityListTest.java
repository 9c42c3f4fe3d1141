package com.gh.gamecenter.common.baselist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gh.gamecenter.R;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;

import app.config.AppHolder;
import app.paging.LoadState;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolBarActivityListTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theToolbarScreenShowsTheFirstPageAndLoadsTheNextAtTheEndOfTheList() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        new AppHolder().onAppCreate(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(RuntimeEnvironment.getApplication());
        Intent intent = ToolBarActivity.getTargetIntent(RuntimeEnvironment.getApplication(), ToolBarActivity.class, RowsPage.class);

        ToolBarActivity activity = Robolectric.buildActivity(ToolBarActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RowsPage page = (RowsPage) activity.getSupportFragmentManager().findFragmentById(R.id.normal_content);
        RecyclerView list = activity.findViewById(R.id.list_rv);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(LoadState.INIT_LOADED, page.mListViewModel.getStatus().getValue());
        assertEquals(20, page.mAdapter.getEntityList().size());
        assertEquals("page 1 row 1", page.mAdapter.getEntityList().get(0));

        list.scrollToPosition(page.mAdapter.getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        page.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(23, page.mAdapter.getEntityList().size());
        assertEquals("page 2 row 3", page.mAdapter.getEntityList().get(22));
        assertTrue(page.mListViewModel.getStatus().getValue() == LoadState.LIST_LOADED);
    }
}
