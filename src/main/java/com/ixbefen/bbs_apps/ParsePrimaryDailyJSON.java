/*
 * Parses a JSON response into four parallel static String arrays, day, act, start and end, read
 * from the objects in its "result" array. Index i of each belongs to one element.
 * parsePrimaryDailyJSON fills them, and each call that gets past reading "result" replaces them
 * for every instance.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryDailyJSON {
    public static final String JSON_ARRAY="result";

    public static final String KEY_ACTIVITY = "activity";
    public static final String KEY_START = "start";
    public static final String KEY_END = "end";
    public static final String KEY_DAY = "day";

    public static String[] day;
    /**
     * act holds the "activity" member.
     */
    public static String[] act;
    public static String[] start;
    public static String[] end;

    private String json;
    private JSONArray daily = null;

    public ParsePrimaryDailyJSON(String json){
        this.json = json;
    }

    /**
     * Malformed text or a missing "result" array is caught and printed before reassignment, so
     * earlier arrays remain.
     */
    public void parsePrimaryDailyJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            daily = jsonObject.getJSONArray(JSON_ARRAY);

            // All four arrays share one length. For example, six elements give four arrays of
            // length six.
            day = new String[daily.length()];
            act = new String[daily.length()];
            start = new String[daily.length()];
            end = new String[daily.length()];

            for(int i=0;i<daily.length();i++){
                JSONObject jo = daily.getJSONObject(i);

                // A missing key throws JSONException, stops the loop and leaves later slots null.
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
