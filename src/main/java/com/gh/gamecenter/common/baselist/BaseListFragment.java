/*
 * Drives a paged list screen. It builds a view model that takes its pages from this fragment,
 * watches that model's list data and load status, and switches the screen among the content,
 * empty, failed, exception and loading views. onCreate finds the views, creates the model,
 * registers the observers and starts the first load. onViewCreated then wires up the RecyclerView,
 * pull to refresh, the retry tap and the scroll listener. Status values go through dispatchState,
 * which either swaps the visible layout or passes list-level states on to the adapter. Pull to
 * refresh and a tap on the failed view both go through showLoading, which requests a refresh after
 * a short delay. Scrolling to the end of the list, once the scroll has stopped, asks for another
 * load.
 */
package com.gh.gamecenter.common.baselist;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gh.gamecenter.common.view.FixLinearLayoutManager;

import app.config.AppHolder;

import app.ui.IntervalItemDecoration;

import app.analytics.ExtensionsKt;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.paging.ListAdapter;
import app.paging.LoadState;
import app.paging.LoadType;
import app.paging.PageSource;


import com.ethanhua.skeleton.SkeletonScreen;

import app.ui3.ToolbarFragment;

import app.util2.CountFormatter;
import com.gh.gamecenter.R;

/**
 * T is the item type and VM the view model type. getViewModelClass reads VM from the second type
 * argument, so a subclass has to extend this class directly with concrete type arguments.
 */
public abstract class BaseListFragment<T, VM extends app.paging.BaseListViewModel> extends ToolbarFragment implements Observer<List<T>>, SwipeRefreshLayout.OnRefreshListener, PageSource<T> {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public VM viewModel;
    public RecyclerView.ItemDecoration itemDecoration;
    @Nullable
    public SkeletonScreen skeleton;

    /**
     * Reused buffer for the last visible position of each span in a staggered grid. It is
     * allocated on the first scroll with the span count of that moment and is reused after that.
     */
    private int[] lastPositions;
    /**
     * Written by onScrolled for staggered grids and read by onScrollStateChanged to decide whether
     * the end has been reached. For linear layouts it stays 0.
     */
    private int scrollPosition;

    @Nullable
    public SwipeRefreshLayout refreshLayout;
    @Nullable
    public LinearLayout exceptionLayout;
    @Nullable
    public LinearLayout emptyLayout;
    @Nullable
    public LinearLayout failedLayout;
    @Nullable
    public View loadingView;

    /**
     * Called again and again: by onChanged, dispatchState, checkLoadMore, the scroll listener and
     * onNightModeChanged. It must return the same adapter that onViewCreated set on the
     * RecyclerView, or updates reach an adapter that is not shown.
     */
    public abstract ListAdapter provideListAdapter();

    /**
     * 展示内容后，列表数据少于该数量时调用 onLoadMore()
     */
    public int getLoadMoreThreshold() {
        return 4;
    }

    public boolean canLoadMore() {
        return true;
    }

    /**
     * Unless overridden, both page methods return null. BaseListViewModel forwards its page
     * requests to its PageSource, which Factory sets to this fragment.
     */
    @Override
    public Observable<List<T>> pageObservable(int page) {
        return null;
    }

    @Override
    public Single<List<T>> pageFlowable(int page) {
        return null;
    }

    /**
     * 展示内容后检查是否需要加载更多的延迟时间
     *
     * @return 这个延迟时间，默认500毫秒
     */
    public int getRefreshDelay() {
        return 500;
    }


    /**
     * 是否在创建 ViewModel 后就加载数据
     *
     * @return 默认返回true
     */
    public boolean shouldLoadOnCreate() {
        return true;
    }

