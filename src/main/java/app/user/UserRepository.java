/*
 * Keeps the signed-in user's token and profile. Both are persisted as JSON in default
 * SharedPreferences, mirrored into AccountManager, and published through LiveData that the view
 * model exposes. A login posts device-tagged JSON to the endpoint chosen by LoginType; saveToken
 * then stores the token and validateToken fetches the profile, and that fetch's success callback
 * persists the profile and runs the post-login side effects. Construction happens lazily as a
 * singleton and immediately restores any saved session. Profile edits patch the in-memory user
 * only after the server accepts them, and logout clears the stored session and notifies other
 * services.
 */
package app.user;

import static app.user.UserInfoViewModel.BACKGROUND;
import static app.user.UserInfoViewModel.GENDER;
import static app.user.UserInfoViewModel.ICON;
import static app.user.UserInfoViewModel.ICON_BORDER;
import static app.user.UserInfoViewModel.ID_CARD;
import static app.user.UserInfoViewModel.INTRODUCE;
import static app.user.UserInfoViewModel.MOBILE;
import static app.user.UserInfoViewModel.NAME;
import static app.user.UserInfoViewModel.QQ;
import static app.user.UserInfoViewModel.REGION;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.common.eventbus.EBReuse;
import com.gh.gamecenter.common.retrofit.ApiResponse;
import com.gh.gamecenter.common.retrofit.BiResponse;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.core.provider.IAppProvider;
import com.gh.gamecenter.core.provider.IDataUtilsProvider;
import com.gh.gamecenter.core.provider.IDownloadManagerProvider;
import com.gh.gamecenter.core.provider.IErrorHelperProvider;
import com.gh.gamecenter.core.provider.IMiniGameRecentlyPlayedProvider;
import com.gh.gamecenter.core.provider.IPushProvider;
import com.gh.gamecenter.core.provider.IReservationRepositoryProvider;
import com.gh.gamecenter.core.provider.IWechatBindHelperProvider;
import com.gh.gamecenter.feature.entity.AvatarBorderEntity;
import com.gh.gamecenter.feature.entity.BackgroundImageEntity;
import com.gh.gamecenter.feature.provider.IMessageUnreadRepositoryProvider;
import com.gh.gamecenter.login.entity.IdCardEntity;
import com.gh.gamecenter.login.entity.LoginTokenEntity;
import com.gh.gamecenter.login.entity.UserInfoEntity;
import com.gh.gamecenter.login.retrofit.ApiService;
import com.gh.gamecenter.login.retrofit.RetrofitManager;

import app.analytics.Analytics;
import app.analytics.DebugTools;
import app.analytics.NetworkUtils3;

import app.config.AppHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import login2.CaptchaLoginHelper;
import login2.QuickLogin;
import login2.ThirdPartyLogin;
import login2.VerificationTracker;

import callback.PairCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.JsonUtils;
import app.util2.SettingsStore;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;
import com.gh.gamecenter.R;
import retrofit2.HttpException;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 维护APP用户信息，如登录信息
 */
public class UserRepository {
    /**
     * Preference keys. clearUserInfo writes null to both, and restoreLogin and loadUserInfo treat
     * an empty or missing value as no session.
     */
    public static final String SP_LOGIN_TOKEN = "userTokenKey";
    public static final String SP_USER_INFO = "userInfoKey";

    /**
     * In-memory copies. userInfo stays null until a profile is loaded or validated and is reset on
     * logout; loginToken is set by applyLoginToken and nulled by logout.
     */
    private UserInfoEntity userInfo;
    private LoginTokenEntity loginToken;

    /**
     * userInfoLiveData carries the current user, a failure, or null after logout.
     * userInfoUpdateLiveData only carries results of edits and certification, which lets screens
     * tell a fresh load from an edit.
     */
    private final MutableLiveData<ApiResponse<UserInfoEntity>> userInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<ApiResponse<UserInfoEntity>> userInfoUpdateLiveData = new MutableLiveData<>();
    /**
     * Hold true or false for the outcome of the last background or avatar border change, posted
     * from updateUserInfo.
     */
    private final MutableLiveData<Boolean> backgroundState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> iconBorderState = new MutableLiveData<>();
    /**
     * Posted on each token change and posted with null on logout.
     */
    private final MutableLiveData<LoginTokenEntity> loginTokenLiveData = new MutableLiveData<>();

