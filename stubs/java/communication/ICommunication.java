// Stand-in for the AIDL interface through which the virtual space app reports back to this app (that app and its SDK
// are not served by any registry): installs, connection and archive results. The space app is the only caller.
package communication;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.lg.vspace.remote.model.VGameInstallerResult;

public interface ICommunication extends IInterface {

    void installGameCompleted(String packageName, VGameInstallerResult params);

    void connectionCompleted();

    void archiveUnzipCompleted(String packageName, boolean isSuccess);

    void archiveinPackageCompleted(String packageName, boolean isSuccess);

    abstract class Stub extends Binder implements ICommunication {
        private static final String DESCRIPTOR = "communication.ICommunication";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
