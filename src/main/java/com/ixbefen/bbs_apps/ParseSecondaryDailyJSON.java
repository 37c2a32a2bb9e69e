/*
 * Reads a JSON schedule response into four static parallel arrays of day, activity, start and end,
 * one slot per object in the top-level "result" array. Callers construct the parser, run the parse
 * method, then index the arrays together. Each parse replaces them for all callers, and a parse
 * error is only printed.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryDailyJSON {

	public static String [] day;
	public static String [] act;
	public static String [] start;
	public static String [] end;

	private JSONArray daily = null;
	private String json;

	public static final String JSON_ARRAY = "result";
	public static final String KEY_DAY = "day";
	public static final String KEY_ACTIVITY = "activity";
	public static final String KEY_START = "start";
	public static final String KEY_END = "end";

	public ParseSecondaryDailyJSON(String json){
		this.json = json;
	}

	public void parseSecondaryDailyJSON() {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(json);		
			daily = jsonObj.getJSONArray(JSON_ARRAY);

			day = new String[daily.length()];
			act = new String[daily.length()];
			start = new String[daily.length()];
			end = new String[daily.length()];

			for(int i = 0; i < daily.length(); i++) {
				JSONObject c = daily.getJSONObject(i);

				day[i] = c.getString(KEY_DAY);		
				// The act array holds the "activity" key.
				act[i] = c.getString(KEY_ACTIVITY);
				start[i] = c.getString(KEY_START);
				end[i] = c.getString(KEY_END);
			}
		} catch (JSONException e) {
			// A missing key at object i leaves that slot's remaining fields and all later slots
			// null.
			e.printStackTrace();
		}
	}
}
