/*
 * Gives one shared Handler bound to the main looper, so any thread can post work, delayed work or
 * toasts onto the UI thread. getInstance builds the single instance with double-checked locking on
 * LOCK, and the volatile field makes the finished object visible to other threads. Both toast
 * methods go through runOnUi, so even a call made on the main thread shows its toast on a later
 * loop pass.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import toast.ToastManager;
import toast.ToastUtil;

/**
 * 主线程管理类
 */
public class MainThread {
    public Handler mainHandler;
    public static volatile MainThread instance;

    /**
     * A zero-length array used only as the monitor while the instance is created.
     */
    public static final byte[] LOCK = new byte[0];

    public MainThread() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static MainThread getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new MainThread();
                }
            }
        }
        return instance;
    }

    /**
     * 是否是主线程
     * @return true = 主线程 ， false = 非主线程
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Remove any pending message.
     */
    public void cancelAll() {
        // A null token removes every callback and message on this handler, including toasts that
        // were posted but not yet shown.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void runOnUi(Runnable runnable) {
        if (runnable == null) throw new IllegalArgumentException("Runnable should not be null");
        mainHandler.post(runnable);
    }

    public void runOnUiDelayed(Runnable runnable, long delaymillis) {
        // A negative delay is rejected here rather than passed on to postDelayed.
        if (runnable == null || delaymillis < 0) throw new IllegalArgumentException("Runnable should not be null and Delaymillis should not be negative");
        mainHandler.postDelayed(runnable, delaymillis);
    }

    public void showShortToast(final Context context, final CharSequence text) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                    try {
                        // A null text makes toString throw inside the try, and the failure is
                        // dropped.
                        ToastManager.INSTANCE.show(context, text.toString(), -1, 0);
                    } catch (Exception e) {
                        // ignore
                    }
            }
        });
    }

    public void showLongToast(final Context context, final CharSequence text) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                try {
                    ToastUtil.getInstance().showToast(context, text.toString(), Toast.LENGTH_LONG);
                } catch (Exception e) {
                    // ignore
                }
            }
        });
    }
}
