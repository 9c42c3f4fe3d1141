/*
 * Shows download tasks in a RecyclerView as two sections, finished entries and unfinished ones,
 * each led by a header row. loadData reads the visible entries from the DownloadManager singleton,
 * splits and sorts them, then rebuilds a url-to-index map. getItemCount, getItemViewType and
 * onBindViewHolder turn adapter positions into indexes in the two lists. Each item row shows icon,
 * title, status text and a DownloadButton. Taps go through onActionClick to install, launch,
 * resume or pause, and a long press confirms deletion through removeEntry. The status, position,
 * package and removed-url collections are shared with callers through getters that return the live
 * objects.
 */
package app.banner.ad;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HeaderViewHolder;
import app.adapter.ItemViewHolder;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.entity.IconFloat;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.databinding.DownloadmanagerItemHeadBinding;
import com.gh.gamecenter.databinding.FmDownloadmanagerItemBinding;
import com.gh.gamecenter.eventbus.EBDownloadChanged;
import com.gh.gamecenter.feature.view.DownloadButton;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsKt;
import app.analytics.CommonDialogs;
import app.analytics.EventLogger;
import app.analytics.ExtensionsKt;
import app.analytics.FileUtils;
import app.analytics.NetworkUtils2;
import app.analytics.StoragePermissionHelper;

import app.analytics3.DialogHelper;
import app.analytics3.GameLauncher;
import app.analytics3.InstallHelper;

import app.download3.DownloadManager;

import app.installed2.InstalledGameManager;

import app.platform.PlatformManager;

import app.unzip.ItemOperations;
import app.unzip.UnzipStatus;
import app.unzip.XApkInstaller;

import app.util.AppUtils;

import app.util2.DurationFormat;

import download2.DownloadEntity;
import download2.DownloadStatus;

import app.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

/**
 * Adapter rows are laid out as: header, finished items, header, unfinished items. A section and
 * its header are left out when that list is empty.
 */
