/*
 * Fills five parallel public static arrays (day, subject, start, end, id) from the elements of the
 * "result" array in JSON text, one slot per element. Construct with the text, call the parse
 * method, then read the static fields; each parse that gets past reading "result" reallocates them
 * for all instances.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryExtraJSON {

	private String json;

	public static final String JSON_ARRAY="result";
	public static final String KEY_DAY="day";
    public static final String KEY_SUBJECT="subject";
    public static final String KEY_START="start";
    public static final String KEY_END="end";
    public static final String KEY_ID="id";

	private JSONArray extra = null;

	public static String[] day;
    public static String[] subject;
    public static String[] start;
    public static String[] end;
    public static String[] id;

	public ParsePrimaryExtraJSON(String json){
		this.json = json;
	}

	public  void parsePrimaryExtraJSON() {
		JSONObject jsonObject=null;
		try {
			jsonObject = new JSONObject(json);
			extra = jsonObject.getJSONArray(JSON_ARRAY);

			day = new String[extra.length()];
            subject = new String[extra.length()];
            start = new String[extra.length()];
            end = new String[extra.length()];
            id = new String[extra.length()];

			// With an empty "result" the arrays become length 0 and this loop does nothing; any
			// JSONException inside is printed and swallowed, so the method returns normally either
			// way.
			for(int i=0;i<extra.length();i++){
				JSONObject jo = extra.getJSONObject(i);

				day[i] = jo.getString(KEY_DAY);
                subject[i] = jo.getString(KEY_SUBJECT);
                start[i] = jo.getString(KEY_START);
                end[i] = jo.getString(KEY_END);
                id[i] = jo.getString(KEY_ID);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