    // 数据不足时调用，默认不做处理
    public void onLoadMore() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_base;
    }

    public VM createViewModel() {
        // The class comes from the subclass's generic declaration, so the factory can be chosen
        // without an instance of VM.
        Class<VM> clazz = getViewModelClass();

        // A class not assignable to BaseListViewModel is built by the default provider. Otherwise
        // Factory is used, and it passes this fragment in as the PageSource.
        if (!BaseListViewModel.class.isAssignableFrom(clazz)) {
            return ViewModelProviders.of(this).get(clazz);
        }

        // BaseListViewModel 的分页数据由当前页面提供
        return ViewModelProviders.of(this,
                new BaseListViewModel.Factory(AppHolder.getApp(), this))
                .get(clazz);
    }

    @SuppressWarnings("unchecked")
    private Class<VM> getViewModelClass() {
        // getGenericSuperclass yields a ParameterizedType only when the subclass directly extends
        // BaseListFragment with type arguments; otherwise the cast throws. Index 0 is T and index
        // 1 is VM, so for Foo extends BaseListFragment<Game, GameViewModel> this returns
        // GameViewModel.class.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return (Class<VM>) type.getActualTypeArguments()[1];
    }

    @Override
    public void onChanged(@Nullable List<T> news) {
        // A null update is ignored and the adapter keeps its current data.
        if (news != null) {
            provideListAdapter().setListData(news);
        }
    }

    private void dispatchState(Object state) {
        // The status LiveData is observed untyped, so any value that is not a LoadState is
        // dropped.
        if (!(state instanceof LoadState)) {
            return;
        }
        final LoadState loadState = ((LoadState) state);
        // INIT_EMPTY, INIT_LOADED, INIT_FAILED and INIT_EXCEPTION swap the visible layout and
        // return at once. INIT_OVER shows content and then breaks, so the adapter also receives
        // it. INIT and the LIST_ states change no layout and only reach the adapter. Any other
        // value is ignored.
        switch (loadState) {
            case INIT_OVER:
                showContent();
                break;
            case INIT_EMPTY:
                showEmpty();
                return;
            case INIT_LOADED:
                showContent();
                return;
            case INIT_FAILED:
                showFailed();
                return;
            case INIT_EXCEPTION:
                showException();
                return;
            case INIT:
            case LIST_OVER:
            case LIST_LOADED:
            case LIST_FAILED:
            case LIST_LOADING:
                break;
            default:
                return;
        }
        // 通知适配器
        provideListAdapter().setLoadState(loadState);
    }

    private void checkLoadMore() {
        // The count comes from the adapter's entity list, not its item count. With the default
        // threshold of 4, a list of 3 entities calls onLoadMore, while one of 4 or more does not.
        if (provideListAdapter().getEntityList().size() < getLoadMoreThreshold()) {
            onLoadMore();
        }
    }


    /**
     * Every show* method hides the other state views. Each optional view is null-checked because
     * findViewById returns null when the layout lacks that id, while recyclerView is used without
     * a check.
     */
    public void showContent() {
        setSkeletonVisible(false);
        if (failedLayout != null) failedLayout.setVisibility(View.GONE);
        if (emptyLayout != null) emptyLayout.setVisibility(View.GONE);
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (exceptionLayout != null) exceptionLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        hideRefreshing();

        // Posted on the RecyclerView, so the check runs on the UI thread after getRefreshDelay
        // milliseconds, which is 500 by default.
        recyclerView.postDelayed(BaseListFragment.this::checkLoadMore, getRefreshDelay());
    }

    public void showEmpty() {
        setSkeletonVisible(false);
        if (failedLayout != null) failedLayout.setVisibility(View.GONE);
        if (emptyLayout != null) emptyLayout.setVisibility(View.VISIBLE);
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (exceptionLayout != null) exceptionLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        hideRefreshing();
    }

    public void showFailed() {
        setSkeletonVisible(false);
        if (failedLayout != null) failedLayout.setVisibility(View.VISIBLE);
        if (emptyLayout != null) emptyLayout.setVisibility(View.GONE);
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (exceptionLayout != null) exceptionLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        hideRefreshing();
    }

    public void showException() {
        setSkeletonVisible(false);
        if (exceptionLayout != null) exceptionLayout.setVisibility(View.VISIBLE);
        if (emptyLayout != null) emptyLayout.setVisibility(View.GONE);
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (failedLayout != null) failedLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        hideRefreshing();
    }

    public void showLoading() {
        setSkeletonVisible(true);
        if (failedLayout != null) failedLayout.setVisibility(View.GONE);

        // While the swipe indicator is already spinning, the loading view stays hidden, so only
        // one progress indicator shows.
        if (loadingView != null) loadingView.setVisibility((refreshLayout != null && refreshLayout.isRefreshing()) ? View.GONE : View.VISIBLE);
        if (emptyLayout != null) emptyLayout.setVisibility(View.GONE);
        if (exceptionLayout != null) exceptionLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        // After 500 ms the fragment's handler runs requestRefresh, which loads with
        // LoadType.REFRESH. The list stays hidden until a status swaps the layout back.
        handler.postDelayed(this::requestRefresh, 500);
    }

    public void setSkeletonVisible(boolean visible) {
        if (skeleton != null) {
            if (visible) {skeleton.show();} else {skeleton.hide();}
        }
    }

    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();

        rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background));

        if (provideListAdapter() != null) {
            // Views held by the RecyclerView and its pool were inflated under the old mode. They
            // are dropped, and every item is rebound so it picks up the new colors.
            ExtensionsKt.clearRecycler(recyclerView);
            recyclerView.getRecycledViewPool().clear();
            provideListAdapter().notifyItemRangeChanged(0, provideListAdapter().getItemCount());

            // The current decoration is kept in a local because createItemDecoration overwrites
            // the field. The old one is removed before the new one is added, so the two do not
            // apply together.
            RecyclerView.ItemDecoration itemDecoration = this.itemDecoration;
            if (itemDecoration != null) {
                recyclerView.removeItemDecoration(itemDecoration);
                recyclerView.addItemDecoration(createItemDecoration());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These lookups read rootView, so rootView has to be set before onCreate runs. Any view
        // missing from the layout stays null.
        recyclerView = rootView.findViewById(R.id.list_rv);
        refreshLayout = rootView.findViewById(R.id.list_refresh);
        loadingView = rootView.findViewById(R.id.list_loading);
        failedLayout = rootView.findViewById(R.id.list_failed);
        emptyLayout = rootView.findViewById(R.id.list_empty);
        exceptionLayout = rootView.findViewById(R.id.list_exception);

        viewModel = createViewModel();
        // entrance is handed to the view model before any load starts.
        viewModel.listExtra = entrance;

        // The fragment observes the list itself through onChanged and the status through
        // dispatchState. Both observers are tied to the fragment's lifecycle.
        viewModel.getIdList().observe(this, this);
        viewModel.getStatus().observe(this, this::dispatchState);

        // When this returns false, no load is started here.
        if (shouldLoadOnCreate()) {
            viewModel.loadData(LoadType.NORMAL);
        }

        // If an overriding createItemDecoration returns null, the list gets no decoration.
        final RecyclerView.ItemDecoration descriptor = createItemDecoration();
        if (descriptor != null) {
            recyclerView.addItemDecoration(descriptor);
        }
    }


    private void onRetryClick(View v) {
        showLoading();
    }

    /**
     * 初始化列表
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeResources(R.color.theme);
            refreshLayout.setOnRefreshListener(this);
        }

        // Change animations are turned off so that notifyItemRangeChanged, as in
        // onNightModeChanged, rebinds items without a crossfade. The cast on the next line needs
        // the item animator to be a DefaultItemAnimator.
        layoutManager = new FixLinearLayoutManager(getContext());
        ((androidx.recyclerview.widget.DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(provideListAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The callback parameter shadows the field, so the layout manager is read through
                // BaseListFragment.this. Positions are only tracked for staggered grids.
                RecyclerView.LayoutManager layoutManager = BaseListFragment.this.recyclerView.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    if (lastPositions == null) {
                        lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                    }
                    ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                    // onScrollStateChanged compares this value, which
                    // CountFormatter.maxOfPositions derives from the per-span positions, with the
                    // item count.
                    scrollPosition = CountFormatter.maxOfPositions(lastPositions);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A subclass turns off loading on scroll by returning false from canLoadMore.
                if (canLoadMore()) {
                    RecyclerView.LayoutManager layoutManager = BaseListFragment.this.recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // Example: with 20 items, a load is requested only when item 19 is the
                        // last visible one and the scroll has settled to idle.
                        int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        int totalItemCount = provideListAdapter().getItemCount();
                        // 判断是否滚动到底部且已停止滚动
                        if (lastVisibleItem == totalItemCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            //加载更多功能的代码
                            viewModel.loadData(LoadType.NORMAL);
                        }
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {

                        // Without the child-count check an empty grid would pass, since an item
                        // count of 0 makes the bound -1 and scrollPosition starts at 0.
                        if (layoutManager.getChildCount() > 0 && newState == RecyclerView.SCROLL_STATE_IDLE &&
                                scrollPosition >= layoutManager.getItemCount() - 1) {
                            //加载更多功能的代码
                            viewModel.loadData(LoadType.NORMAL);
                        }
                    }
                }
            }
        });

        if (failedLayout != null) {
            // A tap on the failed layout runs onRetryClick and then showLoading, the same path as
            // pull to refresh.
            failedLayout.setOnClickListener(this::onRetryClick);
        }
    }

    /**
     * 创建列表的装饰器
     *
     * @return 不为空时添加到列表
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        // The result is also stored in itemDecoration, which onNightModeChanged uses to find and
        // replace it. An override that does not store its decoration is not replaced on a night
        // mode change.
        itemDecoration = new IntervalItemDecoration(getContext(), 8.0F, true);
        return itemDecoration;
    }

    @Override
    public void onRefresh() {
        // Pull to refresh goes through showLoading, which hides the list and starts the delayed
        // REFRESH load.
        showLoading();
    }

    private void requestRefresh() {
        viewModel.loadData(LoadType.REFRESH);
    }

    /**
     * Every show* method except showLoading calls this, so the swipe spinner keeps turning until a
     * load reports a result.
     */
    public void hideRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
