/*
 * Reads JSON text whose "result" array lists records and stores each field in its own public
 * static array, so date[i], title[i], staff[i] and the rest describe element i. The caller
 * constructs with the raw text, calls the parse method, then reads the arrays; being static, they
 * are shared across instances and replaced by each later parse.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryHomeworkJSON {

	private String json;

	public static final String JSON_ARRAY="result";
	public static final String KEY_TITLE="title";
	public static final String KEY_DATE="on_date";
    public static final String KEY_STAFF="staff";
    public static final String KEY_KELAS="kelas";
    public static final String KEY_ENTRY="entry_date";
    public static final String KEY_END="end_date";
    public static final String KEY_DESC="desc";

	private JSONArray homework = null;

	public static String[] date;
	public static String[] staff;
	public static String[] title;
    public static String[] kelas;
    public static String[] entry;
    public static String[] end;
    public static String[] desc;

	public ParsePrimaryHomeworkJSON(String json){
		this.json = json;
	}

	public  void parsePrimaryHomeworkJSON() {
		JSONObject jsonObject=null;
		try {
			jsonObject = new JSONObject(json);
			homework = jsonObject.getJSONArray(JSON_ARRAY);

			// Every array takes the same length before any filling, e.g. 4 elements give seven
			// arrays of 4; an element missing a key stops the loop there and the remaining slots
			// stay null.
			date = new String[homework.length()];
			title = new String[homework.length()];
			staff = new String[homework.length()];
            kelas = new String[homework.length()];
            entry = new String[homework.length()];
            end = new String[homework.length()];
            desc = new String[homework.length()];

			for(int i=0;i<homework.length();i++){
				JSONObject jo = homework.getJSONObject(i);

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
