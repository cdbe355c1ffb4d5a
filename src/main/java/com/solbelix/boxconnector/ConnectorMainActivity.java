/*
 * Home screen with a portal button and two images: videos and games. Each image opens
 * ConnectorContentListActivity with "type" 1 or 0 when a network is available, and shows
 * ProUtility's offline dialog otherwise. When GeneralSDK reports that ads are on, the screen
 * initialises Unity Ads with ProUtility.gameId if it is not yet initialised, and loads a banner
 * into layout_ad.
 */
package com.solbelix.boxconnector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.generalflow.bridge.GeneralBaseActivity;
import com.generalflow.bridge.GeneralSDK;
import com.unity3d.ads.UnityAds;

public class ConnectorMainActivity extends GeneralBaseActivity {

    private TextView txtPortalBtn;
    ImageView mImageVideo,mImageGame;
    private LinearLayout layout_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_connector_pro_main);

        txtPortalBtn=findViewById(R.id.txtPortalBtn);
        mImageVideo=findViewById(R.id.image_video);
        mImageGame=findViewById(R.id.image_game);
        layout_ad= findViewById(R.id.layout_ad);


        registerPButton(txtPortalBtn);

        // The isInitialized guard stops a return to this screen from initialising again;
        // exceptions here are swallowed.
        try {
            if(GeneralSDK.getInstance().shouldShowAds()){

                if(!UnityAds.isInitialized()){

                    UnityAds.initialize(this, ProUtility.gameId, false);
                }
            }
        }catch (Exception e){}




        if(GeneralSDK.getInstance().shouldShowAds()){

            ProUtility.loadBanner(this,layout_ad);
        }
        mImageVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ProUtility.isNetworkAvailable(ConnectorMainActivity.this)) {

                    Intent intent=new Intent(ConnectorMainActivity.this,ConnectorContentListActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);

                }else {

                    ProUtility.internetConnectionDialog(ConnectorMainActivity.this);
                }
            }
        });

        mImageGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ProUtility.isNetworkAvailable(ConnectorMainActivity.this)) {


                    Intent intent=new Intent(ConnectorMainActivity.this,ConnectorContentListActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);

                }else {

                    ProUtility.internetConnectionDialog(ConnectorMainActivity.this);
                }
            }
        });

    }
    @Override
    protected void manageButton() {

    }

    @Override
    public void onBackPressed() {
        // Back opens the launcher home screen as a new task instead of calling super, so this
        // activity is not finished and stays in its task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
