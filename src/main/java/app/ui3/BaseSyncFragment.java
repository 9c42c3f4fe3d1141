/*
 * Base fragment that builds its root view once in onCreate and returns that same view from every
 * onCreateView. It reads the entry source from the activity intent or the arguments, stays
 * registered with EventBus from onCreate to onDestroy, and tracks paused state, last resume time
 * and dark mode. Subclasses that opt in through shouldSubscribeSync watch a shared sync list. Each
 * entry whose id matches an adapter item's key is applied to that item and the row is redrawn.
 * Applied entries marked for removal are dropped from the cache two seconds later. A weakly
 * referencing handler forwards messages to onHandleMessage, and onDestroy clears it.
 */
package app.ui3;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.common.eventbus.EBMiPush;
import com.gh.gamecenter.common.syncpage.SyncDataEntity;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.analytics.DarkModeManager;
import app.sync.PageItemSource;
import app.sync.SyncDataCache;
import app.util.AppUtils;
import app.util.MainThread;

import callback.ConcernListener;
import callback.ItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import refresh.Refreshable;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;


import org.greenrobot.eventbus.ThreadMode;

import kotlin.Pair;
import com.gh.gamecenter.R;

public abstract class BaseSyncFragment<T> extends Fragment implements
        ConcernListener<T>, View.OnClickListener,
        ItemClickListener, Refreshable {
    public static final int REQUEST_CODE = 9528;
    /**
     * After onCreate this is never empty; it falls back to "(unknown)".
     */
    @NonNull
    public String entrance = "";
    public boolean isFromMainWrapper = false;    // 是否来自mainFragment的wrapper
    public boolean isFromTabWrapper = false;      // 是否来自tab的wrapper
    /**
     * Wall-clock milliseconds, set on every onResume.
     */
    public long lastResumeTime = 0L;             // fragment最后一次resume的时间戳
    public boolean isPaused;
    public View rootView;

    /**
     * Created with the fragment and tied to the looper of the thread that constructs it. Its
     * callbacks are removed in onDestroy.
     */
    public final Handler handler = new FragmentHandler(this);

    public boolean nightMode;

    /**
     * Only an adapter that also implements PageItemSource takes part in syncing. Returning null or
     * any other adapter makes handleSyncList do nothing.
     */
    @Nullable
    public RecyclerView.Adapter provideSyncAdapter() {
        return null;
    }

    public void onHandleMessage(Message msg) {
    }

    /**
     * override this if click on any view in whole fragment must be intercept
     *
     * @param view click view
     * @return whether the click was handled
     */
    public boolean onViewClicked(View view) {
        // onClick ignores this result; it matters only to overrides that fall back to super.
        return true;
    }

    /**
     * 用于总控是否需要订阅SyncData，默认不订阅
     *
     * @return if subscribe sync data
     */
    public boolean shouldSubscribeSync() {
        return false;
    }

    /**
     * Set observer to SyncData.
     * Enabled when shouldSubscribeSync returns true.
     */
    public final void subscribeSyncData() {
        // The fragment is the lifecycle owner, so updates arrive only while it is at least
        // started, and observation ends when it is destroyed.
        SyncDataCache.INSTANCE.getSyncLiveData().observe(this, this::handleSyncList);
    }

    private void handleSyncList(List list) {
        try {
            List<SyncDataEntity> realDeletes = new ArrayList<>();
            // A null or empty list returns before the adapter is asked for.
            if (list == null || list.isEmpty()) return;
            RecyclerView.Adapter adapter = provideSyncAdapter();
            if (!(adapter instanceof PageItemSource)) return;
            // For each position, every entry whose syncId equals the item's key is applied to the
            // item's value. Example: items keyed "a" and "b", and entries for "b" (marked remove)
            // and "c". Only position 1 is redrawn and only the "b" entry is queued, so "c" stays
            // cached. An entry that matches two items is queued twice.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Pair<String, Object> item = ((PageItemSource) adapter).loadItem(i);
                if (item != null) {
                    for (SyncDataEntity sync : (List<SyncDataEntity>) list) {
                        if (sync.getSyncId().equals(item.getFirst())) {
                            boolean result = SyncDataCache.INSTANCE.applySyncData(item.getSecond(), sync);
                            if (result) {
                                adapter.notifyItemChanged(i);
                                if (sync.getRemove()) {
                                    realDeletes.add(sync);
                                }
                            }
                        }
                    }
                }
            }
            // Runs after 2000 ms even when nothing was queued. If onDestroy clears the handler
            // first, the removal never happens. An exception earlier in this method skips the post
            // entirely.
            handler.postDelayed(() -> dispatchSyncResult(realDeletes), 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static with a weak reference, so pending messages don't keep the fragment alive. Messages
     * that arrive after the fragment is collected are dropped.
     */
    public static class FragmentHandler extends Handler {
        public final WeakReference<BaseSyncFragment> fragmentRef;

        public FragmentHandler(BaseSyncFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            BaseSyncFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onHandleMessage(msg);
            }
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The stored flag is updated before the hook runs, and the hook runs only when the system
        // value differs from it.
        if (nightMode != DarkModeManager.INSTANCE.isSystemDarkMode(requireContext())) {
            nightMode = DarkModeManager.INSTANCE.isSystemDarkMode(requireContext());
            onNightModeChanged();
        }
    }

    public void onNightModeChanged() {
    }

    public void onRefreshData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extra wins; the argument is read only when that extra is empty. Both wrapper
        // flags default to false.
        entrance = getActivity().getIntent().getStringExtra("entrance");
        if (getArguments() != null) {
            if (TextUtils.isEmpty(entrance)) {
                entrance = getArguments().getString("entrance");
            }
            isFromMainWrapper = getArguments().getBoolean("is_from_main_wrapper", false);
            isFromTabWrapper = getArguments().getBoolean("is_from_tab_wrapper", false);
        }
        if (TextUtils.isEmpty(entrance)) {
            entrance = "(unknown)";
        }
        isPaused = false;
        // Paired with unregister in onDestroy. EventBus rejects a class with no @Subscribe method,
        // which onDummyEvent supplies.
        EventBus.getDefault().register(this);
        // The view is built here rather than in onCreateView, so it survives onDestroyView and is
        // returned again when the fragment comes back from the back stack;
        // getContentView takes priority over getLayoutId, and a zero layout id means no view.
        rootView = getContentView();
        if (rootView == null && getLayoutId() != 0) {
            rootView = View.inflate(getContext(), getLayoutId(), null);
        }
        if (rootView != null) {
            bindClickListeners(rootView);
        }
        if (shouldSubscribeSync()) {
            subscribeSyncData();
        }

        nightMode = DarkModeManager.INSTANCE.isSystemDarkMode(requireContext());

    }

    /**
     * 不使用Layout Id inflate view
     */
    public View getContentView() {
        return null;
    }

    public void bindClickListeners(View view) {
        View backButton = view.findViewById(R.id.backButton);
        View closeButton = view.findViewById(R.id.closeButton);

        // Both buttons must exist; a layout with only one of them gets no listener. Either button
        // calls onBackPressed.
        if (backButton != null && closeButton != null) {
            backButton.setOnClickListener(this::onBackButtonClick);
            closeButton.setOnClickListener(this::onCloseButtonClick);
        }
    }

    private void onBackButtonClick(View button) {
        requireActivity().onBackPressed();
    }

    private void onCloseButtonClick(View button) {
        requireActivity().onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The reused rootView may still hang on a previous parent. It is detached from the
        // container and from any other parent first, because a view that has a parent can't be
        // added again. When the container is null, nothing is detached.
        if (container != null) {
            container.removeView(rootView);
            if (rootView != null && rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including a queued sync
        // removal.
        handler.removeCallbacksAndMessages(null);
        MainThread.getInstance().cancelAll();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        lastResumeTime = System.currentTimeMillis();
        // Fires only when follow-system is off and the stored flag differs from the system.
        // nightMode is not updated here, so the hook fires again on every resume while the two
        // differ.
        if (!DarkModeManager.INSTANCE.isFollowSystemEnabled() && nightMode != DarkModeManager.INSTANCE.isSystemDarkMode(requireContext())) {
            onNightModeChanged();
        }
        onFragmentResume();
    }

    /**
     * Runs at the end of every onResume; subclasses override it to refresh what the user sees on
     * coming back to the fragment.
     */
    public void onFragmentResume() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinish() {
    }

    @Override
    public void onConcernChanged(T t) {
    }

    /**
     * Delivered on a background thread; the body is empty.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDummyEvent(EBMiPush event) {
    }

    public static void dispatchSyncResult(List syncDatas) {
        // Drops the given entries from the shared SyncDataCache.
        SyncDataCache.removeSyncDataList(syncDatas);
    }

    @Override
    public <LIST> void onItemClick(View itemView, int position, LIST entity) {
    }

    public <K> Observable<K> applyIoSchedulers(Observable<K> observable) {
        // Work runs on the io scheduler and results arrive on the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void removeChildFragments(FragmentTransaction fragmentTransaction) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        for (Fragment fragmentO : fragments) {
            // Adds a hide step for each child fragment to the caller's transaction; nothing is
            // committed here.
            fragmentTransaction.hide(fragmentO);
        }
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void postDelayedTask(Runnable runnable, long delay) {
        MainThread.getInstance().runOnUiDelayed(runnable, delay);
    }

    public void postTask(Runnable runnable) {
        MainThread.getInstance().runOnUi(runnable);
    }

    public void showToastRes(@StringRes int resId) {
        showToast(getString(resId));
    }

    public void showToast(String text) {
        AppUtils.showToastText(getContext(), text);
    }

    public void showMessageRes(@StringRes int resId) {
        showMessage(getString(resId));
    }

    public void showMessage(String text) {
        MainThread.getInstance().showLongToast(getContext(), text);
    }

    public BaseSyncFragment withArguments(Bundle args) {
        // After state is saved, setArguments would throw, so the bundle is ignored then. Returns
        // this for chaining.
        if (!isStateSaved()) {
            setArguments(args);
        }
        return this;
    }

    @Override
    public void refresh() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // Reaches only direct child fragments that implement Refreshable.
        for (Fragment fragment : fragments) {
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).refresh();
            }
        }
    }
}
