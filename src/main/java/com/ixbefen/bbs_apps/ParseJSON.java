/*
 * Parses a JSON response into seven parallel static String arrays, read from the objects in its
 * "result" array. Index i of each array belongs to the same element. The constructor only keeps
 * the text, and parseJSON fills the arrays. Every instance shares the arrays, so readers see
 * whatever the most recent call that got past reading "result" produced.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJSON {
    public static final String JSON_ARRAY="result";

    public static final String KEY_TEMPERATURE = "temperature";
    public static final String KEY_PHOTO = "photo";
    public static final String KEY_CHECKIN = "check_in";
    public static final String KEY_CHECKOUT = "check_out";
    public static final String KEY_DATE = "date";
    public static final String KEY_ATT = "att_status";
    public static final String KEY_STAFF = "staff_id";

    /**
     * Several arrays are named differently from the JSON keys they hold: staff comes from
     * "staff_id" and att from "att_status", as mapped by the KEY_ constants above.
     */
    public static String[] date;
    public static String[] checkIn;
    public static String[] checkOut;
    public static String[] temperature;
    public static String[] photo;
    public static String[] staff;
    public static String[] att;

    private String json;
    private JSONArray attendance = null;

    public ParseJSON(String json){
        this.json = json;
    }

    /**
     * If the text is malformed or "result" is not an array, the exception is caught before any
     * reassignment, so the arrays from an earlier call survive unchanged.
     */
    public void parseJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            attendance = jsonObject.getJSONArray(JSON_ARRAY);

            // All seven arrays get the same length, which keeps them index-aligned even when the
            // loop stops early.
            date = new String[attendance.length()];
            checkIn = new String[attendance.length()];
            checkOut = new String[attendance.length()];
            temperature = new String[attendance.length()];
            photo = new String[attendance.length()];
            staff = new String[attendance.length()];
            att = new String[attendance.length()];

            for(int i=0;i<attendance.length();i++){
                JSONObject jo = attendance.getJSONObject(i);

                // getString throws if an element lacks a key. The catch then ends parsing and
                // later slots stay null. The order of these reads does not affect the arrays,
                // since each writes only its own array at index i.
                date[i] = jo.getString(KEY_DATE);
                checkIn[i] = jo.getString(KEY_CHECKIN);
                checkOut[i] = jo.getString(KEY_CHECKOUT);
                temperature[i] = jo.getString(KEY_TEMPERATURE);
                staff[i] = jo.getString(KEY_STAFF);
                photo[i] = jo.getString(KEY_PHOTO);
                att[i] = jo.getString(KEY_ATT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
