/*
 * Reads the "result" array of a JSON object into static arrays for "term1" to "term4" and "id",
 * aligned by element index. parseSecondaryInvoiceJSON does the parsing after the constructor
 * stores the text. The results live in static fields shared by all instances.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryInvoiceJSON {
    public static final String JSON_ARRAY="result";
    public static final String KEY_TERMONE= "term1";
    public static final String KEY_TERMTWO= "term2";
    public static final String KEY_TERMTHREE= "term3";
    public static final String KEY_TERMFOUR= "term4";
    public static final String KEY_IDR= "id";

    /**
     * Holds the parsed "result" array on the instance. It stays null if parsing failed before
     * reaching it.
     */
    private JSONArray invoice = null;

    private String json;

    public static String[] term1;
    public static String[] term2;
    public static String[] term3;
    public static String[] term4;
    public static String[] idr;

    public ParseSecondaryInvoiceJSON(String json){
        this.json = json;
    }

    public void parseSecondaryInvoiceJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            invoice = jsonObject.getJSONArray(JSON_ARRAY);

            term1 = new String[invoice.length()];
            term2 = new String[invoice.length()];
            term3 = new String[invoice.length()];
            term4 = new String[invoice.length()];
            idr = new String[invoice.length()];

            for(int i=0;i<invoice.length();i++){
                JSONObject jo = invoice.getJSONObject(i);

                // For element i, term1[i] to term4[i] and idr[i] all describe that one element. A
                // missing key stops the loop and leaves later slots null.
                term1[i] = jo.getString(KEY_TERMONE);
                term2[i] = jo.getString(KEY_TERMTWO);
                term3[i] = jo.getString(KEY_TERMTHREE);
                term4[i] = jo.getString(KEY_TERMFOUR);
                idr[i] = jo.getString(KEY_IDR);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
