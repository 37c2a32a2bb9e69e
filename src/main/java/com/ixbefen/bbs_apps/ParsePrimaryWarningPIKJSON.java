/*
 * Turns a JSON response into parallel string arrays stored in public static fields, with one array
 * per key and one slot per object in the top-level "result" array. A caller builds the parser with
 * the text, calls the parse method, and then reads the arrays. Index i of every array comes from
 * the i-th object. Because the fields are static, each parse overwrites whatever any earlier
 * instance stored, and the arrays stay null until a parse reaches the allocation step.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryWarningPIKJSON {

	public static String [] description;
	public static String [] staff;
	public static String [] entry;
	public static String [] idr;
	public static String [] datecase;
	public static String [] timecase;
	public static String [] respond;
	public static String [] daterespond;
	public static String [] numberform;

	private JSONArray report = null;
	private String json;

	public static final String JSON_ARRAY = "result";
	public static final String KEY_DESC = "description";
	public static final String KEY_STAFF = "staff";
	public static final String KEY_ENTRY = "entry_date";
	public static final String KEY_IDR = "id";
	public static final String KEY_DATE = "date_case";
	public static final String KEY_TIME = "time_case";
	public static final String KEY_RESPOND = "respond";
	public static final String KEY_DATERESPOND = "respond_date";
	public static final String KEY_NUMBER = "numberform";

	public ParsePrimaryWarningPIKJSON(String json){
		this.json = json;
	}

	public void parsePrimaryWarningPIKJSON() {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(json);		
			report = jsonObj.getJSONArray(JSON_ARRAY);

			// All nine arrays are replaced at the length of "result" before any value is read, so
			// an empty "result" yields nine empty arrays. If a key is missing at object i, the
			// rest of that object's slots and every later slot stay null.
			description = new String[report.length()];
			staff = new String[report.length()];	
			entry = new String[report.length()];

			idr = new String[report.length()];
			datecase = new String[report.length()];
			timecase = new String[report.length()];

			respond = new String[report.length()];
			daterespond = new String[report.length()];
			numberform = new String[report.length()];

			for(int i = 0; i < report.length(); i++) {
				JSONObject c = report.getJSONObject(i);

				description[i] = c.getString(KEY_DESC);
				staff[i] = c.getString(KEY_STAFF);
				entry[i] = c.getString(KEY_ENTRY);	

				idr[i] = c.getString(KEY_IDR);
				datecase[i] = c.getString(KEY_DATE);
				timecase[i] = c.getString(KEY_TIME);

				respond[i] = c.getString(KEY_RESPOND);
				daterespond[i] = c.getString(KEY_DATERESPOND);				
				numberform[i] = c.getString(KEY_NUMBER);
			}
		} catch (JSONException e) {
			// Errors are only printed, so the caller gets no signal. If the text is not a JSON
			// object or lacks "result", the exception comes before allocation and the previous
			// arrays stay as they were.
			e.printStackTrace();
		}
	}
}
