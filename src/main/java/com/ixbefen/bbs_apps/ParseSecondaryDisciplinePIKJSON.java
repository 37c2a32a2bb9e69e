/*
 * Turns a JSON response into eleven static parallel string arrays, one per key, each with a slot
 * for every object in the top-level "result" array. A caller creates the parser with the text,
 * calls the parse method, and then reads the arrays at a shared index. The fields are static to
 * this class, so the latest parse by any instance is what all readers see, and they are null until
 * a parse reaches allocation.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryDisciplinePIKJSON {

	public static String [] description;
	public static String [] staff;
	public static String [] entry;
	public static String [] idr;
	public static String [] talking;
	public static String [] point;
	public static String [] subject;
	public static String [] datecase;
	public static String [] timecase;
	public static String [] respond;
	public static String [] daterespond;

	private JSONArray report = null;
	private String json;

	public static final String JSON_ARRAY = "result";
	public static final String KEY_DESC = "description";
	public static final String KEY_STAFF = "staff";
	public static final String KEY_ENTRY = "entry_date";
	public static final String KEY_IDR = "id";
	public static final String KEY_TALKING = "talking_circle";
	public static final String KEY_POINT = "points";
	public static final String KEY_SUBJECT = "subject";
	public static final String KEY_DATE = "date_case";
	public static final String KEY_TIME = "time_case";
	public static final String KEY_RESPOND = "respond";
	public static final String KEY_DATERESPOND = "respond_date";

	public ParseSecondaryDisciplinePIKJSON(String json){
		this.json = json;
	}

	public void parseSecondaryDisciplinePIKJSON() {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(json);		
			// A text that is not a JSON object, or one without "result", throws here before any
			// array is replaced.
			report = jsonObj.getJSONArray(JSON_ARRAY);

			// All eleven arrays get the "result" length before the loop, so they stay equal in
			// length even when a lookup fails partway.
			description = new String[report.length()];
			staff = new String[report.length()];	
			entry = new String[report.length()];
			idr = new String[report.length()];
			talking = new String[report.length()];
			point = new String[report.length()];
			subject = new String[report.length()];
			datecase = new String[report.length()];
			timecase = new String[report.length()];

			respond = new String[report.length()];
			daterespond = new String[report.length()];

			for(int i = 0; i < report.length(); i++) {
				JSONObject c = report.getJSONObject(i);

				description[i] = c.getString(KEY_DESC);
				staff[i] = c.getString(KEY_STAFF);
				entry[i] = c.getString(KEY_ENTRY);	
				idr[i] = c.getString(KEY_IDR);
				// The talking and point arrays hold the "talking_circle" and "points" keys.
				talking[i] = c.getString(KEY_TALKING);
				point[i] = c.getString(KEY_POINT);
				subject[i] = c.getString(KEY_SUBJECT);
				datecase[i] = c.getString(KEY_DATE);
				timecase[i] = c.getString(KEY_TIME);

				// The respond keys are read last. For three objects where the first lacks
				// "respond_date", every array has length 3, index 0 is filled except daterespond,
				// and indexes 1 and 2 are null throughout.
				respond[i] = c.getString(KEY_RESPOND);
				daterespond[i] = c.getString(KEY_DATERESPOND);
			}
		} catch (JSONException e) {
			// Errors are printed and swallowed, so callers must cope with null slots or stale
			// arrays.
			e.printStackTrace();
		}
	}
}
