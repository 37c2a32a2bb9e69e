/*
 * Converts a JSON response into nine static parallel string arrays, one per key, with one slot for
 * each object in the top-level "result" array. A caller creates the parser with the text, invokes
 * the parse method, and then reads the arrays at a common index. Since these are static fields of
 * this class, a parse by any instance replaces what all readers of the class get.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryDisciplineKJJSON {

	public static String [] description;
	public static String [] staff;
	public static String [] entry;
	public static String [] idr;
	public static String [] talking;
	public static String [] point;
	public static String [] details;
	public static String [] datecase;
	public static String [] timecase;

	private JSONArray report = null;
	private String json;

	public static final String JSON_ARRAY = "result";
	public static final String KEY_DESC = "description";
	public static final String KEY_STAFF = "staff";
	public static final String KEY_ENTRY = "entry_date";
	public static final String KEY_IDR = "id";
	public static final String KEY_TALKING = "talking_circle";
	public static final String KEY_POINT = "points";
	public static final String KEY_DETAILS = "details";
	public static final String KEY_DATE = "date_case";
	public static final String KEY_TIME = "time_case";

	public ParseSecondaryDisciplineKJJSON(String json){
		this.json = json;
	}

	public void parseSecondaryDisciplineKJJSON() {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(json);		
			// A text that is not a JSON object, or one without "result", throws here, so the
			// previous arrays survive.
			report = jsonObj.getJSONArray(JSON_ARRAY);

			// Every array is sized to the "result" length before the loop. Three objects give nine
			// arrays of length 3 even if the loop fails partway.
			description = new String[report.length()];
			staff = new String[report.length()];	
			entry = new String[report.length()];
			idr = new String[report.length()];
			talking = new String[report.length()];
			point = new String[report.length()];
			details = new String[report.length()];
			datecase = new String[report.length()];
			timecase = new String[report.length()];

			for(int i = 0; i < report.length(); i++) {
				JSONObject c = report.getJSONObject(i);

				description[i] = c.getString(KEY_DESC);
				staff[i] = c.getString(KEY_STAFF);
				entry[i] = c.getString(KEY_ENTRY);	
				idr[i] = c.getString(KEY_IDR);
				// The talking and point arrays hold the "talking_circle" and "points" keys.
				talking[i] = c.getString(KEY_TALKING);
				point[i] = c.getString(KEY_POINT);
				details[i] = c.getString(KEY_DETAILS);
				datecase[i] = c.getString(KEY_DATE);
				timecase[i] = c.getString(KEY_TIME);
			}
		} catch (JSONException e) {
			// Failures are only printed. A missing key at object i leaves the rest of that
			// object's slots and all later slots null.
			e.printStackTrace();
		}
	}
}
