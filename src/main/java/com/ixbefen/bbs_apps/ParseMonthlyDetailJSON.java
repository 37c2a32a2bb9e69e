/*
 * Parses a JSON response into seven parallel static String arrays, read from the objects in its
 * "result" array. The same index in each array belongs to one element. The constructor stores the
 * text, and parseMonthlyDetailJSON parses it. Callers read the arrays afterwards, which every
 * instance shares and each call that gets past reading "result" overwrites.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseMonthlyDetailJSON {
    public static final String JSON_ARRAY="result";

    public static final String KEY_ID = "id";
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_NAME = "name";
    public static final String KEY_MARK = "mark";
    public static final String KEY_RID = "rid";
    public static final String KEY_PATH = "path";
    public static final String KEY_FNAME ="fname";

    public static String[] id;
    public static String[] subject;
    public static String[] name;
    public static String[] mark;
    public static String[] rid;
    public static String[] path;
    public static String[] fname;

    private String json;
    private JSONArray report = null;

    public ParseMonthlyDetailJSON(String json){
        this.json = json;
    }

    /**
     * A JSONException from malformed text, a missing "result" array or a missing member is caught
     * and printed only. If it happens before the arrays are assigned, prior contents stay.
     */
    public void parseMonthlyDetailJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            report = jsonObject.getJSONArray(JSON_ARRAY);

            // Every array gets report.length() slots, so five elements give arrays of length five
            // and an empty array gives length zero.
            id = new String[report.length()];
            subject = new String[report.length()];
            name = new String[report.length()];
            mark = new String[report.length()];
            rid = new String[report.length()];
            path = new String[report.length()];
            fname = new String[report.length()];

            for(int i=0;i<report.length();i++){
                JSONObject jo = report.getJSONObject(i);

                // All values, including "id", "rid" and "mark", are stored as strings through
                // getString. The first missing member aborts the loop and leaves later slots null.
                id[i] = jo.getString(KEY_ID);
                subject[i] = jo.getString(KEY_SUBJECT);
                name[i] = jo.getString(KEY_NAME);
                mark[i] = jo.getString(KEY_MARK);
                rid[i] = jo.getString(KEY_RID);
                path[i] = jo.getString(KEY_PATH);
                fname[i] = jo.getString(KEY_FNAME);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
