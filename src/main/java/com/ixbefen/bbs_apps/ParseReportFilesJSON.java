/*
 * Parses a JSON response into three static parallel arrays holding the id, path and name of each
 * object in its "result" array, which callers read after calling the parse method. A later parse
 * by any instance overwrites them. A parse error is only printed, and if it happens before
 * allocation the earlier arrays remain.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseReportFilesJSON {

	public static String [] id;
	public static String [] path;
	public static String [] name;

	private JSONArray report = null;

	private String json;

	public static final String JSON_ARRAY = "result";
	public static final String KEY_ID = "id";
	public static final String KEY_PATH = "path";
	public static final String KEY_NAME = "name";

	public ParseReportFilesJSON(String json){
		this.json = json;
	}

	public void parseReportFilesJSON() {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(json);		
			report = jsonObj.getJSONArray(JSON_ARRAY);

			id = new String[report.length()];
			path = new String[report.length()];	
			name = new String[report.length()];	
			for(int i = 0; i < report.length(); i++) {
				JSONObject c = report.getJSONObject(i);
				// A missing key here stops the loop, leaving this slot's remaining fields and all
				// later slots null.
				id[i] = c.getString(KEY_ID);
				path[i] = c.getString(KEY_PATH);
				name[i] = c.getString(KEY_NAME);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
