/*
 * Holds the signed-in session for the process: a login token and a user profile kept in fields and
 * also stored as JSON in the default shared preferences. A token refresh sends the stored refresh
 * token with device info and saves the returned token. It then reloads the profile, and only that
 * reload reports success to the caller. After a successful refresh it clears reservations through
 * a routed service and may fetch the regulation test status, which the two reminder checks at the
 * end read back from the settings store.
 */
package app.user;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.gh.gamecenter.common.eventbus.EBShowDialog;
import com.gh.gamecenter.common.retrofit.BiResponse;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.core.provider.IErrorHelperProvider;
import com.gh.gamecenter.core.provider.IReservationRepositoryProvider;
import com.gh.gamecenter.login.entity.LoginTokenEntity;
import com.gh.gamecenter.login.entity.TokenEntity;
import com.gh.gamecenter.login.entity.UserInfoEntity;
import com.gh.gamecenter.login.retrofit.ApiService;
import com.gh.gamecenter.login.retrofit.RetrofitManager;

import androidx.annotation.Nullable;

import app.config.AppHolder;
import app.analytics.DebugTools;
import app.analytics.NetworkUtils3;
import app.device.DeviceInfo;
import app.util.AppUtils;
import app.util2.JsonUtils;
import app.util2.SettingsStore;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import com.alibaba.android.arouter.launcher.ARouter;

public class AccountManager {
    /**
     * Default shared preferences of the application, loaded in the constructor; the token and
     * profile JSON are written here by the persist methods.
     */
    public SharedPreferences preferences;

    /**
     * In-memory session token; while it is null, getAccessToken returns null and hasAccessToken is
     * false.
     */
    public LoginTokenEntity loginToken;
    @Nullable
    public UserInfoEntity userInfo;

    public String deviceKey;

    /**
     * Re-reads the stored key whenever the cached one is empty, so a key written to preferences
     * after construction is still picked up; returns "" if none is stored.
     */
    public String getDeviceKey() {
        if (TextUtils.isEmpty(deviceKey)) {
            deviceKey = preferences.getString("deviceKey", "");
        }
        return deviceKey;
    }

    public AccountManager() {
        preferences = PreferenceManager.getDefaultSharedPreferences(AppHolder.getApp());
        deviceKey = preferences.getString("deviceKey", "");
    }

    /**
     * The single instance is built when this holder class is first initialized, which the JVM does
     * once, so getInstance needs no locking.
     */
    public static class InstanceHolder {
        public static final AccountManager instance = new AccountManager();

        public static AccountManager get() {
            return instance;
        }
    }

    public static AccountManager getInstance() {
        return InstanceHolder.get();
    }

    public LoginTokenEntity getLoginToken() {
        return loginToken;
    }

    public String getAccessToken() {
        // Returns null instead of throwing when there is no token or the token has no access part.
        return loginToken != null && loginToken.getAccessToken() != null ? loginToken.getAccessToken().getValue() : null;
    }

    public String getUserId() {
        // Returns "" rather than null when no profile is loaded; shouldRemindRegulationTest
        // appends this to a settings key, so the signed-out state uses the bare key.
        return userInfo != null ? userInfo.getUserId() : "";
    }

    @Nullable
    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public final ApiService getApiService() {
        return RetrofitManager.getInstance().getApi();
    }

    public boolean isPhoneBound() {
        // True only when a profile exists and has an id card object whose auth string is
        // non-empty.
        return userInfo != null && userInfo.getIdCard() != null && !TextUtils.isEmpty(userInfo.getIdCard().getAuth());
    }

    public boolean hasAccessToken() {
        return !TextUtils.isEmpty(getAccessToken());
    }

    /**
     * 清除登录状态。
     */
    public void clear() {
        // Only drops the in-memory fields; the JSON stored under userTokenKey and userInfoKey
        // stays in preferences.
        userInfo = null;
        loginToken = null;
    }

    public interface LoginCallback {
        void onSuccess();
        void onError(@Nullable String msg);
    }


