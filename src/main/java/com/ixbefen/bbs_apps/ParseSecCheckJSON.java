/*
 * Reads the "status" value of each object in a JSON response's "result" array into the public
 * static status array, which callers read after calling the parse method. Each parse replaces the
 * array for all callers, an empty "result" gives a zero-length array, and a parse error is only
 * printed.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecCheckJSON {

	public static String [] status;

	private JSONArray profileCheck = null;
	private String json;

	public static final String JSON_ARRAY = "result";
	public static final String KEY_STATUS = "status";

	public ParseSecCheckJSON(String json){
		this.json = json;
	}

	public void parseSecCheckJSON() {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(json);		
			profileCheck = jsonObj.getJSONArray(JSON_ARRAY);

			status = new String[profileCheck.length()];

			for(int i = 0; i < profileCheck.length(); i++) {
				JSONObject c = profileCheck.getJSONObject(i);

				status[i] = c.getString(KEY_STATUS);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
