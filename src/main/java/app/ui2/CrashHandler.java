/*
 * Handles uncaught exceptions for the process. Registered listeners see the crash first. Then a
 * toast is shown on a new looper thread, the stack trace is saved to ErrorMessageStore, and
 * restartApp schedules a relaunch and calls ActivityStack.exitApp. Last, the exception is passed
 * to the provider at route "/sentry/sentry". restartApp gets the activity to relaunch from
 * buildLaunchIntent and keeps the last restart time in default SharedPreferences, which keeps
 * relaunches at least 20 seconds apart.
 */
package app.ui2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.gh.gamecenter.core.provider.ISentryProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import app.config.AppHolder;
import app.config3.ErrorMessageStore;
import com.alibaba.android.arouter.launcher.ARouter;
import app.util.ActivityStack;
import app.util.AppUtils;

/**
 * 当app运行异常时收集异常信息，同时执行重启闪退操作
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;

    public CrashHandler(Context context) {
        this.context = context;
    }

    /**
     * 获取应用的启动activity
     *
     * @return App的启动activity内容
     */
    public static Intent buildLaunchIntent(Context context) {
        String packageName = AppHolder.getApp().getPackageName();
        Intent resolveIntent = new Intent("android.intent.action.MAIN");
        resolveIntent.addCategory("android.intent.category.INFO");
        resolveIntent.setPackage(packageName);
        List<ResolveInfo> resolveInfoList = context.getPackageManager().
                queryIntentActivities(resolveIntent, 0);
        // When no activity in the package declares the INFO category, the query is repeated with
        // LAUNCHER instead.
        if (resolveInfoList == null || resolveInfoList.size() <= 0) {
            resolveIntent.removeCategory("android.intent.category.INFO");
            resolveIntent.addCategory("android.intent.category.LAUNCHER");
            resolveIntent.setPackage(packageName);
            resolveInfoList = context.getPackageManager().
                    queryIntentActivities(resolveIntent, 0);
        }
        if (resolveInfoList != null && resolveInfoList.size() > 0) {
            // Copies the query intent and makes it explicit with the first match; NEW_TASK lets
            // the intent start an activity from a non-activity context.
            Intent result = new Intent(resolveIntent);
            result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResolveInfo resolveInfo = resolveInfoList.get(0);
            String className = resolveInfo.activityInfo.name;
            String packageName2 = resolveInfo.activityInfo.packageName;
            result.setClassName(packageName2, className);
            return result;
        }
        // Null when neither category matches; restartApp then schedules nothing but still exits.
        return null;
    }

    private void prepareAndShowError() {
        // A new thread has no Looper and a toast needs one. loop() then blocks this thread, which
        // is why the toast does not run on the crashing thread.
        Looper.prepare();
        AppUtils.showToastText(context.getApplicationContext(), "\"示例应用\"发生错误");
        Looper.loop();

    }



    /**
     * 闪退重启
     */
    public static void restartApp(final Context context) {
        // Returns before both the throttle and exitApp, so on this model the handler neither
        // relaunches nor exits.
        if ("S450".equals(Build.MODEL)) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        long now = System.currentTimeMillis();
        long lastRestartTime = sp.getLong("last_restart_time", 0L);
        // Example: a last restart at 100000 ms and now at 115000 ms differ by 15000, which is not
        // over 20000, so no relaunch is scheduled and the stored time stays 100000. The first
        // crash always passes, because the default is 0.
        if (now - lastRestartTime > 20 * 1000L) {
            sp.edit().putLong("last_restart_time", now).apply();

            // 重启应用
            Intent intent = buildLaunchIntent(context);
            if (intent != null) {
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // The RTC alarm fires the launch activity about 3000 ms after now.
                mgr.set(AlarmManager.RTC, now + 3000, restartIntent); // 注意，3秒后重启App
            }

        }
        // 退出应用
        ActivityStack.getInstance().exitApp();
    }

    /**
     * Static, so other code can record a throwable the same way: the full stack trace text plus
     * the stored-message flag.
     */
    public static void reportException(Throwable ex) {
        ErrorMessageStore.setErrorMessage(Log.getStackTraceString(ex));
        ErrorMessageStore.setContainsErrorMessage(true);
    }

    // 监听器
    public ArrayList<CrashListener> listeners;

    /**
     * 添加一个监听器
     */
    public void addListener(CrashListener listener) {
        // Created lazily; duplicates are kept, and listeners are called in the order they were
        // added.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    // 记录异常信息   并执行重启闪退操作
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // 忽略这个异常
        if ("FinalizerWatchdogDaemon".equals(t.getName()) && e instanceof TimeoutException) {
            return;
        }

        // Listeners run first and without a guard, so one that throws skips the toast, the report,
        // the restart and the capture.
        if (this.listeners != null) {
            for (CrashListener listener : listeners) {
                listener.uncaughtException(t, e);
            }
        }

        new Thread(this::prepareAndShowError).start();
        reportException(e);
        restartApp(context);

        // Runs only after restartApp has already called exitApp; when navigation yields null, the
        // exception is not sent.
        ISentryProvider sentryProvider = (ISentryProvider) ARouter.getInstance().build("/sentry/sentry").navigation();
        if (sentryProvider != null) {
            sentryProvider.captureException(e);
        }
    }

    /**
     * 崩溃监听器
     */
    public interface CrashListener {
        /**
         * Receives the same thread and throwable as the handler, before any reporting or restart.
         */
        void uncaughtException(Thread thread, Throwable e);
    }
}
