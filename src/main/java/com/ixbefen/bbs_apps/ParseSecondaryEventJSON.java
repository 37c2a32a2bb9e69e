/*
 * Splits the "result" array of a JSON object into seven index-aligned static String arrays. They
 * cover date, staff, title, "kelas", entry and end dates, and description. parseSecondaryEventJSON
 * must run before the fields hold this instance's data, and any later parse overwrites them.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryEventJSON {
    public static final String JSON_ARRAY="result";
    /**
     * The field date is filled from "on_date", while entry and end come from "entry_date" and
     * "end_date".
     */
    public static final String KEY_DATE= "on_date";
    public static final String KEY_STAFF= "staff";
    public static final String KEY_TITLE= "title";
    public static final String KEY_KELAS= "kelas";
    public static final String KEY_ENTRY= "entry_date";
    public static final String KEY_END= "end_date";
    public static final String KEY_DESC= "desc";

    private JSONArray event = null;

    private String json;

    public static String[] date;
    public static String[] staff;
    public static String[] title;
    public static String[] kelas;
    public static String[] entry;
    public static String[] end;
    public static String[] desc;

    public ParseSecondaryEventJSON(String json){
        this.json = json;
    }

    public void parseSecondaryEventJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            event = jsonObject.getJSONArray(JSON_ARRAY);

            // Each array gets event.length() slots, so a two-element "result" gives arrays of
            // length 2, read as date[0..1], title[0..1] and so on.
            date = new String[event.length()];
            title = new String[event.length()];
            staff = new String[event.length()];
            kelas = new String[event.length()];
            entry = new String[event.length()];
            end = new String[event.length()];
            desc = new String[event.length()];

            for(int i=0;i<event.length();i++){
                JSONObject jo = event.getJSONObject(i);

                // Keys are read in this order. When one is missing, the fields after it at this
                // index, and every field at later indexes, stay null.
                date[i] = jo.getString(KEY_DATE);
                title[i] = jo.getString(KEY_TITLE);
                staff[i] = jo.getString(KEY_STAFF);
                kelas[i] = jo.getString(KEY_KELAS);
                entry[i] = jo.getString(KEY_ENTRY);
                end[i] = jo.getString(KEY_END);
                desc[i] = jo.getString(KEY_DESC);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