    private final SharedPreferences preferences;
    private final Context context;
    private ApiService apiService;

    /**
     * Initialization-on-demand holder: the JVM creates the instance once, on the first getInstance
     * call, without explicit locking. This means the constructor's restoreLogin also runs at that
     * first call.
     */
    private static class InstanceHolder {
        private static final UserRepository instance = new UserRepository();

        public static UserRepository getInstance() {
            return InstanceHolder.instance;
        }
    }

    public static UserRepository getInstance() {
        return UserRepository.InstanceHolder.getInstance();
    }

    /**
     * Order matters: context, apiService and preferences must be assigned before restoreLogin,
     * which reads preferences and may go on to call validateToken or logout.
     */
    private UserRepository() {
        this.context = AppHolder.getApp().getApplicationContext();
        apiService = RetrofitManager.getInstance().getApi();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        restoreLogin();
    }

    /**
     * Null arguments are skipped, so a caller can update only the token or only the profile in
     * AccountManager.
     */
    public void syncSession(LoginTokenEntity tokenInfo, UserInfoEntity userInfo) {
        if (tokenInfo != null) {
            AccountManager.getInstance().setLoginToken(tokenInfo);
        }
        if (userInfo != null) {
            AccountManager.getInstance().setUserInfo(userInfo);
        }
    }

    /**
     * Rebuilds the session from the stored token JSON. A missing, unparsable or incomplete token
     * (no refresh or no access token) leads to logout, which clears any leftovers. If the refresh
     * token's expiry is later than server time, the token is applied and validated with a null
     * type, so a successful validation skips the login toast and events. For example, expire 1000
     * against server time 900 restores the session, while 900 against 900 logs out.
     */
    public void restoreLogin() {
        String json = preferences.getString(SP_LOGIN_TOKEN, null);
        LoginTokenEntity info = null;
        if (!TextUtils.isEmpty(json)) {
            info = JsonUtils.fromJson(json, LoginTokenEntity.class);
        }

        if (info == null || info.getRefreshToken() == null || info.getAccessToken() == null) {
            logout();
            return;
        }

        if (info.getRefreshToken().getExpire() > AppUtils.getServerTime(context)) {
            applyLoginToken(info);
            validateToken(null);
        } else {
            logout();
        }
    }

    /**
     * The token is persisted before it is applied, so a restart can restore the same token.
     * Passing the login type to validateToken marks this as a fresh login, unlike the null that
     * restoreLogin passes.
     */
    private void saveToken(LoginTokenEntity tokenInfo, final LoginType loginType) {
        final String json = JsonUtils.toJson(tokenInfo);
        SettingsStore.putString(preferences, SP_LOGIN_TOKEN, json);
        applyLoginToken(tokenInfo);
        validateToken(loginType);
    }

    /**
     * postValue lets this run from any thread; observers see the token on the next main-thread
     * dispatch.
     */
    private void applyLoginToken(LoginTokenEntity tokenInfo) {
        syncSession(tokenInfo, null);
        loginToken = tokenInfo;
        loginTokenLiveData.postValue(loginToken);
    }

    /**
     * Publishes the profile to both AccountManager and userInfoLiveData. With isUpdate true (edits
     * and certification), the user is also posted to userInfoUpdateLiveData. Otherwise (initial
     * load or validation), the dataUtils service is asked to flush data instead.
     */
    public void applyUserInfo(UserInfoEntity userInfo, boolean isUpdate) {
        syncSession(null, userInfo);

        this.userInfo = userInfo;
        userInfoLiveData.postValue(new ApiResponse<>(this.userInfo));

        if (isUpdate) {
            userInfoUpdateLiveData.postValue(new ApiResponse<>(userInfo));
        } else {
            IDataUtilsProvider provider = (IDataUtilsProvider) ARouter.getInstance().build("/services/dataUtils").navigation();
            provider.flushData();
        }
    }

    /**
     * Convenience form with no callback, so results reach observers only through LiveData and
     * toasts.
     */
    public void loginWithJson(JSONObject json, LoginType type) {
        loginWith(json, type, null);
    }

