/*
 * Parses a JSON response into six static String arrays, one per field, read from the objects in
 * its "result" array. Index i in every array describes the same element. The constructor only
 * stores the text; parseEventJSON must run before callers read the arrays. The arrays are static,
 * so every instance shares them, and each call that gets past reading "result" replaces them.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseEventJSON {
    public static final String JSON_ARRAY="result";

    public static final String KEY_DATE = "on_date";
    public static final String KEY_TITLE = "title";
    public static final String KEY_STAFF = "staff";
    public static final String KEY_KELAS = "kelas";
    public static final String KEY_ENTRY = "entry_date";
    public static final String KEY_DESC = "desc";

    public static String[] date;
    public static String[] title;
    public static String[] staff;
    public static String[] kelas;
    public static String[] entry;
    public static String[] desc;

    /**
     * The raw response text, kept as given until parseEventJSON reads it.
     */
    private String json;
    private JSONArray event = null;

    public ParseEventJSON(String json){
        this.json = json;
    }

    /**
     * Parse failures are caught here and only printed. If the text is malformed or has no "result"
     * array, the exception comes before any array is reassigned, so the arrays keep their previous
     * contents, or stay null if no call has succeeded.
     */
    public void parseEventJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            event = jsonObject.getJSONArray(JSON_ARRAY);

            date = new String[event.length()];
            title = new String[event.length()];
            staff = new String[event.length()];
            kelas = new String[event.length()];
            entry = new String[event.length()];
            desc = new String[event.length()];

            // An empty "result" array yields six zero-length arrays and the loop body never runs.
            for(int i=0;i<event.length();i++){
                JSONObject jo = event.getJSONObject(i);

                // getString throws JSONException when an element lacks the key. The loop then
                // stops, and slots from that element onward can stay null in the new arrays.
                date[i] = jo.getString(KEY_DATE);
                title[i] = jo.getString(KEY_TITLE);
                staff[i] = jo.getString(KEY_STAFF);
                kelas[i] = jo.getString(KEY_KELAS);
                entry[i] = jo.getString(KEY_ENTRY);
                desc[i] = jo.getString(KEY_DESC);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
