/*
 * Shows one news article with an optional related-game bar at the bottom, starting from either a
 * news id in the arguments (fetched over the network first) or a NewsEntity passed in directly.
 * Either way the article's id, type and title go to NewsDetailAdapter, which loads the body;
 * onDetailLoaded and loadConcernState then reveal the content, and loadGameInfo fetches the
 * related game. Once gameEntity is set, the download listener, the EventBus handlers and onResume
 * keep the download button in step. onViewCreated must run first, because every other method reads
 * the views and the adapter it assigns. The fragment also handles favouriting, sharing, double-tap
 * scroll to top, pinch font sizing and retrying after network failures.
 */
package newsdetail;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DetailBottomHolder;
import app.analytics.ExtensionsKt;
import app.analytics3.CollectionHelper;
import app.analytics3.DownloadButtonBinder;
import app.analytics3.EventTracker2;
import app.analytics3.LoginGuard;
import app.analytics3.TrackingEvents;
import app.download.exposure.ExposureManager;
import download2.DownloadEntity;
import download2.DownloadListener;
import download2.DownloadStatus;
import app.download3.DownloadManager;
import com.gh.gamecenter.eventbus.EBCommentSuccess;
import event.ConcernChangedEvent;
import app.eventbus.EBCommentDelete;
import event.EventType;
import app.history.HistoryRecorder;
import app.platform.GameApkFilter;
import app.region.RegionFilter;
import app.ui.IntervalItemDecoration;
import app.ui3.ToolbarFragment;
import app.util2.ClickThrottle;
import app.util2.ScreenUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import androidx.core.view.MotionEventCompat;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import com.gh.gamecenter.MessageDetailActivity;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.eventbus.EBNetworkState;
import com.gh.gamecenter.common.eventbus.EBReuse;
import com.gh.gamecenter.common.exposure.ExposureSource;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.common.view.FixLinearLayoutManager;
import com.gh.gamecenter.entity.NewsDetailEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.eventbus.EBPackage;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.entity.MeEntity;
import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.feature.exposure.ExposureEvent;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import retrofit2.HttpException;
import com.ethanhua.skeleton.Skeleton;

public class NewsDetailFragment extends ToolbarFragment {

    /**
     * Argument key; when true and newsEntity is already set, loadNewsDetail drops a non-null
     * response instead of rebinding the adapter.
     */
    public static final String COLLECTION_NEWS_KEY = "isCollectionNews";

    /**
     * Makes onPause report reading time only once per fragment instance, even if the fragment is
     * paused again later.
     */
    public boolean durationRecorded = false;

    public LinearLayout noneDataLayout;
    public TextView noneDataTv;
    public LinearLayout exceptionLayout;
    public RecyclerView recyclerView;
    public LinearLayout bottomLayout;
    public LinearLayout loadingLayout;
    public LinearLayout noConnectionLayout;
    public RelativeLayout commentLayout;
    /**
     * Kept so onNightModeChanged can remove the old decoration before adding a new one; otherwise
     * the spacing would stack on each theme change.
     */
    public RecyclerView.ItemDecoration itemDecoration;

    public NewsDetailAdapter adapter;

    /**
     * From the "newsId" argument; when null, the article comes from the "NewsEntity" parcelable
     * instead.
     */
    public String newsId;

    /**
     * Set from the arguments or from the loadNewsDetail response; reportExposure and
     * toggleCollection read its id and title, so both need it non-null.
     */
    public NewsEntity newsEntity;

    public RelativeLayout skeletonLayout;
    public ViewSkeletonScreen skeletonScreen;

    public MenuItem shareMenuItem;

    /**
     * Null until reportExposure runs after the related game loads; getPageInfo passes it to every
     * DetailBottomHolder it builds.
     */
    public ExposureEvent exposureEvent;

    public boolean collectionNews;
    public MenuItem collectMenuItem;
    public View commentContainer;
    public View detailBottomLayout;
    public View bottomContainer;

    /**
     * Related game from loadGameInfo, null until that response arrives; the download listener, the
     * package and download events and onResume all do nothing while it is null.
     */
    public GameEntity gameEntity;

