/*
 * Binds a list of Content items to list_item rows. Each row shows a thumbnail loaded through
 * Glide, the title, and one of two play buttons chosen by the type given at construction. Tapping
 * a play button checks connectivity, advances the shared ad counter in ProUtility, and opens
 * ConnWebviewActivity with the item's content string under the "link" extra. The context passed in
 * must be an Activity, because both the ad call and startActivity cast it.
 */
package com.solbelix.boxconnector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayList;

public class ConnectorContentAdapter extends RecyclerView.Adapter<ConnectorContentAdapter.MyView> {

    Context context;
    int type;
    /**
     * Both lists refer to the single list given to the constructor; only the second one is read
     * when binding and counting.
     */
    private ArrayList<Content> contentArrayList;
    private ArrayList<Content> contentArrayListFiltered;

    public ConnectorContentAdapter(Context context, ArrayList<Content> contentArrayListFiltered, int type)
    {
        this.contentArrayListFiltered = contentArrayListFiltered;
        this.context=context;
        this.contentArrayList=contentArrayListFiltered;
        this.type=type;
    }

    public class MyView extends RecyclerView.ViewHolder {

        public TextView textView;
        public ImageView imageView,imagePlay,imageVideoPlay;

        public MyView(View view) {
            super(view);

            textView=view.findViewById(R.id.textCategoryName);
            imageView=view.findViewById(R.id.image_video);
            imagePlay=view.findViewById(R.id.image_play);
            imageVideoPlay=view.findViewById(R.id.image_video_play);
        }
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);

        return new MyView(view);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {

        holder.textView.setText(contentArrayListFiltered.get(position).getTitle());
        // Any exception while building or starting the image load is swallowed, so the row still
        // gets its title even if its thumbnail string cannot be used.
        try {
            String urlImage=contentArrayListFiltered.get(position).getThumbnail();
            GlideUrl glideUrl = new GlideUrl(urlImage);
            Glide.with(context).asBitmap()
                    .load(glideUrl)
                    .into(holder.imageView);
        }catch (Exception e){
        }

        // Type 1 (videos, from ConnectorContentListActivity) and any other nonzero value show the
        // title and the video play button. Type 0 (games) hides the title and shows the plain play
        // button.
        if(type!=0)
        {
            holder.imagePlay.setVisibility(View.GONE);
            holder.imageVideoPlay.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.VISIBLE);

        }else {
            holder.imagePlay.setVisibility(View.VISIBLE);
            holder.imageVideoPlay.setVisibility(View.GONE);
            holder.textView.setVisibility(View.GONE);
        }

        holder.imagePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ProUtility.isNetworkAvailable(context)){
                    ProUtility.internetConnectionDialog(context);
                }else {
                    // The counter is advanced before the intent starts, so on every third tap the
                    // full-screen ad is requested from the same Activity that then opens the web
                    // view.
                    showInterstitial();
                    Intent intent= new Intent(context,ConnWebviewActivity.class);
                    intent.putExtra("link",contentArrayListFiltered.get(position).getContent());
                    ((Activity)context).startActivity(intent);
                }
            }
        });

        holder.imageVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ProUtility.isNetworkAvailable(context)){
                    ProUtility.internetConnectionDialog(context);
                }else {
                    showInterstitial();
                    Intent intent= new Intent(context,ConnWebviewActivity.class);
                    intent.putExtra("link",contentArrayListFiltered.get(position).getContent());
                    ((Activity)context).startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contentArrayListFiltered.size();
    }

    // Shows a full-screen ad on every third item click
    private void showInterstitial(){
        // ADS_COUNTER is static, so taps in the videos and games lists count together. Two video
        // taps and then one game tap reach 3, request the ad and reset to 0, whether or not
        // showFullVideoAds actually shows one.
        ProUtility.ADS_COUNTER++;
        if(ProUtility.ADS_COUNTER == 3){

            ProUtility.showFullVideoAds((Activity)context);
            ProUtility.ADS_COUNTER = 0;
        }
    }
}
