/*
 * Shows a paged list of news about followed games, with a grid of the followed games above it, and
 * sends row actions to the news, comment, share, gift and game screens. The list adapter reports
 * each load outcome back through the ConcernViewCallback methods, and each of those methods
 * switches which layouts in the binding are visible. loadRunnable replaces the adapter. It is
 * posted by loadConcern, by onRefresh and by the login event. Screens opened for a result are
 * resolved in onActivityResult against the adapter's selected index, which is then reset to -1.
 * Event-bus subscribers run on the main thread and react to network recovery, comment changes,
 * follow changes and login.
 */
package app.concern2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.ExtensionsKt;
import app.concern.ConcernListAdapter;
import app.platform.GameApkFilter;
import app.tracking2.GameMessageTracker;
import app.ui.DividerItemDecoration;
import app.ui3.ToolbarFragment;
import app.user.AccountManager;
import app.util2.TextUtil;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import callback.ConcernListener;

import com.gh.gamecenter.common.base.activity.ToolBarActivity;
import com.gh.gamecenter.common.eventbus.EBNetworkState;
import com.gh.gamecenter.common.eventbus.EBReuse;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.eventbus.EBCommentSuccess;
import app.eventbus.EBCommentDelete;
import com.gh.gamecenter.core.provider.IAppProvider;
import com.gh.gamecenter.core.provider.IConcernProvider;
import com.gh.gamecenter.core.provider.IConcernShareNewsProvider;
import com.gh.gamecenter.core.provider.IGameTrendsHelperProvider;
import com.gh.gamecenter.core.provider.IWebProvider;
import com.gh.gamecenter.feature.entity.ConcernEntity;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.entity.DorsaniaEntity;
import com.gh.gamecenter.feature.entity.DorsaniaStatusEntity;
import com.gh.gamecenter.feature.entity.MeEntity;
import com.gh.gamecenter.feature.entity.UserDataDorsaniaEntity;
import com.gh.gamecenter.feature.provider.IDataCollectionProvider;
import com.gh.gamecenter.feature.provider.IGameDetailProvider;
import com.gh.gamecenter.feature.provider.IMessageDetailProvider;
import com.gh.gamecenter.feature.provider.IMessageUnreadRepositoryProvider;
import com.gh.gamecenter.feature.provider.IRegionSettingHelperProvider;
import com.gh.gamecenter.feature.view.Concern_LinearLayout;
import com.gh.gamecenter.message.databinding.FragmentInfoConcernBinding;
import com.gh.gamecenter.message.retrofit.RetrofitManager;

import event.ConcernChangedEvent;

import org.greenrobot.eventbus.Subscribe;

import com.alibaba.android.arouter.launcher.ARouter;


import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import com.gh.gamecenter.R;

/**
 * Serves as the refresh listener for the swipe layout and as the callback target that the list
 * adapter is given three times over.
 */
