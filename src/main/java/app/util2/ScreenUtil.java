/*
 * Window, display and unit helpers for activities. They set system-bar flags, colors and icon
 * modes, convert between dp, sp and px with round-half-up, and read platform dimensions and system
 * properties, falling back to fixed values when a lookup fails. screenWidth and screenHeight are
 * shared static state filled only by initScreenSize, so the deprecated getters return 0 until it
 * has run. Every method that calls setSystemUiVisibility replaces all visibility flags, so the
 * last such call wins.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.graphics.ColorUtils;
import app.config.AppHolder;

public class ScreenUtil {
    /**
     * Pixel size of the default display as of the last initScreenSize call; 0 before that.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    /**
     * Reads the window's current layout params, sets or clears the given bits, and writes them
     * back, keeping all other flags.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public static int spToPx(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to nearest: 10 sp at scaled density 2.75 is 27.5,
        // which becomes 28 px.
        return (int) (sp * scaledDensity + 0.5f);
    }

    public static void setTransparentStatusBar(Activity activity) {
        int version = Build.VERSION.SDK_INT;
        // API 19 and 20 have no bar color setter, so the translucent flags make the bars
        // see-through there.
        if(version >= 19 && version < 21){
            ScreenUtil.setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, true);
        }

        if(version >= 19){
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // From API 21 the translucent flags are cleared again, because setStatusBarColor has no
        // effect while they are set. Transparent colors are then applied instead.
        if(version >= 21){
            setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,false);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Works like setTransparentStatusBar but for the status bar only; the navigation bar keeps its
     * flags and color.
     */
    public static void setTranslucentStatusBar(Activity activity) {
        int version = Build.VERSION.SDK_INT;
        if(version >= 19 && version < 21){
            setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,true);
        }

        if(version >=19){
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if(version >= 21){
            setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,false);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Caches the default display's size into the static fields read by getScreenWidth and
     * getScreenHeight.
     */
    public static void initScreenSize(Activity activity){
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * 将dp转为px
     * @param dp 要转换的dp值
     * @return px
     */
    public static int dpToPx(float dp){
        // Uses the application's resources, so no Context is needed; 10 dp at density 3 gives 30
        // px.
        float density = AppHolder.getApp().getResources().getDisplayMetrics().density;
        return (int) (dp*density + 0.5f);
    }

    public static int dpToPx(Context context, float dp){
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp*density + 0.5f);
    }

    public static int getDimenByName(Resources resource,String dimenName){
        // Looks the name up among the platform's own dimensions. getIdentifier returns 0 for an
        // unknown name, which gives 0 here.
        int dimenId = resource.getIdentifier(dimenName,"dimen", "android");

        if (dimenId > 0) {
            return resource.getDimensionPixelSize(dimenId);
        }

        return 0;
    }

    /**
     * 获取屏幕高度，单位为 px
     */
    @Deprecated
    public static int getScreenHeight(){
        // Stays 0 until initScreenSize has run, and changes only when it runs again.
        return screenHeight;
    }

    public static int getDisplayHeight(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 获取屏幕宽度，单位为 px
     * @return 屏幕宽度
     */
    @Deprecated
    public static int getScreenWidth(){
        return screenWidth;
    }

    /**
     * 获取屏幕宽度，单位为 px
     * @return 屏幕宽度
     */
    public static int getDisplayWidth(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static float getDisplayWidthDp(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Rounded to whole dp through pxToDp, so 1080 px at density 3 is 360 dp.
        return pxToDp(activity, metrics.widthPixels);
    }

    /**
     * 返回状态栏高度，单位为 px
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Resources resource){
        return getDimenByName(resource,"status_bar_height");
    }

    public static String getSystemProperty(String key, String defaultValue) {
        try {
            // Reads the hidden system-properties class by reflection. Any failure, such as a
            // missing class or method, is logged and the default is returned.
            Class spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class, String.class);
            String value = (String) method.invoke(spClz, key, defaultValue);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }
    
    public static int getToastGravity() {
        try {
            String configToastGravity = "config_toastDefaultGravity";
            // An unknown name yields id 0, and reading id 0 throws NotFoundException. That leads
            // to the bottom, horizontally centered fallback.
            int resid = Resources.getSystem().getIdentifier(configToastGravity, "integer", "android");
            return AppHolder.getApp().getResources().getInteger(resid);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    public static int getToastYOffset() {
        try {
            // Resolved in the system resources but read through the app's resources; if the value
            // is missing, 24 dp is used.
            int resid = Resources.getSystem().getIdentifier("toast_y_offset", "dimen", "android");
            return AppHolder.getApp().getResources().getDimensionPixelSize(resid);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return dpToPx(24);
    }

    /**
     * 是否有虚拟按键
     */
    public static boolean hasNavigationBar(Context context){
        // Only an Activity has a window manager to measure, so any other Context counts as having
        // no navigation bar.
        if (!(context instanceof Activity)) {
            return false;
        }

        boolean hasNavigationBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Activity activity = (Activity)context;
            Display display = activity.getWindowManager().getDefaultDisplay();

            DisplayMetrics size = new DisplayMetrics();
            display.getRealMetrics(size);

            int heightPixels = size.heightPixels;
            int widthPixels = size.widthPixels;

            DisplayMetrics sizeNormal = new DisplayMetrics();
            display.getMetrics(sizeNormal);
            int heightNormal = sizeNormal.heightPixels;
            int widthNormal = sizeNormal.widthPixels;

            // getRealMetrics covers the whole display, while getMetrics covers only the app's
            // usable area. A gap on either axis, such as 2400 against 2274 px tall, is taken as a
            // bar.
            if ((widthPixels - widthNormal) > 0 || (heightPixels - heightNormal) > 0) {
                hasNavigationBar = true;
            }
        } else {
            // Before API 17 no real size is available, so a device with neither a permanent menu
            // key nor a back key is assumed to use on-screen buttons.
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if(!hasMenuKey && !hasBackKey) {
                hasNavigationBar = true;
            }
        }

        return hasNavigationBar;
    }

    /**
     * 全屏模式
     */
    public static void setImmersiveLayout(Activity activity) {

        final View decorView = activity.getWindow().getDecorView();
        int sdkInt = Build.VERSION.SDK_INT;
        // 16 < API < 19
        if (sdkInt > 16 && sdkInt < 19) {
            // API 17 and 18 get a raw visibility value; below API 17 nothing is changed.
            decorView.setSystemUiVisibility(8);
        } else if (sdkInt >= 19) {

            // Sticky immersive mode hides both bars; a swipe shows them only briefly before they
            // hide again.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    public static boolean isLightColor(@ColorInt int color) {
        // Luminance runs from 0 for black to 1 for white, and 0.5 or above counts as light, so
        // white returns true and black false.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    public static boolean isMiui(){
        // True when the property is non-empty; a failed read gives the empty default and so false.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", ""));
    }

    public static boolean hasNavigationBarView(Activity activity) {
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < vp.getChildCount(); i++) {
            // Only direct children of the decor view are checked. Views without an id are skipped
            // before the name lookup. A zero measured height, as before layout, counts as no bar.
            if (vp.getChildAt(i).getId() != View.NO_ID
                    && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))
                    && vp.getChildAt(i).getMeasuredHeight() != 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTablet(Activity activity) {
        int displayWidth = getDisplayWidth(activity);
        int displayHeight = getDisplayHeight(activity);

        // Compares width times 1.4 against height. 1200x1600 gives 1680 > 1600, which is true,
        // while 1080x2400 gives false. In landscape, where width exceeds height, the result is
        // always true.
        return (displayWidth * 1.4) > displayHeight;
    }

    public static int pxToDp(Context context, float pxValue){
        float scale=context.getResources().getDisplayMetrics().density;
        return (int)(pxValue/scale+0.5f);
    }

    /**
     * 按照屏幕尺寸将px转为sp
     */
    public static int pxToSp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getNavigationBarHeight(Context context){
        Resources resource = context.getResources();
        int resourceId = resource.getIdentifier("navigation_bar_height","dimen", "android");

        int abandonHeight = 0;
        // Returns 0 unless the platform defines the dimension and hasNavigationBar agrees, so a
        // non-Activity context always gets 0.
        if(resourceId > 0 && hasNavigationBar(context)){
            int height = resource.getDimensionPixelSize(resourceId);
            abandonHeight += height;
        }

        return abandonHeight;
    }

    public static void setStatusBarDarkMode(Activity activity, boolean dMode) {
        // Always also sets the vendor extra flag on builds where isMiui is true.
        setStatusBarDarkModeInternal(activity, dMode, true);
    }

    public static void setStatusBarDarkModeInternal(Activity activity, boolean dMode, boolean extra) {
        if (!ScreenUtil.isMiui()) {
            View decor = activity.getWindow().getDecorView();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // dMode true requests dark status-bar icons for a light bar. The call replaces all
                // other visibility flags, keeping only layout-fullscreen. Below API 23 only
                // layout-fullscreen is set.
                if (dMode){
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }else{
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }else{
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
             return;
        }
        setMiuiStatusBarDarkMode(activity, dMode, extra);
    }

    /**
     * Applies the same standard visibility flags. When extra is set, it also sets or clears a
     * vendor window flag looked up by reflection.
     */
    public static void setMiuiStatusBarDarkMode(Activity activity, boolean darkmode, boolean extra){
        Window window = activity.getWindow();
        if(window != null){
            Class clazz = window.getClass();
            View decor = window.getDecorView();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if (darkmode){
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }else{
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }else{
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            // set MIUI's extra status bar flag
            if(extra){

                try {
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field flagField = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int extraFlag = flagField.getInt(layoutParams);
                    Method setExtrafalg = clazz.getMethod("setExtraFlags", int.class, int.class);
                    // setExtraFlags takes a value and a mask. Passing the flag as the mask, with
                    // either the flag or 0 as the value, sets or clears just that bit. Failures
                    // are ignored, leaving only the standard flags.
                    setExtrafalg.invoke(window, darkmode? extraFlag: 0, extraFlag);
                }catch (Exception ignored){
                }
            }
        }
    }
    public static void setStatusBarColorRes(final Activity activity, @ColorRes int colorRes) {
        Window window = activity.getWindow();
        // Does nothing below API 23. The translucent flag is cleared and bar-background drawing is
        // enabled so that the color takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int color = ContextCompat.getColor(activity, colorRes);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
            // Icon mode follows the color: a light color gets dark icons. Otherwise all visibility
            // flags are cleared, which also drops any layout-fullscreen set before.
            if (ScreenUtil.isLightColor(color)) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    public static void setStatusBarColorAndMode(Activity activity, int colorRes, boolean darkMode) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!ScreenUtil.isMiui()) {
                // On isMiui builds the window flags are left as they are, and only the color is
                // set.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }

        // The icon mode is changed only from API 23, through setStatusBarDarkMode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ScreenUtil.setStatusBarDarkMode(activity, darkMode);
        }
    }
}
