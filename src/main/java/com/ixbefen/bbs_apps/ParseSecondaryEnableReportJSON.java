/*
 * Parses the "result" array of a JSON object into seven parallel static String arrays, one per key
 * such as "term1" or "igcse", aligned by element index. Call parseSecondaryEnableReportJSON after
 * construction, then read the static fields. A new parse replaces them for every user of the
 * class.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryEnableReportJSON {
    public static final String JSON_ARRAY="result";
    public static final String KEY_TERMONE= "term1";
    public static final String KEY_TERMTWO= "term2";
    public static final String KEY_TERMTHREE= "term3";
    public static final String KEY_TERMFOUR= "term4";
    public static final String KEY_IGCSE= "igcse";
    public static final String KEY_A= "alevel";
    public static final String KEY_IDR= "id";

    /**
     * Keeps this instance's parsed "result" array, and stays null until parsing reaches it.
     */
    private JSONArray report = null;

    private String json;

    public static String[] term1;
    public static String[] term2;
    public static String[] term3;
    public static String[] term4;
    public static String[] igcse;
    /**
     * Filled from the "alevel" key.
     */
    public static String[] a2;
    public static String[] idr;

    public ParseSecondaryEnableReportJSON(String json){
        this.json = json;
    }

    public void parseSecondaryEnableReportJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            report = jsonObject.getJSONArray(JSON_ARRAY);

            // Arrays are sized from the element count before any value is read, so all seven keep
            // the same length even if reading stops early.
            term1 = new String[report.length()];
            term2 = new String[report.length()];
            term3 = new String[report.length()];
            term4 = new String[report.length()];
            igcse = new String[report.length()];
            a2 = new String[report.length()];
            idr = new String[report.length()];

            for(int i=0;i<report.length();i++){
                JSONObject jo = report.getJSONObject(i);

                term1[i] = jo.getString(KEY_TERMONE);
                term2[i] = jo.getString(KEY_TERMTWO);
                term3[i] = jo.getString(KEY_TERMTHREE);
                term4[i] = jo.getString(KEY_TERMFOUR);
                igcse[i] = jo.getString(KEY_IGCSE);
                a2[i] = jo.getString(KEY_A);
                idr[i] = jo.getString(KEY_IDR);
            }
        } catch (JSONException e) {
            // The method returns normally either way. Callers see a failure only through arrays
            // that are stale or hold nulls.
            e.printStackTrace();
        }
    }
}
