package com.unity3d.services.banners;

import android.content.Context;

/** Stand-in for Unity Ads' banner size, which no registry serves. */
public class UnityBannerSize {

    public static UnityBannerSize getDynamicSize(Context context) {
        return new UnityBannerSize();
    }
}
