/**
 * Stand-in for the Google Mobile Ads AdRequest: an empty request (no ad service here).
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** Builds an empty request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
