/*
 * Parses the "result" array of a JSON reply into five static parallel arrays (row id, user_id,
 * child_name, level_id, camp_id), indexed by entry position. parseChooseJSON must run before the
 * arrays are read, and each run replaces them for all callers.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseChooseJSON {

    public static String[] id;
    public static String[] childid;
    public static String[] childname;
    public static String[] levelid;
    public static String[] campid;
    private String json;

    public ParseChooseJSON(String json){
        this.json = json;
    }

    public static final String JSON_ARRAY = "result";
    public static final String KEY_ID = "id";
    public static final String KEY_CHILDID = "user_id";
    public static final String KEY_NAME = "child_name";
    public static final String KEY_LEVEL = "level_id";
    public static final String KEY_CAMP = "camp_id";


    private JSONArray choose = null;

    public void parseChooseJSON(){
        JSONObject jsonObject=null;

        try {
            jsonObject = new JSONObject(json);

            choose = jsonObject.getJSONArray(JSON_ARRAY);

            // A result array of two objects yields arrays of length 2, and an empty result array
            // yields length-0 arrays. If an object lacks a key, the loop stops at that object and
            // its slot and every later slot stay null.
            id = new String[choose.length()];
            childid = new String[choose.length()];
            childname = new String[choose.length()];
            levelid = new String[choose.length()];
            campid = new String[choose.length()];



            for(int i = 0; i < choose.length(); i++){
                JSONObject jo = choose.getJSONObject(i);

                id[i] = jo.getString(KEY_ID);
                childid[i] = jo.getString(KEY_CHILDID);
                childname[i] = jo.getString(KEY_NAME);
                levelid[i] = jo.getString(KEY_LEVEL);
                campid[i] = jo.getString(KEY_CAMP);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
