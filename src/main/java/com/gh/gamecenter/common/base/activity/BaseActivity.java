/*
 * Provides a shared base Activity that re-colours tagged views when the system dark mode changes,
 * pins the font scale, registers with EventBus and reacts to shared dialog events. On creation it
 * installs the ViewTagFactory, fixes class loaders for restored state and records the current
 * uiMode and night state. Afterwards, onConfigurationChanged, onResume and onUiModeChanged
 * cooperate through the uiMode, nightMode and pendingConfigChange fields, so a change seen while
 * stopped is applied later on resume. Saved state is trimmed when it grows too large, and a
 * rebuilt activity can resume installing a recorded xapk.
 */
package com.gh.gamecenter.common.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LanguageUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.common.eventbus.EBShowDialog;
import com.gh.gamecenter.core.provider.IAppProvider;
import com.gh.gamecenter.core.provider.IDownloadManagerProvider;
import com.gh.gamecenter.core.provider.IEntranceUtilsProvider;
import com.gh.gamecenter.core.provider.IPackageInstallerProvider;
import com.gh.gamecenter.core.provider.IQGameProvider;
import com.gh.gamecenter.core.provider.IQuickLoginProvider;
import com.fenvifen.BaseAppCompatActivity;
import com.tencent.tauth.Tencent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.CommonDialogs;
import app.analytics.AnalyticsKt;
import app.analytics.DarkModeManager;
import app.analytics.DebugTools;
import app.analytics.EventLogger;
import app.analytics.ExtensionsKt;
import app.analytics.FileUtils;
import app.analytics.NetworkUtils2;
import app.analytics.ShareManager;
import app.tracking.BusinessIdProvider;
import app.ui2.ViewTagFactory;
import app.ui3.BaseSyncFragment;
import app.util.AppUtils;
import app.util2.ScreenUtil;
import app.util2.SettingsStore;
import app.util2.TextUtil;
import download2.DownloadEntity;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.gh.gamecenter.R;

public abstract class BaseActivity extends BaseAppCompatActivity implements BusinessIdProvider {

    /**
     * 劫持弹窗
     */
    public static final String TYPE_HIJACK = "hijack";

    /**
     * 插件弹窗
     */
    public static final String TYPE_PLUGIN = "plugin";

    /**
     * 签名冲突弹窗
     */
    public static final String TYPE_SIGNATURE_CONFLICT = "signature_conflict";

    /**
     * 登录异常弹窗
     */
    public static final String TYPE_LOGIN_EXCEPTION = "loginException";

    /**
     * Not read anywhere in this class.
     */
    public final int maxDelay = 300;
    /**
     * Wall-clock time in milliseconds, set on every onResume.
     */
    public long resumeTime = 0L;
    public static final int OTHER_VIEW_ID = 999;
    /**
     * View id that refreshNightMode looks up to show a dark/light label.
     */
    public static final int NIGHT_MODE_VIEW_ID = 998;
    /**
     * Created once per activity, and its messages go to onHandleMessage; onDestroy clears every
     * pending callback and message on it.
     */
    public final Handler handler = new ActivityHandler(this);
    /**
     * Guards against stacking login-conflict dialogs and is cleared 5000 ms after a dialog is
     * shown.
     */
    public boolean loginDialogShowing;

    @NonNull
    public String entrance;

    /**
     * Last uiMode this activity handled; onConfigurationChanged compares the incoming uiMode with
     * it to detect a theme switch.
     */
    public int uiMode;
    /**
     * Set when a night-mode change arrives before STARTED, so onResume can run onUiModeChanged
     * later.
     */
    public boolean pendingConfigChange;
    /**
     * Night state the views were last themed for, compared against DarkModeManager to spot a stale
     * theme.
     */
    public boolean nightMode;

    /**
     * Sets the activity class loader on the nested Bundle stored under key it; each entry is cast
     * to Bundle, so a value of another type throws ClassCastException, and a null value is
     * skipped.
     */
    public static void setBundleClassLoader(Bundle bundle, Context context, String it) {
        Bundle bundle1 = (Bundle) bundle.get(it);
        if (bundle1 != null) {
            bundle1.setClassLoader(context.getClassLoader());
        }
    }

