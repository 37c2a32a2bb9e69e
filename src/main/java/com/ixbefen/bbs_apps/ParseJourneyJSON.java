/*
 * Parses a JSON response into seven parallel static String arrays, read from the objects in its
 * "result" array. Index i of each array refers to one element. The constructor stores the text,
 * and parseJourneyJSON does the work. Callers read the arrays afterwards, which every instance
 * shares and each call that gets past reading "result" replaces.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJourneyJSON {
    public static final String JSON_ARRAY="result";

    public static final String KEY_TITLE = "title";
    public static final String KEY_DESC = "desc";
    public static final String KEY_DATE = "on_date";
    public static final String KEY_ID = "id";
    public static final String KEY_FIRST = "first";
    public static final String KEY_SECOND = "second";
    public static final String KEY_THIRD = "third";

    public static String[] title;
    public static String[] desc;
    /**
     * date is filled from the "on_date" member, not a key named "date".
     */
    public static String[] date;
    public static String[] id;
    public static String[] first;
    public static String[] second;
    public static String[] third;

    private String json;
    private JSONArray journey = null;

    public ParseJourneyJSON(String json){
        this.json = json;
    }

    /**
     * JSONException from bad text, a missing "result" array or a missing member is caught and
     * printed only. If parsing fails before the arrays are assigned, earlier contents remain.
     */
    public void parseJourneyJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            journey = jsonObject.getJSONArray(JSON_ARRAY);

            // Sizing every array from journey.length() keeps them aligned. For example, four
            // elements give seven arrays of length four.
            title = new String[journey.length()];
            desc = new String[journey.length()];
            date = new String[journey.length()];
            id = new String[journey.length()];
            first = new String[journey.length()];
            second = new String[journey.length()];
            third = new String[journey.length()];

            for(int i=0;i<journey.length();i++){
                JSONObject jo = journey.getJSONObject(i);

                title[i] = jo.getString(KEY_TITLE);
                desc[i] = jo.getString(KEY_DESC);
                date[i] = jo.getString(KEY_DATE);
                // The "id" member is read with getString and stored as text like every other
                // field. If any member is missing, the loop aborts and remaining slots stay null.
                id[i] = jo.getString(KEY_ID);
                first[i] = jo.getString(KEY_FIRST);
                second[i] = jo.getString(KEY_SECOND);
                third[i] = jo.getString(KEY_THIRD);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
