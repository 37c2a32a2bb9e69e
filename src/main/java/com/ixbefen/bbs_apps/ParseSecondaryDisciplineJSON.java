/*
 * Parses a JSON response into four static parallel string arrays (description, staff, entry date
 * and id), one slot per object in the top-level "result" array. A caller constructs the parser,
 * runs the parse method, then reads the arrays by shared index. Because the fields are static,
 * each parse overwrites them for all callers, and errors are only printed.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryDisciplineJSON {

	public static String [] description;
	public static String [] staff;
	public static String [] entry;
	public static String [] idr;

	private JSONArray report = null;
	private String json;

	public static final String JSON_ARRAY = "result";
	public static final String KEY_DESC = "description";
	public static final String KEY_STAFF = "staff";
	public static final String KEY_ENTRY = "entry_date";
	public static final String KEY_IDR = "id";

	public ParseSecondaryDisciplineJSON(String json){
		this.json = json;
	}

	public void parseSecondaryDisciplineJSON() {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(json);		
			report = jsonObj.getJSONArray(JSON_ARRAY);

			// Allocation happens before the loop, so once reached all four arrays have the
			// "result" length even if the loop stops on a missing key, with null in the slots it
			// did not reach.
			description = new String[report.length()];
			staff = new String[report.length()];	
			entry = new String[report.length()];

			idr = new String[report.length()];

			for(int i = 0; i < report.length(); i++) {
				JSONObject c = report.getJSONObject(i);

				description[i] = c.getString(KEY_DESC);
				staff[i] = c.getString(KEY_STAFF);
				entry[i] = c.getString(KEY_ENTRY);	
				// The idr array holds the "id" key.
				idr[i] = c.getString(KEY_IDR);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
