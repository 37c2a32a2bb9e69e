/*
 * Parses a JSON response into eight parallel static String arrays, read from the objects in its
 * "result" array. Index i in each array belongs to one element. The constructor only stores the
 * text, and parsePrimaryArchievedJSON fills the arrays. Callers read the arrays afterwards; every
 * instance shares them, and each call that gets past reading "result" replaces them.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryArchievedJSON {
    public static final String JSON_ARRAY="result";

    public static final String KEY_DATE = "entry_date";
    public static final String KEY_USER = "entry_user";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_PATH = "filePath";
    public static final String KEY_ANSWER = "answer";
    public static final String KEY_DATEANSWER = "date_answer";

    /**
     * date comes from "entry_date", user from "entry_user", file from "filePath" and dateanswer
     * from "date_answer".
     */
    public static String[] date;
    public static String[] user;
    public static String[] title;
    public static String[] type;
    public static String[] id;
    public static String[] file;
    public static String[] answer;
    public static String[] dateanswer;

    private String json;
    private JSONArray letter = null;

    public ParsePrimaryArchievedJSON(String json){
        this.json = json;
    }

    /**
     * Exceptions are caught and printed only. If the text cannot be parsed or "result" is absent,
     * the arrays keep their previous contents.
     */
    public void parsePrimaryArchievedJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            letter = jsonObject.getJSONArray(JSON_ARRAY);

            // All eight arrays share letter.length(), so two elements give eight arrays of length
            // two, aligned by index.
            date = new String[letter.length()];
            user = new String[letter.length()];
            title = new String[letter.length()];
            type = new String[letter.length()];
            id = new String[letter.length()];
            file = new String[letter.length()];
            answer = new String[letter.length()];
            dateanswer = new String[letter.length()];

            for(int i=0;i<letter.length();i++){
                JSONObject jo = letter.getJSONObject(i);

                date[i] = jo.getString(KEY_DATE);
                user[i] = jo.getString(KEY_USER);
                title[i] = jo.getString(KEY_TITLE);
                type[i] = jo.getString(KEY_TYPE);
                id[i] = jo.getString(KEY_ID);
                file[i] = jo.getString(KEY_PATH);
                // getString throws when "answer" or "date_answer" is absent, just as for the other
                // keys. That aborts the loop and leaves later slots null.
                answer[i] = jo.getString(KEY_ANSWER);
                dateanswer[i] = jo.getString(KEY_DATEANSWER);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