    @Nullable
    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    /**
     * Adds device info to the request JSON, then picks the endpoint and the account id key by
     * loginType, and subscribes on IO with results delivered on the main thread. If the id key is
     * missing, JSONException leaves observable null, so nothing is sent and the callback is never
     * invoked. The same happens for a loginType outside the six handled. The oauth type goes
     * through RetrofitManager's getNewApi client instead of apiService.
     */
    public void loginWith(final JSONObject json, final LoginType loginType, final PairCallback<LoginTokenEntity, ApiResponse<LoginTokenEntity>> callback) {
        Observable<LoginTokenEntity> observable = null;
        String id = null;
        try {
            // This mutates the caller's JSONObject, so the added device field is still present
            // when the success callback reads json later.
            json.put("device", NetworkUtils3.buildDeviceInfo(context.getApplicationContext()));
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
            if (loginType == LoginType.weibo) {
                id = json.getString("uid");
                observable = apiService.loginByWeibo(requestBody);
            } else if (loginType == LoginType.qq) {
                id = json.getString("openid");
                observable = apiService.loginByQQ(requestBody);
            } else if (loginType == LoginType.wechat) {
                id = json.getString("openid");
                observable = apiService.loginByWechat(requestBody);
            } else if (loginType == LoginType.douyin) {
                id = json.getString("openid");
                observable = apiService.loginByDouYin(requestBody);
            } else if (loginType == LoginType.phone) {
                id = json.getString("mobile");
                observable = apiService.loginByMobile(requestBody);
            } else if (loginType == LoginType.oauth) {
                id = json.getString("token");
                observable = RetrofitManager.getInstance().getNewApi().loginByOauth(requestBody);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (observable == null) {
            return;
        }

        // Copied into an effectively final local so the anonymous callback can capture it.
        final String finalId = id;
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<LoginTokenEntity>() {
            @Override
            public void onResponse(LoginTokenEntity response) {
                super.onResponse(response);
                // For phone logins, the stored login type is the mobile number itself rather than
                // the enum name. This means logout's "qq" comparison only ever matches types
                // stored by name.
                if (LoginType.phone.equals(loginType)) {
                    try {
                        response.setLoginType(json.getString("mobile"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    response.setLoginType(loginType.name());
                }
                response.setId(finalId);
                // saveToken triggers validateToken, so the profile fetch starts before the
                // callback's onFirst runs.
                UserRepository.this.saveToken(response, loginType);

                IWechatBindHelperProvider provider = (IWechatBindHelperProvider) ARouter.getInstance().build("/services/wechatHelper").navigation();
                if (provider != null) {
                    provider.getWechatConfig(null);
                }

                if (callback != null) {
                    callback.onFirst(response);
                }
            }

            @Override
            public void onApiFailure(ApiResponse<LoginTokenEntity> error) {
                super.onApiFailure(error);

                try {
                    final HttpException httpException = error.getHttpException();
                    ApiResponse<UserInfoEntity> response = new ApiResponse<>();
                    response.setThrowable(error.getThrowable());
                    response.setHttpException(httpException);
                    UserRepository.this.userInfoLiveData.postValue(response);

                    if (LoginType.qq.equals(loginType)) {
                        ThirdPartyLogin.logoutQq();
                    }

                    if (!LoginType.oauth.equals(loginType)) {
                        if (httpException == null) {
                            AppUtils.showToastText(UserRepository.getContext(UserRepository.this), UserRepository.this.context.getString(R.string.networkError));
                        } else if (httpException.code() == 400 || httpException.code() == 403) {
                            // A body without an integer code field throws here; the catch below
                            // swallows it and no toast is shown.
                            String errorBody = httpException.response().errorBody().string();
                            int errorCode = new JSONObject(errorBody).getInt("code");

                            if (httpException.code() == 400) {
                                CaptchaLoginHelper.showErrorCode(UserRepository.this.context, errorCode);
                            } else {
                                if (errorCode == 403092) {
                                    AppUtils.showToastText(UserRepository.getContext(UserRepository.this), "填写邀请码错误");
                                } else {
                                    AppUtils.showToastText(UserRepository.getContext(UserRepository.this), UserRepository.this.context.getString(R.string.loginFailedWithCode, errorCode));
                                }
                            }
                        } else {
                            AppUtils.showToastText(UserRepository.getContext(UserRepository.this), UserRepository.this.context.getString(R.string.loginFailedWithCode, httpException.code()));
                        }
                    } else {
                        AppUtils.showToastText(UserRepository.getContext(UserRepository.this), UserRepository.this.context.getString(R.string.oauthLoginFailed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onSecond(error);
                }
            }
        });
    }

    /**
     * Static accessor used from the anonymous callbacks to reach the outer instance's context.
     */
    private static Context getContext(UserRepository instance) {
        return instance.context;
    }

    /**
     * Returns the same LiveData on every call. A cached user is reposted. Otherwise, the persisted
     * JSON is parsed and applied as a non-update, which also flushes the dataUtils service. With
     * neither a cached nor a persisted user, nothing is posted and observers keep whatever was
     * last posted.
     */
    public LiveData<ApiResponse<UserInfoEntity>> loadUserInfo() {
        if (userInfo != null) {
            userInfoLiveData.postValue(new ApiResponse<>(userInfo));
        } else {
            String userDataJson = preferences.getString(SP_USER_INFO, null);
            if (!TextUtils.isEmpty(userDataJson)) {
                UserInfoEntity info = JsonUtils.fromJson(userDataJson, UserInfoEntity.class);
                applyUserInfo(info, false);
            }
        }

        return userInfoLiveData;
    }

    /**
     * Reads the user id before AccountManager is cleared, because both analytics and the push
     * alias unbind need it. It then clears in-memory, LiveData and persisted state, refreshes
     * reservations, broadcasts logout_tag on EventBus, flushes data and preloads quick login. The
     * handlers for the unbind result do nothing.
     */
    @SuppressLint("CheckResult")
    public void logout() {
        String userId = AccountManager.getInstance().getUserId();

        Analytics.logout(userId);

        // Compared with "qq" because non-phone logins store the enum name as the token's login
        // type.
        if (AccountManager.getInstance().getLoginToken() != null &&
                "qq".equals(AccountManager.getInstance().getLoginToken().getLoginType())) {
            ThirdPartyLogin.logoutQq();
        }

        AccountManager.getInstance().clear();
        if (!TextUtils.isEmpty(userId)) {
            IPushProvider provider = (IPushProvider) ARouter.getInstance().build("/push/push").navigation();
            if (provider != null) {
                provider.unbindAlias(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(UserRepository::onPushLogoutSuccess, UserRepository::onPushLogoutError);
            }
        }

        // Posting nulls means observers of userInfoLiveData must treat a null ApiResponse as
        // signed out.
        userInfoLiveData.postValue(null);
        loginTokenLiveData.postValue(null);
        loginToken = null;
        clearUserInfo();

        IReservationRepositoryProvider reservationProvider = (IReservationRepositoryProvider) ARouter.getInstance().build("/services/reservationRepository").navigation();
        if (reservationProvider != null) {
            reservationProvider.refreshReservations();
        }

        EventBus.getDefault().post(new EBReuse("logout_tag"));

        IDataUtilsProvider dataUtilsProvider = (IDataUtilsProvider) ARouter.getInstance().build("/services/dataUtils").navigation();
        dataUtilsProvider.flushData();

        QuickLogin.preload(context);
    }

    private static void onPushLogoutSuccess(String s) throws Exception {
    }

    private static void onPushLogoutError(Throwable e) throws Exception {
    }

    /**
     * Fetches the profile with the current token, using the flavor name joined to
     * "tokens:validate" as the argument. A null type means a silent restore; a non-null type means
     * a fresh login.
     */
    public void validateToken(final LoginType type) {
        apiService.getUserInfo(DebugTools.getFlavorName() + "tokens:validate").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(createLoginCallback(type));
    }

    /**
     * Builds the callback shared by restore and fresh login. On success, the profile is persisted
     * as a non-update, reservations are cleared and the regulation status is synced. Only a fresh
     * login (non-null type) shows the success toast, posts login_tag, refreshes unread messages,
     * binds the push alias to the user id and clears recently played mini games. Analytics run
     * whenever a token is present, with a registration report on first login.
     */
    private Response<UserInfoEntity> createLoginCallback(final LoginType loginType) {
        return new Response<UserInfoEntity>() {
            @SuppressLint("CheckResult")
            @Override
            public void onResponse(UserInfoEntity response) {
                super.onResponse(response);

                UserRepository.this.saveUserInfo(response, false);

                IReservationRepositoryProvider reservationProvider = (IReservationRepositoryProvider) ARouter.getInstance().build("/services/reservationRepository").navigation();
                if (reservationProvider != null) {
                    reservationProvider.clearReservations();
                }

                AccountManager.getInstance().syncRegulationTestStatus();

                if (loginType != null) {
                    AppUtils.showToastById(UserRepository.getContext(UserRepository.this), R.string.loginSuccess);
                    EventBus.getDefault().post(new EBReuse("login_tag"));

                    IMessageUnreadRepositoryProvider messageProvider = (IMessageUnreadRepositoryProvider) ARouter.getInstance().build("/services/messageUnreadRepository").navigation();
                    if (messageProvider != null) {
                        messageProvider.refreshUnread();
                    }

                    IPushProvider provider = (IPushProvider) ARouter.getInstance().build("/push/push").navigation();
                    if (provider != null) {
                        provider.bindAlias(response.getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(s -> onUnbindSuccess(s), t -> onUnbindError(t));
                    }

                    IMiniGameRecentlyPlayedProvider gameProvider = (IMiniGameRecentlyPlayedProvider) ARouter.getInstance().build("/services/miniGameRecentPlayed").navigation();
                    if (gameProvider != null) {
                        gameProvider.clearRecentlyPlayed();
                    }
                }

                if (AccountManager.getInstance().getLoginToken() != null) {
                    //埋点
                    IAppProvider appProvider = (IAppProvider) ARouter.getInstance().build("/services/app").navigation();
                    if (AccountManager.getInstance().getLoginToken().isFirstLogin()) {
                        appProvider.getUserInfo().report("active_register");
                    }
                    Analytics.login(AccountManager.getInstance().getUserId());

                    if (loginType != null) {
                        // The login result event is logged only for fresh logins, using the type's
                        // Chinese label.
                        Analytics.logEvent("LoginResult", "login_type", loginType.toChinese(), "login_result", "成功");
                    }
                }
            }

            private static void onUnbindSuccess(String str) throws Exception {
            }

            private static void onUnbindError(Throwable t) throws Exception {
            }

            @Override
            public void onApiFailure(ApiResponse<UserInfoEntity> error) {
                super.onApiFailure(error);
                userInfoLiveData.postValue(error);

                if (loginType != null) {
                    IErrorHelperProvider errorHelperProvider = (IErrorHelperProvider) ARouter.getInstance().build("/services/errorHelper").navigation();
                    if (errorHelperProvider != null) {
                        errorHelperProvider.handleErrorResponse(UserRepository.this.context, error.getHttpException(), loginType.toChinese(), false);
                    }
                    logout();
                }
            }
        };
    }

    /**
     * Clears the persisted token as well as the profile and regulation status, so logout needs no
     * separate preference write for the token.
     */
    private void clearUserInfo() {
        userInfo = null;
        SettingsStore.putString(preferences, SP_LOGIN_TOKEN, null);
        SettingsStore.putString(preferences, SP_USER_INFO, null);
        SettingsStore.putString("regulation_test_pass_status", "");
    }

    /**
     * Writes to preferences before applying, so the persisted copy matches what observers receive.
     */
    private void saveUserInfo(UserInfoEntity info, boolean isUpdate) {
        final String userInfoJson = JsonUtils.toJson(info);

        SettingsStore.putString(preferences, SP_USER_INFO, userInfoJson);
        applyUserInfo(info, isUpdate);
    }

    @SuppressLint("CheckResult")
    public void updateUserInfo(final String value, final String field, final Boolean isScore) {
        if (ID_CARD.equals(field)) {
            uploadCertification(value, isScore);
            return;
        }

        JSONObject json = new JSONObject();
        try {
            if (field.equals(BACKGROUND) || field.equals(ICON_BORDER)) {
                json = new JSONObject();
                json.put(field, new JSONObject(value));
            } else {
                json.put(field, value);
            }

            json.put("device", NetworkUtils3.buildDeviceInfo(context.getApplicationContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        apiService.changeUserInfo(requestBody, AccountManager.getInstance().getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onApiFailure(ApiResponse<ResponseBody> error) {
                        super.onApiFailure(error);

                        final HttpException httpException = error.getHttpException();
                        ApiResponse<UserInfoEntity> response = new ApiResponse<>();
                        response.setThrowable(error.getThrowable());
                        response.setHttpException(httpException);
                        userInfoUpdateLiveData.postValue(response);

                        if (field.equals(BACKGROUND)) {
                            backgroundState.postValue(false);
                        }

                        if (field.equals(ICON_BORDER)) {
                            iconBorderState.postValue(false);
                        }

                        if (httpException == null || httpException.code() == 504) {
                            AppUtils.showToastText(UserRepository.getContext(UserRepository.this), "请检查网络是否可用");
                            return;
                        }

                        try {
                            String errorBody = error.getHttpException().response().errorBody().string();
                            int errorCode = new JSONObject(errorBody).getInt("code");
                            CaptchaLoginHelper.showErrorCode(UserRepository.getContext(UserRepository.this), errorCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);

                        switch (field) {
                            case INTRODUCE:
                                userInfo.setIntroduce(value);
                                break;
                            case ICON:
                                userInfo.setIcon(value);
                                break;
                            case NAME:
                                userInfo.setName(value);
                                break;
                            case GENDER:
                                userInfo.setGender(value);
                                break;
                            case REGION:
                                userInfo.setRegion(value);
                                break;
                            case QQ:
                                userInfo.setQq(value);
                                break;
                            case MOBILE:
                                userInfo.setMobile(value);
                                break;
                            case ID_CARD:
                                userInfo.setIdCard(JsonUtils.fromJson(value, IdCardEntity.class));
                                break;
                            case BACKGROUND:
                                userInfo.setBackground(JsonUtils.fromJson(value, BackgroundImageEntity.class));
                                backgroundState.postValue(true);
                                break;
                            case ICON_BORDER:
                                userInfo.setIconBorder(JsonUtils.fromJson(value, AvatarBorderEntity.class));
                                iconBorderState.postValue(true);
                                break;
                        }
                        saveUserInfo(userInfo, true);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void uploadCertification(final String formJson, final Boolean isScore) {
        UserInfoEntity formInfo = new UserInfoEntity();
        formInfo.setIdCard(JsonUtils.fromJson(formJson, IdCardEntity.class));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(formInfo));
        RetrofitManager.getInstance().getApi().postCertification(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        ApiResponse<UserInfoEntity> info = new ApiResponse<>();
                        info.setData(new UserInfoEntity());
                        userInfoUpdateLiveData.postValue(info);
                        if (userInfo != null) {
                            userInfo.setIdCard(JsonUtils.fromJson(formJson, IdCardEntity.class));
                            saveUserInfo(userInfo, true);
                        }
                        // 1 for minors, 2 otherwise
                        int type = 1;
                        try {
                            boolean isMinor = new JSONObject(responseBody.string()).getBoolean("minor");
                            if (!isMinor) {
                                type = 2;
                            }
                            VerificationTracker.INSTANCE.reportVerificationFinished(isScore, type);
                        } catch (Throwable ignored) {
                        }

                        IDownloadManagerProvider provider = (IDownloadManagerProvider) ARouter.getInstance().build("/services/downloadManager").navigation();
                        if (provider != null) {
                            provider.startPendingDownloads();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        //清空UserInfoUpdate，显示失败信息
                        userInfoUpdateLiveData.postValue(null);
                        IErrorHelperProvider errorHelperProvider = (IErrorHelperProvider) ARouter.getInstance().build("/services/errorHelper").navigation();
                        if (errorHelperProvider != null) {
                            // Only an HTTP exception is passed on; any other failure type is
                            // passed as null.
                            errorHelperProvider.handleErrorResponse(AppHolder.getApp(), exception instanceof HttpException ? (HttpException) exception : null, "", true);
                        }
                        VerificationTracker.INSTANCE.reportVerificationFinished(isScore, 0);
                    }

                });
    }

    @SuppressLint("CheckResult")
    public void submitIdCard(String name, String id) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> item = new HashMap<>();
        item.put("id", id);
        item.put("name", name);
        params.put("id_card", item);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
        RetrofitManager.getInstance().getApi().postSyncCertification(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onApiFailure(ApiResponse<ResponseBody> error) {
                        super.onApiFailure(error);
                    }

                    @Override
                    public void onResponse(@Nullable ResponseBody response) {
                        super.onResponse(response);

                        IDataUtilsProvider provider = (IDataUtilsProvider) ARouter.getInstance().build("/services/dataUtils").navigation();
                        provider.flushData();
                    }
                });
    }

    /**
     * These getters hand out the mutable LiveData itself, so the view model, its observers and
     * this repository share the same instances.
     */
    public MutableLiveData<Boolean> getBackgroundLiveData() {
        return backgroundState;
    }

    public MutableLiveData<Boolean> getIconBorderLiveData() {
        return iconBorderState;
    }

    public MutableLiveData<ApiResponse<UserInfoEntity>> getUserInfoUpdate() {
        return userInfoUpdateLiveData;
    }
}
