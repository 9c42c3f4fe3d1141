/*
 * Shows a paged list of guide articles with pull-to-refresh, plus a picker for the user's followed
 * games. NewsListAdapter2 loads the pages and reports back through onContent, onEmpty and
 * onFailed. Those callbacks switch between the list, the loading view, the empty view and the
 * no-connection view. Pull-to-refresh and the retry tap on the no-connection view both run
 * refreshRunnable after a one-second delay, which swaps in a new adapter and loads its first page.
 * The shared list `games` is filled by loadConcernGames on tab switch, login and follow changes,
 * and cleared on logout. The select-game button reads it to choose between the picker dialog and
 * the followed-games page.
 */
package app.info.news;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.ConcernActivity;
import com.gh.gamecenter.GameNewsActivity;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.eventbus.EBReuse;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.databinding.DialogStrategySelectGameBinding;
import com.gh.gamecenter.databinding.FragmentInfoStrategyBinding;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.newsdetail.NewsDetailActivity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.analytics3.LoginGuard;
import app.analytics3.NewsUtils;
import app.installed2.Analytics;
import app.platform.GameApkFilter;
import app.region.RegionFilter;
import app.ui3.BaseSyncFragment;
import app.user.AccountManager;
import app.util2.ScreenUtil;
import app.util2.TextUtil;
import event.ConcernChangedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jakewharton.rxbinding2.view.RxView;

public class InfoStrategyFragment extends BaseSyncFragment implements SwipeRefreshLayout.OnRefreshListener,GameClickListener {

    /**
     * Replaced with a new instance by refreshRunnable on each refresh; the scroll listener,
     * tab-switch handler and night-mode code read this field each time, so they reach the adapter
     * currently attached.
     */
    public NewsListAdapter2 newsAdapter;
    public FragmentInfoStrategyBinding binding;
    public LinearLayoutManager layoutManager;
    /**
     * Set only once showSelectGameDialog has run; onNightModeChanged treats this, dialog and
     * dialogView all being non-null as the sign that a picker exists to recolor.
     */
    public StrategyAdapter selectGameAdapter;
    public Dialog dialog;
    public View dialogView;
    /**
     * Followed games for the picker; loadConcernGames replaces its contents in place and a logout
     * event clears it, so the list object itself is never swapped.
     */
    public List<GameEntity> games;

    @Override
    public View getContentView() {
        // All later view access goes through this binding, whose root is handed back as the
        // content view.
        binding = FragmentInfoStrategyBinding.inflate(getLayoutInflater());
       return binding.getRoot();
    }


