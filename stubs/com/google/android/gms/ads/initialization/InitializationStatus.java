package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' initialisation status: there are no ad sources to report on.
 */
public interface InitializationStatus {
}
