/*
 * Splits the "result" array of a JSON object into seven static String arrays (subject, start, end,
 * date, id, path, classroom) that line up by element index. Construction only keeps the text.
 * parseSecondaryScheduleJSON parses it and overwrites the static fields that every instance
 * shares.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryScheduleJSON {
    public static final String JSON_ARRAY="result";
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_START = "start";
    public static final String KEY_END = "end";
    public static final String KEY_DATE = "date";
    public static final String KEY_IDR = "id";
    public static final String KEY_PATH = "path";
    public static final String KEY_CLASSROOM = "classroom";

    /**
     * The last parsed "result" array for this instance, or null before a successful read.
     */
    private JSONArray schedule = null;

    private String json;

    public static String[] subject;
    public static String[] start;
    public static String[] end;
    public static String[] date;
    public static String[] idr;
    public static String[] path;
    public static String[] classroom;

    public ParseSecondaryScheduleJSON(String json){
        this.json = json;
    }

    public void parseSecondaryScheduleJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            schedule = jsonObject.getJSONArray(JSON_ARRAY);

            // The arrays are sized before the loop, so they always match in length: a four-element
            // result gives seven arrays of length 4.
            subject = new String[schedule.length()];
            start = new String[schedule.length()];
            end = new String[schedule.length()];
            date = new String[schedule.length()];
            idr = new String[schedule.length()];
            path = new String[schedule.length()];
            classroom = new String[schedule.length()];

            for(int i=0;i<schedule.length();i++){
                JSONObject jo = schedule.getJSONObject(i);

                // A missing key throws, stopping at that element. If a key is missing at index 2,
                // indexes 0 and 1 stay fully set.
                subject[i] = jo.getString(KEY_SUBJECT);
                start[i] = jo.getString(KEY_START);
                end[i] = jo.getString(KEY_END);
                date[i] = jo.getString(KEY_DATE);
                idr[i] = jo.getString(KEY_IDR);
                path[i] = jo.getString(KEY_PATH);
                classroom[i] = jo.getString(KEY_CLASSROOM);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
