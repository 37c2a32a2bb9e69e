/*
 * Parses a JSON response into two parallel static String arrays, date and desc, read from the
 * objects in its "result" array. Index i of both belongs to one element.
 * parsePreschoolNotificationJSON fills them.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePreschoolNotificationJSON {
    public static final String JSON_ARRAY="result";

    public static final String KEY_DATE = "entry_time";
    public static final String KEY_TITLE = "message";

    public static String[] date;
    /**
     * desc is filled from the "message" member through KEY_TITLE, and date from "entry_time".
     */
    public static String[] desc;

    private String json;
    private JSONArray notification = null;

    public ParsePreschoolNotificationJSON(String json){
        this.json = json;
    }

    /**
     * Malformed text or a missing "result" array is caught before reassignment, so prior arrays
     * survive. Three elements give two arrays of length three.
     */
    public void parsePreschoolNotificationJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            notification = jsonObject.getJSONArray(JSON_ARRAY);

            date = new String[notification.length()];
            desc = new String[notification.length()];

            for(int i=0;i<notification.length();i++){
                JSONObject jo = notification.getJSONObject(i);

                // A missing key throws and ends the loop, leaving later slots null.
                date[i] = jo.getString(KEY_DATE);
                desc[i] = jo.getString(KEY_TITLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
