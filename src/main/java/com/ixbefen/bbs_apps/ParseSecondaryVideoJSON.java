/*
 * Reads each element of a JSON object's "result" array into seven static String arrays aligned by
 * index: date, sender, desc, title, url, idv and name. After construction, parseSecondaryVideoJSON
 * must run for the fields to hold this text, and a later parse replaces them.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryVideoJSON {
    public static final String JSON_ARRAY="result";
    public static final String KEY_TITLE= "title";
    public static final String KEY_DATE= "date";
    public static final String KEY_DESC= "desc";
    /**
     * Values of "name_file" go into name, and "teacher_name" into sender.
     */
    public static final String KEY_FILES= "name_file";
    public static final String KEY_SENDER= "teacher_name";
    public static final String KEY_URL= "url";
    public static final String KEY_IDV= "id";

    private JSONArray video = null;

    private String json;

    public static String[] date;
    public static String[] sender;
    public static String[] desc;
    public static String[] title;
    public static String[] url;
    public static String[] idv;
    public static String[] name;

    public ParseSecondaryVideoJSON(String json){
        this.json = json;
    }

    public void parseSecondaryVideoJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            video = jsonObject.getJSONArray(JSON_ARRAY);

            // Every array is sized to the element count before reading, so idv[i] and url[i] refer
            // to the same element i.
            date = new String[video.length()];
            sender = new String[video.length()];
            desc = new String[video.length()];
            title = new String[video.length()];
            url = new String[video.length()];
            idv = new String[video.length()];
            name = new String[video.length()];

            for(int i=0;i<video.length();i++){
                JSONObject jo = video.getJSONObject(i);

                date[i] = jo.getString(KEY_DATE);
                desc[i] = jo.getString(KEY_DESC);
                sender[i] = jo.getString(KEY_SENDER);
                title[i] = jo.getString(KEY_TITLE);
                url[i] = jo.getString(KEY_URL);
                idv[i] = jo.getString(KEY_IDV);
                name[i] = jo.getString(KEY_FILES);
            }
        } catch (JSONException e) {
            // Errors are only printed. If "result" is absent, the arrays from an earlier parse
            // stay in place.
            e.printStackTrace();
        }
    }
}
