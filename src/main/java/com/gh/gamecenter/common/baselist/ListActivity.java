/*
 * Sets up the list in onCreate: the view model from createViewModel, then the list view with its
 * layout manager, adapter and optional decoration, then pull to refresh. The view model's
 * published list goes into the adapter, and each load state both stops the refresh spinner and
 * goes to the adapter. The first page is asked for at the end of onCreate, after both observers
 * are attached. Scrolling to rest on the last row and pulling down both call loadData on the same
 * view model.
 */
package com.gh.gamecenter.common.baselist;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.common.R;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;
import com.gh.gamecenter.common.view.FixLinearLayoutManager;

import java.util.List;

import app.paging.ListAdapter;
import app.paging.ListViewModel;
import app.paging.LoadState;
import app.paging.LoadType;
import app.paging.PageSource;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Toolbar screen with one paged list (list_rv, list_refresh in its layout). The activity is the
 * page source of its view model: it gives pages through pageObservable or pageFlowable.
 */
public abstract class ListActivity<T, VM extends ListViewModel<?, T>> extends ToolBarActivity implements PageSource<T> {

    protected VM mListViewModel;
    @Nullable
    protected RecyclerView recyclerView;
    @Nullable
    protected SwipeRefreshLayout refreshLayout;
    @Nullable
    protected LinearLayoutManager layoutManager;

    protected abstract VM createViewModel();

    protected abstract ListAdapter<T> getAdapter();

    @Nullable
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public Observable<List<T>> pageObservable(int page) {
        return null;
    }

    @Override
    public Single<List<T>> pageFlowable(int page) {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before any listener or observer below that uses it.
        mListViewModel = createViewModel();
        recyclerView = findViewById(R.id.list_rv);
        refreshLayout = findViewById(R.id.list_refresh);
        // Either view may be absent from a subclass's layout; its setup is then skipped, and
        // layoutManager stays null.
        if (recyclerView != null) {
            layoutManager = new FixLinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            // getAdapter is called again by the scroll listener and both observers, so it has to
            // return this same adapter every time.
            recyclerView.setAdapter(getAdapter());
            RecyclerView.ItemDecoration decoration = createItemDecoration();
            if (decoration != null) {
                recyclerView.addItemDecoration(decoration);
            }
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    // At rest on the last row, the next page is loaded.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && layoutManager.findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
                        // With 20 rows, resting with last visible position 19 = 20 - 1 asks for a
                        // page.
                        mListViewModel.loadData(LoadType.NORMAL);
                    }
                }
            });
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(() -> mListViewModel.loadData(LoadType.REFRESH));
        }
        mListViewModel.getIdList().observe(this, list -> getAdapter().setListData(list));
        mListViewModel.getStatus().observe(this, state -> {
            if (state == null) return;
            // The spinner stays on only during INIT_LOADING; every other state, list-page ones
            // included, stops it.
            if (state != LoadState.INIT_LOADING && refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            getAdapter().setLoadState(state);
        });
        // Asked for once both observers are attached.
        mListViewModel.loadData(LoadType.NORMAL);
    }
}
