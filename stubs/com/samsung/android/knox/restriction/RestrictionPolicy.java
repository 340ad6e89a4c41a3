// Stand-in for the Samsung Knox SDK's RestrictionPolicy: no licence is ever active on this device, so it refuses.
package com.samsung.android.knox.restriction;

/**
 * Device restrictions. Every call needs an active licence, which this device never has.
 */
public class RestrictionPolicy {

    public RestrictionPolicy() {
    }

    public boolean allowStatusBarExpansion(boolean allow) {
        throw new SecurityException("Admin does not have an active license");
    }
}
