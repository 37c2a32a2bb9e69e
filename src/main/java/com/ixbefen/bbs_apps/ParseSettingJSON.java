/*
 * Reads the "result" array of a JSON object into five static String arrays, aligned by index:
 * parent name, parent email, child name, child class and "android_id". Call parseSettingJSON after
 * construction to fill them. A later parse replaces them for the whole class.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSettingJSON {
    public static final String JSON_ARRAY="result";
    public static final String KEY_NAME= "parent_name";
    public static final String KEY_EMAIL= "parent_email";
    public static final String KEY_CHNAME= "child_name";
    public static final String KEY_CHCLASS= "child_class";
    public static final String KEY_ID= "android_id";

    private JSONArray setting = null;

    private String json;

    public static String[] name;
    public static String[] email;
    public static String[] ch_name;
    public static String[] ch_class;
    public static String[] id;


    public ParseSettingJSON(String json){
        this.json = json;
    }

    public void parseSettingJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            setting = jsonObject.getJSONArray(JSON_ARRAY);

            // The arrays are replaced before reading, so an empty "result" leaves five empty
            // arrays.
            name = new String[setting.length()];
            email = new String[setting.length()];
            ch_name = new String[setting.length()];
            ch_class = new String[setting.length()];
            id = new String[setting.length()];

            for(int i=0;i<setting.length();i++){
                JSONObject jo = setting.getJSONObject(i);

                name[i] = jo.getString(KEY_NAME);
                email[i] = jo.getString(KEY_EMAIL);
                ch_name[i] = jo.getString(KEY_CHNAME);
                ch_class[i] = jo.getString(KEY_CHCLASS);
                // id is read last, so a missing key anywhere in element i leaves id[i] null.
                id[i] = jo.getString(KEY_ID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
