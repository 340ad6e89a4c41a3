// Stand-in for Google Mobile Ads' AdRequest (old API): an empty ad request.
package com.google.android.gms.ads;

/**
 * A request for an ad. It carries nothing; the stand-in ad service answers every request.
 */
public final class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an {@link AdRequest}.
     */
    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
