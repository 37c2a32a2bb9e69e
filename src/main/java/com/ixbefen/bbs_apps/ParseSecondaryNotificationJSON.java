/*
 * Reads each element of a JSON object's "result" array into two static arrays: date from
 * "entry_time" and desc from "message". parseSecondaryNotificationJSON fills them after the
 * constructor stores the text.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryNotificationJSON {
    public static final String JSON_ARRAY="result";
    public static final String KEY_DATE = "entry_time";
    /**
     * Holds "message", whose values are stored in desc.
     */
    public static final String KEY_TITLE = "message";

    private JSONArray notification = null;

    private String json;

    public static String[] date;
    public static String[] desc;

    public ParseSecondaryNotificationJSON(String json){
        this.json = json;
    }

    public void parseSecondaryNotificationJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            notification = jsonObject.getJSONArray(JSON_ARRAY);

            date = new String[notification.length()];
            desc = new String[notification.length()];

            for(int i=0;i<notification.length();i++){
                JSONObject jo = notification.getJSONObject(i);

                date[i] = jo.getString(KEY_DATE);
                desc[i] = jo.getString(KEY_TITLE);
            }
        } catch (JSONException e) {
            // Errors are only printed. On failure the arrays keep older values or stay null.
            e.printStackTrace();
        }
    }
}
