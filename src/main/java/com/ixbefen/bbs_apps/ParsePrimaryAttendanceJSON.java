/*
 * Parses a JSON response into seven parallel static String arrays, read from the objects in its
 * "result" array. Index i of each array belongs to one element. The constructor stores the text,
 * and parsePrimaryAttendanceJSON parses it. The static arrays, shared across instances, are
 * replaced by each call that gets past reading "result".
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryAttendanceJSON {
    public static final String JSON_ARRAY="result";

    public static final String KEY_TEMPERATURE = "temperature";
    public static final String KEY_CHECKIN = "check_in";
    public static final String KEY_CHECKOUT = "check_out";
    public static final String KEY_DATE = "date";
    public static final String KEY_ATT = "att_status";
    public static final String KEY_STAFF = "staff_id";
    public static final String KEY_CAMP = "camp_id";

    /**
     * staff holds "staff_id", camp holds "camp_id" and att holds "att_status", following the KEY_
     * constants.
     */
    public static String[] date;
    public static String[] checkIn;
    public static String[] checkOut;
    public static String[] temperature;
    public static String[] camp;
    public static String[] staff;
    public static String[] att;

    private String json;
    private JSONArray attendance = null;

    public ParsePrimaryAttendanceJSON(String json){
        this.json = json;
    }

    /**
     * Malformed text or a missing "result" array throws before any array is reassigned. The catch
     * only prints, so callers keep seeing the previous arrays.
     */
    public void parsePrimaryAttendanceJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            attendance = jsonObject.getJSONArray(JSON_ARRAY);

            // Every array is sized from attendance.length(), keeping them aligned. An empty array
            // yields seven zero-length arrays.
            date = new String[attendance.length()];
            checkIn = new String[attendance.length()];
            checkOut = new String[attendance.length()];
            temperature = new String[attendance.length()];
            camp = new String[attendance.length()];
            staff = new String[attendance.length()];
            att = new String[attendance.length()];

            for(int i=0;i<attendance.length();i++){
                JSONObject jo = attendance.getJSONObject(i);

                // Each element needs all seven members. The first missing one throws, ends the
                // loop and leaves the following slots null.
                date[i] = jo.getString(KEY_DATE);
                checkIn[i] = jo.getString(KEY_CHECKIN);
                checkOut[i] = jo.getString(KEY_CHECKOUT);
                temperature[i] = jo.getString(KEY_TEMPERATURE);
                staff[i] = jo.getString(KEY_STAFF);
                camp[i] = jo.getString(KEY_CAMP);
                att[i] = jo.getString(KEY_ATT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
