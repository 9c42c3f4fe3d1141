/*
 * Binds game list items to their views: icon, name, tag rows, unread badge and, above all, the
 * download button. bindDownloadButtonWithSource picks a ButtonStyle and label from reservation
 * state, H5 link, off-status, the status text from DownloadStatusHelper and any current download
 * record, then installs a click listener. onDownloadButtonClick later switches on that same style,
 * so the two methods must agree on which styles exist. Download clicks go through a chain of
 * download handlers whose game callback ends in startDownload or the package dialog. Reservation
 * clicks pass through a permission dialog and a login check before ReservationHelper runs and the
 * button is refreshed from GameIdCache. The class holds no fields; per-view state lives in view
 * tags and in the button's style.
 */
package app.download2;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.Analytics;
import app.analytics.AnalyticsKt;
import app.analytics.DarkModeManager;
import app.analytics.EventLogger;
import app.analytics.ExtensionsKt;
import app.analytics.FileUtils;
import app.analytics3.DialogHelper;
import app.analytics3.DownloadStatusHelper;
import app.analytics3.GameLauncher;
import app.analytics3.InstallHelper;
import app.analytics3.LabelHelper;
import app.analytics3.LoginGuard;
import app.analytics3.PackageUtils;
import app.analytics3.ReservationHelper;
import app.analytics3.EventReporter;
import app.download3.DownloadManager;
import app.download4.GameDownloadDialog;
import app.gamecache.GameIdCache;
import app.gamedetail.PermissionDialog;
import app.history.HistoryRecorder;
import app.installed2.InstalledGameManager;
import app.platform.PlatformManager;
import app.region.RegionFilter;
import app.util.AppUtils;
import app.util2.ToastUtils;

import apk.server.InstallTrackerHolder;

import com.gh.common.filter.RegionSetting;
import com.gh.gamecenter.DownloadManagerActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.entity.LinkEntity;
import com.gh.gamecenter.feature.entity.ApkEntity;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.entity.PluginLocation;
import com.gh.gamecenter.feature.entity.TagStyleEntity;
import com.gh.gamecenter.feature.entity.TestEntity;
import com.gh.gamecenter.feature.exposure.ExposureEvent;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.DownloadButton.ButtonStyle;
import com.gh.gamecenter.feature.view.GameIconView;
import com.gh.vspace.VHelper;

import androidx.annotation.Nullable;

import download.AddressDialogHandler;
import download.ApkDownloadHandler;
import download.ApkInstallHandler;
import download.ConfirmDialogHandler;
import download.ConfirmDownloadHandler;
import download.DownloadDialogHandler;
import download.DownloadHandler;
import download.FallbackHandler;
import download.GameDetailHandler;
import download.HandlerChainBuilder;
import download.NetworkCheckHandler;
import download.StartGameHandler;
import download.VSpaceDownloadHandler;

import download2.DownloadEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import simulator.download.DownloadRecordHelper;
import simulator.download.SimulatorDownloadDialog;

import kotlin.Unit;

/**
 * 游戏下载按钮、名称与标签等列表项视图的绑定工具
 */
public class GameDownloadViews {
    /**
     * Does nothing for a null game or for any view that is not a GameIconView, so a null view from
     * a layout without an icon is also ignored.
     */
    public static void bindGameIcon(View viewById, GameEntity gameEntity) {
        if (gameEntity != null && viewById instanceof GameIconView)
            ((GameIconView) viewById).loadGameIcon(gameEntity);
    }

    /**
     * Shows the display name, followed by the platform name of the first valid apk when
     * isShowPlatform is set and at least one valid apk exists. The last text written is kept as a
     * view tag and compared first, so rebinding a recycled view with the same name skips setText.
     */
    public static void setGameName(TextView textView, GameEntity gameEntity, boolean isShowPlatform) {
        if (isShowPlatform && gameEntity.getValidApkList().size() > 0) {
            // Example: a display name Foo whose first apk maps to the platform name Bar gives the
            // text "Foo - Bar".
            String gameName = String.format("%s - %s", gameEntity.getDisplayName(), PlatformManager.getInstance(textView.getContext()).getPlatformName(gameEntity.getValidApkList().get(0).getPlatformOrDefault()));
            if (!gameName.equals((String) textView.getTag(R.string.tag_game_name_id))) {
                textView.setText(gameName);
                textView.setTag(R.string.tag_game_name_id, gameName);
            }
        } else {
            // A null display name leaves whatever text the view already shows, because the guard
            // below skips both setText and the tag update.
            String gameName = gameEntity.getDisplayName();
            if (gameName != null && !gameName.equals((String) textView.getTag(R.string.tag_game_name_id))) {
                textView.setText(gameName);
                textView.setTag(R.string.tag_game_name_id, gameName);
            }
        }
    }

