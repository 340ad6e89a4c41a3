/*
 * Defines a Binder interface through which a caller requests a license check, passing a
 * LicenseCheckerListener that receives the result. asInterface returns a same-process
 * implementation directly when the binder offers one under the descriptor, and otherwise wraps the
 * binder in a proxy. The proxy sends the listener's binder as transaction 1, then rethrows any
 * exception the remote side wrote to the reply.
 */
package app.license;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LicenseService extends IInterface {

    void checkLicense(LicenseCheckerListener listener) throws RemoteException;

    abstract class LicenseServiceStub extends Binder implements LicenseService {
        public static LicenseService asInterface(IBinder binder) {

            if (binder == null) {
                return null;
            }

            IInterface iin = binder.queryLocalInterface("com.dalrimex.appmanagerpro.ILicenseCheckerService");
            if (iin != null && iin instanceof LicenseService) {
                return (LicenseService) iin;
            }

            return new LicenseServiceProxy(binder);

        }

        private static class LicenseServiceProxy implements LicenseService {

            private IBinder remote;

            LicenseServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void checkLicense(LicenseCheckerListener listener) throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalrimex.appmanagerpro.ILicenseCheckerService");
                    // A null listener is written as a null binder, so the remote side gets no
                    // callback object.
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);

                    remote.transact(1, data, reply, 0);

                    reply.readException();

                } finally {
                    // Both parcels are recycled in the finally block, so they return to the pool
                    // even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

        }
    }
}
