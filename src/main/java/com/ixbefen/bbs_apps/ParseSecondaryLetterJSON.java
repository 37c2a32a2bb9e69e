/*
 * Parses a JSON object's "result" array into six static String arrays, each indexed by element:
 * entry date, entry user, title, type, file path and id. parseSecondaryLetterJSON must be called
 * for the fields to hold this text's values. A later parse by any instance replaces them.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSecondaryLetterJSON {
    public static final String JSON_ARRAY="result";
    public static final String KEY_DATE = "entry_date";
    public static final String KEY_USER = "entry_user";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";
    /**
     * The key is camel-case "filePath", and its values go into file.
     */
    public static final String KEY_PATH = "filePath";
    public static final String KEY_ID = "id";

    private JSONArray letter = null;

    private String json;

    public static String[] date;
    public static String[] user;
    public static String[] title;
    public static String[] type;
    public static String[] file;
    public static String[] id;

    public ParseSecondaryLetterJSON(String json){
        this.json = json;
    }

    public void parseSecondaryLetterJSON(){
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
                // id is read before file, so an element lacking "filePath" still gets its id
                // stored before the loop stops.
                id[i] = jo.getString(KEY_ID);
                file[i] = jo.getString(KEY_PATH);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
