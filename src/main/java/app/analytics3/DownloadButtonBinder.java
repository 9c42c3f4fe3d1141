/*
 * Sets the text, style, visibility and progress of a game's bottom download button, and of its
 * optional local-download and overlay views, from the game's configuration and its current
 * download entry. updateView and bindGameButtons are the entry points. bindNonDownloadState
 * handles reservation, teen mode, region rules and unavailable downloads first and stops the flow
 * when it applies. Otherwise a single-APK game goes through applyButtonState, which then hands off
 * to applyUnzipStatus, applyDownloadStatus or applyVGameStatus according to the entry. The two
 * status handlers call bindGameButtons again with the entry ignored when the task has ended in a
 * terminal failure state.
 */
package app.analytics3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gh.common.filter.RegionSetting;
import com.gh.gamecenter.feature.R;
import com.gh.gamecenter.common.entity.LinkEntity;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.entity.PluginLocation;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.vspace.VHelper;

import app.adapter.DetailBottomHolder;
import app.analytics.ExtensionsKt;
import app.download3.DownloadManager;
import app.gamecache.GameIdCache;
import app.installed2.InstalledGameManager;
import app.region.RegionFilter;
import app.unzip.UnzipStatus;
import app.unzip.XApkInstaller;
import app.util2.DurationFormat;
import app.util2.SettingsStore;
import download2.DownloadEntity;
import download2.DownloadStatus;
import simulator.download.DownloadRecordHelper;

/**
 * Handler responsible for binding download-related button states
 * for bottom game actions and V-Game module display.
 */
public class DownloadButtonBinder {

    // ================= Entry =================

    public static void updateView(DetailBottomHolder viewHolder) {
        // Normal refreshes read the live download entry; only the re-binds from the status
        // handlers pass true to skip it.
        bindGameButtons(viewHolder, /*ignoreDownloadEntity=*/false);
    }

    // ================= Main Logic =================