    @Override
    public void bindClickListeners(View bindView) {
        super.bindClickListeners(bindView);
        // Created here, before any click or event handler can read it.
        games = new ArrayList<>();
        binding.strategyRefresh.setColorSchemeResources(R.color.primary_theme);
        binding.strategyRefresh.setOnRefreshListener(this);
        rootView.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.ui_surface));

        newsAdapter = new NewsListAdapter2(getContext(), this,this);
        layoutManager = new LinearLayoutManager(getContext());
        binding.strategyRv.setLayoutManager(layoutManager);
        binding.strategyRv.setAdapter(newsAdapter);
        binding.strategyRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Asks for more only when scrolling has come to rest with the last adapter
                // position visible, e.g. with 20 items the last visible index must be 19;
                // canLoadMore then decides whether a request goes out.
                if (layoutManager.findLastVisibleItemPosition() + 1 == newsAdapter.getItemCount() &&
                        newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (newsAdapter.canLoadMore()) {
                        newsAdapter.loadNextPage();
                    }
                }

            }
        });
        // Tapping the no-connection view retries through showContent.
        binding.reuseNoConnection.getRoot().setOnClickListener(this::onBackButtonClick);
        // throttleFirst drops further taps within one second of the first, so a quick double tap
        // opens only one dialog or page.
        RxView.clicks(binding.strategySelectGameRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The picker opens only if there is a game other than the one whose id is
                    // R.string.ghzs_id: two or more games, or a single game with a different id.
                    // With no games, or only that one, the user goes through the login check to
                    // the followed-games page instead.
                    if(games.size()>1||(games.size()==1&&!getString(R.string.ghzs_id).equals(games.get(0).getGameId())))
                        showSelectGameDialog();
                    else
                        LoginGuard.requireLoginOnly(getContext(), "资讯(攻略-我关注的游戏)",this::openConcernPage);
                });

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The spinner started by the swipe keeps turning until onContent or onFailed stops it.
        postDelayedTask(refreshRunnable,1000);

    }

    /**
     * Puts the views back into the loading state and schedules the same delayed reload as
     * pull-to-refresh.
     */
    public void showContent() {
        binding.strategyRv.setVisibility(View.VISIBLE);
        // The loading view stays visible until onContent, onEmpty or onFailed hides
        // it; onEventMainThread(EBUISwitch) treats it as the sign that nothing has loaded yet.
        binding.reuseLoading.getRoot().setVisibility(View.VISIBLE);
        binding.reuseNoConnection.getRoot().setVisibility(View.GONE);
        postDelayedTask(refreshRunnable,1000);
    }

    private void onBackButtonClick(View view) {
        showContent();
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        super.onItemClick(view, position, data);
        // The cast is unchecked, so every clickable item the adapter reports must carry a
        // NewsEntity.
        final NewsEntity newsClick = (NewsEntity) data;
        Map<String,Object> map = new HashMap<>();
        map.put("page","资讯-攻略");
        map.put("news",newsClick.getTitle());
        map.put("news_id",newsClick.getId());
        Analytics.reportEventAsync(getContext(),"click-item",map);
        NewsUtils.recordArticleVisit(newsClick.getId());
        // The position goes into the entrance label, e.g. position 3 gives (资讯:攻略[3]).
        NewsDetailActivity.startNewsDetail(getContext(),(NewsEntity) data,
                TextUtil.concat("(资讯:攻略[" + position + "])"));

    }

    @Override
    public void onContent() {
        super.onContent();
        // Stops the swipe spinner here and in onFailed; onEmpty leaves it as it is.
        binding.strategyRefresh.setRefreshing(false);
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        binding.strategyRv.setVisibility(View.VISIBLE);
        binding.reuseNoneData.getRoot().setVisibility(View.GONE);

    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        binding.reuseNoneData.getRoot().setVisibility(View.VISIBLE);
        binding.strategyRv.setVisibility(View.GONE);
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onFailed() {
        super.onFailed();
        binding.strategyRefresh.setRefreshing(false);
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        binding.strategyRv.setVisibility(View.GONE);
        binding.reuseNoConnection.getRoot().setVisibility(View.VISIBLE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch ebuiSwitch) {
        // Reacts only when the wrapper switches to its page at index 1.
        if ("InfoWrapperFragment".equals(ebuiSwitch.getFrom()) && ebuiSwitch.getPosition() == 1) {
            // 检查没有加载数据的情况下，加载数据
            if (binding.reuseLoading.getRoot().getVisibility() == View.VISIBLE){
                newsAdapter.loadNextPage();
                // Followed games are fetched only when an access token exists, so a signed-out
                // user gets the news list alone.
                if(!TextUtils.isEmpty(AccountManager.getInstance().getAccessToken())){
                    loadConcernGames();
                }
            }
        }
    }

    private void openConcernPage() {
        startActivity(ConcernActivity.getIntent(getContext(), "资讯(攻略-我关注的游戏)"));
    }

    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();
        rootView.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.ui_surface));
        binding.container.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.ui_surface));
        // Rebinds every row so each picks up the colors of the new mode.
        newsAdapter.notifyItemRangeChanged(0,newsAdapter.getItemCount());
        if(dialog!=null&&dialogView!=null&&selectGameAdapter!=null){
            // A new binding over the existing dialogView gives typed access to the dialog's views
            // without keeping another field.
            DialogStrategySelectGameBinding dialogBinding = DialogStrategySelectGameBinding.bind(dialogView);
            selectGameAdapter.notifyItemRangeChanged(0,selectGameAdapter.getItemCount());
            dialogBinding.dialogStrategySelectGameRv.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.ui_surface));
            dialogBinding.dialogStrategySelectGameRl.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.ui_surface));
            dialogBinding.desTv.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.cutting_line));
            dialogBinding.desTv.setTextColor(ContextCompat.getColor(requireContext(),R.color.title));
            dialogBinding.titleTv.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_theme));
        }


    }

    /**
     * 游戏被点击（除去我关注的游戏选项）
     */
    @Override
    public void onGameItemClick(int position, GameEntity entity) {
        // Closes the picker before leaving for the chosen game's news page.
        setSelectDialogVisible(false);
        Intent intent = GameNewsActivity.newIntent(getContext(), entity.getDisplayName(), entity.getGameId(),"资讯-攻略(我关注的游戏)");
        getContext().startActivity(intent);

    }

    /**
     * Each call builds a new dialog, view and adapter over the shared games list, and replaces the
     * references kept in the fields.
     */
    public void showSelectGameDialog() {
        setSelectDialogVisible(true);
        dialogView = View.inflate(getContext(), R.layout.dialog_strategy_select_game, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.dialog_strategy_select_game_rv);
        RelativeLayout relativeLayout = dialogView.findViewById(R.id.dialog_strategy_select_game_rl);
        // From 8 games up, the list is capped at 344dp; with fewer games it keeps the height set
        // in the layout.
        if(games.size()>=8) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = ScreenUtil.dpToPx(getContext(), 344);
            recyclerView.setLayoutParams(params);
        }
        // The followed-games row is 90% of the screen width, e.g. 972px on a 1080px screen, and
        // 50dp tall.
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 9/10, ScreenUtil.dpToPx(getContext(),50)));
        relativeLayout.setOnClickListener(this::onConcernClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        selectGameAdapter = new StrategyAdapter(this, games);
        recyclerView.setAdapter(selectGameAdapter);
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.show();
        // Tapping the dialog's root view closes it.
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectDialogVisible(false);
            }
        });
    }


    private void onConcernClick(View view) {
        setSelectDialogVisible(false);
        startActivity(ConcernActivity.getIntent(getContext(), "资讯(攻略-我关注的游戏)"));
    }


    /**
     * 刷新新闻列表
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // A new adapter takes the old one's place instead of being cleared, so paging restarts
            // from the adapter's initial state.
            newsAdapter = new NewsListAdapter2(getContext(), InfoStrategyFragment.this,InfoStrategyFragment.this);
            binding.strategyRv.setAdapter(newsAdapter);
            newsAdapter.loadNextPage();

        }
    };



    /**
     * 关注游戏改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConcernChangedEvent concernChangedEvent) {
        // Any follow change reloads the whole list from the server.
        loadConcernGames();
    }

    /**
     * 用户登录登出时重新加载关注游戏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse eventReuse) {
        
        // Emptying the list makes the select button fall back to the login check and the
        // followed-games page.
        if ("logout_tag".equals(eventReuse.getType())) {
            games.clear();
        }
        if ("login_tag".equals(eventReuse.getType())) {
            
            loadConcernGames();
        }
    }

    /**
     * 加载关注游戏数据
     * 其余修改关注则通过事件总线
     */
    public final void loadConcernGames() {
        // The response is passed through the region filter and then the APK filter off the main
        // thread, and the list is only touched on the main thread.
        RetrofitManager.getInstance().getApi()
                .getConcern(AccountManager.getInstance().getUserId())
                .map(RegionFilter.gameEntityFilter)
                .map(GameApkFilter.gameListFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<GameEntity>>() {
                    @Override
                    public void onResponse(List<GameEntity> response) {
                        super.onResponse(response);
                        // clear and addAll keep the same list object that a picker adapter may
                        // already hold.
                        games.clear();
                        games.addAll(response);
                    }
                });
    }

    /**
     * 为 false 时关闭 Dialog
     */
    public void setSelectDialogVisible(boolean visible) {
        // Only the closing case acts; showSelectGameDialog shows the dialog itself.
        if (!visible) {
            if (dialog != null) {
                dialog.cancel();
            }
        }
    }

}
