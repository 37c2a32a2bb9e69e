/*
 * Splits each element of the "result" array in JSON text into seven parallel public static arrays
 * holding title, dates, staff, class and description, with index i filled from element i. A caller
 * builds the object with the text, calls the parse method, then reads the class-level arrays,
 * which every instance shares.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryEventJSON {

	private String json;

	public static final String JSON_ARRAY="result";
	public static final String KEY_TITLE="title";
	public static final String KEY_DATE="on_date";
    public static final String KEY_STAFF="staff";
    public static final String KEY_KELAS="kelas";
    public static final String KEY_ENTRY="entry_date";
    public static final String KEY_END="end_date";
    public static final String KEY_DESC="desc";

	private JSONArray event = null;

	public static String[] date;
	public static String[] staff;
	public static String[] title;
    public static String[] kelas;
    public static String[] entry;
    public static String[] end;
    public static String[] desc;

	public ParsePrimaryEventJSON(String json){
		this.json = json;
	}

	public  void parsePrimaryEventJSON() {
		JSONObject jsonObject=null;
		try {
			jsonObject = new JSONObject(json);
			event = jsonObject.getJSONArray(JSON_ARRAY);

			date = new String[event.length()];
			title = new String[event.length()];
			staff = new String[event.length()];
            kelas = new String[event.length()];
            entry = new String[event.length()];
            end = new String[event.length()];
            desc = new String[event.length()];

			// getString throws when an element lacks any of the seven keys; the loop then stops,
			// leaving later elements as null while earlier indexes stay filled, and the catch only
			// prints the trace.
			for(int i=0;i<event.length();i++){
				JSONObject jo = event.getJSONObject(i);

				date[i] = jo.getString(KEY_DATE);
				title[i] = jo.getString(KEY_TITLE);
                staff[i] = jo.getString(KEY_STAFF);
                kelas[i] = jo.getString(KEY_KELAS);
                entry[i] = jo.getString(KEY_ENTRY);
                end[i] = jo.getString(KEY_END);
                desc[i] = jo.getString(KEY_DESC);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