public class DownloadManagerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Only made visible, and only by removeEntry when the last remaining entry is deleted. Nothing
     * in this adapter hides it again.
     */
    public final LinearLayout mEmptyView;
    /**
     * Maps url to a status string. loadData fills it with DownloadStatus.name(), click handlers
     * overwrite entries with DownloadStatus.getStatus(), and removeEntry drops the url.
     */
    public final androidx.collection.ArrayMap<String, String> mStatusMap;
    /**
     * Entries whose status is not done, sorted by start time, newest first.
     */
    public final List<DownloadEntity> mUnfinishedList;
    /**
     * Maps url to the entry's index inside its own list, not to an adapter position. removeEntry
     * adds 1, or the section offset, to turn it into a row.
     */
    public final androidx.collection.ArrayMap<String, Integer> mPositionMap;
    /**
     * Maps package name to url for finished entries only. If two finished entries share a package,
     * the later one in the sorted list wins.
     */
    public final androidx.collection.ArrayMap<String, String> mUrlByPackage;
    /**
     * Urls are appended by removeEntry and never cleared here, not even by loadData.
     */
    public final ArrayList<String> mRemovedUrls;
    /**
     * Done entries that are not simulator games, newest end time first. Done simulator games
     * appear in neither list.
     */
    public final List<DownloadEntity> mFinishedList;
    /**
     * Maps url to the last non-empty unzip_status seen while binding. It lets a later bind see
     * that an unzip already reported SUCCESS even while the entry meta still reads UNZIPPING.
     * Nothing clears it.
     */
    public final androidx.collection.ArrayMap<String, String> mUnzipStatusMap;

    /**
     * The url whose row gets the selected background colour. Change it with setCurrentUrl so every
     * row is rebound.
     */
    public String mCurrentUrl;

    /**
     * Only creates empty collections. getItemCount returns 0 until loadData has filled the lists.
     */
    public DownloadManagerAdapter(Context context, LinearLayout emptyView, String currentUrl) {
        super(context);
        mCurrentUrl = currentUrl;
        mEmptyView = emptyView;
        mStatusMap = new androidx.collection.ArrayMap<>();
        mUnfinishedList = new ArrayList<>();
        mPositionMap = new androidx.collection.ArrayMap<>();
        mUrlByPackage = new androidx.collection.ArrayMap<>();
        mRemovedUrls = new ArrayList<>();
        mFinishedList = new ArrayList<>();
        mUnzipStatusMap = new androidx.collection.ArrayMap<>();
    }

    /**
     * viewType comes from getItemViewType; any value other than 0 inflates an item row.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 为头部，其余为下载项
        if (viewType == 0) {
            return new HeaderViewHolder(DownloadmanagerItemHeadBinding.inflate(mLayoutInflater, parent, false));
        } else {
            return new ItemViewHolder(FmDownloadmanagerItemBinding.inflate(mLayoutInflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Counted only in the header branch below.
        int downloadSize = 0;
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Holders are recycled, so background, title colour and speed-text drawables are reset
            // before the status branches. Only the unzip-failure branch adds a drawable.
            viewHolder.binding.getRoot().setBackground(ContextCompat.getDrawable(mContext, R.drawable.reuse_listview_item_style));
            viewHolder.binding.title.setTextColor(ContextCompat.getColor(mContext, R.color.text_primary));
            ExtensionsKt.clearCompoundDrawables(viewHolder.binding.speed);
            DownloadEntity data;
            // 处理已经完成的下载项时
            if (mFinishedList.size() != 0 && position > 0 && position <= mFinishedList.size()) {
                data = mFinishedList.get(position - 1);
            } else {
                // 如果没有已经下载完成的 或者 已下载完 未下载完成有显示的  则执行到这里
                if (mFinishedList.isEmpty()) {
                    // With no finished section only the header at row 0 comes first, so row 1 maps
                    // to unfinished index 0.
                    data = mUnfinishedList.get(position - 1);
                } else {
                    // 处理未完成的下载
                    // 除去已完成项目的数目和已完成的头部以及未完成的头部后
                    data = mUnfinishedList.get(position - mFinishedList.size() - 2);
                }
            }
            String icon = data.getIcon();
            // raw_game_icon meta replaces the icon only when getIcon() is non-empty. An empty icon
            // falls back to the app logo and hides the decorator.
            String displayIcon = ExtensionsKt.getMetaValue(data, "raw_game_icon");
            if (!TextUtils.isEmpty(icon)) {
                String finalIcon = TextUtils.isEmpty(displayIcon) ? icon : displayIcon;
                viewHolder.binding.icon.loadIcon(finalIcon, ExtensionsKt.getMetaValue(data, "game_icon_subscript"), new IconFloat(ExtensionsKt.getMetaValue(data, "game_icon_float_top"), ExtensionsKt.getMetaValue(data, "game_icon_float_top_color"), ExtensionsKt.getMetaValue(data, "game_icon_float_bottom")));
            } else {
                ImageUtils.setImageRes(viewHolder.binding.icon.getIconIv(), R.mipmap.logo);
                viewHolder.binding.icon.getIconDecoratorIv().setVisibility(View.GONE);
            }
            String displayName;
            // Names containing 示例应用, and all non-plugin entries, keep the bare name. Plugins get "
            // - " plus the platform name when PlatformManager knows one. For example name A,
            // platform name X and version 1.2 give "A - X - V1.2".
            if (data.getName().contains("示例应用") || !data.isPlugin()) {
                displayName = data.getName();
            } else {
                String platform = data.getPlatform();
                String platformName = PlatformManager.getInstance(mContext).getPlatformName(platform);
                if (platformName == null) {
                    displayName = data.getName();
                } else {
                    displayName = data.getName() + " - " + platformName;
                }
            }
            if (!TextUtils.isEmpty(data.getVersionName())) {
                displayName = displayName + " - V" + data.getVersionName();
            }
            // setText is skipped when the title already shows this exact text.
            if (viewHolder.binding.title.getText().equals(displayName)) {
            } else {
                viewHolder.binding.title.setText(displayName);
            }
            // Selection is set 2000 ms after a bind only if the title is not already selected, so
            // a recycled holder whose title stays selected schedules nothing.
            if (!viewHolder.binding.title.isSelected()) {
                viewHolder.binding.title.postDelayed(
                    () -> {
                        viewHolder.binding.title.setSelected(true);
                    }, 2000);
            }
            if (data.getUrl().equals(mCurrentUrl)) {
                viewHolder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(mContext, R.color.select));
            } else {
                viewHolder.binding.getRoot().setBackgroundResource(R.drawable.reuse_listview_item_style);
            }
            // The long-click reads getLayoutPosition when pressed, not at bind time. confirmDelete
            // uses it only to choose its message.
            viewHolder.binding.getRoot().setOnLongClickListener(
                v -> {
                    confirmDelete(viewHolder.binding.startPauseButton, data, viewHolder.getLayoutPosition());
                    return true;
                });
            final DownloadStatus status = data.getStatus();
            // May be null for entries that were never unzipped. Every comparison below calls
            // equals on the constant, so null simply matches no case.
            final String unzipStatus = data.getMeta().get("unzip_status");
            // Launch is offered only when the package is installed, the entry is not an update and
            // isDualDownloadLocal holds. The unzip branches that follow may still change the
            // button.
            if (status.equals(DownloadStatus.done)) {
                viewHolder.binding.speed.setTextColor(ContextCompat.getColor(mContext, R.color.text_tertiary));
                viewHolder.binding.speed.setText("加载完成");
                viewHolder.binding.speed.setOnClickListener(null);
                if (InstalledGameManager.isInstalledPackage(data.getPackageName()) && !data.isUpdate() && ExtensionsKt.isDualDownloadLocal(data)) {
                    viewHolder.binding.startPauseButton.setText(R.string.launch);
                } else {
                    viewHolder.binding.startPauseButton.setText(R.string.install);
                }
                if (UnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
                    // A SUCCESS recorded earlier means the UNZIPPING meta is stale. The unzipper
                    // is released and the bind stops with the text chosen above, before the style
                    // and click-listener lines further down.
                    if (UnzipStatus.SUCCESS.name().equals(mUnzipStatusMap.get(data.getUrl()))) {
                        XApkInstaller.releaseUnzipper(data);
                        return;
                    }
                    String unzipPercentStr = data.getMeta().get("unzip_percent");
                    if (unzipPercentStr == null) unzipPercentStr = "0";
                    // The button's progress is percent times 10, so 42.5 becomes 425 out of 1000.
                    // A non-numeric unzip_percent makes Float.parseFloat throw
                    // NumberFormatException.
                    float unzipPercent = Float.parseFloat(unzipPercentStr);
                    viewHolder.binding.startPauseButton.setButtonStyle(DownloadButton.ButtonStyle.XAPK_UNZIPPING);
                    viewHolder.binding.startPauseButton.setProgress((int) (unzipPercent * 10));
                    viewHolder.binding.startPauseButton.setText(unzipPercentStr + "%");
                    viewHolder.binding.speed.setTextColor(mContext.getResources().getColor(R.color.text_tertiary));
                    viewHolder.binding.speed.setText(R.string.unzipping);
                    // Returning here also skips recording UNZIPPING in mUnzipStatusMap and the
                    // click-listener assignment at the end of the item branch.
                    return;
                } else if (UnzipStatus.FAILURE.name().equals(unzipStatus)) {
                    viewHolder.binding.startPauseButton.setText(R.string.install);
                    viewHolder.binding.startPauseButton.setButtonStyle(DownloadButton.ButtonStyle.INSTALL_NORMAL);
                    viewHolder.binding.startPauseButton.setProgress((int) (data.getPercent() * 10));
                    viewHolder.binding.speed.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_red));
                    viewHolder.binding.speed.setText("解压失败");
                    // Tapping the failure text opens the unzip-failure dialog. The touch area is
                    // widened by 50 through the helper so the small text is easier to hit.
                    viewHolder.binding.speed.setOnClickListener(v -> retryUnzip(data, v));
                    ExtensionsKt.enlargeTouchArea(viewHolder.binding.speed, 50);
                    ExtensionsKt.setCompoundDrawableStartRes(viewHolder.binding.speed, R.drawable.unzip_failure_hint, null, null);
                } else if (UnzipStatus.SUCCESS.name().equals(unzipStatus)) {
                    viewHolder.binding.startPauseButton.setButtonStyle(DownloadButton.ButtonStyle.XAPK_SUCCESS);
                    // 1000 is full progress on the same percent-times-10 scale.
                    viewHolder.binding.startPauseButton.setProgress(10 * 100);
                    // While an install session exists for the file path, the button reads
                    // installing. onActionClick also ignores taps in that state.
                    if (XApkInstaller.hasInstallSession(data.getPath())) {

                        viewHolder.binding.startPauseButton.setText(R.string.installing);
                    } else {
                        viewHolder.binding.startPauseButton.setText(R.string.install);
                    }
                }
                // Only non-empty statuses are stored, so a missing meta value never erases an
                // earlier SUCCESS.
                if (unzipStatus != null && !unzipStatus.isEmpty()) {
                    mUnzipStatusMap.put(data.getUrl(), unzipStatus);
                }
                // Runs for every done entry that did not return earlier, so the style chosen here
                // is the one left on the button, replacing the style set in the unzip branches
                // above.
                if(data.isPluggable() && InstalledGameManager.isInstalledPackage(data.getPackageName())) {
                    viewHolder.binding.startPauseButton.setButtonStyle(DownloadButton.ButtonStyle.INSTALL_PLUGIN);
                } else {
                    viewHolder.binding.startPauseButton.setButtonStyle(DownloadButton.ButtonStyle.INSTALL_NORMAL);
                }
            } else if (status.equals(DownloadStatus.downloading) || status.equals(DownloadStatus.redirected)) {
                viewHolder.binding.speed.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
                // The remaining-time argument passes speed multiplied by 1024 as a long, together
                // with total size and progress.
                viewHolder.binding.speed.setText(String.format("%s(剩%s)", DurationFormat.formatSpeed(data.getSpeed()),
                    DurationFormat.formatHms(data.getSize(), data.getProgress(), data.getSpeed() * 1024L)));
                viewHolder.binding.startPauseButton.setText(data.getPercent() + "%");
                viewHolder.binding.startPauseButton.setButtonStyle(DownloadButton.ButtonStyle.DOWNLOADING_NORMAL);
                viewHolder.binding.startPauseButton.setProgress((int) (data.getPercent() * 10));
            } else if (status.equals(DownloadStatus.waiting)) {
                viewHolder.binding.speed.setTextColor(ContextCompat.getColor(mContext, R.color.text_tertiary));
                viewHolder.binding.speed.setText(R.string.waiting);
                viewHolder.binding.startPauseButton.setText(R.string.waiting);
                viewHolder.binding.startPauseButton.setButtonStyle(DownloadButton.ButtonStyle.WAITING);
            } else if (status.equals(DownloadStatus.pause) || status.equals(DownloadStatus.timeout) || status.equals(DownloadStatus.neterror) || status.equals(DownloadStatus.diskisfull) || status.equals(DownloadStatus.diskioerror) || status.equals(DownloadStatus.subscribe)) {
                viewHolder.binding.startPauseButton.setText(R.string.resume);
                viewHolder.binding.startPauseButton.setButtonStyle(DownloadButton.ButtonStyle.NORMAL);
                viewHolder.binding.speed.setTextColor(ContextCompat.getColor(mContext, R.color.text_tertiary));
                if (status.equals(DownloadStatus.timeout) || status.equals(DownloadStatus.neterror) || status.equals(DownloadStatus.subscribe)) {
                    viewHolder.binding.speed.setText("等待WIFI");
                } else if (status.equals(DownloadStatus.diskisfull)) {
                    viewHolder.binding.speed.setText("已暂停，磁盘空间不足");
                } else {
                    viewHolder.binding.speed.setText("已暂停");
                }
            } else if (status.equals(DownloadStatus.overflow)) {
                viewHolder.binding.speed.setTextColor(ContextCompat.getColor(mContext, R.color.text_tertiary));
                viewHolder.binding.speed.setText("数据异常，请重新下载");
                viewHolder.binding.startPauseButton.setText("失败");
                viewHolder.binding.startPauseButton.setButtonStyle(DownloadButton.ButtonStyle.FAILURE);
            }
            // status is captured at bind time, so a tap acts on the status this row was last bound
            // with, not on any later change in the entity.
            viewHolder.binding.startPauseButton.setOnClickListener(view -> onActionClick(data, status, viewHolder, view));
        } else if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(mContext, R.color.ui_surface));
            headerViewHolder.binding.divider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ui_background));
            headerViewHolder.binding.dmItemHeadTvTask.setTextColor(ContextCompat.getColor(mContext, R.color.text_6c6c6c));
            headerViewHolder.binding.dmItemHeadTvAllstart.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
            // Row 0 is the finished header only when finished entries exist. Every other header,
            // including row 0 with no finished entries, is the unfinished header and carries the
            // all-start/all-pause toggle.
            if (position == 0 && mFinishedList.size() != 0) {
                headerViewHolder.binding.dmItemHeadTvTask.setText("已完成");
                headerViewHolder.binding.dmItemHeadTvAllstart.setVisibility(View.GONE);
            } else {
                headerViewHolder.binding.dmItemHeadTvTask.setText(R.string.downloading);
                headerViewHolder.binding.dmItemHeadTvAllstart.setVisibility(View.VISIBLE);
                int waitingSize = 0;
                for (DownloadEntity entity : mUnfinishedList) {
                    if (DownloadStatus.downloading.equals(entity.getStatus())) {
                        downloadSize++;
                    } else if (DownloadStatus.waiting.equals(entity.getStatus())) {
                        waitingSize++;
                    }
                }
                // When every unfinished entry is downloading or waiting, the toggle offers
                // pause-all in grey. A single redirected or paused entry switches it to start-all.
                if (downloadSize + waitingSize == mUnfinishedList.size()) {
                    headerViewHolder.binding.dmItemHeadTvAllstart.setText(R.string.download_all_push);
                    headerViewHolder.binding.dmItemHeadTvAllstart.setTextColor(ContextCompat.getColor(mContext, R.color.btn_gray));
                } else {
                    headerViewHolder.binding.dmItemHeadTvAllstart.setText(R.string.download_all_start);
                    headerViewHolder.binding.dmItemHeadTvAllstart.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
                }
                // The click handler decides what to do from the toggle's current text, so that
                // text is the toggle's only state.
                headerViewHolder.binding.dmItemHeadTvAllstart.setOnClickListener(view -> onPauseAllClick(headerViewHolder, view));
            }
        }
    }

    /**
     * 解压缩失败 重试
     */
    private void retryUnzip(DownloadEntity data, View view) {
        // The view argument is not used; the helper owns the whole retry dialog.
        ItemOperations.INSTANCE.showUnzipFailureDialog(mContext, data, true);
    }

    /**
     * The action comes from the button's visible text and the unzip_status meta, which is checked
     * before the bound status. Every tap first records an action time with DownloadManager.
     */
    private void onActionClick(final DownloadEntity data, DownloadStatus status, final ItemViewHolder viewHolder, View view) {
        String actionText = ((DownloadButton) view).getText().toString();
        final String dataUrl = data.getUrl();
        final String unzipStatus = data.getMeta().get("unzip_status");
        DownloadManager.getInstance().recordActionTime(dataUrl, System.currentTimeMillis());
        // While an unzipped package has an open install session, taps are ignored after the action
        // time is recorded.
        if (UnzipStatus.SUCCESS.name().equals(unzipStatus) && XApkInstaller.hasInstallSession(data.getPath())) {
            return;
        }
        if (UnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
            // Tapping during an unzip releases the unzipper, the same call made when a stale
            // UNZIPPING is seen in binding.
            XApkInstaller.releaseUnzipper(data);
        } else if (UnzipStatus.FAILURE.name().equals(unzipStatus) || UnzipStatus.SUCCESS.name().equals(unzipStatus)) {
            // After a failed or finished unzip, the tap installs through installGame once storage
            // permission is granted.
            StoragePermissionHelper.checkStoragePermissionForGame(mContext, data.getGameId(), data.getName(), ExtensionsKt.getCategoryChinese(data), data.getFormat(), () -> installGame(data));
        } else {
            switch (status) {
                case done:
                    // Compared with the localized strings, so the action follows whatever text
                    // binding put on the button.
                    if (actionText.equals(mContext.getString(R.string.install))) {
                        StoragePermissionHelper.checkStoragePermissionForGame(mContext, data.getGameId(), data.getName(), ExtensionsKt.getCategoryChinese(data), data.getFormat(), () -> installGameDirect(data));
                    } else if (actionText.equals(mContext.getString(R.string.launch))) {
                        GameLauncher.startGame(mContext, null, data.getPackageName());
                    }
                    break;
                case overflow:
                    // The dialog has one dismiss button; both callbacks are no-ops.
                    CommonDialogs.showLegacyDialog(mContext, "下载失败", "安装包数据校验失败，无法完成下载，建议删除任务重新下载", "知道了", "", DownloadManagerAdapter::emptyActionOne, DownloadManagerAdapter::emptyActionTwo);
                    break;
                case pause: // 处理暂停状态
                case timeout: // 超时
                case neterror: // 网络异常
                case subscribe: // 网络切换
                case diskisfull:
                case diskioerror:
                    // All paused or failed-network states resume through startDownload after the
                    // storage permission check.
                    StoragePermissionHelper.checkStoragePermissionForGame(mContext, data.getGameId(), data.getName(), ExtensionsKt.getCategoryChinese(data), data.getFormat(), () -> startDownload(data, dataUrl, viewHolder));
                    break;
                case downloading:
                case redirected:
                    // The row is updated at once, before the pause reaches DownloadManager.
                    // Notifying the unfinished header lets its toggle recount; for example with 3
                    // finished entries that header is row 4.
                    viewHolder.binding.startPauseButton.setText(R.string.resume);
                    viewHolder.binding.startPauseButton.setButtonStyle(DownloadButton.ButtonStyle.NORMAL);
                    viewHolder.binding.speed.setText("已暂停");
                    viewHolder.binding.speed.setTextColor(ContextCompat.getColor(mContext, R.color.text_tertiary));
                    mStatusMap.put(dataUrl, DownloadStatus.pause.getStatus());
                    notifyItemChanged(mFinishedList.isEmpty() ? 0 : mFinishedList.size() + 1);
                    DownloadManager.getInstance().pauseDownload(data.getUrl());
                    break;
                case waiting:
                    // Tells the user that at most three tasks download at the same time.
                    AppUtils.showToastText(mContext, "最多只能同时下载三个任务，请稍等");
                    break;
            }
        }
    }

    /**
     * A pluggable entry whose package is already installed opens the plugin dialog. A missing file
     * shows a toast and drops the entry through removeEntry. Otherwise the install is logged to
     * both analytics helpers and then started.
     */
    private void installGame(DownloadEntity data) {
        String path = data.getPath();
        if (data.isPluggable() && InstalledGameManager.isInstalledPackage(data.getPackageName())) {
            showInstallDialog(data.getPath(), data.getPluginDesc(), data.getGameId(), data.getName(), ExtensionsKt.getGameCategory(data), data.getPlatform());
        } else if (FileUtils.isFileMissing(path)) {
            AppUtils.showToastById(mContext, R.string.install_failure_hint);
            removeEntry(data);
        } else {
            EventLogger.INSTANCE.logGameInstall(data.getGameId(), data.getName(), "主动安装");
            AnalyticsKt.gameStartInstall(data.getGameId(), data.getName(), "主动安装");
            InstallHelper.installEntry(mContext, data);
        }
    }

    /**
     * Runs the same three checks and steps as installGame. It is used for the install tap on a
     * plain done entry.
     */
    private void installGameDirect(DownloadEntity data) {
        String path = data.getPath();
        if (data.isPluggable() && InstalledGameManager.isInstalledPackage(data.getPackageName())) {
            showInstallDialog(data.getPath(), data.getPluginDesc(), data.getGameId(), data.getName(), ExtensionsKt.getGameCategory(data), data.getPlatform());
        } else if (FileUtils.isFileMissing(path)) {
            AppUtils.showToastById(mContext, R.string.install_failure_hint);
            removeEntry(data);
        } else {
            EventLogger.INSTANCE.logGameInstall(data.getGameId(), data.getName(), "主动安装");
            AnalyticsKt.gameStartInstall(data.getGameId(), data.getName(), "主动安装");
            InstallHelper.installEntry(mContext, data);
        }
    }

    private void startDownload(final DownloadEntity data, final String dataUrl, final ItemViewHolder viewHolder) {
        // Passes the string "100.0" from Float.toString(100f). The callback's flag picks between
        // subscribing and resuming.
        DialogHelper.checkDownloadNetwork(mContext, Float.toString(100f), data.getGameId(), data.getName(), ExtensionsKt.getGameCategory(data), (isAutoInstall) -> {
            updateDownloadState(data, dataUrl, viewHolder, isAutoInstall);
        });
    }

    /**
     * True subscribes the download and marks it subscribe. False redraws the row as downloading
     * right away, marks it downloading, notifies the unfinished header and resumes with false.
     */
    private void updateDownloadState(DownloadEntity data, String dataUrl, ItemViewHolder viewHolder, boolean isAutoInstall) {
        if (isAutoInstall) {
            DownloadManager.getInstance().subscribeDownload(data);
            mStatusMap.put(dataUrl, DownloadStatus.subscribe.getStatus());
            notifyItemChanged(mFinishedList.isEmpty() ? 0 : mFinishedList.size() + 1);
        } else {
            viewHolder.binding.speed.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
            viewHolder.binding.speed.setText(String.format("%s(剩%s)", DurationFormat.formatSpeed(data.getSpeed()),
                DurationFormat.formatHms(data.getSize(), data.getProgress(), data.getSpeed() * 1024L)));
            viewHolder.binding.startPauseButton.setButtonStyle(DownloadButton.ButtonStyle.DOWNLOADING_NORMAL);
            viewHolder.binding.startPauseButton.setText(data.getPercent() + "%");
            viewHolder.binding.startPauseButton.setProgress((int) (data.getPercent() * 10));
            mStatusMap.put(dataUrl, DownloadStatus.downloading.getStatus());
            notifyItemChanged(mFinishedList.isEmpty() ? 0 : mFinishedList.size() + 1);
            DownloadManager.getInstance().resumeDownload(data, false);
        }
    }

    /**
     * A no-op callback returning Unit, as the Kotlin dialog helper requires.
     */
    private static Unit emptyActionOne() {
        return Unit.INSTANCE;
    }

    /**
     * The second no-op callback for the same dialog.
     */
    private static Unit emptyActionTwo() {
        // empty action
        return Unit.INSTANCE;
    }

    /**
     * unzipStatus is the value read when the dialog opened. The unzipper is released only after
     * the entry has been removed.
     */
    private void removeGame(DownloadEntity data, String unzipStatus) {
        removeEntry(data);
        if (UnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
            XApkInstaller.releaseUnzipper(data);
        }
    }

    /**
     * A downloading entry is clicked once before the dialog, which runs its onActionClick pause
     * path. Only downloading counts here, not redirected. The message depends on position: with 3
     * finished entries, row 2 gets the not-installed text and row 5 gets the not-finished text.
     */
    public final void confirmDelete(final DownloadButton btnStartPause, final DownloadEntity data, final int position) {
        final boolean isDownloading = DownloadStatus.downloading.equals(data.getStatus()); // 获取此项目的下载情况

        if (isDownloading) {
            btnStartPause.performClick(); // 若是目前在下载则点击事件
        }
        String unzipStatus = data.getMeta().get("unzip_status");
        String msg;
        if (UnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
            msg = "游戏正在解压安装哦，确定删除？";
        } else {
            msg = (mFinishedList.size() != 0 && position <= mFinishedList.size()) ? "游戏还没安装哦，确定删除？" : "游戏还没下载完，确定删除？";
        }
        // Cancelling calls performClickIf, which clicks the button again only if it was clicked
        // before the dialog.
        CommonDialogs.showReversibleDialog(mContext, "删除游戏", msg, "删除", "再等等", () -> removeGame(data, unzipStatus), () -> performClickIf(isDownloading, btnStartPause), true);
    }

    /**
     * Clicks the button only when flag is true.
     */
    private static void performClickIf(boolean flag, DownloadButton button) {
        if (flag) {
            button.performClick();
        }
    }

    /**
     * A missing file shows the install-failure toast; otherwise InstallHelper.uninstallByPath runs
     * on the path. Returns null to the Kotlin callback.
     */
    private Unit installFromPath(String path) {
        if (FileUtils.isFileMissing(path)) {
            AppUtils.showToastById(mContext, R.string.install_failure_hint);
        } else {
            InstallHelper.uninstallByPath(mContext, path);
        }
        return null;
    }

    /**
     * Null strings are passed on as "". installGame and installGameDirect pass the plugin
     * description as name and the game id as slug.
     */
    public void showInstallDialog(final String path, final String name, final String slug, final String gameName, final String category, final String platform) {
        CommonDialogs.showPluginInstallDialog(mContext, name, (slug != null) ? slug : "", (gameName != null) ? gameName : "", (category != null) ? category : "", (platform != null) ? platform : "", () -> installFromPath(path));
    }

    /**
     * For every unfinished entry this records an action time, queues message code 291 carrying the
     * url with a 1000 ms delay, and marks the url downloading in mStatusMap. The header is then
     * set to pause-all in grey without waiting for the queued messages.
     */
    public void pauseAll(HeaderViewHolder headerViewHolder) {
        for (DownloadEntity entity : mUnfinishedList) {
            DownloadManager.getInstance().recordActionTime(entity.getUrl(), System.currentTimeMillis());
            Message msg = Message.obtain();
            msg.what = 291;
            msg.obj = entity.getUrl();
            DownloadManager.getInstance().sendDelayedMessage(msg, 1000);
            mStatusMap.put(entity.getUrl(), DownloadStatus.downloading.getStatus());
        }
        headerViewHolder.binding.dmItemHeadTvAllstart.setText(R.string.download_all_push);
        headerViewHolder.binding.dmItemHeadTvAllstart.setTextColor(ContextCompat.getColor(mContext, R.color.btn_gray));
    }

    /**
     * Queues message code 292 for every unfinished entry after 1000 ms. mStatusMap is left
     * unchanged, and the header gets the literal 全部开始.
     */
    public void resumeAll(HeaderViewHolder headerViewHolder) {
        for (DownloadEntity entity : mUnfinishedList) {
            DownloadManager.getInstance().recordActionTime(entity.getUrl(), System.currentTimeMillis());
            Message msg = Message.obtain();
            msg.what = 292;
            msg.obj = entity.getUrl();
            DownloadManager.getInstance().sendDelayedMessage(msg, 1000);
        }
        headerViewHolder.binding.dmItemHeadTvAllstart.setText("全部开始");
        headerViewHolder.binding.dmItemHeadTvAllstart.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
    }

    /**
     * When the label matches download_all_start, Wi-Fi goes straight to pauseAll and other
     * networks show a warning that calls pauseAll on confirm. Any other label runs resumeAll.
     */
    private void onPauseAllClick(final HeaderViewHolder headerViewHolder, View view) {
        String str = ((TextView) view).getText().toString();
        if (mContext.getString(R.string.download_all_start).equals(str)) {
            if (NetworkUtils2.isWifi(mContext)) {
                pauseAll(headerViewHolder);
            } else {
                CommonDialogs.showDownloadWarning(mContext, () -> pauseAllConfirmed(headerViewHolder));
            }
        } else {
            resumeAll(headerViewHolder);
        }
    }

    /**
     * Called only from the mobile-network warning's confirm action.
     */
    private void pauseAllConfirmed(HeaderViewHolder headerViewHolder) {
        pauseAll(headerViewHolder);
    }

    /**
     * Each non-empty section adds one header row. For example 3 finished and 2 unfinished give 3 +
     * 1 + 1 + 2 = 7, and both lists empty give 0 with no headers.
     */
    @Override
    public int getItemCount() {
        if (mFinishedList.isEmpty() && mUnfinishedList.isEmpty()) {
            return 0;
        }
        if (mFinishedList.isEmpty()) {
            return mUnfinishedList.size() + 1;
        }
        if (mUnfinishedList.isEmpty()) {
            return mFinishedList.size() + 1;
        }
        return mFinishedList.size() + 1 + 1 + mUnfinishedList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 列表首项和未完成部分的首项为头部
        if (position == 0 || (mFinishedList.size() > 0 && position == mFinishedList.size() + 1)) {
            return 0;
        }
        return 1;
    }

    /**
     * Rebuilds both lists from DownloadManager's visible entries and calls no notify method, so
     * callers must refresh the view. mRemovedUrls and mUnzipStatusMap survive a reload. Done
     * simulator games still get an mStatusMap entry even though neither list holds them.
     */
    public void loadData() {
        mUnfinishedList.clear();
        mFinishedList.clear();
        mStatusMap.clear();
        mUrlByPackage.clear();
        for (DownloadEntity downloadEntity : DownloadManager.getInstance().getVisibleEntries()) {
            mStatusMap.put(downloadEntity.getUrl(), downloadEntity.getStatus().name());
            if (DownloadStatus.done.equals(downloadEntity.getStatus())) {
                // 除去模拟器游戏
                if (!ExtensionsKt.hasSimulatorGame(downloadEntity)) {
                    mUrlByPackage.put(downloadEntity.getPackageName(), downloadEntity.getUrl());
                    mFinishedList.add(downloadEntity);
                }
            } else {
                mUnfinishedList.add(downloadEntity);
            }
        }
        // 按下载时间降序排列
        Collections.sort(mUnfinishedList, (o1, o2) -> {
            // Uses > and < instead of subtracting the times, so no difference has to fit the int
            // return value. Equal times keep their earlier order because Collections.sort is
            // stable.
            if (o2.getStart() > o1.getStart()) {
                return 1;
            } else if (o2.getStart() < o1.getStart()) {
                return -1;
            } else {
                return 0;
            }
        });
        // 按下载完成时间降序排列
        Collections.sort(mFinishedList, (o1, o2) -> {
            // Same pattern on end time for finished entries.
            if (o2.getEnd() > o1.getEnd()) {
                return 1;
            } else if (o2.getEnd() < o1.getEnd()) {
                return -1;
            } else {
                return 0;
            }
        });
        rebuildPositionMap();
    }

    /**
     * Both lists write list-local indexes into one map. An unfinished entry at index 0 and a
     * finished one at index 0 both map to 0, and the section is found later by searching
     * mFinishedList.
     */
    public void rebuildPositionMap() {
        mPositionMap.clear();
        for (int i = 0; i < mFinishedList.size(); i++) {
            mPositionMap.put(mFinishedList.get(i).getUrl(), i);
        }
        for (int i = 0; i < mUnfinishedList.size(); i++) {
            mPositionMap.put(mUnfinishedList.get(i).getUrl(), i);
        }
    }

    public final void removeEntry(DownloadEntity data) {
        // The download is deleted from DownloadManager first. If the url has no index, the method
        // then returns without touching the lists, mRemovedUrls or mStatusMap.
        DownloadManager.getInstance().deleteDownload(data.getUrl());
        Integer position = mPositionMap.get(data.getUrl());
        if (position == null) return;
        boolean isFind = false;
        for (DownloadEntity entity : mFinishedList) {
            if (data.getUrl().equals(entity.getUrl())) {
                isFind = true;
                break;
            }
        }

        // isFind tells which list the url belongs to, since the stored index alone cannot.
        if (isFind) {
            // 如果未完成的list为空并且完成的只有一条
            if (mUnfinishedList.isEmpty() && mFinishedList.size() == 1) {
                // The cast makes remove take an index. Passing the Integer would call
                // remove(Object) and remove nothing.
                mFinishedList.remove((int) position);
                mPositionMap.clear();
                notifyDataSetChanged();
                // 初始化下载管理的界面
                EventBus.getDefault().post(new EBDownloadChanged("download", View.GONE, 0));
                if (mEmptyView.getVisibility() == View.GONE) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            } else if (mFinishedList.size() == 1) { // 如果 完成的只有一个 和 数据源有大于一条
                mFinishedList.remove((int) position);
                rebuildPositionMap();
                // The only finished entry and its header were rows 0 and 1, so both rows go.
                notifyItemRangeRemoved(0, 2);
                EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, mUnfinishedList.size()));
            } else {// 多条内容
                mFinishedList.remove((int) position);
                rebuildPositionMap();
                // Finished index i sits at row i + 1 under the header; index 2 is row 3.
                notifyItemRemoved(position + 1);
                EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, mUnfinishedList.size()));
            }

        } else {
            if (mFinishedList.isEmpty() && mUnfinishedList.size() == 1) {
                mUnfinishedList.remove((int) position);
                mPositionMap.clear();
                notifyDataSetChanged();
                EventBus.getDefault().post(new EBDownloadChanged("download", View.GONE, 0));
                if (mEmptyView.getVisibility() == View.GONE) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            } else if (mUnfinishedList.size() == 1) {
                mUnfinishedList.remove((int) position);
                rebuildPositionMap();
                // The finished list is unchanged here, so the offset is still F + 1. With 3
                // finished entries, rows 4 and 5, the unfinished header and its only item, are
                // removed.
                notifyItemRangeRemoved(getDownloadingOffset(), 2);
                EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, mUnfinishedList.size()));
            } else {
                mUnfinishedList.remove((int) position);
                rebuildPositionMap();
                // Rows below a removed unfinished entry all shift, so the whole list is redrawn.
                notifyDataSetChanged();
                EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, mUnfinishedList.size()));
            }
        }
        // Runs for every entry found in the map. It records the url, drops its status and
        // refreshes the unfinished header (row 0 when there is no finished section) so its toggle
        // recounts.
        mRemovedUrls.add(data.getUrl());
        mStatusMap.remove(data.getUrl());
        notifyItemChanged(mFinishedList.isEmpty() ? 0 : mFinishedList.size() + 1);
    }

    /**
     * Every row is rebound so both the old and the new highlighted rows update.
     */
    public void setCurrentUrl(String currentUrl) {
        mCurrentUrl = currentUrl;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Returns the list-local index, or null when the url is not in either list.
     */
    public Integer getPositionByUrl(String url) {
        return mPositionMap.get(url);
    }

    /**
     * Returns the adapter's own map; writes by callers are seen in later binds and clicks.
     */
    public androidx.collection.ArrayMap<String, String> getStatusMap() {
        return mStatusMap;
    }

    /**
     * Returns the live map; its values are list-local indexes.
     */
    public androidx.collection.ArrayMap<String, Integer> getPositionMap() {
        return mPositionMap;
    }

    /**
     * Adapter row of the unfinished header: 0 with no finished entries, otherwise F + 1, so 4 when
     * 3 entries are finished.
     */
    public int getDownloadingOffset() {
        return mFinishedList.isEmpty() ? 0 : mFinishedList.size() + 1;
    }

    /**
     * Returns the live list; changing it without a notify call leaves the RecyclerView out of
     * step.
     */
    public List<DownloadEntity> getFinishedList() {
        return mFinishedList;
    }

    /**
     * Returns the live unfinished list, sorted by start time after loadData.
     */
    public List<DownloadEntity> getUnfinishedList() {
        return mUnfinishedList;
    }

    /**
     * Returns the live map, which covers finished entries only.
     */
    public androidx.collection.ArrayMap<String, String> getUrlByPackageMap() {
        return mUrlByPackage;
    }

    /**
     * Null when no finished entry has this package.
     */
    public String getUrlByPackage(String pkg) {
        return mUrlByPackage.get(pkg);
    }

    /**
     * Returns the live list of every url deleted through removeEntry since construction.
     */
    public ArrayList<String> getRemovedUrls() {
        return mRemovedUrls;
    }
}
