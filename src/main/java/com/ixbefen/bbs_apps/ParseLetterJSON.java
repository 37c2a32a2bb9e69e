/*
 * Parses a JSON response into six parallel static String arrays, read from the objects in its
 * "result" array. Index i in each array belongs to one element. Only parseLetterJSON fills them;
 * the constructor just stores the text. The arrays are static, so all instances share them and
 * each call that gets past reading "result" replaces them.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseLetterJSON {
    public static final String JSON_ARRAY="result";

    public static final String KEY_DATE = "entry_date";
    public static final String KEY_USER = "entry_user";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_PATH = "filePath";

    /**
     * date holds "entry_date", user holds "entry_user" and file holds "filePath", following the
     * KEY_ constants.
     */
    public static String[] date;
    public static String[] user;
    public static String[] title;
    public static String[] type;
    public static String[] id;
    public static String[] file;

    private String json;
    private JSONArray letter = null;

    public ParseLetterJSON(String json){
        this.json = json;
    }

    /**
     * Malformed text or a missing "result" array throws before reassignment, so the catch leaves
     * earlier arrays in place, or null if none exist.
     */
    public void parseLetterJSON(){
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

            // With an empty "result" array the arrays have length zero and nothing is read.
            for(int i=0;i<letter.length();i++){
                JSONObject jo = letter.getJSONObject(i);

                date[i] = jo.getString(KEY_DATE);
                user[i] = jo.getString(KEY_USER);
                title[i] = jo.getString(KEY_TITLE);
                type[i] = jo.getString(KEY_TYPE);
                id[i] = jo.getString(KEY_ID);
                // A missing key throws JSONException, and the loop stops. Slots for this and later
                // elements may then stay null.
                file[i] = jo.getString(KEY_PATH);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
