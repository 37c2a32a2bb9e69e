/*
 * Turns a JSON response into eight static parallel string arrays, one per key, indexed by the
 * position of each object in the top-level "result" array. A caller constructs the parser with the
 * text, invokes the parse method, and then reads the arrays. Because they are static, every parse
 * replaces what callers of the whole class see.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryArchievedJSON {

	public static String [] date;
	public static String [] user;
	public static String [] title;
	public static String [] type;
	public static String [] id;
	public static String [] file;
	public static String [] answer;
	public static String [] dateanswer;

	private JSONArray letter = null;
	private String json;

	public static final String JSON_ARRAY = "result";
	public static final String KEY_DATE = "entry_date";
	public static final String KEY_USER = "entry_user";
	public static final String KEY_TITLE = "title";
	public static final String KEY_TYPE = "type";
	public static final String KEY_ID = "id";
	public static final String KEY_PATH = "filePath";
	public static final String KEY_ANSWER = "answer";
	public static final String KEY_DATEANSWER = "date_answer";

	public ParseSecondaryArchievedJSON(String json){
		this.json = json;
	}

	public void parseSecondaryArchievedJSON() {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(json);		
			letter = jsonObj.getJSONArray(JSON_ARRAY);

			// All arrays are replaced at the "result" length before the loop, so once this point
			// is reached they share one length even if a later key lookup fails.
			date = new String[letter.length()];
			user = new String[letter.length()];
			title = new String[letter.length()];
			type = new String[letter.length()];
			id = new String[letter.length()];
			file = new String[letter.length()];
			answer = new String[letter.length()];
			dateanswer = new String[letter.length()];

			for(int i = 0; i < letter.length(); i++) {
				JSONObject c = letter.getJSONObject(i);
				// The date and user arrays come from the "entry_date" and "entry_user" keys.
				date[i] = c.getString(KEY_DATE);		
				user[i] = c.getString(KEY_USER);
				title[i] = c.getString(KEY_TITLE);
				type[i] = c.getString(KEY_TYPE);
				id[i] = c.getString(KEY_ID);
				// The file array is filled from the "filePath" key.
				file[i] = c.getString(KEY_PATH);
				answer[i] = c.getString(KEY_ANSWER);
				dateanswer[i] = c.getString(KEY_DATEANSWER);			
			}
		} catch (JSONException e) {
			// Only the stack trace is printed. A missing key at object i leaves that object's
			// remaining slots and every later slot null.
			e.printStackTrace();
		}
	}
}