public class ConcernFragment extends ToolbarFragment
        implements
        SwipeRefreshLayout.OnRefreshListener,
        ConcernViewCallback {

    /**
     * Result codes that onActivityResult uses to tell screens apart: 3 for the gift detail screen
     * from onReadDetailClick, 4 for the web, news-detail and comment screens.
     */
    public static final int REQUEST_CODE_DORSANIA = 3;
    public static final int REQUEST_CODE_DETAIL = 4;

    /**
     * Assigned in getContentView; every view access in this class goes through it.
     */
    public FragmentInfoConcernBinding binding;
    /**
     * Replaced with a new instance each time loadRunnable runs, so any reference kept from before
     * a reload points at a detached adapter.
     */
    public ConcernAdapter adapter;
    /**
     * Stays null until setupGameGrid runs after loadConcernList answers, which is why
     * onNightModeChanged and the follow-change handler check it first.
     */
    public ConcernListAdapter gameGridAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Holding the exact instance lets onNightModeChanged remove it before adding a freshly themed
     * one.
     */
    public RecyclerView.ItemDecoration decoration;// 当前使用的分割线
    // 进入事件是否已上报
    public boolean unreadReported = false;

    @Override
    public View getContentView() {
        binding = FragmentInfoConcernBinding.inflateWithoutParent(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because the content view comes from getContentView through view binding rather
        // than from a layout resource id.
        return 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is set only when the host activity's simple class name matches; in any other
        // host the toolbar title stays as the host left it.
        if ("ConcernInfoActivity".equals(requireActivity().getClass().getSimpleName())) {
            setTitle(R.string.concernTitle);
        }
    }

    /**
     * Drops the current adapter and attaches a new one with this fragment as its three callbacks,
     * so a reload starts from fresh adapter state and its results return through showContent,
     * showEmptyState, showLoginState or showLoadError.
     */
    public Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            adapter = new ConcernAdapter(getContext(), ConcernFragment.this, ConcernFragment.this, ConcernFragment.this);
            binding.contentList.setAdapter(adapter);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.refreshScheme);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.contentList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.contentList.setLayoutManager(layoutManager);
        // createItemDecoration also stores the instance in decoration, which night-mode switching
        // relies on.
        binding.contentList.addItemDecoration(createItemDecoration());
        adapter = new ConcernAdapter(getContext(), this, this, this);
        binding.contentList.setAdapter(adapter);
        binding.contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Adding 1 turns the zero-based index from findLastVisibleItemPosition() into a count, so position
                    // equals getItemCount() only when the last adapter row is on screen. The next
                    // page is requested only then, and only when the adapter has not reached the
                    // end, is not already loading and has not failed, so repeated idle events do
                    // not fire duplicate requests.
                    int position = layoutManager.findLastVisibleItemPosition() + 1;
                    if (position == adapter.getItemCount()
                            && !adapter.isReachedEnd()
                            && !adapter.isLoading()
                            && !adapter.isLoadFailed()) {
                        adapter.loadConcerns();
                    }
                }
            }
        });
        // The tap only acts while the text shows the login hint; see onLoginTipClick.
        binding.noneDataLayout.reuseNoneDataTv.setOnClickListener(view -> onLoginTipClick(view));
        // Tapping the no-connection layout retries the full load.
        binding.noConnectionLayout.getRoot().setOnClickListener(view -> onEmptyClick(view));
        // Tapping the header expands or collapses the followed-games grid.
        binding.relativeLayout.setOnClickListener(view -> toggleConcernExpand(view));
    }

    /**
     * Reads the divider drawable through the current context at call time, so calling it again
     * after a theme change picks up the new resources.
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_line);
        androidx.recyclerview.widget.DividerItemDecoration itemDecorate = new DividerItemDecoration(
                requireContext(),
                false,
                false,
                true,
                false
        );
        itemDecorate.setDrawable(drawable);
        decoration = itemDecorate;
        return itemDecorate;
    }

    /**
     * Adapter callback for a tap on a whole row; it opens the article.
     */
    @Override
    public void onItemClick(int position, @NotNull ConcernEntity item) {
        openConcernNews(position, item);
    }

    /**
     * Generic child-view click from the base class, dispatched on the clicked view's id. The item
     * is cast to ConcernEntity, so this path expects concern rows only. Ids other than comment and
     * share do nothing beyond the super call.
     */
    @Override
    public void onItemClick(View view, int position, Object item) {
        super.onItemClick(view, position, item);
        ConcernEntity concern = (ConcernEntity) item;
        int viewId = view.getId();

        if (viewId == R.id.comment) {
            openCommentDetail(position, concern);
        } else if (viewId == R.id.share) {
            shareConcernNews(position, concern);
        }
    }

    /**
     * 打开资讯详情
     */
    public final void openConcernNews(int position, ConcernEntity concern) {
        // Both services are resolved on every call. The data-collection service is optional
        // because of its null check, but webProvider is dereferenced whenever the article has a
        // link.
        IDataCollectionProvider dataCollectionProvider = (IDataCollectionProvider) ARouter.getInstance().build("/services/dataCollection").navigation();
        IWebProvider webProvider = (IWebProvider) ARouter.getInstance().build("/services/webActivity").navigation();
        if (dataCollectionProvider != null)
            dataCollectionProvider.logEvents(
                    requireContext(),
                    "列表",
                    "资讯-关注",
                    concern.getTitle()
            );
        // The adapter is told about the visit before any screen opens.
        adapter.visitArticle(concern, position);

        // Articles with a link open in a web screen built by the web service; the rest go to the
        // in-app news detail route by id. Both open with REQUEST_CODE_DETAIL, so onActivityResult
        // handles them the same way as the comment screen.
        if (concern.getLink() != null) {
            Intent intent = webProvider.getConcernWebIntent(getContext(),
                    concern.getLink(), concern.getGameName(), concern.getId(), getEntrance(position));
            startActivityForResult(intent, REQUEST_CODE_DETAIL);
        } else {
            ARouter.getInstance().build("/app/newsDetailActivity")
                    .withString("newsId", concern.getId())
                    .withString("entrance", getEntrance(position))
                    .navigation(requireActivity(), REQUEST_CODE_DETAIL);
        }
    }

    /**
     * 打开资讯评论详情页
     */
    public final void openCommentDetail(int position, ConcernEntity concern) {
        // The position is sent one-based, so row 0 is logged as 1; entrance comes from the base
        // class.
        GameMessageTracker.trackGameActivityClick(entrance,
                concern.getId(), concern.getType(), position + 1, "查看评论",
                concern.getGameId(), concern.getGameName());
        IMessageDetailProvider regionSettingProvider = (IMessageDetailProvider) ARouter.getInstance().build("/services/messageDetail").navigation();
        // The row is marked as selected before launching, so onActivityResult knows which row to
        // redraw when the comment screen returns.
        adapter.setSelectedIndex(position);
        // If the service does not resolve, nothing opens, but the selected index stays set.
        if (regionSettingProvider != null) {
            Intent intent = regionSettingProvider.getConcernMessageIntent(
                    requireContext(), concern, getEntrance(position));
            startActivityForResult(intent, REQUEST_CODE_DETAIL);
        }
    }

    /**
     * 分享资讯
     */
    public final void shareConcernNews(int position, ConcernEntity concern) {
        GameMessageTracker.trackGameActivityClick(entrance,
                concern.getId(), concern.getType(), position + 1, "分享",
                concern.getGameId(), concern.getGameName());
        IConcernShareNewsProvider shareNewsProvider = (IConcernShareNewsProvider) ARouter.getInstance().build("/services/concernShareNews").navigation();
        if (shareNewsProvider != null) {
            // The cast requires the host to be an AppCompatActivity.
            shareNewsProvider.shareNews((AppCompatActivity) requireActivity(), concern.getShortId(), concern.getId(), concern.getGameIcon(), concern.getTitle());
        }
    }

    @Override
    public void onReadDetailClick(int position, @NotNull ConcernEntity concern) {
        GameMessageTracker.trackGameActivityClick(entrance,
                concern.getId(), concern.getType(), position + 1, "查看详情",
                concern.getGameId(), concern.getGameName());

        // The selected index is set before launching so the gift result can update this row.
        adapter.setSelectedIndex(position);
        DorsaniaEntity dorsania = null;
        // Scans the loaded gift statuses for one whose id equals the concern id. If several match,
        // the last one wins; if none match, dorsania stays null.
        for (DorsaniaStatusEntity item : adapter.getDorsaniaStatuses()) {
            if (concern.getId().equals(item.getId())) {
                dorsania = DorsaniaEntity.Companion.fromConcern(concern, item);
            }
        }

        IAppProvider appProvider = (IAppProvider) ARouter.getInstance().build("/services/app").navigation();
        // The gift entity is cached under the key "DorsaniaEntity" only when a status matched, but
        // the detail screen is opened in every case with is_click_receive_btn set to false.
        if (appProvider != null && dorsania != null)
            appProvider.saveCache("DorsaniaEntity", dorsania);
        // The result returns under REQUEST_CODE_DORSANIA and is handled in onActivityResult.
        ARouter.getInstance().build("/app/dorsaniaDetailActivity")
                .withString("entrance", getEntrance(position))
                .withBoolean("is_click_receive_btn", false)
                .navigation(requireActivity(), REQUEST_CODE_DORSANIA);
    }

    @Override
    public void onCommentClick(int position, @NotNull ConcernEntity concern) {
        openCommentDetail(position, concern);
    }

    @Override
    public void onShareClick(int position, ConcernEntity concern) {
        shareConcernNews(position, concern);
    }

    @Override
    public void onGameClick(int position, @Nullable GameEntity game) {
        // A row without a game is ignored; otherwise the game detail opens by id with an entrance
        // label built from the row position.
        if (game == null) {
            return;
        }
        IGameDetailProvider gameDetailProvider = (IGameDetailProvider) ARouter.getInstance().build("/services/gameDetail").navigation();
        if (gameDetailProvider != null) {
            gameDetailProvider.startGameDetailActivityById(
                    requireContext(),
                    game.getGameId(),
                    getEntrance(position),
                    null
            );
        }
    }

    /**
     * Hides the game grid and its header as well as the empty and loading layouts. The grid
     * reappears only when setupGameGrid's callbacks show it again.
     */
    @Override
    public void showContent() {
        binding.swipeRefreshLayout.setEnabled(true);
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.noneDataLayout.getRoot().setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.relativeLayout.setVisibility(View.GONE);
        binding.loadingLayout.getRoot().setVisibility(View.GONE);
        binding.contentList.setVisibility(View.VISIBLE);
    }

    /**
     * Pull-to-refresh stays enabled here, unlike the login state.
     */
    @Override
    public void showEmptyState() {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.loadingLayout.getRoot().setVisibility(View.GONE);
        binding.contentList.setVisibility(View.GONE);
        binding.dataExceptionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Turns pull-to-refresh off, starts fetching the followed-games grid, and fills the empty
     * layout by login status. Without an access token it shows only the login hint in the hint
     * colour, which onLoginTipClick recognises. With a token it shows the icon, a description and
     * the empty hint. The toolbar menu is cleared, and onResume inflates it again.
     */
    @Override
    public void showLoginState() {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.loadingLayout.getRoot().setVisibility(View.GONE);
        binding.contentList.setVisibility(View.GONE);
        binding.noneDataLayout.getRoot().setVisibility(View.VISIBLE);
        binding.swipeRefreshLayout.setEnabled(false);

        // The fetch is asynchronous; the grid appears later through setupGameGrid.
        loadConcernList();
        if (TextUtils.isEmpty(AccountManager.getInstance().getAccessToken())) {
            binding.noneDataLayout.reuseNoneDataIv.setVisibility(View.GONE);
            binding.noneDataLayout.reuseResetLoadTv.setVisibility(View.GONE);
            binding.noneDataLayout.reuseNoneDataDescTv.setVisibility(View.GONE);
            binding.noneDataLayout.reuseNoneDataTv.setText(getString(R.string.loginHint));
            binding.noneDataLayout.reuseNoneDataTv.setTextColor(getResources().getColor(R.color.hintText));
        } else {
            binding.noneDataLayout.reuseNoneDataIv.setVisibility(View.VISIBLE);
            binding.noneDataLayout.reuseResetLoadTv.setVisibility(View.GONE);
            binding.noneDataLayout.reuseNoneDataDescTv.setVisibility(View.VISIBLE);
            binding.noneDataLayout.reuseNoneDataDescTv.setText(getString(R.string.concernEmptyAction));
            binding.noneDataLayout.reuseNoneDataTv.setText(getString(R.string.concernEmptyHint));
            binding.noneDataLayout.reuseNoneDataTv.setTextColor(getResources().getColor(R.color.secondaryText));
        }
        ((ToolBarActivity) requireActivity()).clearMenu();
    }

    @Override
    public void onRefresh() {
        // The reload runs after 1000 ms; the swipe spinner keeps turning until one of the state
        // callbacks stops it.
        postDelayedTask(loadRunnable, 1000L);
    }

    @Override
    public void showLoadError() {
        // The no-connection layout shown here is what onEmptyClick and the network event use to
        // trigger a retry.
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.loadingLayout.getRoot().setVisibility(View.GONE);
        binding.contentList.setVisibility(View.GONE);
        binding.noConnectionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();
        // Every row of both adapters is rebound so the items redraw with the new theme colours.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        if (gameGridAdapter != null) {
            gameGridAdapter.notifyItemRangeChanged(0, gameGridAdapter.getItemCount());
        }
        // The stored decoration is removed first; without this, two dividers would be drawn under
        // each row.
        binding.contentList.removeItemDecoration(this.decoration);
        binding.contentList.addItemDecoration(createItemDecoration());
        binding.getRoot().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.surface));
        binding.divider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.divider));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ToolBarActivity) requireActivity()).clearMenu();
        inflateMenu(R.menu.concern_menu);
        IMessageUnreadRepositoryProvider messageUnreadProvider = (IMessageUnreadRepositoryProvider) ARouter.getInstance().build("/services/messageUnreadRepository").navigation();
        // The enter event is reported once per fragment instance, guarded by unreadReported. A
        // null LiveData value counts as no unread messages and is reported as 0.
        if (messageUnreadProvider != null && messageUnreadProvider.getHasUnreadLiveData() != null && !unreadReported) {
            boolean hasUnread = Boolean.TRUE.equals(messageUnreadProvider.getHasUnreadLiveData().getValue());
            GameMessageTracker.trackGameActivityEnter(entrance, hasUnread ? 1 : 0);
            unreadReported = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each time the fragment pauses, the trends helper is asked to refresh, when that service
        // resolves.
        IGameTrendsHelperProvider gameTrendsHelperProvider = (IGameTrendsHelperProvider) ARouter.getInstance().build("/services/gameTrendsHelper").navigation();
        if (gameTrendsHelperProvider != null) {
            gameTrendsHelperProvider.refreshTrends();
        }
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menuConcern) {
            // The toolbar item needs this service to resolve, since the result is used without a
            // null check.
            IConcernProvider concernDetailProvider = (IConcernProvider) ARouter.getInstance().build("/services/concernActivity").navigation();
            Intent intent = concernDetailProvider.createConcernIntent(requireContext(), "(游戏动态：工具栏)");
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBNetworkState networkState) {
        // Disconnect events are ignored. On reconnect, if the no-connection screen is showing, the
        // whole list reloads. Otherwise, if a page load had failed, the flag is cleared, the last
        // row is redrawn and the next page is requested again.
        if (networkState.isNetworkConnected()) {
            if (binding.noConnectionLayout.getRoot().getVisibility() == View.VISIBLE) {
                loadConcern();
            } else if (adapter.isLoadFailed()) {
                adapter.setLoadFailed(false);
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
                adapter.loadConcerns();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddComment(EBCommentSuccess event) {
        // After a comment is added, comment counts are fetched again for every loaded concern.
        adapter.fetchCommentCounts(adapter.getConcerns());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteComment(EBCommentDelete event) {
        // Deleting a comment triggers the same recount as adding one.
        adapter.fetchCommentCounts(adapter.getConcerns());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving while no row is selected (-1) are ignored.
        if (adapter.getSelectedIndex() == -1) {
            return;
        }

        if (requestCode == REQUEST_CODE_DORSANIA) {
            // 领取礼包
            if (resultCode == Activity.RESULT_OK) {
                // Assumes a result Intent is present whenever the result is RESULT_OK.
                UserDataDorsaniaEntity userDorsania = data.getParcelableExtra("UserDataDorsaniaEntity");

                ConcernEntity concern = adapter.getSelectedConcern();
                if (concern != null) {
                    // The claimed gift is appended to the concern's user data, creating the
                    // MeEntity and its list when either is missing, so the redrawn row reflects
                    // the claim without a reload.
                    MeEntity me = concern.getMe();
                    if (me == null) {
                        me = new MeEntity();
                        ArrayList<UserDataDorsaniaEntity> dorsaniaArray = new ArrayList<>();
                        dorsaniaArray.add(userDorsania);
                        me.setUserDataDorsaniaList(dorsaniaArray);
                    } else {
                        if (me.getUserDataDorsaniaList() == null) {
                            ArrayList<UserDataDorsaniaEntity> dorsaniaArray = new ArrayList<>();
                            dorsaniaArray.add(userDorsania);
                            me.setUserDataDorsaniaList(dorsaniaArray);
                        } else {
                            me.getUserDataDorsaniaList().add(userDorsania);
                        }
                    }
                    concern.setMe(me);
                }

                adapter.notifyItemChanged(adapter.getSelectedIndex());
                adapter.setSelectedIndex(-1);
            }
        } else if (requestCode == REQUEST_CODE_DETAIL) {
            // Detail screens redraw the selected row and clear the selection whatever the result
            // code.
            adapter.notifyItemChanged(adapter.getSelectedIndex());
            adapter.setSelectedIndex(-1);
        }
    }

    /**
     * Shows the spinner and loading layout, hides the no-connection layout and posts loadRunnable
     * at once, unlike the 1000 ms delay in onRefresh.
     */
    public final void loadConcern() {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.contentList.setVisibility(View.VISIBLE);
        binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
        binding.noConnectionLayout.getRoot().setVisibility(View.GONE);
        postTask(loadRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConcernChangedEvent event) {
        // When the fragment is not resumed, the list reloads right away. While resumed with an
        // empty list, it instead shows a tap-to-refresh button with a fixed label and colour.
        if (!isResumed()) {
            loadConcern();
        } else {
            if (adapter.getItemCount() == 0) {
                binding.noneDataLayout.reuseNoneDataIv.setVisibility(View.GONE);
                binding.noneDataLayout.reuseNoneDataTv.setVisibility(View.GONE);
                binding.noneDataLayout.reuseNoneDataDescTv.setVisibility(View.GONE);
                binding.noneDataLayout.reuseResetLoadTv.setVisibility(View.VISIBLE);
                binding.noneDataLayout.reuseResetLoadTv.setText("点击刷新");
                binding.noneDataLayout.reuseResetLoadTv.setTextColor(getResources().getColor(R.color.surface));
                // retryLoad detaches this listener after one use, so a second tap does not start
                // another reload.
                binding.noneDataLayout.reuseResetLoadTv.setOnClickListener(view -> retryLoad(view));
            }
        }
        if (gameGridAdapter != null) {
            // Whichever branch ran, the game named in the event is removed from the grid.
            gameGridAdapter.removeGame(event.getGameId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse event) {
        // Only the "login_tag" type acts; any other type is ignored. The event's type must be
        // non-null for the equals call.
        if (event.getType().equals("login_tag")) {
            binding.noneDataLayout.reuseNoneDataIv.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setEnabled(true);
            binding.swipeRefreshLayout.setRefreshing(true);
            binding.contentList.setVisibility(View.VISIBLE);
            binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
            // Pull-to-refresh is re-enabled here because showLoginState turned it off.
            postTask(loadRunnable);
        }
    }

    public final String getEntrance(int position) {
        // The entrance label embeds the row position; for example, position 2 yields a label
        // containing "[2]".
        return TextUtil.concat("(资讯:关注[" + position + "])");
    }

    private void retryLoad(View view) {
        loadConcern();
        binding.noneDataLayout.reuseResetLoadTv.setOnClickListener(null);
    }

    private void onLoginTipClick(View view) {
        // Acts only in the logged-out state, where the text equals the login hint; in the
        // logged-in empty state the tap is ignored.
        if (binding.noneDataLayout.reuseNoneDataTv.getText().equals(getString(R.string.loginHint))) {
            ExtensionsKt.checkLoginThen(requireContext(), "游戏动态-请先登录", null);
        }
    }

    private void onEmptyClick(View view) {
        loadConcern();
    }

    private void toggleConcernExpand(View view) {
        // The choice follows the grid's visibility. The root view is cast to Concern_LinearLayout,
        // so the layout root must be of that type.
        if (binding.recyclerView.getVisibility() == View.VISIBLE) {
            ((Concern_LinearLayout) rootView).collapse();
        } else {
            ((Concern_LinearLayout) rootView).expand();
        }
    }

    public final void loadConcernList() {

        // Fetches the current user's followed games, maps them through gameListFilter on the io
        // scheduler, then filters them by region and builds the grid on the main thread. The
        // region service must resolve, since the response path uses it without a check.
        IRegionSettingHelperProvider regionSettingHelperProvider = (IRegionSettingHelperProvider) ARouter.getInstance().build("/services/regionSettingHelper").navigation();
        RetrofitManager.Companion.getInstance()
                .getApi()
                .getConcern(AccountManager.getInstance().getUserId())
                .map(GameApkFilter.gameListFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<GameEntity>>() {
                    @Override
                    public void onResponse(List<GameEntity> response) {
                        ArrayList<GameEntity> list = regionSettingHelperProvider.filterGamesByRegion(response);
                        setupGameGrid(list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the grid is built from an empty list rather than left
                        // untouched.
                        setupGameGrid(new ArrayList<>());
                    }
                });
    }

    public final void setupGameGrid(List<GameEntity> list) {
        // Returns when the fragment is no longer added, because the callbacks touch the binding
        // and the context.
        if (!isAdded()) return;

        // A new grid adapter is built on every call, with the list and entrance. onError and
        // onEmpty are empty, so those outcomes change no views.
        gameGridAdapter = new ConcernListAdapter(getContext(), new ConcernListener() {
            @Override
            public void onError() {
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void showContent() {
                // Shows the header and the grid with at most four columns: 2 games give 2 columns,
                // 7 games give 4.
                binding.relativeLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                int itemCount = gameGridAdapter.getItemCount();
                binding.recyclerView.setAdapter(gameGridAdapter);
                binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), Math.min(itemCount, 4)));
                gameGridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRetry() {
                // A retry reloads the news list through onRefresh, after its 1000 ms delay.
                ConcernFragment.this.onRefresh();
            }

            @Override
            public void onLoaded() {
                // Behaves the same as showContent: the header and grid are shown with min(count,
                // 4) columns.
                binding.relativeLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                int itemCount = gameGridAdapter.getItemCount();
                binding.recyclerView.setAdapter(gameGridAdapter);
                binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), Math.min(itemCount, 4)));
                gameGridAdapter.notifyDataSetChanged();
            }
        }, list, entrance);
    }
}
