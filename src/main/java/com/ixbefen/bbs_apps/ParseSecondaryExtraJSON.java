/*
 * Converts the "result" array of a JSON object into five static String arrays (id, subject, day,
 * start, end) that share one index per element. The constructor stores the text, and
 * parseSecondaryExtraJSON fills the fields, replacing whatever an earlier parse left.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryExtraJSON {
    public static final String JSON_ARRAY="result";
    public static final String KEY_ID= "id";
    public static final String KEY_SUBJECT= "subject";
    public static final String KEY_DAY= "day";
    public static final String KEY_START= "start";
    public static final String KEY_END= "end";

    private JSONArray extra = null;

    private String json;

    public static String[] id;
    public static String[] subject;
    public static String[] day;
    public static String[] start;
    public static String[] end;

    public ParseSecondaryExtraJSON(String json){
        this.json = json;
    }

    public void parseSecondaryExtraJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            extra = jsonObject.getJSONArray(JSON_ARRAY);

            // The arrays are reassigned before reading, so a zero-length "result" turns all five
            // into empty arrays.
            day = new String[extra.length()];
            subject = new String[extra.length()];
            start = new String[extra.length()];
            end = new String[extra.length()];
            id = new String[extra.length()];

            for(int i=0;i<extra.length();i++){
                JSONObject jo = extra.getJSONObject(i);

                // day is read first, so an element missing "day" leaves all of its slots null.
                day[i] = jo.getString(KEY_DAY);
                subject[i] = jo.getString(KEY_SUBJECT);
                start[i] = jo.getString(KEY_START);
                end[i] = jo.getString(KEY_END);
                id[i] = jo.getString(KEY_ID);
            }
        } catch (JSONException e) {
            // Errors are only printed. If the outer JSON or its "result" key fails, the fields
            // keep their earlier contents.
            e.printStackTrace();
        }
    }
}
