/*
 * A safe-parcelable API Result holding a version, a status code and an optional resolution Intent.
 * It reports success or failure through getStatus.
 */
package app.result;

import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolutionResult extends AbstractSafeParcelable implements Result {
  public static final android.os.Parcelable.Creator<ResolutionResult> CREATOR = new ResolutionResultCreator();
  private final int version;
  private int statusCode;
  private Intent resolutionIntent;

  /**
   * The no-argument constructor goes through the private constructor, which always delegates with
   * version 2, status 0 and no intent. The result reads as success.
   */
  public ResolutionResult() {
    this(0, null);
  }

  private ResolutionResult(int statusCode, Intent resolutionIntent) {
    this(2, 0, null);
  }

  ResolutionResult(int version, int statusCode, Intent resolutionIntent) {
    this.version = version;
    this.statusCode = statusCode;
    this.resolutionIntent = resolutionIntent;
  }

  @Override
  public final Status getStatus() {
    // Only code 0 maps to Status.a. Any other code, for example 8, falls through to Status.e.
    if (this.statusCode == 0) {
      return Status.a;
    }
    return Status.e;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Field ids 1 to 3 define the wire layout. The intent field is left out when it is null.
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, this.version);
    SafeParcelWriter.writeInt(parcel, 2, this.statusCode);
    SafeParcelWriter.writeParcelable(parcel, 3, this.resolutionIntent, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
