/*
 * Turns each element of the "result" array in JSON text into parallel public static arrays of
 * date, description, teacher name, title, url, id and file name, slot i holding element i.
 * Construct with the text, call the parse method, then read the arrays; they are static, so all
 * instances share the latest parse.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryVideoJSON {

	private String json;

	public static final String JSON_ARRAY="result";
	public static final String KEY_TITLE="title";
	public static final String KEY_DATE="date";
	public static final String KEY_DESC="desc";
	public static final String KEY_URL="url";
	public static final String KEY_FILES="name_file";
	public static final String KEY_SENDER="teacher_name";
	public static final String KEY_IDV="id";

	private JSONArray video = null;

	public static String[] sender;
	public static String[] date;
	public static String[] title;
	public static String[] desc;
	public static String[] url;
	public static String[] idv;
	public static String[] name;
	
	public ParsePrimaryVideoJSON(String json){
		this.json = json;
	}
	
	public  void parsePrimaryVideoJSON() {
		JSONObject jsonObject=null;
		try {
			jsonObject = new JSONObject(json);
			video = jsonObject.getJSONArray(JSON_ARRAY);

			date = new String[video.length()];
			sender = new String[video.length()];
			desc = new String[video.length()];
			title = new String[video.length()];
			url = new String[video.length()];
			idv = new String[video.length()];
			name = new String[video.length()];
			
			for(int i=0;i<video.length();i++){
				JSONObject jo = video.getJSONObject(i);

				date[i] = jo.getString(KEY_DATE);
				desc[i] = jo.getString(KEY_DESC);
				sender[i] = jo.getString(KEY_SENDER);
				title[i] = jo.getString(KEY_TITLE);
				url[i] = jo.getString(KEY_URL);
				idv[i] = jo.getString(KEY_IDV);
				// name takes the "name_file" key and sender "teacher_name"; an element missing any
				// of the seven keys stops the loop, leaving remaining slots null and the exception
				// printed.
				name[i] = jo.getString(KEY_FILES);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
