/*
 * Parses a JSON reply whose "result" array holds archived entries into eight static parallel
 * arrays, one per key, where index i in every array belongs to the i-th entry. The constructor
 * only stores the text. The arrays are filled when parseArchievedJSON runs, and each call replaces
 * them for every reader of the class.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseArchievedJSON {

    /**
     * These fields are static, so every instance shares them and the latest parse overwrites them.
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

    public ParseArchievedJSON(String json){
        this.json = json;
    }

    public static final String JSON_ARRAY = "result";
    public static final String KEY_DATE = "entry_date";
    public static final String KEY_USER = "entry_user";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_PATH = "filePath";
    public static final String KEY_DATEANSWER = "date_answer";
    public static final String KEY_ANSWER = "answer";



    private JSONArray letter = null;

    public void parseArchievedJSON(){
        JSONObject jsonObject=null;

        try {
            jsonObject = new JSONObject(json);

            letter = jsonObject.getJSONArray(JSON_ARRAY);

            // All arrays are replaced before the loop. If entry k lacks a key, getString throws,
            // the catch prints the trace, and slot k and every later slot stay null while earlier
            // slots keep their values. If the outer text fails to parse, the previous arrays are
            // left as they were.
            date = new String[letter.length()];
            user = new String[letter.length()];
            title = new String[letter.length()];
            type = new String[letter.length()];
            id = new String[letter.length()];
            file = new String[letter.length()];
            answer = new String[letter.length()];
            dateanswer = new String[letter.length()];


            for(int i = 0; i < letter.length(); i++){
                JSONObject jo = letter.getJSONObject(i);
                date[i] = jo.getString(KEY_DATE);
                user[i] = jo.getString(KEY_USER);
                title[i] = jo.getString(KEY_TITLE);
                type[i] = jo.getString(KEY_TYPE);
                id[i] = jo.getString(KEY_ID);
                file[i] = jo.getString(KEY_PATH);
                answer[i] = jo.getString(KEY_ANSWER);
                dateanswer[i] = jo.getString(KEY_DATEANSWER);


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
