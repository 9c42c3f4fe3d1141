/*
 * Finds the current process's name by trying four sources in turn and caching the first non-empty
 * answer in a static field. getProcessName first calls ActivityThread's instance getProcessName
 * through reflection, then reads /proc/<pid>/cmdline. After that it tries
 * Application.getProcessName on Android 9 and later, then the static
 * ActivityThread.currentProcessName. Each source returns null on failure instead of throwing, so
 * the chain moves on. When all fail, the result is null or empty and does not count as cached, so
 * the next call retries every source.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.lang.reflect.Method;

import androidx.annotation.Nullable;
import io.sentry.instrumentation.file.SentryFileReader;

/**
 * 读取本应用的进程名
 */
public class ProcessNameUtils {
    /**
     * Cache filled by getProcessName; each failed attempt overwrites it, so only a non-empty value
     * counts as a hit.
     */
    public static String sProcessName;

    @Nullable
    public static String getProcessName() {
        // 已缓存则直接返回
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }

        sProcessName = getProcessNameViaActivityThread();
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }

        //读取/proc/pid/cmdline读取进程名称
        sProcessName = readProcessNameFromProc(Process.myPid());

        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }

        //安卓9.0起提供Application.getProcessName()
        sProcessName = getProcessNameFromApi();
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }

        sProcessName = getCurrentProcessName();
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }

        // Reached only when every source failed; the value is whatever the last attempt produced.
        return sProcessName;
    }

    /**
     * ActivityThread:currentProcessName
     */
    public static String getCurrentProcessName() {
        String processName = null;
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            // The method is static, so the receiver is null; a non-String result leaves
            // processName null.
            Object invoke = method.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            //ignore
        }
        return processName;
    }

    public static String getProcessNameViaActivityThread() {
        String processName;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method getProcessNameMethod0 = activityThread.getDeclaredMethod("currentActivityThread");
            getProcessNameMethod0.setAccessible(true);
            // Gets the running ActivityThread instance, which is the receiver for the
            // getProcessName call below.
            Object current = getProcessNameMethod0.invoke(null);

            Method getProcessNameMethod = activityThread.getDeclaredMethod("getProcessName");
            getProcessNameMethod.setAccessible(true);
            // A result that is not a String fails this cast, and the catch below turns that into
            // null.
            processName = (String) getProcessNameMethod.invoke(current);
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getProcessNameFromApi() {
        String processName = null;

        // Application.getProcessName exists only from API 28; earlier versions return null and the
        // chain falls through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        return processName;
    }

    /**
     * 从 /proc/<pid>/cmdline 读取进程名
     */
    public static String readProcessNameFromProc(int pid) {
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new SentryFileReader("/proc/" + pid + "/cmdline"));
            String processName = cmdlineReader.readLine();
            if (TextUtils.isEmpty(processName)) {
                return null;
            }
            // cmdline separates arguments with NUL bytes, and trim removes them at the ends
            // because it strips every leading or trailing character at or below U+0020.
            processName = processName.trim();
            if (TextUtils.isEmpty(processName)) {
                return null;
            }
            return processName;
        } catch (Exception e) {
            //ignore
            return null;
        } finally {
            try {
                if (cmdlineReader != null) {
                    cmdlineReader.close();
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }
}
