/*
 * Static helpers shared by the activities and the adapter: a connectivity check, a JSON asset
 * loader, a non-cancelable offline dialog, and Unity Ads wrappers for a banner and for full-screen
 * ads. Both ad wrappers do nothing unless GeneralSDK says ads should show and a network is
 * available. The class also holds the ad placement names and ADS_COUNTER, the tap count the
 * adapter uses to space out full-screen ads.
 */
package com.solbelix.boxconnector;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.generalflow.bridge.GeneralSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.InputStream;

import org.json.JSONObject;

public class ProUtility {


    public static String gameId = "YOUR_UNITY_GAME_ID";
    /**
     * Shared by all adapter instances; ConnectorContentAdapter increments it and sets it back to 0
     * when it reaches 3.
     */
    public  static int ADS_COUNTER = 0;

    public static String mAdsBannerId = "banner";
    public static String mAdsInterstitialId = "video";
    public static String mAdsRewardedId = "rewardedVideo";

    public static final String mPackageName="com.solbelix.boxconnector";

    public static final String mEndPoint="content-cdn.example";

    public static final String mAdjustToken="YOUR_ADJUST_APP_TOKEN";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when the ConnectivityManager exists and its active network is connected or
        // connecting; no active network gives false.
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }


    /**
     * Reads the whole asset, decodes it as UTF-8 and parses it as a JSON object, so the file's top
     * level must be an object. Any failure, including a missing file or a top-level array, is
     * logged and returns null.
     */
    public static JSONObject loadJSONFromAsset(Context context, String file_Name) {
        String json = null;
        JSONObject jsonObject=null;
        try {
            InputStream is = context.getAssets().open(file_Name);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

            jsonObject=new JSONObject(json);

            ConnectorLogUtil.e("tag","json:"+jsonObject.toString());
        } catch (Exception ex) {

            ex.printStackTrace();

            ConnectorLogUtil.e("tag","loadJSONFromAsset:"+ex.toString());
            return null;
        }
        return jsonObject;
    }

    // Prefers the rewarded placement, falls back to the interstitial one
    public static void showFullVideoAds( final Activity activity) {

        if(GeneralSDK.getInstance().shouldShowAds()){

            // UnityAds.isReady() with no argument only checks that some placement is ready. The
            // interstitial placement is then shown without a readiness check of its own.
            if(isNetworkAvailable(activity) && UnityAds.isReady()){

                if(UnityAds.isReady(ProUtility.mAdsRewardedId)){
                    UnityAds.show(activity, ProUtility.mAdsRewardedId);
                } else {
                    UnityAds.show(activity, ProUtility.mAdsInterstitialId);
                }
            }
        }
    }

    /**
     * The banner is created and its load starts at once, but the container changes only in the
     * listener callbacks after the load finishes.
     */
    public static void loadBanner(final Activity activity,final LinearLayout adContainer) {

        if(GeneralSDK.getInstance().shouldShowAds()){

            if(isNetworkAvailable(activity)){

                final BannerView view = new BannerView(activity, ProUtility.mAdsBannerId, UnityBannerSize.getDynamicSize(activity));
                view.setListener(new BannerView.IListener() {
                    @Override
                    public void onBannerLoaded(BannerView bannerView) {


                        adContainer.setVisibility(View.VISIBLE);
                        // Clearing the container first leaves at most one banner in it when
                        // another banner loads into the same layout.
                        adContainer.removeAllViews();
                        adContainer.addView(view);



                    }

                    @Override
                    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {

                        // A failed load hides the container, so no empty ad strip stays on screen.
                        adContainer.setVisibility(View.GONE);

                    }

                    @Override
                    public void onBannerClick(BannerView bannerView) {

                    }

                    @Override
                    public void onBannerLeftApplication(BannerView bannerView) {

                    }
                });

                view.load();
            }
        }
    }

    /**
     * Cannot be cancelled, and its only button just dismisses it; callers carry on without
     * retrying.
     */
    public static void internetConnectionDialog(final Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(R.string.alertTitle);
        alertDialogBuilder.setMessage(R.string.alertMsg);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.alertBtnOK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

}