    public SharedPreferences preferences;

    /**
     * Read from the "fontsize" preference with 1 as the default, and a stored 0 is treated as 1;
     * pinch gestures only step it within 1 to 4.
     */
    public int fontSize;

    /**
     * Minimum change, in MotionEvent pixel units, between the start and end finger distance for a
     * pinch to change the font size.
     */
    public int scaleThreshold = 300;

    /**
     * Position of the first finger at ACTION_DOWN; the pinch start distance is measured from here.
     */
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    /**
     * Position of the second finger when it lands; with downX/downY it gives pinchDistance.
     */
    public float pointerDownX;
    public float pointerDownY;
    /**
     * Position of the finger lifted at ACTION_POINTER_UP; with upX/upY it gives the end distance.
     */
    public float pointerUpX;
    public float pointerUpY;
    /**
     * Distance between the two fingers when the second one lands.
     */
    public double pinchDistance;

    /**
     * Reset at each ACTION_DOWN and set once a second finger lands, so a one-finger gesture never
     * changes the font size.
     */
    public boolean multiTouch = false;

    /**
     * Set at the end of onViewCreated; onPause measures reading time from it.
     */
    public long startTime = 0;

    /**
     * From the "hide_useless_info" argument; when true, the download menu and comment box are
     * hidden, share and collect never appear, and the load paths skip showContentView.
     */
    public Boolean hideUselessInfo = false;

