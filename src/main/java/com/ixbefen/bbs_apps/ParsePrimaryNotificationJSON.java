/*
 * Reads the "result" array in JSON text into two parallel public static arrays with one slot per
 * element. Construct with the text, call the parse method, then read the static arrays.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryNotificationJSON {

    private String json;

    public static final String JSON_ARRAY="result";
    public static final String KEY_TITLE="message";
    public static final String KEY_DATE="entry_time";

    private JSONArray notification = null;

    public static String[] date;
    public static String[] desc;

    public ParsePrimaryNotificationJSON(String json){
        this.json = json;
    }

    public  void parsePrimaryNotificationJSON() {
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            notification = jsonObject.getJSONArray(JSON_ARRAY);

            date = new String[notification.length()];
            desc = new String[notification.length()];

            for(int i=0;i<notification.length();i++){
                JSONObject jo = notification.getJSONObject(i);

                // desc holds the "message" value through KEY_TITLE, and date the "entry_time"
                // value; a missing key halts the loop and leaves later slots null.
                date[i] = jo.getString(KEY_DATE);
                desc[i] = jo.getString(KEY_TITLE);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
