package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the same keys as the event parser, but into this class's own static arrays, so parsing one
 * does not touch the other.
 */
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

	private JSONArray event = null;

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
			event = jsonObject.getJSONArray(JSON_ARRAY);

			// Replaced before the loop; an unreadable string or missing "result" throws first and
			// leaves the previous arrays in place.
			date = new String[event.length()];
			title = new String[event.length()];
			staff = new String[event.length()];
            kelas = new String[event.length()];
            entry = new String[event.length()];
            end = new String[event.length()];
            desc = new String[event.length()];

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
			// Errors are only printed, so callers cannot tell a failed parse from a successful
			// one.
			e.printStackTrace();
		}
	}
}
