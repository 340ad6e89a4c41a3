/*
 * Binder client for the advertising identifier service. Each call follows the same steps: obtain a
 * request parcel, write any argument, send it with a fixed transaction code, read one result from
 * the reply, then recycle the reply.
 */
package app.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BaseInterfaceProxy implements AdvertisingIdInterface {

  AdvertisingIdProxy(IBinder binder) {
    // The descriptor string goes to the base proxy together with the binder.
    super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
  }

  @Override
  public final boolean setLimitAdTracking(boolean isTrackingLimited) throws RemoteException {
    Parcel parcel = obtainRequest();

    ParcelCodec.writeBoolean(parcel, isTrackingLimited);
    Parcel reply = transact(2, parcel);
    // The result is read before the reply is recycled, because a recycled parcel may already be
    // reused elsewhere.
    boolean result = ParcelCodec.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final String getId() throws RemoteException {
    Parcel parcel = obtainRequest();
    // The identifier is read straight from the reply, so it is null when the service wrote a null
    // string.
    Parcel reply = transact(1, parcel);
    String result = reply.readString();
    reply.recycle();
    return result;
  }

  @Override
  public final boolean isAdTrackingLimited() throws RemoteException {
    Parcel parcel = obtainRequest();
    Parcel reply = transact(6, parcel);
    boolean result = ParcelCodec.readBoolean(reply);
    reply.recycle();
    return result;
  }
}
