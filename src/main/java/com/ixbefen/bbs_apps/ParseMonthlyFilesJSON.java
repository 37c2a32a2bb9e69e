/*
 * Parses a JSON response into three parallel static String arrays, id, name and path, read from
 * the objects in its "result" array. Index i in each belongs to one element. The arrays are static
 * and filled only by parseMonthlyFilesJSON.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseMonthlyFilesJSON {
    public static final String JSON_ARRAY="result";

    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_PATH = "path";

    public static String[] id;
    public static String[] name;
    public static String[] path;

    private String json;
    private JSONArray report = null;

    public ParseMonthlyFilesJSON(String json){
        this.json = json;
    }

    /**
     * Malformed text or a missing "result" array is caught before reassignment, leaving earlier
     * arrays untouched.
     */
    public void parseMonthlyFilesJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            report = jsonObject.getJSONArray(JSON_ARRAY);

            id = new String[report.length()];
            path = new String[report.length()];
            name = new String[report.length()];

            for(int i=0;i<report.length();i++){
                JSONObject jo = report.getJSONObject(i);

                // A missing key throws, stops the loop and leaves the remaining slots null.
                id[i] = jo.getString(KEY_ID);
                path[i] = jo.getString(KEY_PATH);
                name[i] = jo.getString(KEY_NAME);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
