/*
 * Declares the three calls of a binder-backed advertising identifier service, each able to fail
 * with RemoteException.
 */
package app.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdInterface extends IInterface {

  boolean setLimitAdTracking(boolean isTrackingLimited) throws RemoteException;

  String getId() throws RemoteException;

  boolean isAdTrackingLimited() throws RemoteException;

}
