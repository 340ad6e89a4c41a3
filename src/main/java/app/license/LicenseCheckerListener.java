/*
 * Defines a Binder callback that receives one integer license result, possibly from another
 * process. The nested stub decodes incoming transactions: code 1 reads one int, hands it to
 * onLicenseResult and writes a success reply; the interface query returns the descriptor; any
 * other code goes to Binder's default handling.
 */
package app.license;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LicenseCheckerListener extends IInterface {
    void onLicenseResult(int result);

    abstract class LicenseListenerStub extends Binder implements LicenseCheckerListener {
        public LicenseListenerStub() {
            this.attachInterface(this, "com.dalrimex.appmanagerpro.ILicenseCheckerListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch (code) {
                case 1:

                    // enforceInterface throws a SecurityException when the sender's token differs
                    // from this descriptor, so the int is only read from matching data.
                    data.enforceInterface("com.dalrimex.appmanagerpro.ILicenseCheckerListener");
                    int result = data.readInt();
                    onLicenseResult(result);

                    reply.writeNoException();

                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.dalrimex.appmanagerpro.ILicenseCheckerListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }

        }
    }
}
