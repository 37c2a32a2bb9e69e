/*
 * Extracts seven fields from each element of the "result" array in JSON text into parallel public
 * static arrays, index i matching element i. Callers construct with the text, call the parse
 * method, then read the arrays, which are shared by all instances and replaced by each parse that
 * gets as far as allocation.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryThreadJSON {

	private String json;

	public static final String JSON_ARRAY="result";
	public static final String KEY_NAME="sender";
    public static final String KEY_MESSAGE="message";
    public static final String KEY_TIME="entry_time";
    public static final String KEY_ID="id";
    public static final String KEY_TEACHER="android_id";
    public static final String KEY_CREATED="id_created";
    public static final String KEY_STATUS="sts";

	private JSONArray thread = null;

	public static String[] name;
	public static String[] message;
    public static String[] time;
    public static String[] id;
    public static String[] parent_id;
    public static String[] created_by;
    public static String[] sts;

	public ParsePrimaryThreadJSON(String json){
		this.json = json;
	}

	public  void parsePrimaryThreadJSON() {
		JSONObject jsonObject=null;
		try {
			jsonObject = new JSONObject(json);
			thread = jsonObject.getJSONArray(JSON_ARRAY);

			id = new String[thread.length()];
			time = new String[thread.length()];
			name = new String[thread.length()];
			message = new String[thread.length()];
			parent_id = new String[thread.length()];
			created_by = new String[thread.length()];
			sts = new String[thread.length()];

			for(int i=0;i<thread.length();i++){
				JSONObject jo = thread.getJSONObject(i);

				id[i] = jo.getString(KEY_ID);
				time[i] = jo.getString(KEY_TIME);
                name[i] = jo.getString(KEY_NAME);
                message[i] = jo.getString(KEY_MESSAGE);
                // parent_id takes the "android_id" key, created_by takes "id_created" and sts
                // takes "sts"; any key missing from an element throws, the loop ends, and the
                // remaining slots stay null while earlier elements keep their values.
                parent_id[i] = jo.getString(KEY_TEACHER);
                created_by[i] = jo.getString(KEY_CREATED);
                sts[i] = jo.getString(KEY_STATUS);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
