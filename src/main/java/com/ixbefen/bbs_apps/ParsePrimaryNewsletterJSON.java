/*
 * Pulls the id and path of each element of the "result" array in JSON text into two parallel
 * public static arrays. Call the parse method after construction, then read the shared arrays.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryNewsletterJSON {

	private String json;

	public static final String JSON_ARRAY="result";
	public static final String KEY_PATH="path";
    public static final String KEY_ID="id";

	private JSONArray letter = null;

	public static String[] path;
    public static String[] id;

	public ParsePrimaryNewsletterJSON(String json){
		this.json = json;
	}

	public  void parsePrimaryNewsletterJSON() {
		JSONObject jsonObject=null;
		try {
			jsonObject = new JSONObject(json);
			letter = jsonObject.getJSONArray(JSON_ARRAY);

			// Both arrays get the element count first, so 2 elements give two slots each.
			id = new String[letter.length()];
			path = new String[letter.length()];


			for(int i=0;i<letter.length();i++){
				JSONObject jo = letter.getJSONObject(i);

				id[i] = jo.getString(KEY_ID);
				path[i] = jo.getString(KEY_PATH);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
