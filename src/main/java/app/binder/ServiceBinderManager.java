/*
 * Connects to a remote binder-pool service in another package and hands out binders from it. start
 * first launches that package's launcher activity and then binds the pool service. When the
 * connection arrives, a live binder is wrapped, a death recipient is linked, and the callback
 * hears onConnected. Binder death or disconnection reaches onDisconnected with a negative code.
 * queryBinder asks the pool for a binder by code and returns null while disconnected or on remote
 * failure. One instance is shared through getInstance.
 */
package app.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.blankj.utilcode.util.LogUtils;

import callback.ConnectionCallback;
import vspace.VSpaceRemote;
import vspace.ipc.IBinderPool;

public class ServiceBinderManager {

    public static final String TAG = "BinderPool";
    public static final int CODE_NOT_FOUND = -1;
    public static final int CODE_LIMIT = 100;
    public static final int CODE_UNKNOWN = -2;
    /**
     * Passed to onDisconnected when the system reports that the service connection was lost.
     */
    public static final int CODE_DISCONNECTED = -3;
    /**
     * Passed to onDisconnected when the linked death recipient fires.
     */
    public static final int CODE_BINDER_DIED = -4;
    /**
     * Passed to onStartFailed when the launcher activity cannot be started.
     */
    public static final int CODE_START_FAILED = -5;

    /**
     * Null until onServiceConnected wraps the binder, and set back to null when the binder dies;
     * queryBinder checks it before each call.
     */
    public IBinderPool binder;
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile ServiceBinderManager instance = null;

    public final synchronized void connect(Context ctx, final ConnectionCallback callback) {
        LogUtils.d("connect to BinderPool");
        Intent service = new Intent();
        service.setPackage("com.lg.vspace");
        service.setAction("com.lg.vspace.service.BinderPoolService");
        service.setComponent(new ComponentName("com.lg.vspace", "com.lg.vspace.service.BinderPoolService"));
        // BIND_AUTO_CREATE creates the service if it is not running; the result arrives later
        // through the connection below.
        ctx.bindService(service, new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName className, IBinder iBinder) {

                LogUtils.d("onServiceConnected success!");
                binder =  IBinderPool.Stub.asInterface(iBinder);
                try {
                    if (binder != null) {
                        // Only a live binder gets the death link and onConnected; a null or dead
                        // binder is just logged, and the callback gets no call.
                        if (binder.asBinder().isBinderAlive()) {
                            binder.asBinder().linkToDeath(new IBinder.DeathRecipient() {

                                @Override
                                public void binderDied() {
                                    LogUtils.d("BinderPool binder died.");
                                    synchronized (this) {
                                        // The recipient unlinks itself and clears the field before
                                        // notifying, so queryBinder returns null from then on.
                                        binder.asBinder().unlinkToDeath(this, 0);
                                        binder = null;
                                        callback.onDisconnected(CODE_BINDER_DIED);
                                    }
                                }
                            }, 0);

                            LogUtils.d("BinderPool onServiceConnected: OK");
                            VSpaceRemote.getInstance().isServiceConnected();
                            callback.onConnected();
                            return;
                        }
                    }

                    LogUtils.d("binder is dead");
                } catch (RemoteException | NullPointerException e) {
                    LogUtils.e("error : " + e.getMessage());
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                LogUtils.d("BinderPool onServiceDisconnected");
                callback.onDisconnected(CODE_DISCONNECTED);
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public synchronized void start(final Context ctx, final ConnectionCallback callback) {
        // Launching comes before binding; a launch failure goes to onStartFailed, but binding is
        // still attempted.
        launchService(ctx, callback);
        connect(ctx, callback);
    }

    public final synchronized void launchService(final Context ctx, final ConnectionCallback callback) {
        try {
            LogUtils.d("ready start service");
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.lg.vspace", "com.lg.vspace.launcher.fast.LaunchServiceActivity"));
            // Needed because ctx may not be an Activity, and starting an activity from another
            // context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e("gotoStartService : 启动工具AIDL失败 " +  e.getMessage());
            callback.onStartFailed(CODE_START_FAILED);
            e.printStackTrace();
        }
    }

    public static ServiceBinderManager getInstance() {
        if (instance == null) {
            synchronized (ServiceBinderManager.class) {
                if (instance == null) {
                    instance = new ServiceBinderManager();
                }
            }
        }
        return instance;
    }

    public IBinder queryBinder(int binderCode) {
        LogUtils.d("call BinderPool queryBinder. binderCode: {" + binderCode + "}");
        IBinder ret = null;
        try {
            if (binder != null) {
                ret = binder.queryBinder(binderCode);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

}
