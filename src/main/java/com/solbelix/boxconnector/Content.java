/*
 * Holds one list entry's title, description, thumbnail URLs and content string, and builds lists
 * of entries from a JSONArray of objects. getContentList walks the array and calls
 * getContentFromJson for each element. That method copies only keys that are present and non-null,
 * leaving the other fields null.
 */
package com.solbelix.boxconnector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Content {

    String Title;
    String Description;


    String Thumbnail;
    String ThumbnailLarge;
    String Content;
    public static String tag="Content";

    public Content() {
    }


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    public String getContent() {
        return Content;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getThumbnailLarge() {
        return ThumbnailLarge;
    }

    public void setThumbnailLarge(String thumbnailLarge) {
        ThumbnailLarge = thumbnailLarge;
    }

    /**
     * Returns an empty list for a null or empty array. Parsing stops at the first element that is
     * not an object: given five elements where the third is a plain string, getJSONObject throws
     * at index 2 and the list keeps only the first two.
     */
    public static ArrayList<Content> getContentList(JSONArray array) {
        ArrayList<Content> contentArrayList = new ArrayList<>();
        if (array != null) {
            try {
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        Content content = getContentFromJson(jsonObject);
                        contentArrayList.add(content);
                    }
                }
            } catch (Exception e) {
                ConnectorLogUtil.e(tag,"Error : "+e.toString());
            }
        }
        return contentArrayList;
    }


    private static Content getContentFromJson(JSONObject json) {
        Content content = new Content();

        try {
            ConnectorLogUtil.e("getContentFromJson", "Title : " + json.optString("Title"));

            if (json.has("Title") && !json.isNull("Title")) {
                content.setTitle(json.getString("Title"));
            }
            if (json.has("Thumbnail") && !json.isNull("Thumbnail")) {
                content.setThumbnail(json.getString("Thumbnail"));
            }

            // When "Thumbnail_Large" is present it overwrites the value copied from "Thumbnail".
            // An entry with both keys therefore returns the large URL from getThumbnail(), and
            // that is the image the adapter loads.
            if (json.has("Thumbnail_Large") && !json.isNull("Thumbnail_Large")) {
                content.setThumbnail(json.getString("Thumbnail_Large"));
            }
            if (json.has("Thumbnail_Large") && !json.isNull("Thumbnail_Large")) {
                content.setThumbnailLarge(json.getString("Thumbnail_Large"));
            }
            if (json.has("Content") && !json.isNull("Content")) {

                content.setContent(json.getString("Content"));
            }
            if (json.has("Description") && !json.isNull("Description")) {
                content.setDescription(json.getString("Description"));
            }

        } catch (JSONException e) {

            // A JSONException returns the Content with only the fields set before the failing key.
            ConnectorLogUtil.e(tag,"Error : "+e.toString());
        }
        return content;
    }
}
