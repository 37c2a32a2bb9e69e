/*
 * Parses a JSON response into eleven parallel static string arrays, one per key, with one slot for
 * each object in the top-level "result" array. A caller constructs the parser with the text, calls
 * the parse method, then reads the arrays by a shared index. The static fields are shared by every
 * instance, so the most recent parse decides what callers see.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryYellowPIKJSON {

	public static String [] description;
	public static String [] staff;
	public static String [] entry;
	public static String [] idr;
	public static String [] datecase;
	public static String [] timecase;
	public static String [] respond;
	public static String [] daterespond;
	public static String [] numberform;
	public static String [] act;
	public static String [] reason;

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
	public static final String KEY_ACT = "act";
	public static final String KEY_REASON = "reason";

	public ParsePrimaryYellowPIKJSON(String json){
		this.json = json;
	}

	public void parsePrimaryYellowPIKJSON() {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(json);		
			report = jsonObj.getJSONArray(JSON_ARRAY);

			description = new String[report.length()];
			staff = new String[report.length()];	
			entry = new String[report.length()];

			idr = new String[report.length()];
			datecase = new String[report.length()];
			timecase = new String[report.length()];

			respond = new String[report.length()];
			daterespond = new String[report.length()];
			numberform = new String[report.length()];

			// The act and reason arrays are sized with the others before the loop, so all eleven
			// always share one length once allocation is reached.
			act = new String[report.length()];
			reason = new String[report.length()];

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

				// These two keys are read last for each object. For a "result" of three objects
				// where the second lacks "reason", every array has length 3. Index 0 is complete,
				// index 1 is filled except reason, and index 2 is null throughout.
				act[i] = c.getString(KEY_ACT);
				reason[i] = c.getString(KEY_REASON);
			}
		} catch (JSONException e) {
			// A malformed text or a missing "result" throws before the arrays are replaced, which
			// leaves the previous parse's values in place; the error is only printed.
			e.printStackTrace();
		}
	}
}
