/*
 * Parses a JSON response into eight parallel static String arrays, read from the objects in its
 * "result" array. Index i in every array describes one element. The constructor only stores the
 * text, and parseMonthlyJSON fills the arrays. Callers read the arrays afterwards; every instance
 * shares them, and each call that gets past reading "result" replaces them.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseMonthlyJSON {
    public static final String JSON_ARRAY="result";

    public static final String KEY_COMMENTS = "comments";
    public static final String KEY_STAFF = "staff";
    public static final String KEY_THEME = "theme";
    public static final String KEY_CLASS = "className";
    public static final String KEY_ENTRY = "entry_date";
    public static final String KEY_MONTH = "month";
    public static final String KEY_IDR = "id";
    public static final String KEY_PATH = "path";

    /**
     * entry holds "entry_date", idr holds "id" and className holds "className", per the KEY_
     * constants.
     */
    public static String[] comments;
    public static String[] staff;
    public static String[] theme;
    public static String[] className;
    public static String[] entry;
    public static String[] month;
    public static String[] idr;
    public static String[] path;

    private String json;
    private JSONArray report = null;

    public ParseMonthlyJSON(String json){
        this.json = json;
    }

    /**
     * All JSONExceptions are caught and printed. If the text is malformed or lacks a "result"
     * array, the exception occurs before any array is reassigned, so prior arrays or nulls remain.
     */
    public void parseMonthlyJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            report = jsonObject.getJSONArray(JSON_ARRAY);

            // All eight arrays are sized from the same length. Allocation order differs from read
            // order, which is harmless because each read writes only its own array.
            comments = new String[report.length()];
            staff = new String[report.length()];
            theme = new String[report.length()];
            className = new String[report.length()];
            entry = new String[report.length()];
            idr = new String[report.length()];
            month = new String[report.length()];
            path = new String[report.length()];

            for(int i=0;i<report.length();i++){
                JSONObject jo = report.getJSONObject(i);

                // Each element must contain all eight members. A missing one throws at its read,
                // and slots from there on stay null.
                comments[i] = jo.getString(KEY_COMMENTS);
                staff[i] = jo.getString(KEY_STAFF);
                theme[i] = jo.getString(KEY_THEME);
                className[i] = jo.getString(KEY_CLASS);
                entry[i] = jo.getString(KEY_ENTRY);
                month[i] = jo.getString(KEY_MONTH);
                idr[i] = jo.getString(KEY_IDR);
                path[i] = jo.getString(KEY_PATH);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