    /**
     * Subclasses return false to skip the tag factory in onCreate and the view re-theming in
     * refreshNightMode.
     */
    public boolean isNightModeSupported() {
        return true;
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
    }

    /**
     * 页面即将结束时调用
     */
    public void onFinishing() {

    }

    /**
     * Holds the activity only weakly, so a queued message does not keep a destroyed activity
     * alive; once the activity is collected, messages are dropped.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<BaseActivity> activityRef;

        public ActivityHandler(BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.onHandleMessage(msg);
            }
        }
    }

    /**
     * Hook for subclasses, called on the main looper for each message sent to handler.
     */
    public void onHandleMessage(Message msg) {

    }

    /**
     * @return 保存状态时是否移除 fragment 的状态
     */
    public boolean shouldSaveFragmentState() {
        return false;
    }

    /**
     * Drops the fragment manager's saved state so fragments are not restored; a null bundle is
     * returned unchanged.
     */
    public final Bundle removeFragmentState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        return savedInstanceState;
    }

    /**
     * Only on API 28 and 29, sets this class loader on the saved state and on every entry of the
     * lifecycle saved-state registry bundle; onCreate calls it before super.onCreate so
     * restoration unparcels with this loader.
     */
    public final void restoreClassLoaders(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // Android 9/10 上为恢复的状态设置 ClassLoader
            savedInstanceState.setClassLoader(getClassLoader());

            Bundle bundle = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (bundle != null) {
                bundle.keySet().forEach(it -> setBundleClassLoader(bundle, this, it));
            }
        }
    }

    /**
     * When true, onCreate registers and onDestroy unregisters this activity with the default
     * EventBus; both read it, so overrides should return a constant.
     */
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * 每个Activity都显示一个有意义的PageName
     */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * The cast always holds because handler is built as an ActivityHandler.
     */
    public BaseActivity.ActivityHandler getActivityHandler() {
        return (BaseActivity.ActivityHandler) this.handler;
    }

    /**
     * Measures a bundle by writing it to a pooled Parcel and reading dataSize in bytes; the
     * finally block returns the Parcel to the pool even if writing throws.
     */
    public final long measureBundleSize(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.dataSize();
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Default ids are two empty strings; pages with real business ids override this.
     */
    @Override
    public Pair<String, String> getBusinessIds() {
        return new Pair<>("", "");
    }

    /**
     * Adds a hide operation for every fragment currently in the support manager to the given
     * transaction; the caller still has to commit it.
     */
    public void attachFragments(FragmentTransaction pageParams) {
        List<Fragment> fragments = getSupportFragmentManager()
                .getFragments();
        for (Fragment fragment : fragments) {
            pageParams.hide(fragment);
        }
    }

    /**
     * Looks up the "/services/app" route and, when a service is found, calls its logout; onCreate
     * runs this before super.onCreate.
     */
    public final void initAppProvider() {
        final IAppProvider service = (IAppProvider) ARouter.getInstance()
                .build("/services/app")
                .navigation();
        if (service != null) {
            service.logout();
        }
    }

    /**
     * Opens the entrance view with this class name and the intent extras; returning true consumes
     * the long click.
     */
    private boolean onShowEntranceLongClick(View view) {
        ((IEntranceUtilsProvider) ARouter.getInstance().build("/services/entranceUtils").navigation())
                .openEntrance(getClass().getName(), getIntent().getExtras());
        return true;
    }

    /**
     * Null and empty count alike: ("home", "list") gives "home+(list)", ("", "list") gives
     * "(list)", ("home", null) gives "home", and both empty give "".
     */
    public static String joinEntranceAndPath(String entrance, String path) {
        if (TextUtils.isEmpty(entrance) && TextUtils.isEmpty(path)) {
            return "";
        }
        if (TextUtils.isEmpty(entrance) && !TextUtils.isEmpty(path)) {
            return TextUtil.concat("(", path, ")");
        }
        if (!TextUtils.isEmpty(entrance) && TextUtils.isEmpty(path)) {
            return entrance;
        }
        return TextUtil.concat(entrance, "+(", path, ")");
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Debug builds force Traditional Chinese once, when no language has been applied yet, and
        // wrap the base context so that locale takes effect; release builds attach the context
        // unchanged.
        if (DebugTools.isDebugBuild()) {
            if (!LanguageUtils.isAppliedLanguage()) {
                LanguageUtils.applyLanguage(Locale.TRADITIONAL_CHINESE, false);
            }
            super.attachBaseContext(LanguageUtils.attachBaseContext(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    public void refreshNightMode() {
        // The label view exists only if some layout added a view with id 998; otherwise only the
        // theme steps below run.
        TextView textView = (TextView) findViewById(NIGHT_MODE_VIEW_ID);
        if (textView != null) {

            textView.setText(DarkModeManager.INSTANCE.isSystemDarkMode(this) ? "深色模式" : "浅色模式");
            textView.setAlpha(DarkModeManager.INSTANCE.isSystemDarkMode(this) ? 0.8f : 0.15f);
        }

        // Re-resolves every tagged resource under the decor view so colours and drawables come
        // from the current night configuration.
        if (isNightModeSupported()) {
            applyThemeToView(getWindow().getDecorView());
        }
        // The window background and navigation bar are reset on every call, since they carry no
        // view tags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.ui_background));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.navigation_bar_background));
        }

    }

    /**
     * Storing uiMode first makes a repeated configuration with the same uiMode go straight to
     * super; pendingConfigChange is cleared last, once the views match the new mode.
     */
    public final void onUiModeChanged(@NonNull Configuration newConfig) {
        uiMode = newConfig.uiMode;
        super.onConfigurationChanged(newConfig);
        nightMode = DarkModeManager.INSTANCE.isSystemDarkMode(this);
        refreshNightMode();
        pendingConfigChange = false;

    }

    /**
     * Forces fontScale back to 1.0 on each access, so text sizes ignore the system font-size
     * setting; updateConfiguration runs only when the scale differs, so normal calls cost a single
     * comparison.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * The audio service is served from the application context, not this activity; every other
     * service name uses the default lookup.
     */
    @Override
    public Object getSystemService(@NonNull String name) {
        if ("audio".equals(name)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }

    /**
     * On Lollipop and later, the window must draw system bar backgrounds and must not have a
     * translucent status bar, or setStatusBarColor has no visible effect; older versions ignore
     * the call.
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Same as shareWithCallback with a null callback.
     */
    public void share(String url, String thumb, String shareTitle, String shareDescription,
                      ShareManager.ShareEntrance shareEntrance, String id) {
        shareWithCallback(url, thumb, shareTitle, shareDescription, shareEntrance, id, null);
    }

    /**
     * Shows the share popup anchored to the decor view, passing every argument to ShareManager
     * unchanged.
     */
    public void shareWithCallback(String url, String thumb, String shareTitle, String shareDescription,
                                  ShareManager.ShareEntrance shareEntrance, String id, ShareManager.ShareCallback callBack) {
        ShareManager.getInstance(this).showPopupMenuWithCallback(this, getWindow().getDecorView(),
                url, thumb, shareTitle, shareDescription, shareEntrance, id, callBack);
        if (shareEntrance == ShareManager.ShareEntrance.game || shareEntrance == ShareManager.ShareEntrance.plugin) {
            new StringBuilder().append(shareTitle).append(shareDescription);
        }
    }

    public void showToastRes(int res) {
        showToast(getString(res));
    }

    /**
     * Delegates to AppUtils with this activity as context; showToastRes resolves a string resource
     * first.
     */
    public void showToast(String text) {
        AppUtils.showToastText(this, text);
    }

    /**
     * Themes the whole tree with an empty blacklist, so no subtree is skipped.
     */
    public void applyThemeToView(View rootView) {
        List<Integer> blackList = new ArrayList<>();
        applyThemeToViews(rootView, blackList);
    }

    /**
     * Recursive re-theming pass. A view whose id is in blackList is skipped along with its whole
     * subtree. Children are handled before the parent, so an early return further down leaves the
     * subtree already themed.
     */
    public static void applyThemeToViews(View rootView, List<Integer> blackList) {
        for (Integer id : blackList) {
            if (id.intValue() == rootView.getId()) {
                return;
            }
        }

        Context context = rootView.getContext();

        if (rootView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++) {
                applyThemeToViews(((ViewGroup) rootView).getChildAt(i), blackList);
            }
        }
        // Each tag is a resource reference string stored by ViewTagFactory at inflation; a tag
        // that was never set is null and its step is skipped.
        String background = (String) rootView.getTag(ViewTagFactory.Companion.getBackgroundTagId());
        String top = (String) rootView.getTag(ViewTagFactory.Companion.getTopTagId());
        String textColor = (String) rootView.getTag(ViewTagFactory.Companion.getTextColorTagId());
        String src = (String) rootView.getTag(ViewTagFactory.Companion.getSrcTagId());
        String start = (String) rootView.getTag(ViewTagFactory.Companion.getStartTagId());
        String hintColor = (String) rootView.getTag(ViewTagFactory.Companion.getHintColorTagId());
        String end = (String) rootView.getTag(ViewTagFactory.Companion.getEndTagId());
        String bottom = (String) rootView.getTag(ViewTagFactory.Companion.getBottomTagId());

        // 特殊处理图标的 View
        if (rootView instanceof SimpleDraweeView) {
            ExtensionsKt.resetImageView((ImageView) rootView);
        }

        // Any literal colour tag starting with "#" ends processing of this view, so its remaining
        // tags are not applied.
        if (background != null) {
            if (background.startsWith("#")) {
                return;
            }
            // parseResourceId runs outside the try block, so a tag that is not numeric after
            // stripping throws to the caller; an id of 0 is skipped.
            int id = parseResourceId(background);
            if (id != 0) {
                try {
                    TypedValue typedValue = new TypedValue();
                    context.getResources().getValue(id, typedValue, true);
                    // A colour-typed resource is set as a plain background colour; any other type,
                    // such as a drawable or shape, is loaded as a Drawable.
                    if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                        int color = ExtensionsKt.toColor(id, context);
                        rootView.setBackgroundColor(color);
                    } else {
                        Drawable drawable = ExtensionsKt.toDrawable(id, context);
                        rootView.setBackground(drawable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A ColorStateList keeps pressed and disabled colours working, where a single int colour
        // would drop those states.
        if (textColor != null && rootView instanceof TextView) {
            if (textColor.startsWith("#")) {
                return;
            }
            int id = parseResourceId(textColor);
            if (id != 0) {
                try {
                    ColorStateList colorStateList = ContextCompat.getColorStateList(context, id);
                    ((TextView) rootView).setTextColor(colorStateList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Checked only for EditText, since hint colour comes only from that tag.
        if (hintColor != null && rootView instanceof EditText) {
            if (hintColor.startsWith("#")) {
                return;
            }
            int id = parseResourceId(hintColor);
            if (id != 0) {
                try {
                    ColorStateList colorStateList = ContextCompat.getColorStateList(context, id);
                    ((EditText) rootView).setHintTextColor(colorStateList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Image sources are reloaded by resource id, so the drawable resolves for the current
        // night configuration.
        if (rootView instanceof ImageView && src != null) {
            if (src.startsWith("#")) {
                return;
            }
            int id = parseResourceId(src);
            if (id != 0) {
                ((ImageView) rootView).setImageResource(id);
            }
        }
        // Compound drawables are resolved in start, top, end, bottom order, and a "#" value on any
        // of them stops the whole view.
        if (rootView instanceof TextView) {
            Drawable sdrawable = null;
            Drawable tdrawable = null;
            Drawable edrawable = null;
            Drawable bdrawable = null;
            if (start != null) {
                if (start.startsWith("#")) {
                    return;
                }
                int id = parseResourceId(start);
                if (id != 0) {
                    sdrawable = ExtensionsKt.toDrawable(id, context);
                }
            }

            if (top != null) {
                if (top.startsWith("#")) {
                    return;
                }
                int id = parseResourceId(top);
                if (id != 0) {
                    tdrawable = ExtensionsKt.toDrawable(id, context);
                }
            }

            if (end != null) {
                if (end.startsWith("#")) {
                    return;
                }
                int id = parseResourceId(end);
                if (id != 0) {
                    edrawable = ExtensionsKt.toDrawable(id, context);
                }
            }
            if (bottom != null) {
                if (bottom.startsWith("#")) {
                    return;
                }
                int id = parseResourceId(bottom);
                if (id != 0) {
                    bdrawable = ExtensionsKt.toDrawable(id, context);
                }
            }
            // Only applied when at least one side resolved; sides that are still null are cleared
            // by this call.
            if (sdrawable != null || tdrawable != null || edrawable != null || bdrawable != null) {
                ((TextView) rootView).setCompoundDrawablesWithIntrinsicBounds(sdrawable, tdrawable, edrawable, bdrawable);

            }
        }
    }

    public static int parseResourceId(String resourceId) {
        resourceId = resourceId.replace("@", "");
        resourceId = resourceId.replace("?", "");
        return Integer.parseInt(resourceId);
    }

    /**
     * Only request codes 10103 and 10104 are forwarded to the Tencent SDK with ShareManager's
     * listener, wrapped in ExtensionsKt.runSafely; the superclass still sees every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ExtensionsKt.runSafely(() -> {
            if (requestCode == 10103 || requestCode == 10104) {
                Tencent.onActivityResultData(requestCode, resultCode, data, ShareManager.getInstance(this).listener);
            }
            return null;
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // When uiMode is unchanged, the event goes straight to super. When it changed, the stack
        // is checked for DarkModeManager to tell a switch that DarkModeManager set off from an
        // outside one.
        if (uiMode != newConfig.uiMode) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            boolean notFromDarkModeManager = true;
            for (StackTraceElement stackTraceElement : stackTrace) {
                if (stackTraceElement.getClassName().equals(DarkModeManager.class.getName())) {
                    notFromDarkModeManager = false;
                    break;
                }
            }

            // Example: the views were themed light and the system is now dark. When at least
            // STARTED, an outside switch is logged and applied at once; before that, super runs
            // for outside switches only and pendingConfigChange makes onResume apply it.
            if (nightMode != DarkModeManager.INSTANCE.isSystemDarkMode(this)) {
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    if (notFromDarkModeManager) {
                        EventLogger.INSTANCE.logNightModeSwitch(true, DarkModeManager.INSTANCE.isSystemDarkMode(this));
                    }
                    onUiModeChanged(newConfig);
                } else {
                    if (notFromDarkModeManager) {
                        super.onConfigurationChanged(newConfig);
                    }
                    pendingConfigChange = true;
                }
            } else {
                // uiMode changed but night state did not, such as a change in other uiMode bits;
                // super runs only for outside changes, and uiMode is not updated.
                if (notFromDarkModeManager) {
                    super.onConfigurationChanged(newConfig);
                }
            }
        } else {
            super.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag factory has to be set before super.onCreate inflates anything, and setFactory2
        // throws IllegalStateException when a factory is already installed; that case is
        // swallowed, so tag-based theming is simply off.
        if (isNightModeSupported()) {
            try {
                LayoutInflaterCompat.setFactory2(getLayoutInflater(), new ViewTagFactory(this));
            } catch (IllegalStateException e) {
                // forceSetFactory 禁用黑暗模式的特性
            }
        }
        this.initAppProvider();
        // Must precede super.onCreate, which restores fragments and saved-state entries from this
        // bundle.
        restoreClassLoaders(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Read after super.onCreate so the first onConfigurationChanged has a baseline to compare
        // against.
        uiMode = getResources().getConfiguration().uiMode;
        ScreenUtil.initScreenSize(this);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        // Intent extra read once here; later intent changes do not update it.
        entrance = getIntent().getStringExtra("entrance");
        if (TextUtils.isEmpty(entrance)) {
            entrance = "(unknown)";
        }

        // 重建时继续安装已解压的 xapk
        if (savedInstanceState != null) {
            String exResponseWebActivity = SettingsStore.getString("xapk_unzip_activity");
            String exGameFilePath = SettingsStore.getString("xapk_url");
            Class activityClass = ExtensionsKt.getDestinationClass("/app/SplashScreenActivity");
            // Rebuilding into the splash screen clears both records and returns; the return also
            // skips the nightMode read at the end of onCreate.
            if (activityClass != null && this.getClass().isAssignableFrom(activityClass)) {
                // 重建遇到闪屏页时清除记录
                SettingsStore.putString("xapk_unzip_activity", "");
                SettingsStore.putString("xapk_url", "");
                return;
            } else if (this.getClass().getName().equals(exResponseWebActivity) && !TextUtils.isEmpty(exGameFilePath)) {
                final IDownloadManagerProvider downloadManagerProvider = (IDownloadManagerProvider) ARouter.getInstance()
                        .build("/services/downloadManager")
                        .navigation();
                final IPackageInstallerProvider packageInstallerProvider = (IPackageInstallerProvider) ARouter.getInstance()
                        .build("/services/packageInstaller")
                        .navigation();
                // The records are cleared only when a download task exists for the path; otherwise
                // they stay for a later rebuild.
                DownloadEntity downloadEntity = downloadManagerProvider.getDownloadTask(exGameFilePath);
                if (downloadEntity != null) {
                    EventLogger.INSTANCE.logGameInstall(downloadEntity.getGameId(), downloadEntity.getName(), "自动安装");
                    AnalyticsKt.gameStartInstall(downloadEntity.getGameId(), downloadEntity.getName(), "自动安装");
                    packageInstallerProvider.installApk(this, downloadEntity, false);
                    SettingsStore.putString("xapk_unzip_activity", "");
                    SettingsStore.putString("xapk_url", "");
                }
            }
        }
        // Baseline night state that onResume and onConfigurationChanged compare against.
        nightMode = DarkModeManager.INSTANCE.isSystemDarkMode(this);
    }

    @Override
    public void onDestroy() {
        // Uses the same flag as onCreate, so registration and unregistration stay paired.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        // A null token removes every pending callback and message, including the delayed
        // resetLoginDialogFlag.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Empty hook run when the login-conflict dialog's first button is pressed.
     */
    public static void onLoginCancel() {

    }

    /**
     * Uses one-click login when NetworkUtils2 reports it available, and otherwise opens the login
     * page; both routes carry the same entrance text.
     */
    private void reloginAfterConflict() {
        if (NetworkUtils2.isQuickLoginAvailable(this)) {
            ((IQuickLoginProvider) ARouter.getInstance().build("/quickLogin/quickLogin").navigation())
                    .oneClickLogin(this, "你的账号已在另外一台设备登录多设备-重新登录", null);
        } else {
            ARouter.getInstance().build("/login/LoginActivity")
                    .withString("entrance", "你的账号已在另外一台设备登录多设备-重新登录").navigation();
        }
    }


    private void resetLoginDialogFlag() {
        loginDialogShowing = false;
    }

    /**
     * Every registered activity receives this event, but only a resumed one acts on it, and the
     * used flag ensures only the first of those handles a given dialog event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EBShowDialog showDialog) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        if (showDialog.isUsed()) {
            return;
        }
        showDialog.setUsed(true);
        final IPackageInstallerProvider packageInstallerProvider = (IPackageInstallerProvider) ARouter.getInstance()
                .build("/services/packageInstaller")
                .navigation();
        // The hijack type shows the QQ contact dialog; the download entity is fetched but not
        // used.
        if (TYPE_HIJACK.equals(showDialog.getType())) {
            showDialog.getDownloadEntity();
            CommonDialogs.showQqContactDialog(this);
        } else if (TYPE_PLUGIN.equals(showDialog.getType())) {
            DownloadEntity downloadEntity = showDialog.getDownloadEntity();
            // For a plugin, the dialog shows the entity's plugin description and metadata, and its
            // confirm action runs installOrShowError.
            CommonDialogs.showPluginInstallDialog(
                    this,
                    downloadEntity.getPluginDesc(),
                    downloadEntity.getGameId(),
                    downloadEntity.getName(),
                    ExtensionsKt.getGameCategory(downloadEntity),
                    downloadEntity.getPlatform(),
                    () -> installOrShowError(showDialog, packageInstallerProvider)
            );
        } else if (TYPE_SIGNATURE_CONFLICT.equals(showDialog.getType())) {
            DownloadEntity downloadEntity = showDialog.getDownloadEntity();
            CommonDialogs.showUninstallDialog(
                    this,
                    downloadEntity.getGameId(),
                    downloadEntity.getName(),
                    ExtensionsKt.getGameCategory(downloadEntity),
                    () -> installPlugin(packageInstallerProvider, showDialog)
            );
        } else if (TYPE_LOGIN_EXCEPTION.equals(showDialog.getType())) {
            // A second login-exception event within the 5000 ms window is dropped, so only one
            // conflict dialog shows.
            if (loginDialogShowing) {
                return;
            }
            loginDialogShowing = true;

            try {
                // The event path is parsed as JSON, and the device model under "device" fills the
                // message; a malformed path throws, and the catch below prints it, so no dialog is
                // shown.
                CommonDialogs.showLegacyDialog(
                        this,
                        "你的账号已在另外一台设备登录",
                        TextUtil.concat("（", new JSONObject(showDialog.getPath()).getJSONObject("device").getString("model"), "）"),
                        "知道了",
                        "重新登录", () -> {
                            onLoginCancel();
                            return Unit.INSTANCE;

                        }, () -> {
                    reloginAfterConflict();
                    return Unit.INSTANCE;
                });

                final IQGameProvider qGameProvider = (IQGameProvider) ARouter.getInstance().build("/qGame/qGame").navigation();
                if (qGameProvider != null) {
                    qGameProvider.setDebugMode(true);
                }

                // Clears the duplicate guard after 5000 ms through the weak handler; onDestroy
                // cancels it if the activity goes first.
                handler.postDelayed(this::resetLoginDialogFlag, 5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing file at the event path shows a load-error toast; otherwise the path goes to
     * uninstallPackage. It returns null as a Kotlin Unit for the dialog callback.
     */
    private Unit installOrShowError(EBShowDialog showDialog, IPackageInstallerProvider packageInstallerProvider) {
        if (FileUtils.isFileMissing(showDialog.getPath())) {
            showToastRes(R.string.file_load_error);
        } else {
            packageInstallerProvider.uninstallPackage(this, showDialog.getPath());
        }
        return null;
    }

    /**
     * Confirm action of the signature-conflict dialog, which calls uninstallPackage with the event
     * path.
     */
    private Unit installPlugin(IPackageInstallerProvider packageInstallerProvider, EBShowDialog showDialog) {
        packageInstallerProvider.uninstallPackage(this, showDialog.getPath());
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs only when finishing, not on ordinary pauses: first the onFinishing hook, then
        // onRefreshData on every added BaseSyncFragment.
        if (isFinishing()) {
            onFinishing();
            List<Fragment> fragments = getSupportFragmentManager()
                    .getFragments();
            for (Fragment fragment : fragments) {
                if (fragment.isAdded() && fragment instanceof BaseSyncFragment) {
                    ((BaseSyncFragment) fragment).onRefreshData();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        // Night state changed while not visible: a change held back by onConfigurationChanged is
        // applied in full, and otherwise only the views are re-themed.
        if (nightMode != DarkModeManager.INSTANCE.isSystemDarkMode(this)) {
            if (pendingConfigChange) {
                onUiModeChanged(getResources().getConfiguration());
            } else {
                refreshNightMode();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Fragment state is removed before the size check, so it is not counted.
        if (shouldSaveFragmentState()) {
            bundle = removeFragmentState(bundle);
        }

        // Bundle 超过 300KB 时清空
        if (measureBundleSize(bundle) > 300 * 1024) {
            bundle.clear();
        }
    }

    /**
     * Before API 26 there is no autofill, so nothing is done; otherwise the decor view and all its
     * descendants are excluded from autofill.
     */
    public final void disableAutofill() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    @Nullable
    public final View getToolbar() {
        return null;
    }

    @Nullable
    public final View getToolbarWithView(View contentView) {
        return null;
    }
}
