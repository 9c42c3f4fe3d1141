/*
 * Shows a gift pack's detail screen: a list whose first row is the pack header, plus a download
 * button for the pack's game. The pack comes either from an app-wide extra slot or, by id, from
 * the server. After that the game digest is fetched, the adapter loads the detail, and the
 * per-user status request follows. When loading finishes, the receive status is worked out from
 * the user's event list and the pack's repeat limit. Handler messages 0 and 1 schedule and apply a
 * refresh at the next midnight. Download, package, login and UI-switch events keep the button and
 * the pack current, and the download watcher is registered only between onResume and onPause.
 */
package app.dorsania;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter.DetailBottomHolder;
import app.analytics.ExtensionsKt;
import app.analytics3.DownloadButtonBinder;
import app.analytics3.FirstLaunchHelper;
import app.analytics3.DorsaniaUtils;
import app.analytics3.LoginGuard;
import app.article.DorsaniaDetailAdapter;
import app.download3.DownloadManager;
import app.platform.GameApkFilter;
import app.region.RegionFilter;
import app.ui.IntervalItemDecoration;
import app.ui3.ToolbarFragment;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.eventbus.EBReuse;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.eventbus.EBPackage;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.gh.gamecenter.feature.entity.ApkEntity;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.entity.DorsaniaEntity;
import com.gh.gamecenter.feature.entity.DorsaniaStatusEntity;
import com.gh.gamecenter.feature.entity.UserDataDorsaniaEntity;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import download2.DownloadEntity;
import download2.DownloadListener;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;

import app.util.AppUtils;

