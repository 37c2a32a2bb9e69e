/*
 * Parses a JSON response into five parallel static String arrays, read from the objects in its
 * "result" array. Index i in every array describes the same element. The text passed to the
 * constructor is only stored until parseInvoiceJSON is called. Because the arrays are static, the
 * last call that gets past reading "result" determines what every caller sees.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseInvoiceJSON {
    public static final String JSON_ARRAY="result";

    public static final String KEY_TERMONE = "term1";
    public static final String KEY_TERMTWO = "term2";
    public static final String KEY_TERMTHREE = "term3";
    public static final String KEY_TERMFOUR = "term4";
    public static final String KEY_IDR = "id";

    public static String[] term1;
    public static String[] term2;
    public static String[] term3;
    public static String[] term4;
    public static String[] idr;

    private String json;
    private JSONArray invoice = null;

    public ParseInvoiceJSON(String json){
        this.json = json;
    }

    /**
     * Exceptions from malformed text, a missing "result" array or a missing key are caught and
     * printed, so a caller cannot tell success from failure by return value.
     */
    public void parseInvoiceJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            invoice = jsonObject.getJSONArray(JSON_ARRAY);

            // Each array is sized to the element count, so three objects give arrays of length
            // three and an empty array gives length zero.
            term1 = new String[invoice.length()];
            term2 = new String[invoice.length()];
            term3 = new String[invoice.length()];
            term4 = new String[invoice.length()];
            idr = new String[invoice.length()];

            for(int i=0;i<invoice.length();i++){
                JSONObject jo = invoice.getJSONObject(i);

                term1[i] = jo.getString(KEY_TERMONE);
                term2[i] = jo.getString(KEY_TERMTWO);
                term3[i] = jo.getString(KEY_TERMTHREE);
                term4[i] = jo.getString(KEY_TERMFOUR);
                // idr holds the "id" member. A missing key stops the loop here or above, leaving
                // the remaining slots null.
                idr[i] = jo.getString(KEY_IDR);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
