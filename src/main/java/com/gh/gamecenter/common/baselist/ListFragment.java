package com.gh.gamecenter.common.baselist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ethanhua.skeleton.SkeletonScreen;
import com.gh.gamecenter.common.R;
import com.gh.gamecenter.common.view.FixLinearLayoutManager;

import java.util.List;

import app.paging.ListAdapter;
import app.paging.ListViewModel;
import app.paging.LoadState;
import app.paging.LoadType;
import app.ui3.LazyStubFragment;

/**
 * Lazily loaded paged list (fragment_list_base): the view model of createViewModel loads pages,
 * the adapter of createAdapter shows its items, and the load states switch between the list, the
 * loading view and the empty, failed and exception views. Scrolling to the end loads the next page;
 * pulling down reloads from the first.
 */
public abstract class ListFragment<T, VM extends ListViewModel<?, T>> extends LazyStubFragment {

    protected VM mListViewModel;
    protected ListAdapter<T> mAdapter;

    @Nullable
    protected RecyclerView mListRv;
    @Nullable
    protected SwipeRefreshLayout mListRefresh;
    @Nullable
    protected LinearLayoutManager mLayoutManager;
    @Nullable
    protected View mListLoading;
    @Nullable
    protected View mReuseNoConn;
    @Nullable
    protected View mReuseNoData;
    @Nullable
    protected View mReuseDataException;
    @Nullable
    protected RecyclerView.ItemDecoration mItemDecoration;
    /**
     * The placeholder laid over the list while its first data loads (the layout's skeleton
     * container); null where the layout has none.
     */
    @Nullable
    protected View headerView;
    /**
     * The skeleton a subclass binds over its list; hidden once the first load has ended.
     */
    @Nullable
    protected SkeletonScreen skeletonScreen;

    protected abstract VM createViewModel();

    protected abstract ListAdapter<T> createAdapter();

    @Override
    protected int getRealLayoutId() {
        return R.layout.fragment_list_base;
    }

    /**
     * The decoration added to the list; null adds none.
     */
    @Nullable
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Nullable
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return createItemDecoration();
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Whether the first page loads by itself when the list is first shown; a subclass that starts
     * the load on its own returns false.
     */
    protected boolean isAutoLoadEnabled() {
        return true;
    }

    /**
     * Whether an empty first page shows the no-data view; when not, the (empty) list stays shown.
     */
    protected boolean isEmptyViewEnabled() {
        return true;
    }

    /**
     * Pull to refresh: reloads from the first page.
     */
    public void onRefresh() {
        onLoadRefresh();
        mListViewModel.loadData(LoadType.REFRESH);
    }

    /**
     * Called when a pull to refresh starts reloading.
     */
    protected void onLoadRefresh() {
    }

    /**
     * Called with each list the view model publishes, after the adapter has it.
     */
    protected void onDataLoaded(List<T> data) {
    }

    /**
     * Called when the first page has loaded (with more to come or not).
     */
    public void onLoadDone() {
    }

    /**
     * Called when the first page failed to load; shows the no-connection view.
     */
    protected void onLoadFailed() {
        showOnly(mReuseNoConn);
    }

    /**
     * Called when the first page starts loading; a subclass shows its skeleton here.
     */
    protected void showSkeleton() {
    }

    /**
     * The view shown when the first page comes back empty; a subclass that shows none returns null.
     */
    protected View getEmptyView() {
        return mReuseNoData;
    }

    protected void showSkeleton(boolean show) {
        if (skeletonScreen != null) {
            if (show) {
                skeletonScreen.show();
            } else {
                skeletonScreen.hide();
            }
        }
    }

    /**
     * Ends the pull-to-refresh spinner and hides the skeleton, for a subclass that shows its list
     * by itself.
     */
    protected void finishLoading() {
        if (mListRefresh != null) {
            mListRefresh.setRefreshing(false);
        }
        showSkeleton(false);
    }

    /**
     * The number of items the view model asks for per page.
     */
    protected int getPageSize() {
        return mListViewModel.loadParams.getSizeOrDefault();
    }

    /**
     * How long, in milliseconds, a subclass waits after showing a page before it asks for the next.
     */
    protected long getLoadMoreDelay() {
        return 500L;
    }

    /**
     * Whether the list has been set up (its view inflated and its adapter made).
     */
    public boolean isReady() {
        return mAdapter != null;
    }