import retrofit2.HttpException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class DorsaniaDetailFragment extends ToolbarFragment implements DorsaniaDetailAdapter.ScrollLockListener {
    /**
     * 判断是否点击领取或淘号的标识
     */
    private boolean isClickReceive = false;

    private RecyclerView recyclerView;
    private LinearLayout loadingLayout;
    private DownloadButton downloadButton;
    private LinearLayout noConnectionLayout;
    private TextView noneDataText;
    private LinearLayout noneDataLayout;
    private LinearLayout dataExceptionLayout;
    private DorsaniaDetailAdapter adapter;
    /**
     * Null until it is supplied by the extra slot or by the first server response; later responses
     * are passed to copyFrom on this object instead of replacing it.
     */
    private DorsaniaEntity dorsaniaEntity;

    /**
     * Set only by a successful game digest request; onResume, onNightModeChanged and the download
     * and package handlers check it for null before rebinding the download button.
     */
    private GameEntity gameEntity;
    private DownloadEntity downloadEntity;

    private View bottomLayout;

    private ViewSkeletonScreen skeletonScreen;
    private View skeletonView;

    // 为 false 时禁止列表滚动
    private boolean isScrolling;

    private String title;
    /**
     * Set to the pack name only when checkDorsaniaReceive takes its repeat branch; otherwise it
     * stays null when passed into the download button parameters.
     */
    private String extraId;

    /**
     * Retry from the no-connection view: shows the skeleton and loading view again and re-requests
     * only the game digest after one second, so the pack must already be loaded.
     */
    private void onNoConnectionClick(View v) {
        skeletonScreen.show();
        noConnectionLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        handler.postDelayed(this::loadGameDetail, 1000);
    }

    /**
     * Fires the header row's copy button as if it were tapped; nothing happens while the header
     * holder is unbound, and any exception from the click is only printed.
     */
    private void clickDownloadButton() {
        if (adapter.mTopHolder != null) {
            try {
                adapter.mTopHolder.binding.libaodetailCopyBtn.performClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the simulated tap 200 ms later on the list's UI thread; showReceiveDialog uses this as
     * its post-login action.
     */
    private void delayClickDownload() {
        recyclerView.postDelayed(this::clickDownloadButton, 200);
    }

    /**
     * Works out the receive status only for packs with a repeat limit above zero and a user event
     * list; any other pack goes straight to showReceiveDialog. It counts the user's events whose
     * type equals beforeStatus and compares that count with the limit.
     */
    private void checkDorsaniaReceive() {
        if (dorsaniaEntity != null && dorsaniaEntity.getRepeat() > 0 && dorsaniaEntity.getMe() != null && dorsaniaEntity.getMe().getUserDataDorsaniaList() != null) {
            extraId = dorsaniaEntity.getName();

            String status = dorsaniaEntity.getStatus();
            String beforeStatus = dorsaniaEntity.getBeforeStatus();
            List<UserDataDorsaniaEntity> eventList = dorsaniaEntity.getMe().getUserDataDorsaniaList();
            int maxReceiveTimes = dorsaniaEntity.getRepeat();
            int inDayReceiveTimes = 0;

            for (UserDataDorsaniaEntity item : eventList) {
                if (beforeStatus != null && beforeStatus.equals(item.getType())) {
                    inDayReceiveTimes++;
                }
            }

            // Example: repeat 3, beforeStatus "ling" and two "ling" events give a count of 2,
            // which is neither zero nor at the limit, so the else branch handles it. With three
            // such events nothing in this method changes.
            if (maxReceiveTimes <= inDayReceiveTimes || inDayReceiveTimes == 0) {
                // 最大可领取次数 小于等于 已领取次数
                // 或 没有领取过
                if (inDayReceiveTimes == 0) {
                    // 没有领取过
                    if (("ling".equals(beforeStatus) || "tao".equals(beforeStatus)) && (eventList.isEmpty() || isReceivableToday())) {
                        // 第一次领取
                        dorsaniaEntity.setStatus(beforeStatus);
                        adapter.notifyItemChanged(0);
                        showReceiveDialog();
                    }
                }
            } else {
                // 可以重复领，且已有领过
                if (("linged".equals(status) || "taoed".equals(status))
                        && ("ling".equals(beforeStatus) || "tao".equals(beforeStatus))) {
                    // On a new day, message 1 sets the repeatLinged/repeatTaoed status at once
                    // instead of waiting for midnight.
                    if (isReceivableToday()) {
                        // 是第二天，直接刷新
                        handler.sendEmptyMessage(1);
                    } else {
                        // 同一天
                        if ("ling".equals(beforeStatus)) {
                            dorsaniaEntity.setStatus("repeatLing");
                        } else {
                            dorsaniaEntity.setStatus("repeatTao");
                        }

                        // 刷新
                        adapter.notifyItemChanged(0);

                        showReceiveDialog();

                        // 同步服务器时间，根据服务器时间来安排定时刷新RecyclerView
                        FirstLaunchHelper.syncServerTime(requireContext());
                        // Message 0 is sent 5 s after the sync request; it then reads the stored
                        // server time to schedule message 1 at the next midnight.
                        handler.sendEmptyMessageDelayed(0, 5000);
                    }
                }
            }
        } else {
            showReceiveDialog();
        }
    }

    /**
     * Bundles what DownloadButtonBinder needs; gameEntity and extraId are read at each call, so
     * every rebinding picks up their latest values.
     */
    private DetailBottomHolder buildTrackParams() {
        return new DetailBottomHolder(rootView, gameEntity, false, entrance, title, extraId, null, false);
    }

    /**
     * Hides the list and skeleton and shows the no-connection view, whose click listener retries
     * through onNoConnectionClick.
     */
    @Override
    public void onDetailFailed() {
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        recyclerView.setPadding(0, 0, 0, 0);
        noConnectionLayout.setVisibility(View.VISIBLE);
        skeletonScreen.hide();
    }

    /**
     * Requires dorsaniaEntity to be non-null. A pack without a game returns here before any
     * request is made. Games that RegionFilter blocks show the data-exception view and are never
     * requested.
     */
    private void loadGameDetail() {
        if (dorsaniaEntity.getGame() == null) return;
        String gameId = dorsaniaEntity.getGame().getId();
        if (RegionFilter.isFilteredGame(gameId)) {
            showDataException();
            return;
        }

        RetrofitManager.getInstance().getApi()
                .getGameDigest(gameId)
                .map(GameApkFilter.gameFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<GameEntity>() {
                    @Override
                    public void onResponse(GameEntity response) {
                        GameApkFilter.filterUninstalledApks(response);
                        gameEntity = response;
                        adapter.setGame(gameEntity);
                        // Example: "a(启动弹窗)" and "a(启动弹窗)+b" contain at most one "+" and load the
                        // welcome dialog; "a(启动弹窗)+b+c" has two and does not.
                        if (entrance.contains("(启动弹窗)") && ExtensionsKt.countOccurrences(entrance, "+") <= 1) {
                            gameEntity.loadWelcomeDialog();
                        }
                        DownloadButtonBinder.updateView(buildTrackParams());
                        // loadDetail runs last, so the adapter already holds the filtered game
                        // when it loads the detail.
                        adapter.loadDetail(requireContext(), true);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // A 404 still loads the detail, with false; any other failure, including a
                        // null exception, shows the no-connection view.
                        if (e != null && e.code() == 404) {
                            adapter.loadDetail(requireContext(), false);
                        } else {
                            onDetailFailed();
                        }
                    }
                });
    }

    /**
     * Built from the current context each time, so onNightModeChanged can swap in a fresh
     * instance.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        return new IntervalItemDecoration(requireContext(), 8F, false);
    }

    /**
     * Fetches the pack by id. The login handler also re-runs this with the current pack's id, so
     * user-specific fields are refreshed.
     */
    private void loadDorsaniaDetail(final String dorsaniaId) {
        RetrofitManager.getInstance().getApi()
                .getDorsaniaDigest(dorsaniaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<DorsaniaEntity>() {
                    @Override
                    public void onResponse(DorsaniaEntity data) {
                        // Marked active because this data came from the server; onDetailLoaded only
                        // derives statuses for active entities.
                        data.setActive(true);
                        if (dorsaniaEntity != null) {
                            dorsaniaEntity.copyFrom(data);
                        } else {
                            dorsaniaEntity = data;
                        }
                        adapter.setDorsania(dorsaniaEntity);
                        adapter.notifyDataSetChanged();
                        loadGameDetail();
                        // The status request goes out after the entity is assigned, because
                        // applyDorsaniaStatus writes into dorsaniaEntity.
                        loadDorsaniaStatus(dorsaniaId);
                        // Runs on the freshly fetched data at once, before either the game request
                        // or the status request has returned.
                        checkDorsaniaReceive();
                    }
                });
    }

    public DorsaniaEntity getDorsania() {
        return dorsaniaEntity;
    }

    /**
     * Applies the first element of the returned list to the current pack and refreshes every row;
     * errors are ignored, so the status from the detail response stays.
     */
    private void loadDorsaniaStatus(String dorsaniaId) {
        DorsaniaUtils.requestDorsaniaStatus(dorsaniaId, new DorsaniaUtils.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                final DorsaniaStatusEntity statusEntity = ((List<DorsaniaStatusEntity>) data).get(0);
                DorsaniaUtils.applyDorsaniaStatus(statusEntity, dorsaniaEntity);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Returns true when the user's last event for this pack is on a different day of month than
     * the current server time, or more than 24 hours before it. Both times are stored in seconds
     * and scaled to milliseconds. Example: an event at 23:50 on the 5th and a server time of 00:10
     * on the 6th give 5 and 6, so the result is true. An event on the 5th of one month and a
     * server time on the 5th of the next are caught by the 24-hour test. The list must not be
     * empty.
     */
    public boolean isReceivableToday() {
        // 该用户领取该礼包的事件记录
        List<UserDataDorsaniaEntity> eventList = dorsaniaEntity.getMe().getUserDataDorsaniaList();
        // 事件列表里的最后一个事件，即该用户领取该礼包的最后一次事件
        UserDataDorsaniaEntity lastEvent = eventList.get(eventList.size() - 1);

        // Only the day of month is formatted, in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.CHINA);

        long timeStamp = lastEvent.getTime() * 1000L; // 该用户领取该礼包的最后一次事件的时间
        long currentServerTime = AppUtils.getServerTime(requireContext()) * 1000L; // 当前服务器时间

        // 是不是同一天
        int time1Day = Integer.parseInt(sdf.format(timeStamp));
        int time2Day = Integer.parseInt(sdf.format(currentServerTime));

        // false:是同一天
        // true:不是同一天，或相差超过24小时
        return time2Day != time1Day
                ||
                currentServerTime - timeStamp > 24 * 60 * 60 * 1000;
    }

    /**
     * Message 0 schedules message 1 for the next midnight by server time; message 1 moves a repeat
     * pack into its receivable-again status.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == 0) {
            // 服务器时间 - 5s
            long timeStamp = AppUtils.getServerTime(requireContext()) - 5; // 单位：秒
            // 当天24点
            Calendar todayZero = Calendar.getInstance();
            // Example: a server time of 22:00:05 gives timeStamp 22:00:00. Setting 23:59:59 and
            // adding one second gives 00:00:00 of the next day, so message 1 is sent after
            // 7,200,000 ms. Milliseconds stay zero because timeStamp is whole seconds.
            todayZero.setTime(new Date(timeStamp * 1000L));
            todayZero.set(Calendar.HOUR_OF_DAY, 23);
            todayZero.set(Calendar.SECOND, 59);
            todayZero.set(Calendar.MINUTE, 59);
            todayZero.add(Calendar.SECOND, 1);
            // 时差
            long timeDiff = todayZero.getTimeInMillis() - timeStamp * 1000;
            handler.sendEmptyMessageDelayed(1, timeDiff);
        } else if (msg.what == 1) {
            // Any beforeStatus other than "ling", including null, is treated as "tao".
            if ("ling".equals(dorsaniaEntity.getBeforeStatus())) {
                dorsaniaEntity.setStatus("repeatLinged");
            } else {
                dorsaniaEntity.setStatus("repeatTaoed");
            }
            adapter.notifyItemChanged(0);
            showReceiveDialog();
        }
    }

    /**
     * The layout manager's canScrollVertically returns this flag, so false from the adapter stops
     * vertical scrolling.
     */
    @Override
    public void onScrollLockChanged(boolean isLock) {
        isScrolling = isLock;
    }

    /**
     * Acts only when the screen was opened through the receive button. After the login check
     * passes, it taps the header button through delayClickDownload.
     */
    private void showReceiveDialog() {
        if (isClickReceive) {
            LoginGuard.requireLoginOnly(requireContext(), entrance, this::delayClickDownload);
        }
    }

    /**
     * Shows the list. For an active pack with user data, a pending "ling" or "tao" status becomes
     * "linged" or "taoed" from the last event's type, but only when events exist;
     * checkDorsaniaReceive then runs. Other packs only get showReceiveDialog.
     */
    @Override
    public void onDetailLoaded() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (dorsaniaEntity.isActive() && dorsaniaEntity.getMe() != null) {
            if ("ling".equals(dorsaniaEntity.getStatus()) || "tao".equals(dorsaniaEntity.getStatus())) {
                List<UserDataDorsaniaEntity> eventList = dorsaniaEntity.getMe().getUserDataDorsaniaList();
                if (eventList != null && eventList.size() > 0) {
                    String lastAction = eventList.get(eventList.size() - 1).getType();
                    // A last event of any type other than "ling" gives "taoed".
                    if ("ling".equals(lastAction)) {
                        dorsaniaEntity.setStatus("linged");
                    } else {
                        dorsaniaEntity.setStatus("taoed");
                    }
                }
            }
            checkDorsaniaReceive();
        } else {
            showReceiveDialog();
        }
        skeletonScreen.hide();
    }

    /**
     * Clearing the recycled pool drops views built with the old colors, so the range notify binds
     * fresh ones. The first item decoration is replaced only when one is present.
     */
    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();
        ExtensionsKt.setBackgroundColorRes(rootView, R.color.ui_background);
        bottomLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_background));
        recyclerView.getRecycledViewPool().clear();
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        if (gameEntity != null) {
            DownloadButtonBinder.updateView(buildTrackParams());
        }
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
            recyclerView.addItemDecoration(createItemDecoration());
        }
    }

    /**
     * Used for region-filtered games; unlike onDetailFailed, the view shown here has no retry
     * listener.
     */
    public void showDataException() {
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        dataExceptionLayout.setVisibility(View.VISIBLE);
        recyclerView.setPadding(0, 0, 0, 0);
        skeletonScreen.hide();
    }

    /**
     * When the download of the game's only valid APK is deleted, the button is rebound; games with
     * several APKs are not rebound here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EBDownloadStatus status) {
        if ("delete".equals(status.getStatus())) {
            if (gameEntity != null
                    && gameEntity.getValidApkList().size() == 1
                    && gameEntity.getValidApkList().get(0).getUrl().equals(status.getUrl())) {
                DownloadButtonBinder.updateView(buildTrackParams());
            }
        }
    }

    /**
     * The event's position field serves as the delay in milliseconds before message 1 applies the
     * repeat status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch swith) {
        if ("refreshDorsaNiaTime".equals(swith.getFrom())) {
            handler.sendEmptyMessageDelayed(1, swith.getPosition());
        }
    }

    /**
     * Only single-APK games whose APK URL matches are tracked, and updates for downloads whose
     * status is "pause" are skipped.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDataChanged(DownloadEntity downloadEntity) {
            if (gameEntity != null && gameEntity.getValidApkList().size() == 1
                    && gameEntity.getValidApkList().get(0).getUrl().equals(downloadEntity.getUrl())
                    && !"pause".equals(DownloadManager.getInstance().getStatusByUrl(downloadEntity.getUrl()))) {
                DorsaniaDetailFragment.this.downloadEntity = downloadEntity;
                DownloadButtonBinder.updateView(buildTrackParams());
            }
        }

        @Override
        public void onDataInit(@NonNull DownloadEntity downloadEntity) {
            onDataChanged(downloadEntity);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener);
    }

    /**
     * Rebinds before re-registering, so changes made while paused show at once; reservable games
     * are rebound even without exactly one valid APK.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 刷新下载按钮状态
        if (gameEntity != null && (gameEntity.getValidApkList().size() == 1 || gameEntity.isReservable())) {
            DownloadButtonBinder.updateView(buildTrackParams());
        }
        DownloadManager.getInstance().registerDataWatcher(downloadListener);
    }

    /**
     * Stores the adapter's current pack in the app-wide slot that onViewCreated reads, so a
     * recreated screen starts with this pack.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        HaloApp.putExtra("DorsaniaEntity", adapter.getDorsania());
    }

    /**
     * Order matters: the pack and the receive flag are read before the adapter is built with them,
     * and the adapter exists before loadDorsaniaDetail or checkDorsaniaReceive use it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.libaodetail_rv_show);
        loadingLayout = view.findViewById(R.id.reuse_ll_loading);
        noConnectionLayout = view.findViewById(R.id.reuse_no_connection);
        noneDataText = view.findViewById(R.id.reuse_none_data_tv);
        noneDataLayout = view.findViewById(R.id.reuse_none_data);
        dataExceptionLayout = view.findViewById(R.id.reuse_data_exception);
        downloadButton = view.findViewById(R.id.detail_progressbar);
        skeletonView = view.findViewById(R.id.list_skeleton);
        bottomLayout = view.findViewById(R.id.detail_ll_bottom);

        title = getString(R.string.dorsania_detail);
        setSubtitle(title);

        // The slot is emptied as it is read, so a pack opened later by id is not this one. When it is
        // empty, the pack is loaded from the "id" argument further down.
        dorsaniaEntity = (DorsaniaEntity) HaloApp.getExtra("DorsaniaEntity", true);
        // The flag is copied onto a preloaded entity only; a pack fetched later by id does not get
        // this copy.
        isClickReceive = requireArguments().getBoolean("is_click_receive_btn", false);
        if (dorsaniaEntity != null) {
            dorsaniaEntity.setClickReceiveBtnIn(isClickReceive);
        }

        // Scrolling starts enabled; the adapter can lock it through onScrollLockChanged.
        isScrolling = true;

        skeletonScreen = Skeleton.bind(skeletonView)
                .shimmer(false)
                .load(R.layout.activity_libaodetail_skeleton)
                .show();

        adapter = new DorsaniaDetailAdapter(requireContext(), this, this,
                dorsaniaEntity, downloadButton, entrance);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()) {
            @Override
            public boolean canScrollVertically() {
                return isScrolling;
            }
        });
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(adapter);

        noConnectionLayout.setOnClickListener(this::onNoConnectionClick);

        // Without a preloaded pack and without a non-empty "id" argument, nothing is requested and
        // the skeleton stays visible.
        if (dorsaniaEntity == null) {
            String id = requireArguments().getString("id");
            if (!TextUtils.isEmpty(id)) {
                loadDorsaniaDetail(id);
            }
        } else {
            // A preloaded entity that is not active gets its status checked immediately; an active
            // one waits for onDetailLoaded.
            if (!dorsaniaEntity.isActive()) {
                checkDorsaniaReceive();
            }
            loadGameDetail();
        }

        // 底部栏去掉上边距
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        params.topMargin = 0;
        bottomLayout.setLayoutParams(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dorsania_detail;
    }

    /**
     * When the event's package matches a valid APK of the game, the APK list is filtered again and
     * the download button is rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBPackage event) {
        if (gameEntity != null && gameEntity.getValidApkList().size() > 0) {
            for (ApkEntity apk : gameEntity.getValidApkList()) {
                if (apk.getPackageName().equals(event.getPackageName())) {
                    GameApkFilter.filterUninstalledApks(gameEntity);
                    DownloadButtonBinder.updateView(buildTrackParams());
                }
            }
        }
    }

    /**
     * A "login_tag" event reloads the current pack by id so its user data matches the logged-in
     * user; with no pack yet, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse reuse) {
        if (reuse.getType().equals("login_tag")) {
            if (dorsaniaEntity != null) {
                loadDorsaniaDetail(dorsaniaEntity.getId());
            }
        }
    }

    /**
     * Shows the empty-data view instead of the list and hides the skeleton.
     */
    @Override
    public void onDetailNotFound() {
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        noneDataLayout.setVisibility(View.VISIBLE);
        recyclerView.setPadding(0, 0, 0, 0);
        skeletonScreen.hide();
    }

    /**
     * Returns the new user event to the calling activity as RESULT_OK under
     * "UserDataDorsaniaEntity"; a null object leaves the result unset.
     */
    @Override
    public void onUserDataAdded(Object object) {
        if (object != null) {
            Intent intent = new Intent();
            intent.putExtra("UserDataDorsaniaEntity", (UserDataDorsaniaEntity) object);
            requireActivity().setResult(Activity.RESULT_OK, intent);
        }
    }

}