    /**
     * The two most recent tap times in uptime milliseconds, oldest first; both start at 0.
     */
    public long tapTimes[] = new long[2];

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_detail;
    }


    /**
     * Resets both menu icons and recolours the background, bottom bar and comment text for the new
     * theme, then rebinds every adapter row so each one redraws its colours.
     */
    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();

        if (shareMenuItem != null) {
            shareMenuItem.setIcon(R.drawable.icon_share_black);
        }

        if (collectMenuItem != null) {
            collectMenuItem.setIcon(R.drawable.community_content_detail_collect_unselect);
        }

        // The old decoration must be removed first, or the new 8f spacing would be added on top of
        // it.
        recyclerView.removeItemDecoration(itemDecoration);
        itemDecoration = new IntervalItemDecoration(requireContext(), 8f, false);
        recyclerView.addItemDecoration(itemDecoration);

        if (rootView != null) {
            rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_background));
            rootView.findViewById(R.id.bottomContainer).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface));
            ((TextView) rootView.findViewById(R.id.commentTv)).setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary));
        }

        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    /**
     * Views and the adapter must be set up here before any load starts, because the load callbacks
     * and error handlers write to them without null checks.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.news_detail_rv_show);
        bottomLayout = view.findViewById(R.id.news_detail_ll_bottom);
        loadingLayout = view.findViewById(R.id.reuse_ll_loading);
        noConnectionLayout = view.findViewById(R.id.reuse_no_connection);
        noneDataLayout = view.findViewById(R.id.reuse_none_data);
        exceptionLayout = view.findViewById(R.id.reuse_data_exception);
        noneDataTv = view.findViewById(R.id.reuse_none_data_tv);
        commentLayout = view.findViewById(R.id.news_detail_ll_coment);
        skeletonLayout = view.findViewById(R.id.news_skeleton);
        commentContainer = view.findViewById(R.id.commentContainer);
        detailBottomLayout = view.findViewById(R.id.detail_ll_bottom);
        bottomContainer = view.findViewById(R.id.bottomContainer);

        // The skeleton stays up until loadConcernState or one of the empty, error or not-found
        // handlers hides it.
        skeletonScreen = Skeleton
                .bind(skeletonLayout)
                .shimmer(false)
                .load(R.layout.news_detail_skeleton)
                .show();
        // The subtitle stays blank until the article type is known.
        setSubtitle("");
        noneDataTv.setText("页面不见了");
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new FixLinearLayoutManager(requireContext()));
        itemDecoration = new IntervalItemDecoration(requireContext(), 8f, false);
        recyclerView.addItemDecoration(itemDecoration);


        // Read before the menu and adapter are set up, since both depend on it.
        hideUselessInfo = requireArguments().getBoolean("hide_useless_info", false);

        inflateMenu(R.menu.menu_news_detail);
        shareMenuItem = findMenuItem(R.id.menu_share);
        collectMenuItem = findMenuItem(R.id.menu_collect);
        // Share is shown once the article metadata arrives and collect in onDetailLoaded, so
        // neither can act before adapter.getNews() has data.
        if (shareMenuItem != null) {
            shareMenuItem.setVisible(false);
        }
        if (collectMenuItem != null) {
            collectMenuItem.setVisible(false);
        }

        if (hideUselessInfo) {
            if (findMenuItem(R.id.menu_download) != null) {
                findMenuItem(R.id.menu_download).setVisible(false);
            }
            commentContainer.setVisibility(View.GONE);
        }

        // The adapter gets hideUselessInfo and entrance up front, so both must be final before
        // this line.
        adapter = new NewsDetailAdapter(requireContext(), this, hideUselessInfo, entrance);
        recyclerView.setAdapter(adapter);

        newsId = requireArguments().getString("newsId");
        collectionNews = requireArguments().getBoolean(COLLECTION_NEWS_KEY, false);

        // With no id, the parcelable is bound right away with no network call; if it is also
        // missing, nothing loads and the skeleton stays up.
        if (newsId == null) {
            newsEntity = requireArguments().getParcelable("NewsEntity");
            if (newsEntity != null) {
                if (newsEntity.getType() != null) {
                    setSubtitle(newsEntity.getType());
                }
                // In this path history is saved before the detail loads; in the network path it is
                // saved only after the digest response.
                HistoryRecorder.saveNews(newsEntity);
                adapter.setNewsId(newsEntity.getId());
                adapter.setNewsType(newsEntity.getType());
                adapter.setTitle(newsEntity.getTitle());
                adapter.loadNewsDetail();
                if (!hideUselessInfo) {
                    if (shareMenuItem != null) {
                        shareMenuItem.setVisible(true);
                    }
                    showContentView();
                }
            }
        } else {
            loadNewsDetail(newsId);
        }
        // Reading time counts from here, including the time spent loading.
        startTime = System.currentTimeMillis();

        // Taps anywhere on the activity's content view feed the double-tap counter.
        Window window = requireActivity().getWindow();
        View view1 = window.findViewById(android.R.id.content);
        if (view1 != null) {
            view1.setOnClickListener((View view2) -> onTapCounter(view2));
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        fontSize = preferences.getInt("fontsize", 1);
        // A stored 0 is treated as the smallest size, 1.
        if (fontSize == 0) {
            fontSize = 1;
        }

        // Both clicks are handled in onClick by comparing the view.
        noConnectionLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
    }

    // Two taps within a second scroll the list back to the top
    private void onTapCounter(View view) {
        // Shifts the times left and puts the newest tap last; for example, taps at 5000 and 5600
        // give {5000, 5600}, and 5000 >= 5600 - 1000 scrolls to the top.
        System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
        tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();
        // After a single first tap, tapTimes[0] is still 0, so it fails this test unless the
        // device has been up for less than a second.
        if (tapTimes[0] >= SystemClock.uptimeMillis() - 1000) {
            recyclerView.scrollToPosition(0);
        }
    }

    private void openCommentEditor() {
        // Passes the adapter's news id and appends the article title to entrance for the opened
        // screen.
        Intent intent = MessageDetailActivity.newIntentForNews(requireContext(), adapter.getNewsId(), null, true, entrance + "(新闻详情[" + adapter.getTitle() + "])");
        startActivity(intent);
    }

    /**
     * Favourite state lives on adapter.getNews().getMe(), but the request uses newsEntity's id, so
     * both must be loaded before the collect item is used.
     */
    private void toggleCollection() {
        NewsDetailEntity news = adapter.getNews();
        if (collectMenuItem != null) {
            // Disabled during the request so a second tap can't send another; every callback turns
            // it back on.
            collectMenuItem.setEnabled(false);
        }
        // The remove path only runs when getMe() is non-null, so onSuccess can use it directly.
        if (news.getMe() != null && news.getMe().isArticleFavorite()) {
            CollectionHelper.INSTANCE.removeCollection(newsEntity.getId(), CollectionHelper.CollectionType.ARTICLE, new CollectionHelper.CollectionListener() {
                @Override
                public void onSuccess() {
                    news.getMe().setArticleFavorite(false);

                    if (collectMenuItem != null) {
                        collectMenuItem.setEnabled(true);
                        collectMenuItem.setIcon(R.drawable.community_content_detail_collect_unselect);
                    }

                    showToastRes(R.string.collection_cancel);
                }

                @Override
                public void onError() {
                    if (collectMenuItem != null) {
                        collectMenuItem.setEnabled(true);
                    }
                    showToastRes(R.string.collection_cancel_failure);
                }
            });
        } else {
            CollectionHelper.INSTANCE.addCollection(newsEntity.getId(), CollectionHelper.CollectionType.ARTICLE, new CollectionHelper.CollectionListener() {
                @Override
                public void onSuccess() {
                    // An article that came without a MeEntity gets one here so the favourite flag
                    // can be kept.
                    MeEntity me = news.getMe();
                    if (me == null) {
                        me = new MeEntity();
                        news.setMe(me);
                    }
                    me.setArticleFavorite(true);

                    if (collectMenuItem != null) {
                        collectMenuItem.setEnabled(true);
                        collectMenuItem.setIcon(R.drawable.community_content_detail_collect_select);
                    }

                    showToastRes(R.string.collection_success);
                }

                @Override
                public void onError() {
                    if (collectMenuItem != null) {
                        collectMenuItem.setEnabled(true);
                    }
                    showToastRes(R.string.collection_failure);
                }
            });
        }
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            case R.id.menu_share:
                if (adapter != null && adapter.getNews() != null) {
                    // Taps are dropped while ClickThrottle reports the menu_question_post id as
                    // throttled.
                    if (ClickThrottle.isThrottled(R.id.menu_question_post)) {
                        break;
                    }
                    NewsDetailEntity detail = adapter.getNews();

                    TrackingEvents.reportItemClick(requireContext(), "分享", "新闻详情", detail.getTitle());

                    String id = detail.getShortId();
                    String url;
                    // The dialog uses the related game's icon when one has loaded, and the app's
                    // default icon URL otherwise.
                    if (gameEntity == null) {
                        url = getString(R.string.gh_icon_url);
                    } else {
                        url = gameEntity.getIcon();
                    }
                    GameCollectShareDialog.show((AppCompatActivity)requireActivity(), id, detail.getId(), url, detail.getTitle());
                }
                break;

            case R.id.menu_collect:
                // Collection needs a logged-in user; toggleCollection runs only after LoginGuard
                // lets the user through.
                LoginGuard.requireLoginOnly(requireContext(), "资讯文章详情-收藏", () -> toggleCollection());
                break;
        }
    }

    public final void loadNewsDetail(final String id) {
        // Fetches the article digest on the IO scheduler and handles the result on the main
        // thread, where the views may be touched.
        RetrofitManager.getInstance().getApi().getNewsDigestById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<NewsEntity>() {
                    @Override
                    public void onResponse(NewsEntity response) {
                        // Opened from a collection with an entity already bound, the response is
                        // ignored, so the adapter is not reset.
                        if (collectionNews && newsEntity != null) {
                            if (response != null) return;
                        }
                        // A null response leaves the page in its loading state, with no error
                        // view.
                        if (response == null) {
                            return;
                        }
                        newsEntity = response;
                        if (response.getType() != null) {
                            setSubtitle(response.getType());
                        }
                        // The adapter gets the requested id rather than an id from the response.
                        adapter.setNewsId(id);
                        adapter.setNewsType(response.getType());
                        adapter.setTitle(response.getTitle());
                        adapter.loadNewsDetail();
                        if (!hideUselessInfo) {
                            if (shareMenuItem != null) {
                                shareMenuItem.setVisible(true);
                            }
                            showContentView();
                        }

                        HistoryRecorder.saveNews(newsEntity);

                        response.getTitle();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (e != null && e.code() == 404) {
                            onNotFound();
                        } else {
                            onLoadError();
                        }
                    }
                });
    }

    /**
     * Called from loadConcernState with the related game id; an empty id hides the bottom bar.
     */
    public final void loadGameInfo(String gameId) {
        // A game blocked by RegionFilter returns before the empty check, so the bottom bar is left
        // as it was.
        if (RegionFilter.isFilteredGame(gameId)) return;
        if (TextUtils.isEmpty(gameId)) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        // Each game in the response is mapped through GameApkFilter.gameFilter before it reaches
        // the main thread.
        RetrofitManager.getInstance().getApi().getGameArticle(gameId).map(GameApkFilter.gameFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<GameEntity>() {
                    @Override
                    public void onResponse(GameEntity response) {
                        // The response can arrive after the fragment has been detached; the steps
                        // below need a context, rootView and the adapter.
                        if (!isAdded()) return;
                        GameApkFilter.filterUninstalledApks(response);
                        gameEntity = response;
                        // Must come before getPageInfo at the end, because the holder is built
                        // with exposureEvent, which this call sets.
                        reportExposure();
                        if (!hideUselessInfo) {
                            adapter.setGame(gameEntity);
                            // The game card goes in at adapter position 1, which is also the row
                            // refreshed when the concern state changes.
                            adapter.notifyItemInserted(1);
                            bottomLayout.setVisibility(View.VISIBLE);
                            detailBottomLayout.setVisibility(View.VISIBLE);
                            bottomContainer.setVisibility(View.VISIBLE);
                        } else {
                            commentContainer.setVisibility(View.GONE);
                            // In the reduced layout, a related game whose display name is this
                            // fixed string gets no bottom bar; any other game shows it.
                            if ("光环助手".equals(gameEntity.getDisplayName())) {
                                bottomLayout.setVisibility(View.GONE);
                                bottomContainer.setVisibility(View.GONE);
                            } else {
                                bottomContainer.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        DownloadButtonBinder.updateView(getPageInfo());
                    }
                });
    }

    /**
     * Registered in onResume and unregistered in onDestroy; it does nothing until gameEntity has
     * loaded.
     */
    public final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDataChanged(@NonNull DownloadEntity downloadEntity) {
            // Updates and initial data go through the same handling.
            onDataInit(downloadEntity);
        }

        @Override
        public void onDataInit(DownloadEntity download) {
            // With one valid APK the button is refreshed for a matching URL, except while
            // DownloadManager reports that URL as "pause".
            if (gameEntity != null && gameEntity.getValidApkList().size() == 1) {
                if (gameEntity.getValidApkList().get(0).getUrl().equals(download.getUrl())) {
                    if (!"pause".equals(DownloadManager.getInstance().getStatusByUrl(download.getUrl()))) {
                        DownloadButtonBinder.updateView(getPageInfo());
                    }
                }
            } else if (gameEntity != null && gameEntity.getValidApkList().size() > 1) {
                // With several APKs, only the tips animation is driven: animating while
                // downloading, shown but still for the listed statuses, and hidden for any other
                // status.
                if (gameEntity.getGameId().equals(download.getGameId())) {
                    if (DownloadStatus.downloading.equals(download.getStatus())) {
                        // The animation is started only when it is hidden or stopped, so a running
                        // one isn't restarted on every progress update.
                        if (getPageInfo().getTipsLottie().getVisibility() == View.GONE || !getPageInfo().getTipsLottie().isAnimating()) {
                            getPageInfo().getTipsLottie().setVisibility(View.VISIBLE);
                            ExtensionsKt.setDownloadTipsAnimation(getPageInfo().getTipsLottie(),true);
                        }
                    } else if (DownloadStatus.waiting.equals(download.getStatus()) ||
                            DownloadStatus.done.equals(download.getStatus()) ||
                            DownloadStatus.pause.equals(download.getStatus()) ||
                            DownloadStatus.timeout.equals(download.getStatus()) ||
                            DownloadStatus.subscribe.equals(download.getStatus()) ||
                            DownloadStatus.overflow.equals(download.getStatus()) ||
                            DownloadStatus.neterror.equals(download.getStatus())) {
                        getPageInfo().getTipsLottie().setVisibility(View.VISIBLE);
                        ExtensionsKt.setDownloadTipsAnimation(getPageInfo().getTipsLottie(),false);
                    } else {
                        getPageInfo().getTipsLottie().setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Holds delayed retries; onDestroy clears it so a pending retry can't run on a destroyed
     * fragment.
     */
    public Handler handler = new Handler();
    /**
     * Retry run one second after a reconnect or a tap on the no-connection view; it reloads by id
     * or rebinds the argument entity, and does nothing if there is neither.
     */
    public Runnable delayedLoad = new Runnable() {
        @Override
        public void run() {
            if (newsId != null) {
                loadNewsDetail(newsId);
            } else {
                if (newsEntity == null) return;
                if (newsEntity.getType() != null) {
                    setSubtitle(newsEntity.getType());
                }
                adapter.setNewsId(newsEntity.getId());
                adapter.setNewsType(newsEntity.getType());
                adapter.setTitle(newsEntity.getTitle());
                // Unlike the first load, a retry from the argument entity saves no history and
                // doesn't show the share item.
                adapter.loadNewsDetail();
            }
        }
    };

    /**
     * data is the related game id; the loading view and skeleton are hidden here, and then the
     * game is fetched.
     */
    @Override
    public void loadConcernState(String data) {
        // Guards against a call before onViewCreated has bound the views.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            skeletonScreen.hide();
        }
        loadGameInfo(data);
    }

    /**
     * Shows the article list and hides the no-connection, empty and exception views. The loading
     * view and the skeleton stay until the page has finished and loadConcernState runs.
     */
    public void showContentView() {
        recyclerView.setVisibility(View.VISIBLE);
        noConnectionLayout.setVisibility(View.GONE);
        noneDataLayout.setVisibility(View.GONE);
        exceptionLayout.setVisibility(View.GONE);
    }

    /**
     * Each of these three handlers shows exactly one state view and hides the list, loading view,
     * bottom bar and skeleton.
     */
    @Override
    public void onLoadEmpty() {
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        noConnectionLayout.setVisibility(View.GONE);
        noneDataLayout.setVisibility(View.VISIBLE);
        exceptionLayout.setVisibility(View.GONE);
        skeletonScreen.hide();
    }

    @Override
    public void onLoadError() {
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        // The no-connection view is the retry target for both onClick and the network-state event.
        noConnectionLayout.setVisibility(View.VISIBLE);
        noneDataLayout.setVisibility(View.GONE);
        exceptionLayout.setVisibility(View.GONE);
        skeletonScreen.hide();
    }

    @Override
    public void onNotFound() {
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        noConnectionLayout.setVisibility(View.GONE);
        noneDataLayout.setVisibility(View.GONE);
        exceptionLayout.setVisibility(View.VISIBLE);
        skeletonScreen.hide();
    }

    /**
     * Called once the adapter has the full detail; the collect icon shows the current favourite
     * state from getMe().
     */
    @Override
    public void onDetailLoaded() {
        if (!hideUselessInfo) {
            showContentView();
            NewsDetailEntity newsDetailEntity = adapter.getNews();
            if (collectMenuItem != null) {
                collectMenuItem.setVisible(true);
                if (newsDetailEntity.getMe() != null && newsDetailEntity.getMe().isArticleFavorite()) {
                    collectMenuItem.setIcon(R.drawable.community_content_detail_collect_select);
                } else {
                    collectMenuItem.setIcon(R.drawable.community_content_detail_collect_unselect);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 921 with RESULT_OK is handled; the "viewed_image" set goes to the
        // adapter.
        if (requestCode == 921 && resultCode == Activity.RESULT_OK) {
            HashSet set = (HashSet) data.getExtras().get("viewed_image");
            adapter.loadImages(set);
        }
    }

    /**
     * A deleted download resets the button, but only for a game with a single valid APK whose URL
     * matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EBDownloadStatus status) {
        if ("delete".equals(status.getStatus())) {
            if (gameEntity != null && gameEntity.getValidApkList().size() == 1) {
                String url = gameEntity.getValidApkList().get(0).getUrl();
                if (url.equals(status.getUrl())) {
                    DownloadButtonBinder.updateView(getPageInfo());
                }
            }
        }
    }

    /**
     * A package event refreshes the button when it names the single valid APK's package.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBPackage busPackage) {
        if (gameEntity != null && gameEntity.getValidApkList().size() == 1) {
            if (gameEntity.getValidApkList().get(0).getPackageName().equals(busPackage.getPackageName())) {
                DownloadButtonBinder.updateView(getPageInfo());
            }
        }
    }

    /**
     * Adding or deleting a comment reloads only the comment count, not the whole article.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteComment(EBCommentDelete busDeleteComment) {
        adapter.loadCommentCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddComment(EBCommentSuccess busAddComment) {
        adapter.loadCommentCount();
    }

    /**
     * Reads newsEntity, so the article must be bound before the related game's response arrives.
     */
    public final void reportExposure() {
        // For example, the title "Update" with id "42" gives "Update+42".
        String name = newsEntity.getTitle() + "+" + newsEntity.getId();
        List<ExposureSource> exposureSources = new ArrayList<>();

        if (getArguments() != null) {
            // Sources passed by the opening screen come first; this article's own source is always
            // added last.
            List<ExposureSource> list = getArguments().getParcelableArrayList("exposure_source_list");
            if (list != null) {
                exposureSources.addAll(list);
            }
        }

        exposureSources.add(new ExposureSource("资讯文章", name));
        exposureEvent = ExposureEvent.create(gameEntity, exposureSources, null, EventType.EXPOSURE);
        ExposureManager.INSTANCE.trackEvent(exposureEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the button on return for a single-APK or reservable game, since its state may
        // have changed while the fragment was away.
        if (gameEntity != null && (gameEntity.getValidApkList().size() == 1 || gameEntity.isReservable())) {
            DownloadButtonBinder.updateView(getPageInfo());
        }
        DownloadManager.getInstance().registerDataWatcher(downloadListener);
    }

    /**
     * Builds a new holder on each call from rootView and the current gameEntity and exposureEvent,
     * so the values are read fresh every time.
     */
    public final DetailBottomHolder getPageInfo() {
        return new DetailBottomHolder(rootView, gameEntity, true, entrance,"新闻详情", adapter.getTitle(), exposureEvent, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only when entrance carries one of these markers; duration is whole seconds since
        // lastResumeTime, so 12500 ms reports 12.
        if (entrance.contains("板块成员") || entrance.contains("论坛详情")) {
            long duration = (System.currentTimeMillis() - lastResumeTime) / 1000;
            EventTracker2.INSTANCE.trackCommentAreaEvent("版规说明", "jump_layout_description", duration, "", "", "", "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set even when nothing is sent, so a pause under a second (900 ms gives 0)
        // means no reading time is ever reported.
        if (!durationRecorded) {
            int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
            if (adapter.getNews() != null && duration > 0) {
                TrackingEvents.reportNews(requireContext(), adapter.getNews(), gameEntity, duration, entrance);
            }
            durationRecorded = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener);
    }

    /**
     * Maps the levels 1 to 4 to their toast labels; any other value gets the fallback label.
     */
    public final String getFontSizeName(int fontSize) {
        switch (fontSize) {
            case 1:
                return "小字号";
            case 2:
                return "中字号";
            case 3:
                return "大字号";
            case 4:
                return "特大字号";
            default:
                return "未知字号";
        }
    }

    // A two-finger pinch changes the article font size between 1 and 4
    @Override
    public void onMotionEvent(MotionEvent event) {
        // Masking drops the pointer-index bits, so secondary-finger events match
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                int index1 = MotionEventCompat.findPointerIndex(event, MotionEventCompat.getPointerId(event, MotionEventCompat.getActionIndex(event)));
                pointerDownX = MotionEventCompat.getX(event, index1);
                pointerDownY = MotionEventCompat.getY(event, index1);
                // Distance from the first finger's down point to the second finger's landing
                // point; the abs calls don't change the squares.
                double initialDistance = Math.sqrt(Math.abs(downY - pointerDownY) * Math.abs(downY - pointerDownY) + Math.abs(downX - pointerDownX) * Math.abs(downX - pointerDownX));
                pinchDistance = initialDistance;
                break;

            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                int index2 = MotionEventCompat.findPointerIndex(event, MotionEventCompat.getPointerId(event, 0));
                downX = MotionEventCompat.getX(event, index2);
                downY = MotionEventCompat.getY(event, index2);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                int index3 = MotionEventCompat.findPointerIndex(event, MotionEventCompat.getPointerId(event, MotionEventCompat.getActionIndex(event)));
                pointerUpX = MotionEventCompat.getX(event, index3);
                pointerUpY = MotionEventCompat.getY(event, index3);
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
                int index4 = MotionEventCompat.findPointerIndex(event, MotionEventCompat.getPointerId(event, MotionEventCompat.getActionIndex(event)));
                upX = MotionEventCompat.getX(event, index4);
                upY = MotionEventCompat.getY(event, index4);
                // Distance from the last finger's lift point to where the other finger was lifted.
                double endDistance = Math.sqrt(Math.abs(upY - pointerUpY) * Math.abs(upY - pointerUpY) + Math.abs(upX - pointerUpX) * Math.abs(upX - pointerUpX));

                if (adapter != null && multiTouch) {
                    // A pinch that closes by more than the threshold, for example 800 to 400 (a
                    // difference of 400), makes the font one step smaller.
                    if (pinchDistance - endDistance > scaleThreshold) {
                        if (fontSize > 1) {
                            fontSize--;
                            adapter.setTextSize(fontSize);
                            preferences.edit().putInt("fontsize", fontSize).apply();
                            showToast(getFontSizeName(fontSize));
                        }
                    }

                    // Spreading by more than the threshold, for example 300 to 700 (a difference
                    // of -400), makes it one step larger; any change within ±300 does nothing.
                    if (pinchDistance - endDistance < -scaleThreshold) {
                        if (fontSize < 4) {
                            fontSize++;
                            adapter.setTextSize(fontSize);
                            preferences.edit().putInt("fontsize", fontSize).apply();
                            showToast(getFontSizeName(fontSize));

                        }
                    }
                    break;
                } else {
                    break;
                }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBNetworkState networkState) {
        // Retries only if the no-connection view is showing, so a reconnect during normal reading
        // does nothing.
        if (networkState.isNetworkConnected()) {
            if (noConnectionLayout.getVisibility() == View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                // Leaves 60dp at the bottom of the list so the bottom bar doesn't cover the last
                // row.
                recyclerView.setPadding(0, 0, 0, ScreenUtil.dpToPx(requireContext(), 60F));
                noConnectionLayout.setVisibility(View.GONE);
                handler.postDelayed(delayedLoad, 1000);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse busFour) {
        // After the "login_tag" event the detail is reloaded.
        if (busFour.getType().equals("login_tag")) {
            if (adapter != null) {
                adapter.loadNewsDetail();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConcernChangedEvent event) {
        NewsDetailEntity newsDetailEntity = adapter.getNews();
        // Only a successful change for the related game counts; a missing MeEntity is created so
        // the flag can be stored.
        if (newsDetailEntity != null && gameEntity != null &&
                event.isSuccess() && event.getGameId().equals(gameEntity.getGameId())) {
            if (newsDetailEntity.getMe() == null) {
                newsDetailEntity.setMe(new MeEntity());
            }
            newsDetailEntity.getMe().setGameConcerned(event.isConcerned());
            adapter.notifyItemChanged(1);
        }
    }

    @Override
    public void onClick(final View view) {
        // The retry waits one second before delayedLoad runs, showing the loading view in the
        // meantime.
        if (view == noConnectionLayout) {
            recyclerView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
            handler.postDelayed(delayedLoad, 1000);
        } else if (view == commentLayout) {
            // Writing a comment needs a logged-in user; openCommentEditor runs only after
            // LoginGuard lets the user through.
            LoginGuard.requireLoginOnly(requireContext(), "资讯文章详情-写评论", () -> openCommentEditor());
        }
    }
}
