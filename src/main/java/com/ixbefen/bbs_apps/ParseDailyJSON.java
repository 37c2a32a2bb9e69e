/*
 * Turns the "result" array of a JSON schedule reply into four static parallel arrays (day,
 * activity, start, end), with one slot per entry, filled only when parseDailyJSON is called.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseDailyJSON {
    public static String[] day;
    public static String[] act;
    public static String[] start;
    public static String[] end;

    private String json;

    public ParseDailyJSON(String json){
        this.json = json;
    }

    public static final String JSON_ARRAY = "result";
    public static final String KEY_DAY = "day";
    public static final String KEY_ACTIVITY = "activity";
    public static final String KEY_START = "start";
    public static final String KEY_END = "end";

    private JSONArray daily = null;

    public void parseDailyJSON(){
        JSONObject jsonObject=null;

        try {
            jsonObject = new JSONObject(json);

            // Malformed text or a missing "result" key throws before the arrays are reassigned, so
            // they keep their previous values, or stay null if nothing was parsed before.
            daily = jsonObject.getJSONArray(JSON_ARRAY);

            day = new String[daily.length()];
            act = new String[daily.length()];
            start = new String[daily.length()];
            end = new String[daily.length()];



            for(int i = 0; i < daily.length(); i++){
                JSONObject jo = daily.getJSONObject(i);

                day[i] = jo.getString(KEY_DAY);
                act[i] = jo.getString(KEY_ACTIVITY);
                start[i] = jo.getString(KEY_START);
                end[i] = jo.getString(KEY_END);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
