/*
 * Reads a JSON object's "result" array into nine parallel String arrays, so index i of each array
 * holds one key of element i. The constructor only stores the text, and
 * parseSecondaryDisciplineSMGJSON does the work. It writes public static fields, which callers
 * read after the call.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryDisciplineSMGJSON {
    public static final String JSON_ARRAY="result";
    public static final String KEY_STAFF= "staff";
    public static final String KEY_ENTRY= "entry_date";
    public static final String KEY_IDR= "id";
    public static final String KEY_DESC= "description";
    public static final String KEY_TALKING= "talking_circle";
    public static final String KEY_POINT= "points";
    public static final String KEY_DETAILS= "details";
    public static final String KEY_DATE= "date_case";
    public static final String KEY_TIME= "time_case";

    private JSONArray report = null;

    private String json;

    /**
     * These are static, so all instances share these arrays and each parse replaces what the
     * previous one left.
     */
    public static String[] staff;
    public static String[] entry;
    public static String[] idr;
    public static String[] description;
    public static String[] talking;
    public static String[] point;
    public static String[] details;
    public static String[] datecase;
    public static String[] timecase;

    public ParseSecondaryDisciplineSMGJSON(String json){
        this.json = json;
    }

    public void parseSecondaryDisciplineSMGJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            report = jsonObject.getJSONArray(JSON_ARRAY);

            // All nine arrays are replaced before the loop, so an empty "result" yields length-0
            // arrays rather than older data.
            description = new String[report.length()];
            staff = new String[report.length()];
            entry = new String[report.length()];
            idr = new String[report.length()];
            talking = new String[report.length()];
            point = new String[report.length()];
            details = new String[report.length()];
            datecase = new String[report.length()];
            timecase = new String[report.length()];

            for(int i=0;i<report.length();i++){
                JSONObject jo = report.getJSONObject(i);

                // A missing key makes getString throw and ends the loop. With three elements where
                // the second lacks "details", index 0 is full, index 1 has only its first six
                // fields, and index 2 stays null in every array.
                description[i] = jo.getString(KEY_DESC);
                staff[i] = jo.getString(KEY_STAFF);
                entry[i] = jo.getString(KEY_ENTRY);
                idr[i] = jo.getString(KEY_IDR);
                talking[i] = jo.getString(KEY_TALKING);
                point[i] = jo.getString(KEY_POINT);
                details[i] = jo.getString(KEY_DETAILS);
                datecase[i] = jo.getString(KEY_DATE);
                timecase[i] = jo.getString(KEY_TIME);
            }
        } catch (JSONException e) {
            // Errors are only printed. If the text or "result" cannot be read, the arrays keep
            // their previous values, or stay null if never set.
            e.printStackTrace();
        }
    }
}
