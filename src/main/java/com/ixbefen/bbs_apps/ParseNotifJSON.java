/*
 * Parses a JSON response into four parallel static String arrays, read from the objects in its
 * "result" array. Index i in each belongs to one element. parseNotifJSON must be called before the
 * arrays hold data, and each call that gets past reading "result" replaces them for every reader.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseNotifJSON {
    public static final String JSON_ARRAY="result";

    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_NOTIF = "notification";
    public static final String KEY_ICON = "icon_img";

    public static String[] date;
    public static String[] time;
    /**
     * notif holds the "notification" member and icon holds "icon_img".
     */
    public static String[] notif;
    public static String[] icon;

    private String json;
    private JSONArray notifs = null;

    public ParseNotifJSON(String json){
        this.json = json;
    }

    /**
     * Malformed text or a missing "result" array is caught and printed before any array is
     * reassigned, so earlier arrays remain.
     */
    public void parseNotifJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            notifs = jsonObject.getJSONArray(JSON_ARRAY);

            date = new String[notifs.length()];
            time = new String[notifs.length()];
            notif = new String[notifs.length()];
            icon =new String[notifs.length()];

            // An empty "result" array yields zero-length arrays. If an element lacks any of the
            // four keys, the loop stops and later slots stay null.
            for(int i=0;i<notifs.length();i++){
                JSONObject jo = notifs.getJSONObject(i);

                date[i] = jo.getString(KEY_DATE);
                time[i] = jo.getString(KEY_TIME);
                notif[i] = jo.getString(KEY_NOTIF);
                icon[i] =jo.getString(KEY_ICON);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