    public static void bindGameButtons(DetailBottomHolder holder, boolean ignoreDownloadEntity) {
        final GameEntity gameEntity = holder.getGame();
        final String addWord = gameEntity.getDownloadAddWord();

        // The multi-version label is hidden up front so that every single-version or special-state
        // branch starts without it; only the multi-version branch shows it again.
        if (holder.getMultiVersionText() != null) {
            holder.getMultiVersionText().setVisibility(View.GONE);
        }

        // 1. 优先处理非常规状态 (如不可见、不可下载、已预约等)
        if (bindNonDownloadState(holder, gameEntity)) {
            // The special states take over the whole button, so no progress or version logic may
            // run after them.
            return;
        }

        // 2. 单版本逻辑
        if (gameEntity.getValidApkList().size() == 1) {
            // 按钮模式：1 普通下载，2 畅玩，3 畅玩与本地双按钮
            int mode = gameEntity.getGameDownloadButtonMode();
            // Stays null when the caller asks to ignore the entry, which makes applyButtonState
            // draw only the static status text.
            DownloadEntity downloadEntity = null;
            if (!ignoreDownloadEntity) {
                downloadEntity = DownloadManager.getInstance().getEntryForGame(gameEntity);
            }
            boolean isVGame = false;
            boolean isSupportLocalDownload = false;

            // Holders without dual-button support fall back to two modes: mode 2 when the game can
            // be launched through the V path, else mode 1. So a configured mode 3 never applies to
            // them.
            if (!holder.isSupportDualButton()) {
                mode = DownloadStatusHelper.canLaunch(gameEntity) ? 2 : 1;
            }

            if (mode == 1) {
                if (holder.getLocalDownloadContainer() != null) {
                    holder.getLocalDownloadContainer().setVisibility(View.GONE);
                }
            } else if (mode == 2) {
                isVGame = true;
                if (holder.getLocalDownloadContainer() != null) {
                    holder.getLocalDownloadContainer().setVisibility(View.GONE);
                }
            } else if (mode == 3) {
                isVGame = true;
                isSupportLocalDownload = true;
                if (holder.getLocalDownloadContainer() != null) {
                    // Mode 3 shows the local container alongside the main button, which drives the
                    // play version.
                    holder.getLocalDownloadContainer().setVisibility(View.VISIBLE);
                }
                // 游戏已安装时主下载按钮保持显示；仅当未安装且存在本地下载任务时才隐藏主下载按钮
                if (!VHelper.isPackageInstalledAnywhere(gameEntity.getFirstApkLink())
                        && !InstalledGameManager.isInstalledPackage(gameEntity.getFirstApkLink())
                        && downloadEntity != null && ExtensionsKt.isDualDownloadLocal(downloadEntity)) {
                    // The main button and its overlay are hidden only when the package is
                    // installed nowhere and the current entry is the local-download task. In that
                    // case the local button alone shows that task's progress.
                    holder.getProgressButton().setVisibility(View.GONE);
                    if (holder.getOverlayText() != null) {
                        holder.getOverlayText().setVisibility(View.GONE);
                    }
                } else {
                    holder.getProgressButton().setVisibility(View.VISIBLE);
                }
            }

            // The local button is bound first with isVGame false, and the main button after it
            // with the V flags. Both share the same entry, and applyButtonState discards it for
            // whichever side it does not belong to.
            if (isSupportLocalDownload) {
                applyButtonState(gameEntity, holder, holder.getLocalDownloadButton(), addWord, false, true, downloadEntity);
            }
            applyButtonState(gameEntity, holder, holder.getProgressButton(), addWord, isVGame, isSupportLocalDownload, downloadEntity);

        } else {
            // 3. 多版本/无版本逻辑
            holder.getMultiVersionText().setText("选择下载你的版本" + (TextUtils.isEmpty(addWord) ? "" : "-" + addWord));
            // With zero or several valid APKs there is no single package to track, so the button
            // shows only a version-picker label. The download state appears only through the tips
            // animation.
            holder.getMultiVersionText().setVisibility(View.VISIBLE);

            // The tag keeps the label text while the button text itself is cleared, so code
            // reading the tag still gets a caption.
            holder.getProgressButton().setTag(R.string.download, holder.getMultiVersionText().getText());
            holder.getProgressButton().setText("");
            holder.getProgressButton().setButtonStyle(DownloadButton.ButtonStyle.NORMAL);

            // This branch always reads the entry and ignores ignoreDownloadEntity.
            DownloadEntity downloadEntity = DownloadManager.getInstance().getEntryForGame(gameEntity);
            if (downloadEntity != null) {
                // An active download plays the tips animation; done, paused, waiting and the
                // listed recoverable errors show it without animation; any other status hides it.
                switch (downloadEntity.getStatus()) {
                    case downloading:
                        holder.getTipsLottie().setVisibility(View.VISIBLE);
                        ExtensionsKt.setDownloadTipsAnimation(holder.getTipsLottie(), true);
                        break;
                    case done:
                    case pause:
                    case waiting:
                    case timeout:
                    case subscribe:
                    case neterror:
                    case overflow:
                        holder.getTipsLottie().setVisibility(View.VISIBLE);
                        ExtensionsKt.setDownloadTipsAnimation(holder.getTipsLottie(), false);
                        break;
                    default:
                        holder.getTipsLottie().setVisibility(View.GONE);
                        break;
                }
            } else {
                holder.getTipsLottie().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理预约、不可下载等非常规状态
     * @return true 表示已处理完毕，不需要后续进度条逻辑
     */
    public static boolean bindNonDownloadState(DetailBottomHolder holder, GameEntity gameEntity) {
        String addWord = gameEntity.getDownloadAddWord();

        // A game with this exact display name gets no bottom bar at all, and the check stops every
        // other binding.
        if ("示例游戏中心".equals(gameEntity.getDisplayName())) {
            holder.getBottomLayout().setVisibility(View.GONE);
            return true;
        }

        // Shown again here because a view reused from a previous game may have been hidden by the
        // check above.
        holder.getBottomLayout().setVisibility(View.VISIBLE);

        // 1. 青少年模式
        if (SettingsStore.getBoolean("teenager_mode")) {
            // Teen mode overrides every other state with a plain view action.
            holder.getProgressButton().setText("查看");
            holder.getProgressButton().setButtonStyle(DownloadButton.ButtonStyle.TEENAGER_MODE);
            return true;
        }

        // 2. 预约逻辑
        if (gameEntity.isReservable()) {
            // The reservation is read from the local game-id cache. If the id is absent the button
            // offers to reserve, with addWord appended when present; otherwise it shows the
            // reserved text.
            if (!GameIdCache.containsGameId(gameEntity.getGameId())) {
                if (TextUtils.isEmpty(addWord)) {
                    holder.getProgressButton().setText(String.format("预约《%s》", gameEntity.getDisplayName()));
                } else {
                    holder.getProgressButton().setText(String.format("预约《%s》%s", gameEntity.getDisplayName(), addWord));
                }
                holder.getProgressButton().setButtonStyle(DownloadButton.ButtonStyle.RESERVABLE);
            } else {
                holder.getProgressButton().setText("已预约《" + gameEntity.getDisplayName() + "》");
                holder.getProgressButton().setButtonStyle(DownloadButton.ButtonStyle.RESERVED);
            }
            return true;
        }

        // 3. H5 下载限制
        RegionSetting.GameH5Download h5Download = RegionFilter.findH5Download(gameEntity.getGameId());
        // A region H5 rule for this game id wins over normal downloads. It uses the game's own
        // off-text when one is set, else a default caption.
        if (h5Download != null) {
            String text = !TextUtils.isEmpty(gameEntity.getDownloadOffText()) ? gameEntity.getDownloadOffText() : "查看详情";
            holder.getProgressButton().setText(text);
            holder.getProgressButton().setButtonStyle(DownloadButton.ButtonStyle.NORMAL);
            return true;
        }

        // 4. 地区游戏配置
        if (RegionFilter.INSTANCE.isSpecialDownloadGame(gameEntity.getGameId())) {
            holder.getProgressButton().setText("查看下载资源");
            holder.getProgressButton().setButtonStyle(DownloadButton.ButtonStyle.SPECIAL_DOWNLOAD);
            return true;
        }

        // 5. 普通下载可用性检查
        if (gameEntity.getValidApkList().isEmpty() || gameEntity.getDownloadOffStatus() != null) {
            // Reached when there is no valid APK or any download-off status is set. An H5 link
            // takes precedence over the off-status; a "play" link defaults to a start-playing
            // caption built from the display name, other link types to a view caption.
            LinkEntity h5Link = gameEntity.getH5Link();
            if (h5Link != null) {
                if ("play".equals(h5Link.getType())) {
                    String title = String.format("开始玩《%s》", gameEntity.getDisplayName());
                    holder.getProgressButton().setText(!TextUtils.isEmpty(h5Link.getText()) ? h5Link.getText() : title);
                } else {
                    holder.getProgressButton().setText(!TextUtils.isEmpty(h5Link.getText()) ? h5Link.getText() : "查看");
                }
                holder.getProgressButton().setButtonStyle(DownloadButton.ButtonStyle.H5_GAME);
            } else if ("dialog".equals(gameEntity.getDownloadOffStatus())) {
                holder.getProgressButton().setText(!TextUtils.isEmpty(gameEntity.getDownloadOffText()) ? gameEntity.getDownloadOffText() : "查看详情");
                holder.getProgressButton().setButtonStyle(DownloadButton.ButtonStyle.NONE_WITH_HINT);
            } else if ("updating".equals(gameEntity.getDownloadOffStatus())) {
                holder.getProgressButton().setText(TextUtils.isEmpty(gameEntity.getDownloadOffText()) ? "更新中" : gameEntity.getDownloadOffText());
                holder.getProgressButton().setButtonStyle(DownloadButton.ButtonStyle.UPDATING);
            } else {
                holder.getProgressButton().setText(TextUtils.isEmpty(gameEntity.getDownloadOffText()) ? "暂无下载" : gameEntity.getDownloadOffText());
                holder.getProgressButton().setButtonStyle(DownloadButton.ButtonStyle.NONE);
            }
            return true;
        }

        // False means a normal downloadable game, so the caller goes on to bind progress state.
        return false;
    }

    // ================= Download Logic =================

    /**
     * 根据下载实体状态应用按钮样式
     */
    public static void applyButtonState(GameEntity gameEntity, DetailBottomHolder holder, DownloadButton downloadButton,
                                        String addWord, boolean isVGame, boolean isSupportLocalDownload,
                                        DownloadEntity downloadEntity) {

        Context context = holder.getContext();
        TextView overlayText = holder.getOverlayText();
        boolean hasAddWord = !TextUtils.isEmpty(addWord);

        // 获取状态基础文字
        String statusText = DownloadStatusHelper.getDownloadStatusText(context, gameEntity, false, isVGame, PluginLocation.only_game);
        // The style is chosen from statusText before any text is set, so the style depends only on
        // the computed status and not on the entry.
        String buttonText;
        String overlayTextStr; // 用于本地下载或覆盖层
        // Set only on the non-V path, for the attempt and plain-download cases. It moves the
        // caption onto the overlay with a special-download icon.
        boolean isUseOverlay = false;

        // 设置按钮样式
        if (isVGame) {
            if (context.getString(R.string.launch).equals(statusText)) {
                downloadButton.setButtonStyle(DownloadButton.ButtonStyle.LAUNCH_OR_OPEN);
            } else {
                downloadButton.setButtonStyle(DownloadButton.ButtonStyle.NORMAL);
            }
        } else {
            // 只游戏模式样式设置
            if (context.getString(R.string.pluggable).equals(statusText)) {
                // Only the non-V path distinguishes plugin and install styles; the V path knows
                // only launch versus normal.
                downloadButton.setButtonStyle(DownloadButton.ButtonStyle.PLUGIN);
            } else if (context.getString(R.string.launch).equals(statusText)) {
                downloadButton.setButtonStyle(DownloadButton.ButtonStyle.LAUNCH_OR_OPEN);
            } else if (context.getString(R.string.install).equals(statusText)) {
                downloadButton.setButtonStyle(DownloadButton.ButtonStyle.INSTALL_NORMAL);
            } else {
                downloadButton.setButtonStyle(DownloadButton.ButtonStyle.NORMAL);
            }
        }

        if (isVGame) {
            // With no entry passed in, a V task found by game id and first APK link is adopted so
            // the button still shows its progress. Entries in a dead status are skipped, so a
            // re-bind started by a dead status never picks that same task up again.
            if (downloadEntity == null) {
                String link = gameEntity.getFirstApkLink();
                if (!TextUtils.isEmpty(link)) {
                    DownloadEntity vGameEntity = VHelper.findDownloadEntity(gameEntity.getGameId(), link);
                    if (vGameEntity != null && !isDeadStatus(vGameEntity.getStatus())) {
                        downloadEntity = vGameEntity;
                    }
                }
            }

            // 设置按钮文字
            if (isSupportLocalDownload
                    && (context.getString(R.string.launch).equals(statusText)
                    || context.getString(R.string.install).equals(statusText)
                    || context.getString(R.string.smooth).equals(statusText)
                    || context.getString(R.string.update).equals(statusText))) {
                // 双下载模式下的状态文案 (Launch V, Download V etc)
                if (context.getString(R.string.smooth).equals(statusText)) {
                    // In dual mode the overlay gets a V-specific caption: smooth maps to download,
                    // update to update, and launch or install both map to the launch caption.
                    overlayTextStr = context.getString(R.string.download_v);
                } else if (context.getString(R.string.update).equals(statusText)) {
                    overlayTextStr = context.getString(R.string.update_v);
                } else { // Launch or Install
                    overlayTextStr = context.getString(R.string.launch_v);
                }

                // The overlay is used only when it exists and the button is not hidden. Otherwise
                // the button keeps whatever text it already had.
                if (overlayText != null && downloadButton.getVisibility() != View.GONE) {
                    // 使用覆盖层文字
                    overlayText.setVisibility(View.VISIBLE);
                    overlayText.setText(overlayTextStr);
                    downloadButton.setText("");
                }
            } else {
                // Example: status "下载", addWord "-官方" and a first APK size "1.2GB" give
                // "下载-官方（1.2GB）".
                buttonText = statusText + (hasAddWord ? addWord : "") + buildVersionSuffix(holder);
                if (overlayText != null && downloadButton.getVisibility() != View.GONE) {
                    // 启动/安装状态下在覆盖层展示畅玩文案
                    if (!context.getString(R.string.launch).equals(statusText)
                            && !context.getString(R.string.install).equals(statusText)) {
                        // For statuses other than launch or install, the overlay is hidden and the
                        // composed text is shown on the button itself.
                        overlayText.setVisibility(View.GONE);
                        downloadButton.setText(buttonText);
                    } else {
                        // For launch or install, the overlay carries a fixed launch-play caption
                        // and the button's own text is left untouched.
                        overlayText.setVisibility(View.VISIBLE);
                        overlayText.setText("启动（畅玩）");
                    }
                } else {
                    // With no usable overlay, the composed text always goes on the button.
                    if (overlayText != null) overlayText.setVisibility(View.GONE);
                    downloadButton.setText(buttonText);
                }
            }

        } else {
            // --- 只游戏模式下的文字逻辑 ---
            // 双下载按钮显示逻辑
            if (isSupportLocalDownload && holder.getLocalDownloadSizeText() != null) {
                holder.getLocalDownloadSizeText().setVisibility(View.GONE);
                // The size comes from the first valid APK, or "" when the list is empty; the text
                // view stays hidden unless a branch below shows it.
                String dualDownloadSize = holder.getGame().getValidApkList().isEmpty()
                        ? "" : holder.getGame().getValidApkList().get(0).getSize();
                if (dualDownloadSize != null) {
                    // Drops a decimal fraction that follows a digit, so "1.25GB" becomes "1GB".
                    dualDownloadSize = dualDownloadSize.replaceAll("(?<=\\d)\\.[0-9]+(?!\\d)", "");
                    holder.getLocalDownloadSizeText().setText(dualDownloadSize);
                }
                // 畅玩版本的下载任务不用于该按钮的状态展示
                if (downloadEntity != null && ExtensionsKt.isDualDownloadVGame(downloadEntity)) {
                    // In dual mode the local button must not reflect the play-version task, so
                    // that entry is dropped and the button binds as if nothing were downloading.
                    downloadEntity = null;
                }
            }

            // News-detail holders show the bare status text with no add-word or size decoration.
            if (holder.isNewsDetail()) {
                buttonText = statusText;
                overlayTextStr = statusText;
            } else if (context.getString(R.string.pluggable).equals(statusText)) {
                // The plugin case becomes an upgrade caption: with addWord "X" it reads "升级至X"
                // plus the size suffix, and "升级" plus the suffix without it.
                buttonText = "升级" + (!hasAddWord ? "" : "至" + addWord) + buildVersionSuffix(holder);
                overlayTextStr = "升级" + (!hasAddWord ? "" : "至" + addWord);
            } else if (context.getString(R.string.launch).equals(statusText)) {
                // The launch case joins addWord with a hyphen and no size suffix; the local title
                // gets the launch-local caption.
                buttonText = statusText + (!hasAddWord ? "" : "-" + addWord);
                overlayTextStr = context.getString(R.string.launch_local);
            } else if (context.getString(R.string.attempt).equals(statusText)) {
                buttonText = context.getString(R.string.attempt);
                overlayTextStr = statusText;
                // The size is shown only when the local container is visible; otherwise the
                // attempt caption moves to the overlay if one exists.
                if (isSupportLocalDownload && holder.getLocalDownloadContainer() != null
                        && holder.getLocalDownloadContainer().getVisibility() == View.VISIBLE) {
                    holder.getLocalDownloadSizeText().setVisibility(View.VISIBLE);
                } else if (overlayText != null) {
                    // The attempt case uses the overlay whether or not an add-word is present,
                    // unlike the default case below, which needs it empty.
                    isUseOverlay = true;
                }
            } else if (context.getString(R.string.install).equals(statusText)) {
                buttonText = context.getString(R.string.install);
                overlayTextStr = context.getString(R.string.install_local);
            } else if (context.getString(R.string.update).equals(statusText)) {
                buttonText = context.getString(R.string.update);
                overlayTextStr = context.getString(R.string.update_local);
                if (isSupportLocalDownload && holder.getLocalDownloadContainer() != null
                        && holder.getLocalDownloadContainer().getVisibility() == View.VISIBLE) {
                    holder.getLocalDownloadSizeText().setVisibility(View.VISIBLE);
                }
            } else {
                // The size suffix is appended only when an add-word exists. Without one, "下载"
                // stays bare and may move to the overlay below.
                buttonText = statusText + (hasAddWord ? (addWord + buildVersionSuffix(holder)) : "");
                overlayTextStr = context.getString(R.string.download_local);
                if (isSupportLocalDownload && holder.getLocalDownloadContainer() != null
                        && holder.getLocalDownloadContainer().getVisibility() == View.VISIBLE) {
                    holder.getLocalDownloadSizeText().setVisibility(View.VISIBLE);
                } else if (overlayText != null && !hasAddWord) {
                    isUseOverlay = true;
                }
            }

            // 特殊覆盖层处理
            if (isUseOverlay) {
                // The button text is cleared and the caption is drawn on the overlay with a
                // leading icon; the extra overlay shows the first APK's raw size.
                downloadButton.setText("");
                holder.getOverlayText().setText(buttonText);
                holder.getOverlayText().setVisibility(View.VISIBLE);
                holder.getOverlayText().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_special_download, 0, 0, 0);

                if (holder.getExtraOverlayText() != null) {
                    holder.getExtraOverlayText().setVisibility(View.VISIBLE);
                    holder.getExtraOverlayText().setText(gameEntity.getValidApkList().get(0).getSize());
                }
            } else {
                // In dual mode the overlay is left as it is, since the main button's V binding may
                // be using it.
                if (overlayText != null && !isSupportLocalDownload) {
                    overlayText.setVisibility(View.GONE);
                    if (holder.getExtraOverlayText() != null) {
                        holder.getExtraOverlayText().setVisibility(View.GONE);
                    }
                }
                downloadButton.setText(buttonText);
            }

            // The local title shows the local-flavoured caption chosen above.
            if (holder.getLocalDownloadTitleText() != null) {
                holder.getLocalDownloadTitleText().setText(overlayTextStr);
            }
        }

        // The download tag records whichever caption is visible: the overlay text if it is
        // showing, else the button text.
        if (overlayText != null && overlayText.getVisibility() == View.VISIBLE) {
            downloadButton.setTag(R.string.download, overlayText.getText());
        } else {
            downloadButton.setTag(R.string.download, downloadButton.getText());
        }

        // --- 下载状态处理 ---
        if (downloadEntity == null) return;

        // 解压状态处理
        if (applyUnzipStatus(downloadEntity, downloadButton)) {
            // A pending, running or failed unzip overrides the download progress and status text
            // entirely.
            return;
        }

        // Unfinished tasks force the main button visible again, which undoes the mode-3 hiding
        // when the task is not yet done.
        if (downloadEntity.getStatus() != DownloadStatus.done) {
            holder.getProgressButton().setVisibility(View.VISIBLE);
        }

        // 本地下载容器样式
        if (holder.getLocalDownloadContainer() != null) {
            // The local container stays visible only for a finished task in dual mode; unfinished
            // tasks hide it so their progress shows on the main button.
            if (downloadEntity.getStatus() != DownloadStatus.done) {
                holder.getLocalDownloadContainer().setVisibility(View.GONE);
            } else if (isSupportLocalDownload) {
                holder.getLocalDownloadContainer().setVisibility(View.VISIBLE);
            } else {
                holder.getLocalDownloadContainer().setVisibility(View.GONE);
            }
        }

        // Example: a percent of 45.3 becomes 453.
        downloadButton.setProgress((int) (downloadEntity.getPercent() * 10.0));

        // The static overlay captions no longer apply while a task is unfinished, so both overlays
        // are hidden.
        if (overlayText != null && downloadEntity.getStatus() != DownloadStatus.done) {
            overlayText.setVisibility(View.GONE);
            if (holder.getExtraOverlayText() != null) {
                holder.getExtraOverlayText().setVisibility(View.GONE);
            }
        }

        // V entries and normal entries have separate status tables, and the V table does not look
        // at plugin or simulator state.
        if (isVGame) {
            applyVGameStatus(holder, downloadButton, downloadEntity, statusText);
        } else {
            applyDownloadStatus(context, holder, downloadButton, gameEntity, downloadEntity);
        }
    }

    /**
     * Reads the unzip status from the entry's meta map and returns true when one of the three
     * unzip states has been applied. A missing or unknown value returns false and leaves the
     * button alone.
     */
    public static boolean applyUnzipStatus(DownloadEntity downloadEntity, DownloadButton downloadButton) {
        String unzipStatus = downloadEntity.getMeta().get("unzip_status");

        // A successful unzip counts as installing only while an install session exists for the
        // task's path; after that the normal done handling applies.
        if (UnzipStatus.SUCCESS.name().equals(unzipStatus) &&
                XApkInstaller.hasInstallSession(downloadEntity.getPath())) {
            downloadButton.setText("游戏安装中");
            downloadButton.setProgress(100);
            downloadButton.setButtonStyle(DownloadButton.ButtonStyle.INSTALL_NORMAL);
            return true;
        }
        else if (UnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
            String unzipPercent = downloadEntity.getMeta().get("unzip_percent");
            downloadButton.setText("游戏解压中 " + unzipPercent + "%");
            // Example: unzip_percent "37.5" shows "游戏解压中 37.5%" with progress 375.
            downloadButton.setProgress((int) (Float.valueOf(unzipPercent) * 10));
            downloadButton.setButtonStyle(DownloadButton.ButtonStyle.XAPK_UNZIPPING);
            return true;
        }
        else if (UnzipStatus.FAILURE.name().equals(unzipStatus)) {
            downloadButton.setText(R.string.install);
            downloadButton.setButtonStyle(DownloadButton.ButtonStyle.XAPK_FAILURE);
            return true;
        }
        return false;
    }
    /**
     * Maps a non-V entry's status to text and style. Active and recoverable-error statuses show
     * speed or a paused percentage, waiting and done get fixed captions, and terminal failures
     * re-bind as if no task existed.
     */
    public static void applyDownloadStatus(Context context, DetailBottomHolder holder, DownloadButton downloadButton,
                                           GameEntity gameEntity, DownloadEntity downloadEntity) {
        switch (downloadEntity.getStatus()) {
            case downloading:
            case redirected:
            case pause:
            case neterror:
            case overflow:
            case subscribe:
            case diskisfull:
            case timeout:
            case diskioerror: {
                String paused = context.getString(R.string.paused);
                String speed = DurationFormat.formatSpeed(downloadEntity.getSpeed());
                // Example: a percent of 45.2 gives "46% " followed by the paused caption, since
                // getDownloadPercent rounds up.
                String percentText = getDownloadPercent(downloadEntity) + "% " + paused;

                // Only downloading and redirected show the live speed; every other status in this
                // group shows the paused percentage.
                boolean isDownloading = (downloadEntity.getStatus() == DownloadStatus.downloading) ||
                        (downloadEntity.getStatus() == DownloadStatus.redirected);

                downloadButton.setText(isDownloading ? speed : percentText);

                // A pluggable task whose package is already installed gets the plugin-downloading
                // style.
                if (downloadEntity.isPluggable() && InstalledGameManager.isInstalledPackage(downloadEntity.getPackageName())) {
                    downloadButton.setButtonStyle(DownloadButton.ButtonStyle.DOWNLOADING_PLUGIN);
                } else {
                    downloadButton.setButtonStyle(DownloadButton.ButtonStyle.DOWNLOADING_NORMAL);
                }
                break;
            }
            case waiting:
                downloadButton.setText(R.string.waiting);
                downloadButton.setButtonStyle(DownloadButton.ButtonStyle.WAITING);
                break;
            case done:
                // A simulator game whose simulator app is installed, or is flagged as installed by
                // the record helper, shows launch and skips the install text.
                boolean isSimulatorGame = DownloadRecordHelper.isSimulatorGame(gameEntity);
                if (isSimulatorGame) {
                    boolean installed = PackageUtils.isInstalled(context,
                            gameEntity.getSimulator().getApk().getPackageName());
                    boolean flag = DownloadRecordHelper.isSimulatorInstalled(context);

                    // The break here leaves the switch, so the install caption below is never
                    // applied.
                    if (installed || flag) {
                        downloadButton.setText(R.string.launch);
                        downloadButton.setButtonStyle(DownloadButton.ButtonStyle.LAUNCH_OR_OPEN);
                        break;
                    }
                }
                // The browser-install caption is used only when that setting is on and the file
                // format is not the split-APK format.
                if (SettingsStore.getBoolean("use_browser_to_install") && !"xapk(apks)".equals(downloadEntity.getFormat())) {
                    downloadButton.setText(R.string.browser_install_install);
                } else {
                    downloadButton.setText(R.string.install);
                }
                // 仅模拟器游戏在此设置安装样式
                if (isSimulatorGame) {
                    // Other done tasks keep the style set earlier in applyButtonState.
                    downloadButton.setButtonStyle(DownloadButton.ButtonStyle.INSTALL_NORMAL);
                }
                break;
            case cancel:
            case notfound:
            case uncertificated:
            case hijack:
            case unqualified:
            case unavailable:
            case banned:
                // Terminal failures re-bind with the entry ignored, so the button returns to its
                // no-task state.
                bindGameButtons(holder, true);
                break;
            default:
                break;
        }
    }

    // ================= V-Game Logic =================

    public static void applyVGameStatus(DetailBottomHolder holder, DownloadButton downloadButton,
                                        DownloadEntity downloadEntity, String statusText) {
        // V counterpart of applyDownloadStatus. It has no simulator, plugin or browser-install
        // handling.
        switch (downloadEntity.getStatus()) {
            case done:
                // When the status text contains the update caption, a finished task leaves the
                // text and style as they are.
                if (!statusText.contains(holder.getContext().getString(R.string.update))) {
                    if (VHelper.isPackageInstalledAnywhere(downloadEntity.getPackageName())) {
                        downloadButton.setButtonStyle(DownloadButton.ButtonStyle.LAUNCH_OR_OPEN);
                    } else {
                        downloadButton.setButtonStyle(DownloadButton.ButtonStyle.INSTALL_NORMAL);
                    }
                    downloadButton.setText("");
                }
                break;
            case pause:
            case neterror:
            case overflow:
            case subscribe:
            case diskisfull:
            case timeout:
            case diskioerror: {
                String paused = holder.getContext().getString(R.string.paused);
                // Example: a percent of 9.01 shows "10% " followed by the paused caption.
                downloadButton.setText(getDownloadPercent(downloadEntity) + "% " + paused);
                downloadButton.setButtonStyle(DownloadButton.ButtonStyle.DOWNLOADING_NORMAL);
                break;
            }
            case downloading:
            case redirected:
                downloadButton.setText(DurationFormat.formatSpeed(downloadEntity.getSpeed()));
                downloadButton.setButtonStyle(DownloadButton.ButtonStyle.DOWNLOADING_NORMAL);
                break;
            case waiting:
                downloadButton.setText(R.string.waiting);
                downloadButton.setButtonStyle(DownloadButton.ButtonStyle.WAITING);
                break;
            case cancel:
            case notfound:
            case uncertificated:
            case hijack:
            case unqualified:
            case unavailable:
            case banned:
                // Re-binding here finds no replacement V entry, because isDeadStatus filters out
                // the same statuses in applyButtonState.
                bindGameButtons(holder, true);
                break;
            default:
                break;
        }
    }

    // ================= Helpers =================

    public static String buildVersionSuffix(DetailBottomHolder holder) {
        // Wraps the first valid APK's size in full-width parentheses; an empty list gives "（）".
        return String.format("（%s）", holder.getGame().getValidApkList().isEmpty() ? "" : holder.getGame().getValidApkList().get(0).getSize());
    }

    /**
     * Covers the same terminal statuses that trigger a re-bind in both status handlers.
     */
    private static boolean isDeadStatus(DownloadStatus status) {
        switch (status) {
            case cancel:
            case notfound:
            case uncertificated:
            case hijack:
            case unqualified:
            case unavailable:
            case banned:
                return true;
            default:
                return false;
        }
    }

    /**
     * Rounds up, so 0.1 becomes 1 and 99.2 becomes 100.
     */
    public static int getDownloadPercent(DownloadEntity downloadEntity) {
        return (int) Math.ceil(downloadEntity.getPercent());
    }
}
