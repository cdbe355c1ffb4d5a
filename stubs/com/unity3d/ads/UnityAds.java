package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for Unity Ads, which no registry serves. There is no ad network here: initialize only
 * marks the SDK initialised, and no placement is ever ready.
 */
public final class UnityAds {

    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialized = true;
    }

    public static boolean isReady() {
        return false;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
