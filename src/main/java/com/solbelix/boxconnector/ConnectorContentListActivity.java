/*
 * Shows a one-column list of videos or games, loaded from a JSON asset. The "type" extra picks
 * which one: 1 gives videos, and the default 0 or any other value gives games. onCreate sets up
 * the fullscreen portrait layout and an optional banner, then getDataList either starts a GetDatas
 * task or shows a blocking offline dialog whose button retries after a second. GetDatas reads the
 * asset off the main thread, then on the main thread turns its "Array" entries into Content
 * objects and installs a ConnectorContentAdapter over them.
 */
package com.solbelix.boxconnector;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.generalflow.bridge.GeneralSDK;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConnectorContentListActivity extends AppCompatActivity {

    public static final String tag = "ContentListActivity";

    RecyclerView recyclerview;
    ConnectorContentAdapter connectorContentAdapter;
    private LinearLayout layout_ad;

    ProgressDialog pd;


    private String mVideosFileName="connvideos.json";

    private String mGamesFileName="conngames.json";


    /**
     * Filled only by GetDatas.onPostExecute, then handed by reference to the adapter.
     */
    ArrayList<Content> contentArrayList=new ArrayList<>();
    TextView textTitle;

    // 1 = videos, anything else = games
    int type=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title-bar request and the fullscreen flag come before setContentView, which is the
        // point after which window features can no longer be requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_connector_content_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        recyclerview=findViewById(R.id.recyclerview);
        layout_ad= findViewById(R.id.layout_ad);
        recyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(),1));
        recyclerview.setHasFixedSize(true);

        if (getIntent().hasExtra("type")) {
            type=getIntent().getExtras().getInt("type");
        }

        // Failures while loading the banner, including any from GeneralSDK, are swallowed so the
        // list still loads.
        try {
            if(GeneralSDK.getInstance().shouldShowAds()){

                ProUtility.loadBanner(this,layout_ad);
            }
        }catch (Exception e){}


        getDataList();

        textTitle=findViewById(R.id.textTitle);
        if(type==1){
            textTitle.setText("Videos");
        }else {
            textTitle.setText("Games");
        }

    }

    private void getDataList() {
        if(!ProUtility.isNetworkAvailable(ConnectorContentListActivity.this)){

            internetConnectionDialog(ConnectorContentListActivity.this);

        }else {

            new GetDatas().execute();
        }


    }


    /**
     * Unlike ProUtility.internetConnectionDialog, this dialog cannot be cancelled and its button
     * schedules a retry. The user therefore cycles between dialog and retry until a network is
     * reported.
     */
    public void internetConnectionDialog(final Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle(R.string.alertTitle);

        alertDialogBuilder.setMessage(R.string.alertMsg);

        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(R.string.alertBtn, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                retryConnection();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    private void retryConnection() {

        Handler handler = new Handler();
        // The Handler is created on the main thread, so the retry runs there after 1000 ms.
        // getDataList then checks the network again and either loads or shows a fresh dialog.
        handler.postDelayed(new Runnable() {
            public void run() {
                getDataList();
            }
        }, 1000);


    }



    public class GetDatas extends AsyncTask<String, Integer, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                pd = new ProgressDialog(ConnectorContentListActivity.this);
                pd.show();
            }catch (Exception e){}

        }
        @Override
        protected JSONObject doInBackground(String... params) {

            JSONObject jsonObject=null;

            try {

                ConnectorLogUtil.e(tag,"doInBackground:"+mVideosFileName);

                // Type 1 reads the videos asset and every other value reads the games asset. A
                // missing or malformed asset makes loadJSONFromAsset return null.
                if(type==1) {

                    jsonObject = ProUtility.loadJSONFromAsset(ConnectorContentListActivity.this,mVideosFileName);
                }else {

                    jsonObject = ProUtility.loadJSONFromAsset(ConnectorContentListActivity.this,mGamesFileName);
                }

            }
            catch (Exception ex) {
                return null;
            }

            return jsonObject;
        }
        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);

            try {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // A null result makes json.toString() throw here and jumps to the catch below. The
                // progress dialog is dismissed and the method returns without setting an adapter,
                // so the list stays empty.
                ConnectorLogUtil.e(tag,"json:"+json.toString());

            }catch (Exception e){
                ConnectorLogUtil.e(tag,"onPostExecute:"+e.toString());

                try {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }

                }catch (Exception ex){}
                return;

            }
            try {
                // Entries come only from a top-level "Array" key. Without that key the adapter is
                // still created, over the empty list.
                if (json != null && json.has("Array") && !json.isNull("Array")) {

                    JSONArray jsonArray = json.getJSONArray("Array");

                    contentArrayList.addAll(Content.getContentList(jsonArray));

                    ConnectorLogUtil.e(tag,"json Total Size :"+contentArrayList.size());
                }


                // The adapter gets the same list object and the current type, which decides which
                // play button each row shows.
                connectorContentAdapter=new ConnectorContentAdapter(ConnectorContentListActivity.this,contentArrayList,type);

                recyclerview.setAdapter(connectorContentAdapter);


            }
            catch (Exception ex)
            {
                try {
                    ex.printStackTrace();

                }catch (Exception e){}
            }
        }
    }
}
