/*
 * Reads the "id" and "path" of each element of a JSON object's "result" array into two static
 * arrays with matching indexes. Call parseSecondaryNewsletterJSON first. The fields are shared,
 * and each parse overwrites them.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryNewsletterJSON {
    public static final String JSON_ARRAY="result";
    public static final String KEY_ID= "id";
    public static final String KEY_PATH= "path";

    private JSONArray letter = null;

    private String json;

    public static String[] id;
    public static String[] path;

    public ParseSecondaryNewsletterJSON(String json){
        this.json = json;
    }

    public void parseSecondaryNewsletterJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            letter = jsonObject.getJSONArray(JSON_ARRAY);

            id = new String[letter.length()];
            path = new String[letter.length()];

            for(int i=0;i<letter.length();i++){
                JSONObject jo = letter.getJSONObject(i);

                // If element i lacks "path", id[i] is already set, but path[i] and all later slots
                // stay null.
                id[i] = jo.getString(KEY_ID);
                path[i] = jo.getString(KEY_PATH);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
