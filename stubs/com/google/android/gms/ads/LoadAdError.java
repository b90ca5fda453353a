/**
 * Stand-in for the Mobile Ads LoadAdError: the error a failed load reports (no ad service here).
 */
package com.google.android.gms.ads;

public class LoadAdError {
    private String message;

    public String getMessage() {
        // Always null here; real load errors carry a message.
        return message;
    }
}
