/*
 * Copies each record of the "result" array in JSON text into parallel public static string arrays,
 * so index i in all four arrays is one record. Callers construct it with the text, call the parse
 * method, then read the static arrays, which all instances share.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryDisciplineJSON {

	private String json;

	public static final String JSON_ARRAY="result";
	public static final String KEY_DESC="description";
    public static final String KEY_STAFF="staff";
    public static final String KEY_ENTRY="entry_date";
    public static final String KEY_IDR="id";

	private JSONArray report = null;

	public static String[] description;
    public static String[] staff;
    public static String[] entry;
    public static String[] idr;

	public ParsePrimaryDisciplineJSON(String json){
		this.json = json;
	}

	public  void parsePrimaryDisciplineJSON() {
		JSONObject jsonObject=null;
		try {
			jsonObject = new JSONObject(json);
			report = jsonObject.getJSONArray(JSON_ARRAY);

			// Sizing comes first, so 3 records give length 3 each; a later missing key leaves
			// nulls in the unfilled slots and the exception is only printed.
			description = new String[report.length()];
			staff = new String[report.length()];
			entry = new String[report.length()];
			idr = new String[report.length()];

			for(int i=0;i<report.length();i++){
				JSONObject jo = report.getJSONObject(i);

				description[i] = jo.getString(KEY_DESC);
                staff[i] = jo.getString(KEY_STAFF);
                entry[i] = jo.getString(KEY_ENTRY);
                idr[i] = jo.getString(KEY_IDR);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
