/*
 * Maps each element of the "result" array in JSON text to parallel public static arrays of entry
 * date, entry user, title, type, id and file path. Construct with the text and call the parse
 * method before reading the arrays; they are static, so all instances see the latest parse.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryLetterJSON {

	private String json;

	public static final String JSON_ARRAY="result";
	public static final String KEY_DATE="entry_date";
	public static final String KEY_TITLE="title";
    public static final String KEY_TYPE="type";
    public static final String KEY_USER="entry_user";
    public static final String KEY_ID="id";
    public static final String KEY_PATH="filePath";

	private JSONArray letter = null;

	public static String[] date;
	public static String[] user;
	public static String[] title;
    public static String[] type;
    public static String[] id;
    public static String[] file;

	public ParsePrimaryLetterJSON(String json){
		this.json = json;
	}

	public  void parsePrimaryLetterJSON() {
		JSONObject jsonObject=null;
		try {
			jsonObject = new JSONObject(json);
			letter = jsonObject.getJSONArray(JSON_ARRAY);

			date = new String[letter.length()];
			user = new String[letter.length()];
			title = new String[letter.length()];
            type = new String[letter.length()];
            id = new String[letter.length()];
            file = new String[letter.length()];

			for(int i=0;i<letter.length();i++){
				JSONObject jo = letter.getJSONObject(i);

				date[i] = jo.getString(KEY_DATE);
				user[i] = jo.getString(KEY_USER);
				title[i] = jo.getString(KEY_TITLE);
                type[i] = jo.getString(KEY_TYPE);
                id[i] = jo.getString(KEY_ID);
                // The file array reads the "filePath" key; if any element lacks it or another key,
                // the loop stops there, later slots stay null, and the exception is only printed.
                file[i] = jo.getString(KEY_PATH);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