    public void scrollToTop() {
        if (mListRv != null) {
            mListRv.scrollToPosition(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListViewModel = createViewModel();
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        View root = requireView();
        mListRv = root.findViewById(R.id.list_rv);
        mListRefresh = root.findViewById(R.id.list_refresh);
        mListLoading = root.findViewById(R.id.reuse_ll_loading);
        mReuseNoConn = root.findViewById(R.id.reuse_no_connection);
        mReuseNoData = root.findViewById(R.id.reuse_none_data);
        mReuseDataException = root.findViewById(R.id.reuse_data_exception);
        headerView = root.findViewById(R.id.skeleton);

        // The layout manager is made first, so createAdapter can hand it to its adapter.
        if (mListRv != null) {
            mLayoutManager = new FixLinearLayoutManager(requireContext());
        }
        mAdapter = createAdapter();
        if (mListRv != null) {
            mListRv.setLayoutManager(mLayoutManager);
            mListRv.setAdapter(mAdapter);
            mItemDecoration = getItemDecoration();
            if (mItemDecoration != null) {
                mListRv.addItemDecoration(mItemDecoration);
            }
            mListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    ListFragment.this.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    ListFragment.this.onScrolled(recyclerView, dx, dy);
                }
            });
        }
        if (mListRefresh != null) {
            mListRefresh.setEnabled(isRefreshEnabled());
            mListRefresh.setOnRefreshListener(this::onRefresh);
        }
        if (mReuseNoConn != null) {
            mReuseNoConn.setOnClickListener(v -> mListViewModel.loadData(LoadType.REFRESH));
        }

        mListViewModel.getIdList().observe(getViewLifecycleOwner(), list -> {
            mAdapter.setListData(list);
            onDataLoaded(list);
        });
        mListViewModel.getStatus().observe(getViewLifecycleOwner(), this::onLoadStateChanged);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (isAutoLoadEnabled()) {
            mListViewModel.loadData(LoadType.NORMAL);
        }
    }

    /**
     * At rest on the last row, the next page is loaded.
     */
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (!isLoadMoreEnabled() || newState != RecyclerView.SCROLL_STATE_IDLE || mLayoutManager == null) {
            return;
        }
        if (mLayoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
            mListViewModel.loadData(LoadType.NORMAL);
        }
    }

    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    }

    private void showOnly(@Nullable View shown) {
        View[] views = {mListRv, mListLoading, mReuseNoConn, mReuseNoData, mReuseDataException};
        for (View v : views) {
            if (v != null) {
                v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The first page is shown.
     */
    @Override
    public void showContent() {
        showOnly(mListRv);
    }

    /**
     * The first page came back empty.
     */
    protected void showNoneData() {
        showOnly(isEmptyViewEnabled() ? getEmptyView() : mListRv);
    }

    /**
     * The first page failed to load.
     */
    protected void showNoConnection() {
        showOnly(mReuseNoConn);
    }

    /**
     * The first page was answered with an error.
     */
    protected void showDataException() {
        showOnly(mReuseDataException);
    }

    /**
     * Called when the first page has settled (loaded, empty or failed).
     */
    protected void onRefreshEnd() {
    }

    protected void onLoadStateChanged(LoadState state) {
        if (state == null) {
            return;
        }
        if (state != LoadState.INIT_LOADING && mListRefresh != null) {
            mListRefresh.setRefreshing(false);
        }
        if (state != LoadState.INIT_LOADING) {
            showSkeleton(false);
        }
        switch (state) {
            case INIT_LOADING:
                // A pull to refresh keeps the list under its own spinner.
                if (mListRefresh == null || !mListRefresh.isRefreshing()) {
                    showOnly(mListLoading);
                    showSkeleton();
                }
                break;
            case INIT_LOADED:
            case INIT_OVER:
                showContent();
                mAdapter.setLoadState(state);
                onRefreshEnd();
                onLoadDone();
                break;
            case INIT_EMPTY:
                showNoneData();
                onLoadEmpty();
                onRefreshEnd();
                break;
            case INIT_FAILED:
                showNoConnection();
                onLoadError();
                onLoadFailed();
                onRefreshEnd();
                break;
            case INIT_EXCEPTION:
                showDataException();
                onRefreshEnd();
                break;
            case LIST_LOADING:
            case LIST_LOADED:
            case LIST_FAILED:
            case LIST_OVER:
                mAdapter.setLoadState(state);
                break;
            default:
                break;
        }
    }
}
