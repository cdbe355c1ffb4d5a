package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for Unity Ads' banner, which no registry serves. There is no ad network here, so every
 * load reports a failure to the listener.
 */
public class BannerView extends View {

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo);

        void onBannerClick(BannerView bannerView);

        void onBannerLeftApplication(BannerView bannerView);
    }

    private final String placementId;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onBannerFailedToLoad(this, new BannerErrorInfo("No ad network for " + placementId));
        }
    }
}