    /**
     * 重新获取一次 access_token
     */
    public synchronized void refreshToken(final String preAccessToken, final LoginCallback callback) {
        final LoginTokenEntity preToken = getLoginToken();
        // Without a current token nothing can be refreshed, so the caller gets an error with a
        // null message.
        if (preToken == null) {
            callback.onError(null);
            return;
        }
        // 由于获取 accessToken 需要时间，可能会出现多个请求同时获取新的 token，所以在请求第一个 token 之后，就把 loginToken 更新，
        // 这样其它请求就能及时刷新获取最新的 token
        if (!preAccessToken.equals(preToken.getAccessToken().getValue())) {
            callback.onSuccess();
            return;
        }
        final TokenEntity refreshToken = preToken.getRefreshToken();
        // A refresh token whose expiry is earlier than the server time cannot be used, so the user
        // is told to sign in again and logged out without calling the server.
        if (refreshToken.getExpire() < AppUtils.getServerTime(AppHolder.getApp())) {
            AppUtils.showToastText(AppHolder.getApp(), "账号过期，请重新登录!");
            UserRepository.getInstance().logout();
            callback.onError(null);
            return;
        }
        RequestBody body = null;
        try {
            JSONObject deviceInfo = NetworkUtils3.buildDeviceInfo(AppHolder.getApp());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("refresh_token", refreshToken.getValue());
            jsonObject.put("device", deviceInfo);
            body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint path is the flavor name followed by "tokens:refresh", and the body is a
        // JSON object with refresh_token and device.
        getApiService().refreshToken(DebugTools.getFlavorName()+"tokens:refresh", body)
                .subscribe(new Response<LoginTokenEntity>() {
                    @Override
                    public void onResponse(LoginTokenEntity response) {
                        super.onResponse(response);
                        // The token is saved before the profile reload so that the reload request
                        // and any later refreshToken callers see the new access token; the
                        // callback is answered by refreshUserInfo, not here.
                        AccountManager.this.persistLoginToken(response);
                        AccountManager.this.refreshUserInfo(callback);

                        // Every successful refresh clears the reservations held by the routed
                        // reservation repository service.
                        IReservationRepositoryProvider service = (IReservationRepositoryProvider) ARouter.getInstance().build("/services/reservationRepository").navigation();
                        service.clearReservations();

                        // 获取监管测试结果
                        AccountManager.this.syncRegulationTestStatus();
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        super.onFailure(error);
                        // Stays the literal text "null" when no error body can be read, and is
                        // passed to the callback as is.
                        String msg = "null";
                        // For 400, 401 and 403 the body is parsed for a JSON code. 400802 shows
                        // the loginException dialog and logs out, and 400401 also logs out. 403401
                        // and 403404 log out and hand the error to the routed error helper. Read
                        // or parse exceptions are swallowed, so only the message is reported.
                        if (error != null && (error.code() == 401 || error.code() == 403 || error.code() == 400)) {
                            try {
                                msg = error.response().errorBody().string();
                                final int code = new JSONObject(msg).getInt("code");
                                if (code == 400802) {
                                    EventBus.getDefault().post(new EBShowDialog("loginException", msg));
                                }
                                if (code == 400401 || code == 400802) {
                                    UserRepository.getInstance().logout();
                                }
                                if (code == 403401 || code == 403404) {
                                    UserRepository.getInstance().logout();
                                    IErrorHelperProvider provider = (IErrorHelperProvider) ARouter.getInstance()
                                            .build("/services/errorHelper")
                                            .navigation();
                                    provider.handleErrorResponse(AppHolder
                                            .getApp()
                                            .getApplicationContext(), error, "", false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (error != null){
                            try {
                                msg = error.response().errorBody().string();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (callback != null) {
                            callback.onError(msg);
                        }
                    }
                });
    }



    /**
     * Validates the current token at the flavor name plus "tokens:validate", passing "retry". On
     * success the profile is saved before onSuccess; on failure the error body text, or "" if
     * unreadable, goes to onError. The callback may be null.
     */
    public final void refreshUserInfo(final LoginCallback callback) {
        getApiService()
                .getRetryUserInfo(DebugTools.getFlavorName()+"tokens:validate", "retry")
                .subscribe(new Response<UserInfoEntity>() {
                    @Override
                    public void onResponse(UserInfoEntity userInfoEntity) {
                        super.onResponse(userInfoEntity);
                        AccountManager.this.persistUserInfo(userInfoEntity);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        super.onFailure(error);
                        String msg = "";
                        try {
                            msg = error.response().errorBody().string();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onError(msg);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void syncRegulationTestStatus() {
        // Runs only when the settings flag regulation_test_status is "on"; when the flag is unset
        // it defaults to "off".
        if ("on".equals(SettingsStore.getString("regulation_test_status", "off"))) {
            // 获取监管测试结果
            getApiService()
                    .getUserRegulationTestStatus(AccountManager.getInstance().getUserId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BiResponse<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody value) {
                            try {
                                final JSONObject jsonObject = new JSONObject(value.string());
                                // Stores the server's status field, which the reminder checks
                                // compare with "pass"; any read or parse failure is ignored and
                                // leaves the previous value.
                                SettingsStore.putString("regulation_test_pass_status", jsonObject.getString("status"));
                            } catch (Throwable throwable) {

                            }
                        }
                    });
        }
    }

    public final void persistLoginToken(LoginTokenEntity token) {
        // The new token inherits login type and id from the previous token, so a refresh keeps
        // them; with no previous token the given values stay.
        final LoginTokenEntity oldToken = getLoginToken();
        if (oldToken != null){
            token.setLoginType(oldToken.getLoginType());
            token.setId(oldToken.getId());
        }
        this.setLoginToken(token);
        SettingsStore.putString(preferences, "userTokenKey", JsonUtils.toJson(token));
    }

    public final void persistUserInfo(UserInfoEntity userInfo) {
        this.setUserInfo(userInfo);
        SettingsStore.putString(preferences, "userInfoKey", JsonUtils.toJson(userInfo));
    }

    public void setLoginToken(LoginTokenEntity token) {
        this.loginToken = token;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        // Rebuilds device metadata every time the profile is set.
        DeviceInfo.INSTANCE.buildMeta();
    }

    /**
     * 如果满足，则记录本次提醒监管测试时间：a.7天时间内不重复提醒；b.只提醒一次；c.只对开放监管测试的包提醒；d:只优惠自己没有通过监管测试的用户进行提醒
     */
    public boolean shouldRemindRegulationTest() {
        // The key is suffixed with the user id, so each account has its own last reminder time; 0
        // means none was stored.
        final long lastRemindTime = SettingsStore.getLong("regulation_test_last_remind_time" + AccountManager.getInstance().getUserId(), 0);
        // 7 * 24 * 3600 * 1000 is 604800000 ms, which fits in an int. The remaining checks run
        // when no time is stored or when the stored time minus now exceeds that amount.
        if (lastRemindTime == 0 || lastRemindTime - System.currentTimeMillis() > 7 * 24 * 3600 * 1000) {
            if (hasAccessToken()) {
                if ("on".equals(SettingsStore.getString("regulation_test_status"))) {
                    if (!"pass".equals(SettingsStore.getString("regulation_test_pass_status"))) {
                        // A true result also records the current time, so calling this method
                        // changes what the next call returns.
                        SettingsStore.putLong("regulation_test_last_remind_time" + AccountManager.getInstance().getUserId(), System.currentTimeMillis());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isRegulationTestRequired() {
        // Uses the same three conditions as shouldRemindRegulationTest, without the time check and
        // without writing anything; a missing pass status counts as not passed.
        return hasAccessToken()
                && "on".equals(SettingsStore.getString("regulation_test_status"))
                && !"pass".equals(SettingsStore.getString("regulation_test_pass_status"));
    }

}
