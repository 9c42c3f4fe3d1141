/*
 * Drives a gift's claim button: it draws the button from a status string, works out repeat-claim
 * states from the user's claim records, and on click runs a claim ("ling") or tao request, then
 * updates the gift in place. The DorsaniaEntity is the shared state. Its status, beforeStatus,
 * available count and "me" record list are written by applyDorsaniaStatus(es), by the draw and tao
 * success paths and by resolveDorsaniaStatus, and read by the button code. The usual order is to
 * apply server statuses first, since they set beforeStatus, then call bindDorsaniaButton. A click
 * then passes through confirmDorsaniaAction, the login guard and handleDorsaniaAction to
 * drawDorsania or taoDorsania. Requests run on the io scheduler and their callbacks run on the
 * Android main thread, so UI work in the callbacks is on the main thread.
 */
package app.analytics3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.entity.NotificationUgc;
import com.gh.gamecenter.common.eventbus.EBReuse;
import com.gh.gamecenter.common.retrofit.JSONObjectResponse;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.gh.gamecenter.feature.entity.ApkEntity;
import com.gh.gamecenter.feature.entity.DorsaniaEntity;
import com.gh.gamecenter.feature.entity.DorsaniaStatusEntity;
import com.gh.gamecenter.feature.entity.MeEntity;
import com.gh.gamecenter.feature.entity.UserDataDorsaniaEntity;
import com.gh.gamecenter.geetest.GeeTestVerifier;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import app.analytics.Analytics;
import app.analytics.CommonDialogs;
import app.analytics.ExtensionsKt;
import app.analytics.NotificationHintHelper;
import app.article.DorsaniaDetailAdapter;
import app.platform.PlatformManager;
import app.user.AccountManager;
import app.util.AppUtils;
import app.util2.PairJoiner;
import app.util2.ToastUtils;

