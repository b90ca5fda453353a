/**
 * Stand-in for the Mobile Ads InitializationStatus: what initialisation reports to its listeners.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
