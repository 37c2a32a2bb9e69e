/*
 * Converts a JSON response into static parallel string arrays, one per key read, with one slot per
 * object in the top-level "result" array. The constructor only stores the text, so nothing is
 * populated until the parse method runs. After that, callers read the arrays by a common index.
 * Since the fields are static, a parse by any instance replaces the arrays seen by all callers.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseReportJSON {

	public static String [] date;
	public static String [] title;
	public static String [] staff;
	public static String [] summary;
	public static String [] act;
	public static String [] entry;
	public static String [] picture;
	public static String [] month;
	public static String [] idr;

	public static String [] snack;
	public static String [] naps;
	public static String [] bathroom;

	private JSONArray report = null;
	private String json;

	public static final String JSON_ARRAY = "result";
	public static final String KEY_DATE = "on_date";
	public static final String KEY_TITLE = "title";
	public static final String KEY_STAFF = "staff";
	public static final String KEY_SUMMARY = "summary";
	public static final String KEY_ACT = "act";
	public static final String KEY_ENTRY = "entry_date";
	public static final String KEY_PICTURE = "picture";
	public static final String KEY_MONTH = "month";
	public static final String KEY_IDR = "idr";

	public static final String KEY_SNACK = "snack";
	public static final String KEY_NAPS = "naps";
	public static final String KEY_BATHROOM = "bathroom";

	public ParseReportJSON(String json){
		this.json = json;
	}

	public void parseReportJSON() {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(json);		
			// If the text is not a JSON object or has no "result" array, the exception is thrown
			// here, before any array is replaced.
			report = jsonObj.getJSONArray(JSON_ARRAY);

			// Each array is allocated at the length of "result" before the loop. For two objects,
			// every array below has length 2 even if the loop stops early.
			date = new String[report.length()];
			title = new String[report.length()];	
			staff = new String[report.length()];
			summary = new String[report.length()];
			act = new String[report.length()];
			entry = new String[report.length()];
			picture = new String[report.length()];
			month = new String[report.length()];
			idr = new String[report.length()];


			for(int i = 0; i < report.length(); i++) {
				JSONObject c = report.getJSONObject(i);
				// The date array is filled from the "on_date" key.
				date[i] = c.getString(KEY_DATE);	
				title[i] = c.getString(KEY_TITLE);
				staff[i] = c.getString(KEY_STAFF);
				summary[i] = c.getString(KEY_SUMMARY);
				act[i] = c.getString(KEY_ACT);
				entry[i] = c.getString(KEY_ENTRY);
				picture[i] = c.getString(KEY_PICTURE);
				month[i] = c.getString(KEY_MONTH);
				// Here idr is read from the key "idr", whereas the discipline and warning parsers
				// read their idr from "id".
				idr[i] = c.getString(KEY_IDR);

			}
		} catch (JSONException e) {
			// Failures are printed and swallowed. Slots not reached before a missing key remain
			// null.
			e.printStackTrace();
		}
	}
}
