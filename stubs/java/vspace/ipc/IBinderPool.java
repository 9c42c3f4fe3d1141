// Stand-in for the virtual space app's AIDL binder pool (that app and its SDK are not served by any registry): hands
// out the binder of one of the space's services by its code. Without the space app there is no binder, and
// asInterface gives null as a generated AIDL stub does.
package vspace.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBinderPool extends IInterface {

    IBinder queryBinder(int binderCode) throws RemoteException;

    abstract class Stub extends Binder implements IBinderPool {
        private static final String DESCRIPTOR = "vspace.ipc.IBinderPool";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBinderPool asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IBinderPool ? (IBinderPool) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