import okhttp3.ResponseBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import retrofit2.HttpException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DorsaniaUtils {
    /**
     * EventBus key sent in an EBUISwitch together with a countdown in seconds, when a claim is
     * refused as "fetched" and the countdown is between 1 and 599.
     */
    public static final String REFRESH_DORSANIA_TIME = "refreshDorsaNiaTime";

    /**
     * Sets the claim button's text, background and text colour from the gift status. When
     * refreshStatus is true, the repeat-claim status is recomputed first, which may change dorsania's
     * stored status. The text colour is reset to white first, so states that don't set a colour
     * show white text.
     */
    public static void updateDorsaniaButton(TextView dorsaniaBtn, DorsaniaEntity dorsania, boolean refreshStatus, Context context) {
        String status = refreshStatus ? resolveDorsaniaStatus(dorsania) : dorsania.getStatus();
        dorsaniaBtn.setTextColor(Color.WHITE);
        // An empty status leaves the button's text and background as they were; only the text
        // colour has been reset to white.
        if (status == null || TextUtils.isEmpty(status)) {
            return;
        }
        // Activity-grant gifts show the "check" label for every status except "linged". The
        // receive limit is compared with the text of a string resource, so the server value must
        // match that text exactly. A null receive limit never matches.
        if (ExtensionsKt.getStringRes(R.string.dorsania_activity_grant).equals(dorsania.getReceiveLimit()) && !status.equals("linged")) {
            dorsaniaBtn.setText(R.string.dorsania_check);
            dorsaniaBtn.setBackgroundResource(R.drawable.button_normal_round_style);
            return;
        }
        // The labels set here are what handleDorsaniaAction later switches on, so changing one of
        // these string resources changes which click branch runs. The repeat pairs share a label;
        // handleDorsaniaAction and taoDorsania use the status itself to tell "not yet" (repeatLing
        // / repeatTao) from "available".
        switch (status) {
            case "coming":
                dorsaniaBtn.setText(R.string.dorsania_coming);
                dorsaniaBtn.setBackgroundResource(R.drawable.button_round_gray_light);
                dorsaniaBtn.setTextColor(context.getResources().getColor(R.color.text_tertiary));
                break;
            case "finish":
                dorsaniaBtn.setText(R.string.dorsania_finish);
                dorsaniaBtn.setBackgroundResource(R.drawable.button_border_round_gray);
                dorsaniaBtn.setTextColor(context.getResources().getColor(R.color.button_gray));
                break;
            case "linged":
                dorsaniaBtn.setText(R.string.dorsania_linged);
                dorsaniaBtn.setBackgroundResource(R.drawable.button_round_gray_light);
                dorsaniaBtn.setTextColor(context.getResources().getColor(R.color.text_tertiary));
                break;
            case "used_up":
                dorsaniaBtn.setText(R.string.dorsania_used_up);
                dorsaniaBtn.setBackgroundResource(R.drawable.button_normal_round_border);
                dorsaniaBtn.setTextColor(context.getResources().getColor(R.color.text_theme));
                break;
            case "copy":
                dorsaniaBtn.setText(R.string.dorsania_copy);
                dorsaniaBtn.setBackgroundResource(R.drawable.button_normal_round_style);
                break;
            case "ling":
                dorsaniaBtn.setText(R.string.dorsania_ling);
                dorsaniaBtn.setBackgroundResource(R.drawable.button_normal_round_style);
                break;
            case "check":
                dorsaniaBtn.setText(R.string.dorsania_check);
                dorsaniaBtn.setBackgroundResource(R.drawable.button_normal_round_style);
                break;
            case "tao":
                dorsaniaBtn.setText(R.string.dorsania_tao);
                dorsaniaBtn.setBackgroundResource(R.drawable.button_normal_round_style);
                break;
            case "taoed":
                dorsaniaBtn.setText(R.string.dorsania_taoed);
                dorsaniaBtn.setBackgroundResource(R.drawable.button_normal_round_border);
                dorsaniaBtn.setTextColor(context.getResources().getColor(R.color.text_theme));
                break;
            case "unshelve":
                dorsaniaBtn.setBackgroundResource(R.drawable.button_border_round_gray);
                dorsaniaBtn.setText(R.string.dorsania_unshelve);
                dorsaniaBtn.setTextColor(context.getResources().getColor(R.color.button_gray));
                break;
            case "repeatLing":
            case "repeatLinged":
                dorsaniaBtn.setText(R.string.dorsania_repeat_ling);
                dorsaniaBtn.setBackgroundResource(R.drawable.button_normal_round_border);
                dorsaniaBtn.setTextColor(context.getResources().getColor(R.color.text_theme));
                break;
            case "repeatTao":
            case "repeatTaoed":
                dorsaniaBtn.setText(R.string.dorsania_repeat_tao);
                dorsaniaBtn.setBackgroundResource(R.drawable.button_normal_round_border);
                dorsaniaBtn.setTextColor(context.getResources().getColor(R.color.text_theme));
                break;
            // Any status not listed above, including one the server adds later, shows the literal
            // "异常" label, and handleDorsaniaAction has no case for that label.
            default:
                dorsaniaBtn.setBackgroundResource(R.drawable.button_border_round_gray);
                dorsaniaBtn.setText("异常");
                dorsaniaBtn.setTextColor(context.getResources().getColor(R.color.button_gray));
                break;

        }
    }

    /**
     * Works out the button status for gifts that can be claimed repeatedly. The stored status is
     * used unless getRepeat() > 0 and the user has claim records. It counts the records whose
     * type equals beforeStatus ("ling" or "tao"). Some paths also write the new status back into
     * dorsania.
     */
    public static String resolveDorsaniaStatus(DorsaniaEntity dorsania) {
        // status may already have been replaced with "linged" or "taoed" by applyDorsaniaStatus,
        // while beforeStatus holds the raw server status. The repeat logic below needs both.
        String status = dorsania.getStatus();
        String beforeStatus = dorsania.getBeforeStatus();
        if (dorsania.getRepeat() > 0 && dorsania.getMe() != null && dorsania.getMe().getUserDataDorsaniaList() != null) {
            List<UserDataDorsaniaEntity> userDataDorsaniaEntityList = dorsania.getMe().getUserDataDorsaniaList();
            int repeatValue = dorsania.getRepeat();
            int taoOrlingCounts = 0;
            // Only records whose type equals beforeStatus are counted. A null beforeStatus counts
            // nothing, so it ends on the stored status.
            for (UserDataDorsaniaEntity userDataDorsaniaEntity : userDataDorsaniaEntityList) {
                if (beforeStatus != null) {
                    if (beforeStatus.equals(userDataDorsaniaEntity.getType())) {
                        taoOrlingCounts++;
                    }
                }

            }
            // Example: repeat 3, two "ling" records, status "linged", beforeStatus "ling". Since 3
            // > 2 and the count is non-zero, the result is "repeatLinged" when the last record is
            // from an earlier day, else "repeatLing", and it is also written into the gift. With
            // three "ling" records the stored "linged" is returned unchanged.
            if (repeatValue > taoOrlingCounts && taoOrlingCounts != 0) {
                if (("linged".equals(status) || "taoed".equals(status)) && ("ling".equals(beforeStatus) || "tao".equals(beforeStatus))) {
                    String nowStatus;
                    // The count is non-zero on this path, so the record list is non-empty as
                    // isRepeatAvailable requires.
                    if (isRepeatAvailable(dorsania)) {
                        if ("ling".equals(beforeStatus)) {
                            nowStatus = "repeatLinged";
                        } else {
                            nowStatus = "repeatTaoed";
                        }
                    } else {
                        if ("ling".equals(beforeStatus)) {
                            nowStatus = "repeatLing";
                        } else {
                            nowStatus = "repeatTao";
                        }
                    }
                    dorsania.setStatus(nowStatus);
                    return nowStatus;
                }
            } else if (taoOrlingCounts == 0 && ("ling".equals(beforeStatus) || "tao".equals(beforeStatus)) && !userDataDorsaniaEntityList.isEmpty() && isRepeatAvailable(dorsania)) {
                return beforeStatus;
            }
        }
        return status;
    }

    /**
     * Opens the activity URL in a web page and passes the dialog's source label along with it.
     */
    public static void trackGiftCodeView(View v, String activityUrl) {
        GameNavigator.openWebPage(v.getContext(), activityUrl, "查看礼包码弹窗-查看活动详情");
    }

    /**
     * Linear scan of the installed package names. A null list or a null pkg gives false, and
     * matching is exact string equality.
     */
    public static boolean isPackageInstalled(Context context, String pkg){
        List<String> packageList = InstalledPackageFilter.INSTANCE.getInstalledPackages(context, 0);
        if (packageList != null){
            for (int j = 0; j < packageList.size(); j++) {
                if ((packageList.get(j)).equals(pkg)){
                    return true;
                }
            }
        }
        return false;
    }

    public static void trackDorsaniaDrawEvent(DorsaniaEntity dorsania, boolean isTao, String sourceEntrance){
        // Without clickReceiveBtnIn the entrance is always "礼包详情". With it, for example a source
        // "礼包中心:关注-…" gives "礼包中心-关注", a source containing "游戏详情" keeps "游戏详情", and any other
        // source gives "". sourceEntrance must be non-null on that branch because contains is
        // called on it.
        String entrance = dorsania.getClickReceiveBtnIn() ? "游戏详情" : "礼包详情";
        if (dorsania.getClickReceiveBtnIn()) {
            if (!sourceEntrance.contains("游戏详情")) {
                if (sourceEntrance.contains("礼包中心:最新")) {
                    entrance = "礼包中心-最新";
                } else if (sourceEntrance.contains("礼包中心:关注")) {
                    entrance = "礼包中心-关注";
                } else {
                    entrance = "";
                }
            }
        }
        String sourceEntrance2 = entrance;
        // The event name depends on isTao. The game id and short name are sent as "" when the gift
        // has no game.
        EventReporter.reportGift(isTao ? "game_gift_dig_successful" : "game_gift_get_successful", dorsania.getId(),dorsania.getName(),
                sourceEntrance2,dorsania.getGame() == null ? "" :dorsania.getGame().getId(),
                dorsania.getGame() == null ? "" :dorsania.getGame().getShortName());
    }

    public static void trackDorsaniaResult(DorsaniaEntity dorsania, boolean isTao, String sourceEntrance){
        // The draw and tao success paths report through this name.
        trackDorsaniaDrawEvent(dorsania, isTao, sourceEntrance);
    }

    public static void copyToClipboard(String code, Context context) {
        // The toast shows the code followed by "  复制成功".
        String extra = code + "  复制成功";
        ExtensionsKt.copyToClipboardWithToast(code, extra);
    }

    /**
     * Creates the MeEntity and its record list when missing, so a gift loaded without user data
     * still keeps the new record. Because the list stays attached to the gift, later
     * resolveDorsaniaStatus and applyDorsaniaStatus calls see it.
     */
    public static void addUserDorsaniaRecord(DorsaniaEntity dorsania, UserDataDorsaniaEntity userDataDorsaniaEntity) {
        MeEntity meEntity = dorsania.getMe();
        if (meEntity == null) {
            meEntity = new MeEntity();
            dorsania.setMe(meEntity);
        }
        List<UserDataDorsaniaEntity> userDataDorsaniaEntityList = meEntity.getUserDataDorsaniaList();
        if (userDataDorsaniaEntityList == null) {
            userDataDorsaniaEntityList = new ArrayList<>();
            meEntity.setUserDataDorsaniaList(userDataDorsaniaEntityList);
        }
        userDataDorsaniaEntityList.add(userDataDorsaniaEntity);
    }

    public static void applyDorsaniaStatus(DorsaniaStatusEntity dorsaniaStatusEntity, DorsaniaEntity dorsania) {
        // Does nothing unless the ids match. dorsania.getId() must be non-null.
        if (dorsania.getId().equals(dorsaniaStatusEntity.getId())){
            // beforeStatus keeps the raw server status on both objects, even when status is
            // replaced below, because resolveDorsaniaStatus compares record types with it.
            dorsania.setBeforeStatus(dorsaniaStatusEntity.getStatus());
            dorsaniaStatusEntity.setBeforeStatus(dorsaniaStatusEntity.getStatus());
            MeEntity meEntity = dorsania.getMe();
            if (meEntity != null && meEntity.getUserDataDorsaniaList() != null && meEntity.getUserDataDorsaniaList().size() > 0) {
                List<UserDataDorsaniaEntity> list = meEntity.getUserDataDorsaniaList();
                // Only the last record decides. For example, records [ling, tao] give "taoed", and
                // any type other than "ling" counts as tao.
                if ("ling".equals(list.get(list.size() - 1).getType())) {
                    dorsania.setStatus("linged");
                } else {
                    dorsania.setStatus("taoed");
                }
            } else {
                dorsania.setStatus(dorsaniaStatusEntity.getStatus());
            }
            // Server counts replace local ones, including the decrement drawDorsania made after a
            // successful claim.
            dorsania.setAvailable(dorsaniaStatusEntity.getAvailable());
            dorsania.setTotal(dorsaniaStatusEntity.getTotal());
        }
    }

    /**
     * Applies the same rules as applyDorsaniaStatus to every pair of gifts with matching ids. This is
     * quadratic in the two list sizes.
     */
    public static void applyDorsaniaStatuses(List<DorsaniaStatusEntity> dorsaniaStatusEntityList, List<DorsaniaEntity> dorsaniaEntityList){
        for (DorsaniaEntity dorsania :
                dorsaniaEntityList) {
            for (DorsaniaStatusEntity dorsaniaStatusEntity : dorsaniaStatusEntityList) {
                // When the status list has two entries with the same id, the later one's values
                // win, because each match overwrites the previous one.
                if (dorsania.getId().equals(dorsaniaStatusEntity.getId())){
                    dorsania.setBeforeStatus(dorsaniaStatusEntity.getStatus());
                    dorsaniaStatusEntity.setBeforeStatus(dorsaniaStatusEntity.getStatus());
                    MeEntity meEntity = dorsania.getMe();
                    if (meEntity != null && meEntity.getUserDataDorsaniaList() != null && meEntity.getUserDataDorsaniaList().size() > 0) {
                        List<UserDataDorsaniaEntity> list = meEntity.getUserDataDorsaniaList();
                        if ("ling".equals(list.get(list.size() - 1).getType())) {
                            dorsania.setStatus("linged");
                        } else {
                            dorsania.setStatus("taoed");
                        }
                    } else {
                        dorsania.setStatus(dorsaniaStatusEntity.getStatus());
                    }
                    dorsania.setAvailable(dorsaniaStatusEntity.getAvailable());
                    dorsania.setTotal(dorsaniaStatusEntity.getTotal());
                }
            }
        }
    }

    /**
     * Draws the button and then attaches its click handler. The status captured here is read after
     * updateDorsaniaButton, so any repeat status it wrote is included. Gifts whose receive method is
     * "copy" skip the claim flow and copy the code directly.
     */
    public static void bindDorsaniaButton(Context context, final TextView dorsaniaBtn, final DorsaniaEntity dorsania,
                                      final boolean isInstallRequired, final DorsaniaDetailAdapter adapter,
                                      boolean refreshStatus ,String entrance, String source, DoneListener doneListener) {
        // Drawing comes first, so the status read next includes any repeat status that
        // resolveDorsaniaStatus wrote.
        updateDorsaniaButton(dorsaniaBtn, dorsania,refreshStatus,context);
        String status = dorsania.getStatus();
        if (adapter != null){
            // The text comparisons below depend on the exact label strings set by
            // updateDorsaniaButton. The longer "再…一个" labels are used only when an adapter is
            // present, meaning the detail screen. handleDorsaniaAction accepts both forms.
            if (dorsaniaBtn.getText().toString().equals("再领")){
                dorsaniaBtn.setText("再领一个");
            }
            if (dorsaniaBtn.getText().toString().equals("再淘")){
                dorsaniaBtn.setText("再淘一个");
            }
        }

        // For "copy" gifts this overwrites the text, colours and any "再…一个" label set above, and
        // the click skips the login and claim flow.
        if ("copy".equals(dorsania.getReceiveMethod())) {
            if ("finish".equals(dorsania.getStatus())) {
                dorsaniaBtn.setText(R.string.dorsania_finish);
                dorsaniaBtn.setBackgroundResource(R.drawable.button_border_round_gray);
                dorsaniaBtn.setTextColor(context.getResources().getColor(R.color.button_gray));
                dorsaniaBtn.setOnClickListener(v -> showExchangeCodeEnded(v));
            } else {
                dorsaniaBtn.setText(R.string.dorsania_copy);
                dorsaniaBtn.setTextColor(ExtensionsKt.getColor(R.color.white, context));
                dorsaniaBtn.setBackgroundResource(R.drawable.button_normal_round_style);
                dorsaniaBtn.setOnClickListener(v -> copyExchangeCode(dorsania, v));
            }
        } else {
            // status, entrance and source are captured now, but the button text that picks the
            // action is read at click time in confirmDorsaniaAction.
            dorsaniaBtn.setOnClickListener(v -> confirmDorsaniaAction(dorsaniaBtn, context, isInstallRequired, dorsania, adapter, status, entrance,source, doneListener, v));
        }
    }

    /**
     * Returns null as the Kotlin Unit expected by the dialog callback. The adapter is non-null
     * here, because handleDorsaniaAction shows the install dialog only when an adapter exists.
     */
    public static Unit clearInstallCode(boolean isDownloadApk, DorsaniaDetailAdapter adapter, DorsaniaEntity dorsania) {
        if (isDownloadApk) {
            adapter.startDownload(dorsania.getPlatform());
        }
        return null;
    }

    public static void showExchangeCodeEnded(View v) {
        ToastUtils.showToast("兑换码领取已结束");
    }

    /**
     * This assumes getGame() is non-null. The event entrance is always "游戏详情".
     */
    public static void copyExchangeCode(DorsaniaEntity dorsania, View v) {
        // Requires getGame() to be non-null.
        EventReporter.reportGift("game_gift_code_successful", dorsania.getId(),dorsania.getName(),
              "游戏详情",dorsania.getGame().getId(),dorsania.getGame().getShortName());
        // The code and the toast text both come from the gift.
        ExtensionsKt.copyToClipboardWithToast(dorsania.getCode(), dorsania.getToast());

    }

    public static void confirmDorsaniaAction(TextView dorsaniaBtn, Context context, boolean isInstallRequired, DorsaniaEntity dorsania, final DorsaniaDetailAdapter adapter, String status, String entrance, String sourceEntrance, DoneListener doneListener, View v) {
        // The label is read once and captured, so the action chosen after login matches the label
        // the user tapped, for example a login source of "礼包详情-[领取]".
        String btnTxt = dorsaniaBtn.getText().toString();
        LoginGuard.requireLoginOnly(context, "礼包详情-[" + btnTxt + "]", () -> {
            handleDorsaniaAction(btnTxt, isInstallRequired, context,
                    dorsania, adapter, v, status, dorsaniaBtn, entrance,sourceEntrance,
                    doneListener);
        });

    }

    public static void handleDorsaniaAction(String btnTxt, boolean isInstallRequired, Context context,
                                          DorsaniaEntity dorsania, DorsaniaDetailAdapter adapter,
                                          View v, String status,
                                          TextView dorsaniaBtn,String entrance,String sourceEntrance, DoneListener doneListener) {
        // The install check applies only to the first claim or tao labels, not to the "再…"
        // repeats, and only on the detail screen (adapter present) when installation is required
        // and the package is missing. In every other case control falls through to the switch.
        if ((("领取".equals(btnTxt) || "淘号".equals(btnTxt)) && isInstallRequired && !isPackageInstalled(context, dorsania.getPackageName())) && adapter != null) {
            // A gift without a platform shows an empty client name in the dialog.
            String client = TextUtils.isEmpty(dorsania.getPlatform()) ? "" : PlatformManager.getInstance(context).getPlatformName(dorsania.getPlatform());
            boolean isDownloadApk = false;
            // The download option is offered only when the game has an APK whose platform equals
            // the gift's platform. adapter.getGame() must be non-null.
            for (ApkEntity platform: adapter.getGame().getApk()) {
                if (!TextUtils.isEmpty(dorsania.getPlatform()) && dorsania.getPlatform().equals(platform.getPlatformOrDefault())) {
                    isDownloadApk = true;
                    break;
                }
            }

            Spanned message = Html.fromHtml(context.getString(R.string.ling_rules_dialog, dorsania.getGame().getShortName(), client));
            // With a matching APK the dialog offers "立即安装" and "关闭"; otherwise it offers only "关闭"
            // and an empty label.
            String positiveButton = isDownloadApk ? "关闭" : "";
            String negativeButton = isDownloadApk ? "立即安装" : "关闭";

            // Lambdas need an effectively final variable, and isDownloadApk is reassigned inside
            // the loop.
            boolean downloadApk = isDownloadApk;
            CommonDialogs.showCallbackDialog(context, "条件不符",
                    message,
                    positiveButton, negativeButton,
                    () -> clearInstallCode(downloadApk, adapter, dorsania), () -> null);
            return;
        }
        // The switch matches the visible label text. A label not listed here, such as the copy or
        // finish labels, does nothing.
        switch (btnTxt) {
            case "领取":
            case "再领":
            case "再领一个":
                // "repeatLing" means the last claim was made today (isRepeatAvailable false), so a
                // toast is shown instead of a request. The analytics event below still fires in
                // both branches.
                if ("repeatLing".equals(status)) {
                    ToastUtils.showToast("礼包每天0点刷新，明日0点后可再领一个");
                } else {
                    drawDorsania(context, dorsaniaBtn, dorsania, adapter, isInstallRequired, null, entrance,sourceEntrance,doneListener);
                }
                Analytics.trackEvent("GameGiftDraw",
                        "gift_type", "普通礼包",
                        "game_name", dorsania.getGame().getShortName(),
                        "game_id", dorsania.getGame().getId(),
                        "gift_id", dorsania.getId(),
                        "gift_name", dorsania.getName(),
                        "source_entrance",sourceEntrance
                );
                break;
            case "淘号":
            case "再淘":
            case "再淘一个":
                // taoDorsania checks "repeatTao" itself and returns early, while this event is
                // still tracked.
                taoDorsania(context, dorsaniaBtn, dorsania, isInstallRequired, adapter, status,entrance,sourceEntrance,doneListener);
                Analytics.trackEvent("GameGiftDraw",
                        "gift_type","淘号礼包",
                        "game_name",dorsania.getGame().getShortName(),
                        "game_id",dorsania.getGame().getId(),
                        "gift_id",dorsania.getId(),
                        "gift_name",dorsania.getName(),
                        "source_entrance",sourceEntrance

                        );
                break;
            case "查看":
                if (ExtensionsKt.getStringRes(R.string.dorsania_activity_grant).equals(dorsania.getReceiveLimit())) {
                    // Activity-grant gifts need a non-null activity link. An empty URL is passed
                    // to the dialog as a flag.
                    String activityUrl = dorsania.getActivityLink().getUrl();
                    CommonDialogs.showGiftCodeDialog(v.getContext(), TextUtils.isEmpty(activityUrl), () -> trackGiftCodeView(v, activityUrl));
                } else if (!TextUtils.isEmpty(dorsania.getDes())) {
                    CommonDialogs.showLegacyDialog(v.getContext(), "使用说明", Html.fromHtml(dorsania.getDes()), "关闭", "",
                            () -> onDialogCancel(), () -> onDialogDismiss());
                }
                break;
            case "未开始":
                AppUtils.showToastText(context, "还没到开始领取时间");
                break;

        }
    }

    /**
     * A no-op callback that returns null as Kotlin Unit for the dialog's function parameters.
     */
    public static Unit onDialogDismiss() {
        return null;
    }

    public static Unit onDialogCancel() {
        return null;
    }

    public static Unit openOrInstallGame(Context context, DorsaniaEntity dorsania) {
        // Example toast when not installed: the game's short name, then the platform name, then
        // "版". getGame() must be non-null.
        if (isPackageInstalled(context, dorsania.getPackageName())) {
            GameLauncher.startGame(context, null, dorsania.getPackageName());
        } else {
            AppUtils.showToastText(context, "请安装游戏：" + dorsania.getGame().getShortName() + PlatformManager.getInstance(context).getPlatformName(dorsania.getPlatform()) + "版");
        }
        return null;
    }

    public static void showCopySuccessDialog(Context context, Spanned title, DorsaniaEntity dorsania) {
        // The "启动游戏" action either launches the installed game or asks the user to install it.
        CommonDialogs.showCallbackDialog(context, "复制成功", title, "关闭",
                "启动游戏", () -> openOrInstallGame(context, dorsania),
                () -> null);
    }

    /**
     * Requests a gift code. A null geeTestChallenge sends the plain request, and a non-null one
     * sends the captcha-verified request. On success, dorsania is updated locally so the UI matches
     * without reloading: one fewer available, status "linged", and a new "ling" record.
     */
    public static void drawDorsania(final Context context, TextView dorsaniaBtn, final DorsaniaEntity dorsania,
                                  final DorsaniaDetailAdapter adapter, final boolean isInstallRequired,
                                  String geeTestChallenge, String sourceEntrance, String sourceEntrance2,
                                  DoneListener doneListener) {
        // Both callbacks dismiss this loading dialog before doing anything else.
        final Dialog loadingDialog = DialogHelper.showLoadingDialog(context, "领取中...");
        requestDrawDorsania(context, dorsania.getId(), new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The keys are read in order. A missing "has_same" stops before "code" and leaves
                // code null, which counts as a failure. A missing "game_apk_size" throws only
                // after code is set, so the claim still succeeds.
                JSONObject response = (JSONObject) result;
                String code = null;
                boolean hasSame = false;
                try {
                    hasSame = response.getBoolean("has_same");
                    code = response.getString("code");
                    response.getInt("game_apk_size");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty code leaves the gift unchanged and reports a failure event.
                if (TextUtils.isEmpty(code)) {
                    AppUtils.showToastText(context, "领取异常");
                    Analytics.trackEvent("GameGiftDrawResult",
                            "draw_result", "失败",
                            "gift_type", "普通礼包",
                            "game_name", dorsania.getGame().getShortName(),
                            "game_id", dorsania.getGame().getId(),
                            "gift_id" , dorsania.getId(),
                            "gift_name",dorsania.getName(),
                            "source_entrance",sourceEntrance2
                    );
                    return;
                }
                // This is a local decrement only. The server count is replaced on the next
                // applyDorsaniaStatus.
                dorsania.setAvailable(dorsania.getAvailable() - 1);
                dorsania.setStatus("linged");
                // The record time is the server time in seconds, the unit that isRepeatAvailable
                // multiplies by 1000.
                UserDataDorsaniaEntity userDataDorsaniaEntity = new UserDataDorsaniaEntity(code, "ling",
                        AppUtils.getServerTime(context));
                addUserDorsaniaRecord(dorsania, userDataDorsaniaEntity);
                // The listener runs before the EventBus broadcast and the adapter update;
                // taoDorsania broadcasts first.
                if (doneListener != null) {
                    doneListener.onDone();
                }
                EventBus.getDefault().post(new EBReuse("dorsaniaChanged"));
                // The caller's entrance arrives as sourceEntrance and goes to trackDorsaniaResult,
                // while its source arrives as sourceEntrance2 and goes to the analytics events.
                trackDorsaniaResult(dorsania,false, sourceEntrance);

                if (adapter != null){
                    // The adapter gets its own record object here, separate from the one added to
                    // dorsania.
                    adapter.addUserData(new UserDataDorsaniaEntity(code, "ling",
                            AppUtils.getServerTime(context)));
                    adapter.refreshTopHolder();
                }

                // Copied into an effectively final local so the lambda can capture it.
                final boolean finalHasSame = hasSame;
                // The success toast appears only when no notification hint was shown.
                NotificationHintHelper.checkAndShowHint(NotificationUgc.GIFT,  (Boolean hasNotification) -> {
                    if (!hasNotification){
                        ToastUtils.showToast(finalHasSame ? "您已领取过相同的礼包，可能无法成功兑换" : "领取成功，请进入礼包详情查看兑换方法");
                    }
                    return null;
                });

                Analytics.trackEvent("GameGiftDrawResult",
                        "draw_result","成功",
                        "gift_type","普通礼包",
                        "game_name", dorsania.getGame().getShortName(),
                        "game_id", dorsania.getGame().getId(),
                        "gift_id", dorsania.getId(),
                        "gift_name",dorsania.getName(),
                        "source_entrance",sourceEntrance2
                );
            }

            @Override
            public void onError(Throwable throwable) {
                if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                // Only HttpException codes 403, 412 and 401 get special handling. 401 returns
                // silently with no toast or event. Anything else falls through to "发生异常" and a
                // failure event.
                if (throwable instanceof HttpException) {
                    HttpException exception = (HttpException) throwable;
                    if (exception.code() == 403) {
                        try {
                            // The error body must be JSON with a "detail" field. It is lower-cased
                            // before matching, and any read or parse failure ends in "礼包处理异常".
                            String errorDetail = exception.response().errorBody().string();
                            JSONObject errorDetailJson = new JSONObject(errorDetail);
                            switch (errorDetailJson.getString("detail").toLowerCase()) {
                                case "coming":
                                    AppUtils.showToastText(context, "礼包领取时间未开始");
                                    break;
                                case "finish":
                                    AppUtils.showToastText(context, "礼包领取时间已结束");
                                    break;
                                case "fetched":
                                    AppUtils.showToastText(context, "你已领过这个礼包了");
                                    String countdown = "";
                                    // This tests whether the serialized JSON contains the text
                                    // "countdown" anywhere. If it does but data.countdown is
                                    // missing, the JSONException jumps to the catch, so "礼包处理异常"
                                    // follows the "fetched" toast.
                                    if (errorDetailJson.toString().contains("countdown")) {
                                        countdown = errorDetailJson.getJSONObject("data").getInt("countdown") + "";
                                    }
                                    if (!TextUtils.isEmpty(countdown)) {
                                        int time = Integer.parseInt(countdown);
                                        // Example: a countdown of 300 posts the refresh event with
                                        // 300, while 0 or 600 posts nothing.
                                        if (time > 0 && time < 600) {
                                            EventBus.getDefault().post(new EBUISwitch(REFRESH_DORSANIA_TIME, time));
                                        }
                                    }
                                    // The button may be null. The gift's status is still set to
                                    // "linged" below.
                                    if (dorsaniaBtn != null) {
                                        dorsaniaBtn.setText(R.string.dorsania_linged);
                                        dorsaniaBtn.setBackgroundResource(R.drawable.dorsania_linged_style);
                                        dorsaniaBtn.setTextColor(ContextCompat.getColorStateList(context, R.color.dorsania_linged_selector));
                                    }
                                    dorsania.setStatus("linged");
                                    break;
                                // Both details mark the gift "used_up" and rebind with
                                // refreshStatus false, so the stored status is drawn as it is. The
                                // entrance values are passed back in the same order drawDorsania
                                // received them.
                                case "used up":
                                case "try tao":
                                    CommonDialogs.showMtaConfirmDialog(context, "礼包已领光", "手速不够快，礼包已经被抢光了，十分抱歉",
                                            "知道了", "", () -> {}, () -> {}, false, "", "");
                                    dorsania.setStatus("used_up");
                                    if (dorsaniaBtn != null) {
                                        bindDorsaniaButton(context, dorsaniaBtn, dorsania, isInstallRequired,
                                                adapter, false,  sourceEntrance,sourceEntrance2,doneListener);
                                    }
                                    break;
                                case "maintaining":
                                    AppUtils.showToastText(context, "网络状态异常，请稍后再试");
                                    break;
                                default:
                                    AppUtils.showToastText(context, "操作失败");
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showToastText(context, "礼包处理异常");
                        }
                        return;
                    } else if (exception.code() == 412) {
                        // The verifier's callback retries through drawDorsania with a non-null
                        // challenge, which sends claimDorsaniaWithCode and shows a new loading
                        // dialog.
                        GeeTestVerifier.getInstance().startVerify(context,
                                (String challenge) -> retryDrawDorsania(context, dorsaniaBtn, dorsania,
                                        adapter, isInstallRequired, challenge, sourceEntrance,sourceEntrance2,doneListener));
                        return;
                    } else if (exception.code() == 401) {
                        return;
                    }
                }
                AppUtils.showToastText(context, "发生异常");
                Analytics.trackEvent("GameGiftDrawResult",
                        "draw_result","失败",
                        "gift_type","普通礼包",
                        "game_name", dorsania.getGame().getShortName(),
                        "game_id", dorsania.getGame().getId(),
                        "gift_id", dorsania.getId(),
                        "gift_name",dorsania.getName(),
                        "source_entrance",sourceEntrance2


                );
            }
        }, geeTestChallenge);
    }

    public static void retryDrawDorsania(Context context, TextView dorsaniaBtn, DorsaniaEntity dorsania,
                                       DorsaniaDetailAdapter adapter, boolean isInstallRequired,
                                       String geeTestChallenge, String source,String sourceEntrance,
                                       DoneListener doneListener) {
        // Pure pass-through. source and sourceEntrance land in drawDorsania's sourceEntrance and
        // sourceEntrance2.
        drawDorsania(context, dorsaniaBtn, dorsania, adapter, isInstallRequired, geeTestChallenge,source,sourceEntrance, doneListener);
    }

    public static void taoDorsania(Context context, final TextView dorsaniaBtn, final DorsaniaEntity dorsania,
                                 boolean isInstallRequired, final DorsaniaDetailAdapter adapter,
                                 String status, String entrance, String sourceEntrance,
                                 DoneListener doneListener) {
        // "repeatTao" comes from resolveDorsaniaStatus when the last record is from today, so no
        // request is sent.
        if ("repeatTao".equals(status)) {
            AppUtils.showToastText(context, "没到重复淘号时间, 礼包每天0点刷新");
            return;
        }
        final Dialog loadingDialog = DialogHelper.showLoadingDialog(context, "淘号中...");
        requestTaoDorsania(dorsania.getId(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // As in drawDorsania, a missing "has_same" key leaves code null.
                JSONObject jsonObject = (JSONObject) result;
                String code = null;
                boolean hasSame = false;
                try {
                    hasSame = jsonObject.getBoolean("has_same");
                    code = jsonObject.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On an empty code the success body is read for "detail". If that key is missing,
                // the exception is only printed and no toast appears.
                if (TextUtils.isEmpty(code)) {
                    try {
                        JSONObject detailObject = jsonObject;
                        String detail = detailObject.getString("detail").toLowerCase();
                        switch (detail) {
                            case "maintaining":
                                AppUtils.showToastText(context, "网络状态异常，请稍后再试");
                                break;
                            case "fail to compete":
                                AppUtils.showToastText(context, "淘号失败，稍后重试");
                                break;
                            default:
                                AppUtils.showToastText(context, "淘号异常");
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }

                dorsania.setStatus("taoed");

                // The record is stored with type "tao", so resolveDorsaniaStatus and
                // applyDorsaniaStatus count and show it as a tao result afterwards.
                UserDataDorsaniaEntity userDataDorsaniaEntity = new UserDataDorsaniaEntity(code, "tao"
                        , AppUtils.getServerTime(context));
                addUserDorsaniaRecord(dorsania, userDataDorsaniaEntity);
                // The adapter gets the same record object that was added to the gift.
                if (adapter != null){
                    adapter.addUserData(userDataDorsaniaEntity);
                }
                EventBus.getDefault().post(new EBReuse("dorsaniaChanged"));
                if (doneListener != null) {
                    doneListener.onDone();
                }
                // The first entrance goes to trackDorsaniaResult and sourceEntrance to the
                // analytics events, matching the order used in drawDorsania.
                trackDorsaniaResult(dorsania,true,entrance);
                ToastUtils.showToast(hasSame ? "您已领取过相同的礼包，可能无法成功兑换" : "淘号成功，请进入礼包详情查看兑换方法");
                Analytics.trackEvent("GameGiftDrawResult",
                        "draw_result","成功",
                        "gift_type","淘号礼包",
                        "game_name", dorsania.getGame().getShortName(),
                        "game_id", dorsania.getGame().getId(),
                        "gift_id" , dorsania.getId(),
                        "gift_name",dorsania.getName(),
                        "source_entrance",sourceEntrance

                );
            }

            @Override
            public void onError(Throwable throwable) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (throwable instanceof HttpException) {
                    HttpException exception = (HttpException) throwable;
                    if (exception.code() == 403) {
                        try {
                            String errorDetail = exception.response().errorBody().string();
                            JSONObject errorDetailJson = new JSONObject(errorDetail);
                            // For tao, only "fetched" changes the gift, setting "taoed" and a
                            // literal "已淘号" label. "used up" and "try tao" show the dialog but
                            // keep the status.
                            switch (errorDetailJson.getString("detail").toLowerCase()) {
                                case "coming":
                                    AppUtils.showToastText(context, "礼包领取时间未开始");
                                    break;
                                case "finish":
                                    AppUtils.showToastText(context, "礼包领取时间已结束");
                                    break;
                                case "fetched":
                                    AppUtils.showToastText(context, "你今天已领过这个礼包了, 不能再淘号");
                                    if (dorsaniaBtn != null) {
                                        dorsaniaBtn.setText("已淘号");
                                        dorsaniaBtn.setBackgroundResource(R.drawable.dorsania_taoed_style);
                                        dorsaniaBtn.setTextColor(ContextCompat.getColorStateList(context, R.color.dorsania_taoed_selector));
                                    }
                                    dorsania.setStatus("taoed");
                                    break;
                                case "used up":
                                    CommonDialogs.showMtaConfirmDialog(context, "礼包已领光", "手速不够快，礼包已经被抢光了，十分抱歉",
                                            "知道了", "", () -> {}, () -> {}, false, "", "");
                                    break;
                                case "try tao":
                                    CommonDialogs.showMtaConfirmDialog(context, "礼包已领光", "手速不够快，礼包已经被抢光了，十分抱歉",
                                            "知道了", "", () -> {}, () -> {}, false, "", "");
                                    break;
                                case "maintaining":
                                    AppUtils.showToastText(context, "网络状态异常，请稍后再试");
                                    break;
                                case "fail to compete":
                                    AppUtils.showToastText(context, "淘号失败，稍后重试");
                                    break;
                                default:
                                    AppUtils.showToastText(context, "操作失败");
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The toast text here ends with the exception's text.
                            AppUtils.showToastText(context, "礼包处理异常" + e.toString());
                        }
                        return;
                    } else if (exception.code() == 401) {
                        return;
                    }
                }
                AppUtils.showToastText(context, "发生异常");
                Analytics.trackEvent("GameGiftDrawResult",
                        "draw_result","失败",
                        "gift_type","淘号礼包",
                        "game_name", dorsania.getGame().getShortName(),
                        "game_id", dorsania.getGame().getId(),
                        "gift_id" , dorsania.getId(),
                        "gift_name",dorsania.getName(),
                        "source_entrance",sourceEntrance



                );
            }
        });
    }

    public static void redeemExchangeCode(String exchangeCode, final ResultCallback callback) {
        // Sends the current user id with the code. The raw ResponseBody reaches onSuccess on the
        // main thread.
        RetrofitManager.getInstance().getApi().deleteDorsaniaCode(AccountManager.getInstance().getUserId(), exchangeCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        callback.onError(exception);
                    }
                });
    }

    /**
     * The ids are sent as a single "dorsania_ids" query pair, so the caller's format is passed on
     * as-is.
     */
    public static void requestDorsaniaStatus(String ids, final ResultCallback callback) {
        RetrofitManager.getInstance().getApi().getDorsaniaStatus(PairJoiner.joinPairs("dorsania_ids", ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<DorsaniaStatusEntity>>() {
                    @Override
                    public void onResponse(List<DorsaniaStatusEntity> response) {
                        // The list is passed to onSuccess as Object, so the caller must cast it
                        // back.
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        callback.onError(exception);
                    }
                });
    }

    public static void requestTaoDorsania(String dorsaniaId, final ResultCallback callback) {
        // Tao has no captcha variant; the parsed JSON goes to onSuccess.
        RetrofitManager.getInstance().getApi().submitDorsaniaTao(dorsaniaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        callback.onError(exception);
                    }
                });
    }
    /**
     * Removes from allDorsaniaList, in place, every entry whose id also appears in lingedDorsaniaList,
     * and returns the same list object. When either list is null or empty, allDorsaniaList is
     * returned unchanged, which may be null.
     */
    public static List<DorsaniaEntity> removeDuplicateLibaos(List<DorsaniaEntity> lingedDorsaniaList, List<DorsaniaEntity> allDorsaniaList) {
        if (lingedDorsaniaList == null || lingedDorsaniaList.isEmpty()) {
            return allDorsaniaList;
        }
        if (allDorsaniaList == null || allDorsaniaList.isEmpty()) {
            return allDorsaniaList;
        }
        // After a removal, j-- keeps the index on the element that shifted into slot j. Example:
        // all [A, B, C] with linged [B]: B is removed at j = 1, j drops to 0, then the loop's ++
        // checks C at index 1. The list must support remove.
        for (int j = 0; j < allDorsaniaList.size(); j++) {
            String id = allDorsaniaList.get(j).getId();
            for (DorsaniaEntity library : lingedDorsaniaList) {
                if (id.equals(library.getId())) {
                    allDorsaniaList.remove(j);
                    j--;
                    break;
                }
            }
        }
        return allDorsaniaList;
    }

    /**
     * True when the last record in the user's list was made on a different day of the month than
     * the current server time, or more than 24 hours ago. This assumes getMe() and its record
     * list are non-null and non-empty, because get(size - 1) on an empty list throws. Both times
     * are in seconds and are scaled to milliseconds here.
     */
    public static boolean isRepeatAvailable(DorsaniaEntity mDorsania){
        List<UserDataDorsaniaEntity> userDataDorsaniaEntityList =  mDorsania.getMe().getUserDataDorsaniaList();
        UserDataDorsaniaEntity userDataDorsaniaEntity = userDataDorsaniaEntityList.get(userDataDorsaniaEntityList.size() - 1);
        // The day of month is formatted in the device's default time zone. For example, a record
        // at 23:50 on the 14th and a server time of 00:10 on the 15th differ, so the method
        // returns true after only 20 minutes.
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.CHINA);
        long time = userDataDorsaniaEntity.getTime() * 1000L;
        long serverTime = AppUtils.getServerTime(HaloApp.getInstance()) * 1000L;
        int time0 = Integer.parseInt(sdf.format(time));
        int serverTime0 = Integer.parseInt(sdf.format(serverTime));
        // The 24-hour check catches the same day number in another month, for example the 3rd of
        // one month and the 3rd of the next. 24 * 3600 * 1000 = 86,400,000, which fits in an int.
        return serverTime0 != time0 || serverTime - time > (24 * 3600 * 1000);
    }

    public static void requestDrawDorsania(final Context context, final String dorsaniaId, final ResultCallback callback, String geeTestChallenge) {
        (TextUtils.isEmpty(geeTestChallenge) ? RetrofitManager.getInstance().getApi().claimDorsania(dorsaniaId) : RetrofitManager.getInstance().getApi().claimDorsaniaWithCode(geeTestChallenge, dorsaniaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        // For 410 the upgrade toast is shown and the error is still passed on.
                        // drawDorsania has no case for 410, so "发生异常" and a failure event follow.
                        if (exception != null && exception.code() == 410) {
                            AppUtils.showToastText(context, "领取失败，请安装最新版本的光环助手");
                        }
                        callback.onError(exception);
                    }
                });
    }

    /**
     * Invoked after a successful claim or tao once the gift has been updated locally, so callers
     * can refresh their own views.
     */
    public interface DoneListener {
        void onDone();
    }

    /**
     * onSuccess receives a JSONObject, a ResponseBody or a list of statuses, depending on the
     * request, and onError receives an HttpException.
     */
    public interface ResultCallback {
        void onSuccess(Object result);
        void onError(Throwable throwable);
    }
}
