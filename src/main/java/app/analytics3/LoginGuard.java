/*
 * Gates actions behind login, where logged in means the account's access token is non-empty. If
 * already logged in, the callback runs at once. Otherwise both login steps are reported. With
 * network, QuickLogin.startLogin runs from an activity; without it, the login screen is routed
 * through IntentRouter.launchWithRedirect. requireLogin re-checks login state after either route
 * before invoking the callback, and requireLoginOnly has no follow-up.
 */
package app.analytics3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gh.gamecenter.login.view.LoginActivity;

import app.analytics.NetworkUtils2;
import app.user.AccountManager;
import app.util.AppUtils;
import app.util2.ActivityTracker;
import login2.QuickLogin;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * LoginGuard — 登录守卫
 */
public class LoginGuard {

    /**
     * Invoked once the user is known to be logged in.
     */
    public interface LoginCallback {
        void onSuccess();
    }

    /**
     * 确保用户已登录, 未登录则引导登录
     *
     * @param context           上下文
     * @param nextToBundle      登录后要跳转的目标 Bundle
     * @param isTriggerNextStep 登录完成后是否回调
     * @param entrance          入口标识
     * @param listener          已登录或登录成功后的回调 (null 表示不需要回调)
     */
    public static void requireLogin(
            Context context,
            Bundle nextToBundle,
            boolean isTriggerNextStep,
            String entrance,
            LoginCallback listener
    ) {
        if (isLoggedIn()) {
            // 已登录, 直接回调
            if (listener != null) listener.onSuccess();
            return;
        }

        // 提示需要登录
        if (listener != null) {
            // The toast appears only when a listener was given.
            AppUtils.showToastText(context, "需要登录");
        }

        // 上报登录步骤
        EventReporter.reportLoginStep("dialog", null, entrance);
        // Both steps are reported before either route is chosen.
        EventReporter.reportLoginStep("activity", null, entrance);

        if (NetworkUtils2.isNetworkAvailable(context)) {
            // When the dialog completes, the callback fires only if isTriggerNextStep is set and
            // login succeeded.
            showLoginDialog(context, entrance, () ->
                    notifyIfTriggered(isTriggerNextStep, listener)
            );
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("entrance", entrance);
            bundle.putString("to", LoginActivity.class.getName());
            // nextToBundle is kept for after login, and the result callback applies the same
            // checks.
            IntentRouter.launchWithRedirect(context, bundle, nextToBundle,
                    (requestCode, data) -> notifyOnLoginResult(isTriggerNextStep, listener, requestCode, data)
            );
        }
    }

    /**
     * 确保用户已登录, 登录完成后不触发回调
     */
    public static void requireLoginOnly(
            Context context,
            String entrance,
            LoginCallback listener
    ) {
        if (isLoggedIn()) {
            if (listener != null) listener.onSuccess();
            return;
        }

        if (listener != null) {
            AppUtils.showToastText(context, "需要登录");
        }

        EventReporter.reportLoginStep("dialog", null, entrance);
        EventReporter.reportLoginStep("activity", null, entrance);

        if (NetworkUtils2.isNetworkAvailable(context)) {
            showLoginDialog(context, entrance, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("entrance", entrance);
            bundle.putString("to", LoginActivity.class.getName());
            // No next bundle or callback is passed, so nothing runs after login.
            IntentRouter.launchRedirect(context, bundle);
        }
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(AccountManager.getInstance().getAccessToken());
    }

    public static Unit notifyIfTriggered(boolean trigger, LoginCallback callback) {
        if (trigger && callback != null && isLoggedIn()) {
            callback.onSuccess();
        }
        // Returns null as the Unit result of the dialog's Function0 callback.
        return null;
    }

    public static void notifyOnLoginResult(
            boolean trigger, LoginCallback callback, int requestCode, Intent data
    ) {
        // requestCode and data are ignored; success is judged only by the stored access token.
        if (trigger && callback != null && isLoggedIn()) {
            callback.onSuccess();
        }
    }

    public static void showLoginDialog(Context context, String entrance, Function0<Unit> callback) {
        // 获取 Activity (兼容 Application context → ActivityTracker fallback)
        Context realContext = context instanceof Activity
                ? context
                : ActivityTracker.getCurrentActivity();
        // With no activity available, the dialog is not shown and the callback never runs.
        if (realContext == null) return;
        QuickLogin.startLogin(realContext, entrance, callback);
    }
}
