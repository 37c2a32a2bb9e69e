/*
 * Parses a JSON object's "result" array into six static String arrays with one slot per element.
 * They hold id, time, sender name, message and two further ids. parseSecondaryThreadJSON does the
 * work, and each parse replaces the shared static fields.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryThreadJSON {
    public static final String JSON_ARRAY="result";
    public static final String KEY_ID= "id";
    public static final String KEY_TIME= "entry_time";
    public static final String KEY_NAME= "sender";
    public static final String KEY_MESSAGE= "message";
    /**
     * The key "android_id" is stored in parent_id, and "id_created" in created_by.
     */
    public static final String KEY_TEACHER= "android_id";
    public static final String KEY_CREATED= "id_created";

    private JSONArray thread = null;

    private String json;

    public static String[] id;
    public static String[] time;
    public static String[] name;
    public static String[] message;
    public static String[] parent_id;
    public static String[] created_by;

    public ParseSecondaryThreadJSON(String json){
        this.json = json;
    }

    public void parseSecondaryThreadJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            thread = jsonObject.getJSONArray(JSON_ARRAY);

            // All six arrays are recreated first, so an empty "result" leaves them empty rather
            // than holding an earlier thread.
            id = new String[thread.length()];
            time = new String[thread.length()];
            name = new String[thread.length()];
            message = new String[thread.length()];
            parent_id = new String[thread.length()];
            created_by = new String[thread.length()];

            for(int i=0;i<thread.length();i++){
                JSONObject jo = thread.getJSONObject(i);

                id[i] = jo.getString(KEY_ID);
                time[i] = jo.getString(KEY_TIME);
                name[i] = jo.getString(KEY_NAME);
                message[i] = jo.getString(KEY_MESSAGE);
                parent_id[i] = jo.getString(KEY_TEACHER);
                created_by[i] = jo.getString(KEY_CREATED);
            }
        } catch (JSONException e) {
            // Errors are only printed, and the method returns normally on any JSON error.
            e.printStackTrace();
        }
    }
}
