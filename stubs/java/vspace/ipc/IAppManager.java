// Stand-in for the virtual space app's AIDL interface (that app and its SDK are not served by any registry): the calls
// this app makes on the space's app manager. Without the space app there is no binder, and asInterface gives null as a
// generated AIDL stub does.
package vspace.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.lg.vspace.remote.model.AppInstallerInfo;
import com.lg.vspace.remote.model.VGameInstallerParams;
import com.lg.vspace.remote.model.VGameInstallerResult;

import java.util.List;

public interface IAppManager extends IInterface {

    boolean isRunning(String packageName) throws RemoteException;

    boolean hasPermission(String packageName, String apkPath) throws RemoteException;

    boolean isInstalled(String packageName) throws RemoteException;

    boolean canInstall(String packageName) throws RemoteException;

    boolean isSystemApp(String packageName) throws RemoteException;

    void stopAll() throws RemoteException;

    long getInstallTime(String packageName) throws RemoteException;

    AppInstallerInfo getAppInfo(String packageName, int userId) throws RemoteException;

    List<AppInstallerInfo> getInstalledApps() throws RemoteException;

    VGameInstallerResult installGame(String packageName, VGameInstallerParams params) throws RemoteException;

    int getVersionCode(String packageName) throws RemoteException;

    void launch(String packageName) throws RemoteException;

    long getPlayTime(String packageName) throws RemoteException;

    boolean applyArchiveConfig(String packageName, String archiveConfig) throws RemoteException;

    abstract class Stub extends Binder implements IAppManager {
        private static final String DESCRIPTOR = "vspace.ipc.IAppManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAppManager ? (IAppManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
