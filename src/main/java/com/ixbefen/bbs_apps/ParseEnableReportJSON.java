/*
 * Extracts lock and id from each object in a JSON reply's "result" array into two static parallel
 * arrays, so lock[i] belongs to report idr[i]. parseEnableReportJSON must be called first, and
 * each call replaces both arrays.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseEnableReportJSON {

    public static String[] lock;
    public static String[] idr;
    private String json;

    public ParseEnableReportJSON(String json){
        this.json = json;
    }

    public static final String JSON_ARRAY = "result";
    public static final String KEY_LOCK = "lock";
    public static final String KEY_IDR = "id";

    private JSONArray report = null;

    public void parseEnableReportJSON(){
        JSONObject jsonObject=null;

        try {
            jsonObject = new JSONObject(json);

            report = jsonObject.getJSONArray(JSON_ARRAY);

            // If an entry lacks a key, the caught exception ends the loop there, so that slot and
            // every later one stay null.
            lock = new String[report.length()];
            idr = new String[report.length()];


            for(int i = 0; i < report.length(); i++){
                JSONObject jo = report.getJSONObject(i);

                lock[i] = jo.getString(KEY_LOCK);
                idr[i] = jo.getString(KEY_IDR);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
