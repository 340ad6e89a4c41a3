/*
 * A versioned safe-parcelable holder for a ConnectionResult and an optional object of type s. It
 * writes all three fields under numbered ids so that a reader can find them. Instances never
 * change after construction.
 */
package app.result;

import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.s;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConnectionResultHolder extends AbstractSafeParcelable {
  public static final android.os.Parcelable.Creator<ConnectionResultHolder> CREATOR = new ConnectionResultHolderCreator();
  private final int version;
  private final ConnectionResult connectionResult;
  private final s accountAccessor;

  /**
   * Wraps a bare status code with no resolution and no s value, and stamps version 1 through the
   * private constructor.
   */
  public ConnectionResultHolder(int statusCode) {
    this(new ConnectionResult(statusCode, null), null);
  }

  private ConnectionResultHolder(ConnectionResult connectionResult, s accountAccessor) {
    this(1, connectionResult, accountAccessor);
  }

  ConnectionResultHolder(int version, ConnectionResult connectionResult, s accountAccessor) {
    this.version = version;
    this.connectionResult = connectionResult;
    this.accountAccessor = accountAccessor;
  }

  public final ConnectionResult getConnectionResult() {
    return this.connectionResult;
  }

  public final s getAccountAccessor() {
    return this.accountAccessor;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The ids 1 to 3 fix the layout on the wire, so renumbering them breaks readers. Passing false
    // means a null parcelable is left out rather than written. For example, a holder built from a
    // status code writes no field 3.
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, this.version);
    SafeParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 3, this.accountAccessor, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