    /**
     * Fills the tag row either from the game's test info or from its own tag styles, then hands
     * the list to LabelHelper.bindTags. Any exception is printed and swallowed, so a bad entity
     * does not abort the binding of the list item.
     */
    public static void bindGameTags(LinearLayout tagContainer, GameEntity gameInfo) {
        try {
            // A hidden row is left untouched, which skips building the tag list.
            if (tagContainer.getVisibility() == View.GONE) {
                return;
            }
            ArrayList<TagStyleEntity> tags = new ArrayList<>();
            TestEntity test = gameInfo.getTest();
            // Test info takes over the row unless its game tag is "type_tag"; a null test or that
            // value falls through to getTagStyle.
            if (test != null && !"type_tag".equals(test.getGameTag())) {
                // 处理测试标签
                if ("custom".equals(test.getGameTag())) {
                    TagStyleEntity customTag = new TagStyleEntity();
                    // Custom test tags prefer the test text and fall back to the type, with an
                    // empty string when that is null, and use one fixed color pair.
                    if (!TextUtils.isEmpty(test.getText())) {
                        customTag.setName(test.getText() != null ? test.getText() : "");
                    } else {
                        customTag.setName(test.getType() != null ? test.getType() : "");
                    }
                    customTag.setBackground("E8F3FF");
                    customTag.setColor("1383EB");
                    tags.add(customTag);
                } else {
                    // Other test tags produce two entries, the test type and a relative time built
                    // from the start value. Their text colors switch with the system dark mode
                    // while their backgrounds stay fixed.
                    boolean isDarkMode = DarkModeManager.INSTANCE.isSystemDarkMode(tagContainer.getContext());
                    // 测试类型标签
                    TagStyleEntity typeTag = new TagStyleEntity();
                    typeTag.setName(test.getType() != null ? test.getType() : "");
                    typeTag.setBackground("1AFFA142");
                    typeTag.setColor(isDarkMode ? "EB9238" : "FFA142");
                    tags.add(typeTag);
                    // 时间标签
                    TagStyleEntity timeTag = new TagStyleEntity();
                    timeTag.setName(LabelHelper.formatRelativeTime(test.getStart()));
                    timeTag.setBackground("1A06CEA8");
                    timeTag.setColor(isDarkMode ? "07A385" : "06CEA8");
                    tags.add(timeTag);
                }
            } else {
                // 使用原有的 TagStyle
                tags = gameInfo.getTagStyle();
            }
            // 绑定标签
            LabelHelper.bindTags(tagContainer.getContext(), tagContainer, tags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the names of at most maxTags tags with "/" and colors each part with its own tag
     * color. Each span covers its name plus the following slash, so a separator takes the color of
     * the tag before it. For names A and BC the text is "A/BC", with spans [0,2) and [2,4). A null
     * list clears the text.
     */
    public static void setStyledTags(TextView textView, List<TagStyleEntity> tags, int maxTags) {
        if (tags == null) {
            textView.setText("");
            return;
        }
        int count;
        // A maxTags of zero or less leaves count at or below zero, so both loops are skipped and
        // the text becomes empty.
        if (tags.size() > maxTags) {
            count = maxTags;
        } else {
            count = tags.size();
        }
        StringBuilder final_title = new StringBuilder();
        for (int i = 0; i < count; i++) {
            final_title.append(tags.get(i).getName());
            if (i != count - 1) {
                final_title.append("/");
            }
        }
        Spannable span = new SpannableString(final_title);
        int start = 0;
        for (int i = 0; i < count; i++) {
            TagStyleEntity tag = tags.get(i);
            String value = tag.getName();
            // The trailing +1 covers the separator; the last tag has none, so the final end lands
            // exactly on the text length.
            int end = start + value.length() + (i == count - 1 ? 0 : 1);
            // Each color string is prefixed with # before parsing, and an unparseable value falls
            // back to the -1 default passed here.
            span.setSpan(new ForegroundColorSpan(ExtensionsKt.parseColorOrDefault("#" + tag.getColor(), -1)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }
        textView.setText(span);
    }

    /**
     * Counts below 100 are shown as they are, so 99 shows "99" and 100 or more shows "99+".
     * Negative values are also printed as plain numbers.
     */
    public static void setUnreadCount(TextView unreadText, int unreadCount) {
        if (unreadCount < 100) {
            unreadText.setText(String.valueOf(unreadCount));
            return;
        }
        unreadText.setText("99+");
    }

    /**
     * Variant of bindGameTags with no visibility check and no custom-tag branch. Any test info
     * whose game tag is not "type_tag" yields the type and time pair with fixed colors, and the
     * tags are bound with a margin of 4 through bindTagsWithMargin. Exceptions are printed and
     * swallowed.
     */
    public static void bindSimpleTags(LinearLayout tagContainer, GameEntity gameEntity) {
        try {
            ArrayList<TagStyleEntity> tags = new ArrayList<>();
            TestEntity test = gameEntity.getTest();
            if (test != null && !"type_tag".equals(test.getGameTag())) {
                // 测试类型标签
                TagStyleEntity typeTag = new TagStyleEntity();
                typeTag.setName(test.getType() != null ? test.getType() : "");
                typeTag.setBackground("FFF3E0");
                typeTag.setColor("FA8500");
                tags.add(typeTag);
                // 时间标签
                TagStyleEntity timeTag = new TagStyleEntity();
                timeTag.setName(LabelHelper.formatRelativeTime(test.getStart()));
                timeTag.setBackground("E0FFF9");
                timeTag.setColor("00A887");
                tags.add(timeTag);
            } else {
                // 使用原有的 TagStyle
                tags = gameEntity.getTagStyle();
            }
            // 绑定标签
            LabelHelper.bindTagsWithMargin(tagContainer.getContext(), tagContainer, tags, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only reservable games are touched: a game id already in GameIdCache selects the reserved
     * label and style, otherwise the reservable ones. For non-reservable games the button keeps
     * whatever it showed, so the reservation refresh callbacks below leave download states
     * unchanged.
     */
    public static void updateReserveState(DownloadButton progressBar, GameEntity gameEntity) {
        if (gameEntity.isReservable()) {
            if (!GameIdCache.containsGameId(gameEntity.getGameId())) {
                progressBar.setText("预约");
                progressBar.setButtonStyle(ButtonStyle.RESERVABLE);
            } else {
                progressBar.setText("已预约");
                progressBar.setButtonStyle(ButtonStyle.RESERVED);
            }
        }
    }

    /**
     * Starts a download of the first valid apk when the storage check returns an empty tip, then
     * resets the progress to 0. It then picks the plugin or normal downloading style depending on
     * whether the label read at the start contains the plugin text. Otherwise the returned tip is
     * shown as a toast and nothing is downloaded.
     */
    public static void startDownload(Context context, DownloadButton progressBar, GameEntity gameEntity, ExposureEvent traceEvent, boolean asVGame, boolean isSubscribe, String entrance, String location) {
        // The unsupported-browser hint is only a toast; the download logic below still runs.
        if (InstallTrackerHolder.isUnsupportedBrowser(gameEntity)) {
            ToastUtils.showToast(context.getString(R.string.unsupported_browser_install_hint));
        }
        // Read before any style change, so the style choice below reflects the label shown at
        // click time.
        String status = progressBar.getText().toString();
        ApkEntity validApk = CollectionsKt.firstOrNull(gameEntity.getValidApkList());

        // With no valid apk an empty size is checked, and the validApk test below then sends that
        // case to the toast branch.
        String sizeTip = FileUtils.checkStorageForSizeText(progressBar.getContext(), validApk == null ? "" : validApk.getSize());
        if (validApk != null && TextUtils.isEmpty(sizeTip)) {
            // The location passed on is the given location with the display name appended
            // directly, with no separator, unlike the ':' used for the package dialog.
            DownloadManager.startDownloadTask(progressBar.getContext(), validApk, gameEntity, asVGame, gameEntity.isTypeThree(), entrance, location + gameEntity.getDisplayName(), isSubscribe, traceEvent);
            progressBar.setProgress(0);
            progressBar.setButtonStyle(status.contains("插件化") ? ButtonStyle.DOWNLOADING_PLUGIN : ButtonStyle.DOWNLOADING_NORMAL);
            return;
        }
        AppUtils.showToastText(progressBar.getContext(), sizeTip);
    }

    /**
     * Game callback for the single-apk handler chain. It forwards to startDownload with the
     * chain's asVGame flag and with the second chain value cast to Boolean as isSubscribe, then
     * returns null as the Unit result.
     */
    public static Unit downloadCallback(View controller, DownloadButton progressBar, GameEntity gameItem, ExposureEvent exposureEvent, String entrance, String location, Boolean asVGame, Object isChoose) {
        startDownload(controller.getContext(), progressBar, gameItem, exposureEvent, asVGame, (Boolean) isChoose, entrance, location);
        return null;
    }

    /**
     * Game callback for the multi-apk chain. It ignores both chain values and opens the package
     * dialog, with the location and display name joined by ':'.
     */
    public static Unit detailCallback(View controller, GameEntity gameItem, ExposureEvent exposureEvent, String entrance, String location, Boolean none, Object none2) {
        GameDownloadDialog.show(controller.getContext(), gameItem, exposureEvent, entrance, location + ":" + gameItem.getDisplayName());
        return null;
    }

    /**
     * Click handler installed by bindDownloadButtonWithSource. It first runs the caller's optional
     * listener, then acts on the button style set at bind time. The source value, not entrance, is
     * what reaches the reservation flow as its entrance.
     */
    public static void onDownloadButtonClick(View.OnClickListener onClickListener, DownloadButton progressBar, GameEntity gameEntity,
                                             String entrance, ExposureEvent pair, String location, String source, View view) { // 下载按钮的点击事件
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        switch (progressBar.getButtonStyle()) {
            case PLUGIN:
            case NORMAL:
                // A region H5 download configured for this game id takes the place of every other
                // download path.
                RegionSetting.GameH5Download h5Download = RegionFilter.findH5Download(gameEntity.getGameId());
                if(h5Download != null){
                    DialogHelper.showH5DownloadDialog(view.getContext(), gameEntity, h5Download);
                    return;
                }

                // Exactly one valid apk runs the full handler chain. More apks, and also an empty
                // list, use the shorter chain that ends in the package dialog.
                if (gameEntity.getValidApkList().size() == 1) {
                    // Looks up an existing download record by the apk url; a non-null result means
                    // this apk was downloaded before.
                    DownloadEntity downloadEntity = DownloadRecordHelper.findByUrl(
                            gameEntity.getValidApkList().get(0).getUrl()
                    );
                    // getSimulator().getApk() is assumed to be non-null whenever a simulator is
                    // present.
                    if (gameEntity.getSimulator() != null) {
                        // The simulator is checked by the package name of its apk. The dialog
                        // below needs all of these: a prior record, a simulator game and a
                        // simulator that is not installed. Any other combination continues to the
                        // same handler chain used for games without a simulator.
                        boolean isInstalled = PackageUtils.isInstalled(
                                view.getContext(),
                                gameEntity.getSimulator().getApk().getPackageName()
                        );
                        // 下载过模拟器游戏且模拟器未安装时，弹出模拟器下载弹窗
                        if (downloadEntity != null &&
                                DownloadRecordHelper.isSimulatorGame(gameEntity) &&
                                !isInstalled) {
                            SimulatorDownloadDialog.getInstance().showDownloadDialog(
                                    view.getContext(),
                                    gameEntity.getSimulator(),
                                    SimulatorDownloadDialog.Location.LAUNCH,
                                    gameEntity.getGameId(),
                                    gameEntity.getDisplayName(),
                                    gameEntity.getCategoryLabel(),
                                    null
                            );
                            return;
                        } else {
                            // 依次交给各下载处理器处理
                            HandlerChainBuilder downloadHandlerChain = new HandlerChainBuilder();
                            // The order of the addHandler calls is the order handed to the
                            // builder. This list of eleven matches the one in the branch without a
                            // simulator, so a change to one list needs the same change in the
                            // other.
                            downloadHandlerChain.addHandler(new GameDetailHandler());
                            downloadHandlerChain.addHandler(new AddressDialogHandler());
                            downloadHandlerChain.addHandler(new ApkDownloadHandler());
                            downloadHandlerChain.addHandler(new VSpaceDownloadHandler());
                            downloadHandlerChain.addHandler(new NetworkCheckHandler());
                            downloadHandlerChain.addHandler(new StartGameHandler());
                            downloadHandlerChain.addHandler(new FallbackHandler());
                            downloadHandlerChain.addHandler(new ConfirmDownloadHandler());
                            downloadHandlerChain.addHandler(new DownloadDialogHandler());
                            downloadHandlerChain.addHandler(new ConfirmDialogHandler());
                            downloadHandlerChain.addHandler(new ApkInstallHandler());
                            downloadHandlerChain
                                    .withGameCallback(gameEntity
                                            .getGameId(), (asVGame, isChoose) -> downloadCallback(view, progressBar, gameEntity, pair, entrance, location, asVGame, isChoose));
                            // When build returns null the click stops here. Otherwise the result
                            // of canLaunch is passed to the chain as its third argument.
                            DownloadHandler handler = downloadHandlerChain.build();
                            if (handler != null) {
                                handler.handle(view.getContext(), gameEntity, DownloadStatusHelper.canLaunch(gameEntity));
                            }
                        }
                    } else {
                        // 依次交给各下载处理器处理
                        HandlerChainBuilder downloadHandlerChain = new HandlerChainBuilder();
                        // Same eleven handlers in the same order as the simulator branch above,
                        // with the same downloadCallback.
                        downloadHandlerChain.addHandler(new GameDetailHandler());
                        downloadHandlerChain.addHandler(new AddressDialogHandler());
                        downloadHandlerChain.addHandler(new ApkDownloadHandler());
                        downloadHandlerChain.addHandler(new VSpaceDownloadHandler());
                        downloadHandlerChain.addHandler(new NetworkCheckHandler());
                        downloadHandlerChain.addHandler(new StartGameHandler());
                        downloadHandlerChain.addHandler(new FallbackHandler());
                        downloadHandlerChain.addHandler(new ConfirmDownloadHandler());
                        downloadHandlerChain.addHandler(new DownloadDialogHandler());
                        downloadHandlerChain.addHandler(new ConfirmDialogHandler());
                        downloadHandlerChain.addHandler(new ApkInstallHandler());
                        downloadHandlerChain
                                .withGameCallback(gameEntity.getGameId(), (asVGame, isChoose) -> downloadCallback(view, progressBar, gameEntity, pair, entrance, location, asVGame, isChoose));
                        DownloadHandler handler = downloadHandlerChain.build();
                        if (handler != null) {
                            handler.handle(view.getContext(), gameEntity, DownloadStatusHelper.canLaunch(gameEntity));
                        }
                    }
                } else {
                    // Only three handlers here; the callback opens the package dialog through
                    // detailCallback instead of starting a download.
                    HandlerChainBuilder downloadHandlerChain = new HandlerChainBuilder();
                    downloadHandlerChain.addHandler(new GameDetailHandler());
                    downloadHandlerChain.addHandler(new AddressDialogHandler());
                    downloadHandlerChain.addHandler(new ConfirmDownloadHandler());
                    downloadHandlerChain.withGameCallback(gameEntity.getGameId(), (asVGame, isChoose) -> detailCallback(view, gameEntity, pair, entrance, location, asVGame, isChoose));
                    DownloadHandler downloadHandler = downloadHandlerChain.build();
                    if (downloadHandler != null) {
                        downloadHandler.handle(view.getContext(), gameEntity, DownloadStatusHelper.canLaunch(gameEntity));
                    }
                }

                return;
            // While downloading, a click opens the download manager for the first apk url, or for
            // an empty url when the list is empty.
            case DOWNLOADING_PLUGIN://下载状态下点击跳转到下载管理
            case DOWNLOADING_NORMAL: //下载状态下点击跳转到下载管理
                String url = "";
                if (!gameEntity.getValidApkList().isEmpty())
                    url = gameEntity.getValidApkList().get(0).getUrl();
                Intent intent = DownloadManagerActivity.newIntentForUrl(view.getContext(), url, entrance);
                view.getContext().startActivity(intent);
                break;
            case H5_GAME:
                // In this class H5_GAME is only set at bind time when getH5Link is non-null, so
                // linkEntity is used without a null check.
                LinkEntity linkEntity = gameEntity.getH5Link();
                boolean isPlayGame = "play".equals(linkEntity.getType());
                String desc = "列表页_" + gameEntity.getDisplayName();
                // Play-type links are recorded in history at click time, before the permission
                // dialog; the page itself opens only from the dialog's callback.
                if (isPlayGame) {
                    HistoryRecorder.saveGame(gameEntity);
                }
                // The cast requires the view's context to be an AppCompatActivity.
                PermissionDialog.show((AppCompatActivity) view.getContext(), gameEntity, gameEntity.getInfo(), () -> openH5Game(progressBar, linkEntity, gameEntity, isPlayGame));
                break;
            case LAUNCH_OR_OPEN: //启动状态时进行游戏的启动或者弹窗选包
                // With a single apk, simulator games launch from their downloaded file, download
                // again when that file is gone, and do nothing when no record exists; other games
                // launch directly. With several apks the package dialog opens.
                if (gameEntity.getValidApkList().size() == 1) {
                    if (DownloadRecordHelper.isSimulatorGame(gameEntity)) {
                        DownloadEntity downloadEntity = DownloadRecordHelper.findByUrl(
                                !gameEntity.getValidApkList().isEmpty() ? gameEntity.getValidApkList().get(0).getUrl() : ""
                        );
                        if (downloadEntity != null) {
                            File file = new File(downloadEntity.getPath());
                            if (file.exists()) {
                                DownloadRecordHelper.launchSimulatorGame(downloadEntity, gameEntity);
                            } else {
                                // Downloads again with asVGame and isSubscribe both false.
                                startDownload(view.getContext(), progressBar, gameEntity, pair, false, false, entrance, location);
                            }
                        }
                    } else
                        GameLauncher.launchGame(view.getContext(), gameEntity, null);
                } else
                    GameDownloadDialog.show(view.getContext(), gameEntity, pair, entrance, location + ":" + gameEntity.getDisplayName());
                break;
            case INSTALL_PLUGIN: //安装状态时进行游戏的安装
            case INSTALL_NORMAL:
                // Only single-apk games install from here; with any other count the click does
                // nothing.
                if (gameEntity.getValidApkList().size() == 1) { // 安装
                    // The install is logged to both EventLogger and analytics with the same id,
                    // the name (empty when null) and the same fixed trigger label. This happens
                    // before the record lookup, so the events are sent even when no record is
                    // found.
                    EventLogger.INSTANCE.logGameInstall(
                        gameEntity.getGameId(),
                        gameEntity.getDisplayName() != null ? gameEntity.getDisplayName() : "",
                        "主动安装"
                    );
                    AnalyticsKt.gameStartInstall(
                        gameEntity.getGameId(),
                        gameEntity.getDisplayName() != null ? gameEntity.getDisplayName() : "",
                        "主动安装"
                    );

                    DownloadEntity downloadEntity = DownloadManager.getInstance().getEntryForGame(gameEntity);
                    if (downloadEntity != null) {
                        // Records for which isDualDownloadLocal is true install from the record
                        // itself; all others go through VHelper's install from the game entity.
                        if(ExtensionsKt.isDualDownloadLocal(downloadEntity)){
                            InstallHelper.installEntry(view.getContext(), downloadEntity);
                        } else {
                            VHelper.startGameInstallFromEntity(view.getContext(), gameEntity, null);
                        }
                    }
                }
                break;
            case RESERVABLE:
                // Reserving passes through the permission dialog, then the login check in
                // showReserveConfirm, then submitReservation.
                PermissionDialog.show((AppCompatActivity) view.getContext(), gameEntity, gameEntity.getInfo(), () -> showReserveConfirm(progressBar, view, gameEntity, source, pair));
                break;
            case RESERVED:
                // A reserve status of "download" uses the delete dialog and cancelReservation. Any
                // other status uses the cancel dialog, whose callback calls addReservation through
                // unreserveGame. Both paths then refresh the button from GameIdCache.
                if ("download".equals(gameEntity.getReserveStatus())) {
                    ReservationHelper.showDeleteReservationDialog(progressBar.getContext(), () -> {
                        cancelReserve(gameEntity, progressBar);
                    });
                } else {
                    ReservationHelper.showCancelDialog(progressBar.getContext(), gameEntity, () -> {
                        unreserveGame(gameEntity, progressBar);
                    });
                }
                break;
            case UPDATING:
                AppUtils.showToastText(progressBar.getContext(), "正在加急更新版本，敬请后续留意");
                break;
            // At bind time NONE is set both for the "dialog" off-status and for the fallback case,
            // and both show the same toast here.
            case NONE:
                AppUtils.showToastText(view.getContext(), "该游戏已关闭下载");
                break;
        }
    }

    /**
     * Reports exposure for the game, then derives the reserve label and style again.
     */
    public static void refreshAfterReserve(GameEntity gameItem, ExposureEvent exposureEvent, DownloadButton progressBar) {
        EventReporter.reportGameExposure(gameItem, exposureEvent);
        updateReserveState(progressBar, gameItem);
    }

    /**
     * The refresh is passed to submitReservation as a callback and is not run here directly.
     */
    public static void reserveGame(View controller, GameEntity gameItem, String entrance, ExposureEvent exposureEvent, DownloadButton progressBar) {
        ReservationHelper.submitReservation(
                controller.getContext(),
                gameItem,
                entrance,
                () -> refreshAfterReserve(gameItem, exposureEvent, progressBar)
        );
    }

    /**
     * Wraps reserveGame in LoginGuard.requireLoginOnly with an empty second argument; the
     * reservation is only issued from that guard's callback.
     */
    public static void showReserveConfirm(DownloadButton progressBar, View controller, GameEntity gameItem, String entrance, ExposureEvent exposureEvent) {
        LoginGuard.requireLoginOnly(
                progressBar.getContext(),
                "",
                () -> reserveGame(controller, gameItem, entrance, exposureEvent, progressBar)
        );
    }

    /**
     * Same body as refreshReserveButton: both only delegate to updateReserveState, and serve as
     * the callbacks of cancelReserve and unreserveGame.
     */
    public static void refreshReserveStatus(DownloadButton progressBar, GameEntity gameItem) {
        updateReserveState(progressBar, gameItem);
    }

    /**
     * Calls ReservationHelper.cancelReservation and refreshes the button from its callback; it is
     * reached from the delete dialog in the RESERVED branch.
     */
    public static void cancelReserve(GameEntity gameItem, DownloadButton progressBar) {
        ReservationHelper.cancelReservation(
                gameItem,
                () -> refreshReserveStatus(progressBar, gameItem)
        );
    }

    public static void refreshReserveButton(DownloadButton progressBar, GameEntity gameItem) {
        updateReserveState(progressBar, gameItem);
    }

    /**
     * Calls ReservationHelper.addReservation for the game and refreshes the button from its
     * callback; it is reached from the cancel dialog in the RESERVED branch.
     */
    public static void unreserveGame(GameEntity gameItem, DownloadButton progressBar) {
        ReservationHelper.addReservation(
                gameItem,
                () -> refreshReserveButton(progressBar, gameItem)
        );
    }

    /**
     * Opens WebActivity with the link, the display name, the play flag and the close-button
     * setting, started from the button's context.
     */
    public static void openH5Game(DownloadButton progressBar, LinkEntity linkEntity, GameEntity gameEntity, boolean isPlayGame) {
        Intent intent = new Intent(WebActivity.createCloseButtonIntent(progressBar.getContext(), linkEntity.getLink(), gameEntity.getDisplayName(), isPlayGame, linkEntity.getCloseButton()));
        progressBar.getContext().startActivity(intent);
    }

    /**
     * Dismisses any PermissionDialog still attached to the host activity, found by its class name
     * as the tag. The button's context must be an AppCompatActivity. dismissAllowingStateLoss lets
     * this run even after the activity has saved its state.
     */
    public static void dismissReserveFragment(DownloadButton progressBar) {
        androidx.fragment.app.DialogFragment dialogFragment = (PermissionDialog) ((AppCompatActivity) progressBar.getContext()).getSupportFragmentManager().findFragmentByTag(PermissionDialog.class.getName());
        if (dialogFragment != null)
            dialogFragment.dismissAllowingStateLoss();
    }

    /**
     * Binds with a fixed default source label for callers that pass no source.
     */
    public static void bindDownloadButton(DownloadButton progressBar, GameEntity gameEntity, ExposureEvent traceEvent, @Nullable View.OnClickListener clickCallBack, @Nullable String entrance, @Nullable String location) {
        bindDownloadButtonWithSource(progressBar, gameEntity, traceEvent, clickCallBack, entrance, location, "其他");
    }

    /**
     * Sets visibility, click listener, label and style in this order: reservation state wins
     * outright, then the H5 link or off-status, then the status text. Finally, for single-apk
     * games, a current download record overrides both label and style.
     */
    public static void bindDownloadButtonWithSource(DownloadButton progressBar, GameEntity gameEntity, ExposureEvent traceEvent, @Nullable View.OnClickListener clickCallBack, @Nullable String entrance, @Nullable String location, String sourceEntrance) {
        // Runs before any early return, so every rebind closes a permission dialog left over from
        // an earlier bind.
        dismissReserveFragment(progressBar);
        // A null game, or one with this particular display name, hides the button entirely and
        // gets no click listener.
        if (gameEntity == null || "光环助手".equals(gameEntity.getDisplayName())) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setOnClickListener(view -> onDownloadButtonClick(clickCallBack, progressBar, gameEntity, entrance, traceEvent, location, sourceEntrance, view));
        // Same logic as updateReserveState, but followed by a return so no download state is
        // applied.
        if (gameEntity.isReservable()) {
            if (!GameIdCache.containsGameId(gameEntity.getGameId())) {
                progressBar.setText("预约");
                progressBar.setButtonStyle(ButtonStyle.RESERVABLE);
            } else {
                progressBar.setText("已预约");
                progressBar.setButtonStyle(ButtonStyle.RESERVED);
            }
            return;
        }
        // An empty apk list or any non-null off-status selects a non-download style; an H5 link
        // takes precedence over the off-status value.
        if (gameEntity.getValidApkList().isEmpty() || gameEntity.getDownloadOffStatus() != null) {
            LinkEntity detailEntity = gameEntity.getH5Link();
            String offStatus = gameEntity.getDownloadOffStatus();
            if (detailEntity != null) {
                if ("play".equals(detailEntity.getType())) {
                    progressBar.setText("开始玩");
                } else
                    progressBar.setText("查看");
                progressBar.setButtonStyle(ButtonStyle.H5_GAME);
            } else if (offStatus != null && "dialog".equals(offStatus)) {
                progressBar.setText("查看");
                progressBar.setButtonStyle(ButtonStyle.NONE);
            } else if ("updating".equals(offStatus)) {
                progressBar.setText("更新中");
                progressBar.setButtonStyle(ButtonStyle.UPDATING);
            } else {
                progressBar.setText("暂无");
                progressBar.setButtonStyle(ButtonStyle.NONE);
            }
        } else {
            // 根据下载状态文字设置按钮样式
            String statusText = DownloadStatusHelper.getDownloadStatusText(progressBar.getContext(), gameEntity, true, false, PluginLocation.only_game);
            switch (statusText) {
                case "插件化":
                    progressBar.setButtonStyle(ButtonStyle.PLUGIN);
                    break;
                case "启动":
                case "打开":
                    progressBar.setButtonStyle(ButtonStyle.LAUNCH_OR_OPEN);
                    break;
                default:
                    progressBar.setButtonStyle(ButtonStyle.NORMAL);
                    break;
            }
            progressBar.setText(statusText);
        }
        // Runs after every non-reservable branch, even when an off-status was set, so a record for
        // the single apk can still replace the label and style.
        if (gameEntity.getValidApkList().size() == 1) {
            DownloadEntity entity = DownloadManager.getInstance().getEntryForGame(gameEntity);
            if (entity != null) {
                // The percent is scaled by ten and truncated by the cast; for example 45.5 becomes
                // 455.
                progressBar.setProgress((int) (entity.getPercent() * 10.0));
                // Statuses not listed here keep the label and style chosen above, though the
                // progress is still set.
                switch (entity.getStatus()) {
                    case pause:
                    case downloading://下载状态，按钮样式为下载中，点击跳转到下载管理界面
                    case waiting:
                    case timeout:
                    case neterror:
                    case diskioerror:
                    case diskisfull:
                        progressBar.setText(R.string.downloading);
                        // A pluggable record whose package is installed gets the plugin variant,
                        // which the click handler treats the same as the normal one.
                        if (entity.isPluggable() && InstalledGameManager.isInstalledPackage(entity.getPackageName())) // 判断已安装
                            progressBar.setButtonStyle(ButtonStyle.DOWNLOADING_PLUGIN);
                        else
                            progressBar.setButtonStyle(ButtonStyle.DOWNLOADING_NORMAL);
                        break;
                    case done://下载完成状态，按钮状态为安装，点击则进行安装apk
                        progressBar.setText(R.string.install);
                        //需要先判断是否已安装，已安装则按钮状态为安装插件化，否则为普通安装
                        if (entity.isPluggable() && InstalledGameManager.isInstalledPackage(entity.getPackageName()))
                            progressBar.setButtonStyle(ButtonStyle.INSTALL_PLUGIN);
                        else
                            progressBar.setButtonStyle(ButtonStyle.INSTALL_NORMAL);
                        break;
                }
            }
        }
    }
}
