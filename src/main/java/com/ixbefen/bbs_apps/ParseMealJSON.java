/*
 * Parses a JSON response into four parallel static String arrays, read from the objects in its
 * "result" array. The same index across the arrays belongs to one element. parseMealJSON must run
 * before the static arrays, which every instance shares, hold data.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseMealJSON {
    public static final String JSON_ARRAY="result";

    public static final String KEY_DATE = "date";
    public static final String KEY_SNACK = "snack";
    public static final String KEY_PATH = "path";
    public static final String KEY_NAME = "fileName";

    public static String[] date;
    public static String[] snack;
    public static String[] path;
    public static String[] fileName;

    private String json;
    private JSONArray meal = null;

    public ParseMealJSON(String json){
        this.json = json;
    }

    /**
     * Any JSONException is caught and printed. If it happens before the arrays are created, the
     * arrays from a previous call are kept.
     */
    public void parseMealJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            meal = jsonObject.getJSONArray(JSON_ARRAY);

            // All four arrays share one length, so two elements give arrays of length two.
            date = new String[meal.length()];
            snack = new String[meal.length()];
            path = new String[meal.length()];
            fileName =new String[meal.length()];

            for(int i=0;i<meal.length();i++){
                JSONObject jo = meal.getJSONObject(i);

                date[i] = jo.getString(KEY_DATE);
                snack[i] = jo.getString(KEY_SNACK);
                path[i] = jo.getString(KEY_PATH);
                // fileName holds the "fileName" member. Because getString throws when a key is
                // missing, a malformed element stops the loop and leaves the remaining slots null.
                fileName[i] =jo.getString(KEY_NAME);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
