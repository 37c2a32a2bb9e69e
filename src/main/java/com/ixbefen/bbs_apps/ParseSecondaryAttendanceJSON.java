/*
 * Parses a JSON attendance response into six static parallel string arrays, one slot per object in
 * the top-level "result" array. A caller creates the parser with the text, calls the parse method,
 * then reads the arrays by shared index. The arrays are static, so the latest parse from any
 * instance is what all readers get.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryAttendanceJSON {

	public static String [] date;
	public static String [] checkIn;
	public static String [] checkOut;
	public static String [] staff;
	public static String [] camp;
	public static String [] att;

	private JSONArray attendance = null;
	private String json;

	public static final String JSON_ARRAY = "result";
	public static final String KEY_DATE = "date";
	public static final String KEY_CHECKIN = "check_in";
	public static final String KEY_CHECKOUT = "check_out";
	public static final String KEY_STAFF = "staff_id";
	public static final String KEY_CAMP = "camp_id";
	public static final String KEY_ATT = "att_status";

	public ParseSecondaryAttendanceJSON(String json){
		this.json = json;
	}

	public void parseSecondaryAttendanceJSON() {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(json);		
			attendance = jsonObj.getJSONArray(JSON_ARRAY);

			date = new String[attendance.length()];
			checkIn = new String[attendance.length()];
			checkOut = new String[attendance.length()];
			staff = new String[attendance.length()];
			// Allocation order does not matter because every array is allocated before the loop
			// starts.
			att = new String[attendance.length()];
			camp = new String[attendance.length()];

			for(int i = 0; i < attendance.length(); i++) {
				JSONObject c = attendance.getJSONObject(i);
				date[i] = c.getString(KEY_DATE);		
				checkIn[i] = c.getString(KEY_CHECKIN);
				checkOut[i] = c.getString(KEY_CHECKOUT);
				staff[i] = c.getString(KEY_STAFF);
				// Within each object, camp is read before att. If "camp_id" is missing, both camp
				// and att stay null at that index and the loop ends.
				camp[i] = c.getString(KEY_CAMP);
				att[i] = c.getString(KEY_ATT);
			}
		} catch (JSONException e) {
			// Errors are only printed. A failure before allocation keeps the previous arrays.
			e.printStackTrace();
		}
	}
}
