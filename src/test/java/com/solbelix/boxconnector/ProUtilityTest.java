/*
 * Tests ProUtility's ad helpers and asset reader against a plain activity. adsOff() makes
 * GeneralSDK.getInstance return a Mockito mock whose shouldShowAds gives the mock default false,
 * the ads-off case. Full-screen ads are checked through static mocks of UnityAds, banner loading
 * through mocked BannerView construction that reports a success to the listener, and the asset
 * reader with a file that does not exist.
 */
package com.solbelix.boxconnector;

import static com.solbelix.boxconnector.ConnectorMainActivityTest.setOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.generalflow.bridge.GeneralSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProUtilityTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static MockedStatic<GeneralSDK> adsOff() {
        MockedStatic<GeneralSDK> sdk = mockStatic(GeneralSDK.class);
        // An unstubbed mock answers false from shouldShowAds.
        GeneralSDK off = mock(GeneralSDK.class);
        sdk.when(GeneralSDK::getInstance).thenReturn(off);
        return sdk;
    }

    @Test
    public void fullScreenAdFallsBackToInterstitialAndSkipsWhenNotReadyOfflineOrOff() {
        try (MockedStatic<UnityAds> unity = mockStatic(UnityAds.class)) {
            ProUtility.showFullVideoAds(activity);
            // Nothing reports ready yet, so no ad is shown.
            unity.verify(() -> UnityAds.show(any(), any()), never());

            // Only the no-argument isReady is true while isReady(placement) keeps the mock's
            // false, and the show goes to the interstitial placement.
            unity.when(UnityAds::isReady).thenReturn(true);
            ProUtility.showFullVideoAds(activity);
            unity.verify(() -> UnityAds.show(activity, ProUtility.mAdsInterstitialId));

            setOnline(false);
            ProUtility.showFullVideoAds(activity);
            setOnline(true);
            try (MockedStatic<GeneralSDK> sdk = adsOff()) {
                ProUtility.showFullVideoAds(activity);
            }
            // The offline call and the ads-off call add nothing, so the single show from above is
            // still the only one.
            unity.verify(() -> UnityAds.show(any(), any()), times(1));
        }
    }

    private LinearLayout containerWithOldBanner() {
        LinearLayout container = new LinearLayout(activity);
        // This child plays an older banner, so the tests can tell whether the container was
        // cleared.
        container.addView(new View(activity));
        return container;
    }

    @Test
    public void loadedBannerAloneFillsAndShowsTheContainer() {
        LinearLayout container = containerWithOldBanner();
        container.setVisibility(View.GONE);
        // The ad network is not here: the banner's load reports a loaded banner to its listener.
        try (MockedConstruction<BannerView> banners = mockConstruction(BannerView.class, (banner, context) ->
                doAnswer(set -> {
                    doAnswer(load -> {
                        ((BannerView.IListener) set.getArgument(0)).onBannerLoaded(banner);
                        return null;
                    }).when(banner).load();
                    return null;
                }).when(banner).setListener(any()))) {
            // loadBanner must set the listener before calling load, because the answer for load is
            // installed only when setListener runs.
            ProUtility.loadBanner(activity, container);
            assertEquals(View.VISIBLE, container.getVisibility());
            // The old child is gone and the newly constructed banner is the only child.
            assertEquals(1, container.getChildCount());
            assertSame(banners.constructed().get(0), container.getChildAt(0));
        }
    }

    @Test
    public void bannerOfflineOrWithAdsOffLeavesTheContainerAsItIs() {
        LinearLayout container = containerWithOldBanner();
        setOnline(false);
        ProUtility.loadBanner(activity, container);
        setOnline(true);
        try (MockedStatic<GeneralSDK> sdk = adsOff()) {
            ProUtility.loadBanner(activity, container);
        }
        // Offline and with ads off the container is not touched: it stays visible and keeps its
        // old child.
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void missingAssetGivesNull() {
        // A missing asset gives null instead of throwing.
        assertNull(ProUtility.loadJSONFromAsset(activity, "missing.json"));
    }
}
