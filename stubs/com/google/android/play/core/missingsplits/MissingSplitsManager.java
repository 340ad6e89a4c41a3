// Stand-in for Play Core's MissingSplitsManager: this device installs the app whole, so no split is missing.
package com.google.android.play.core.missingsplits;

/**
 * Checks for required split APKs that are missing.
 */
public interface MissingSplitsManager {

    /**
     * Disables the app and returns true when required splits are missing; otherwise returns false.
     */
    boolean disableAppIfMissingRequiredSplits();
}
