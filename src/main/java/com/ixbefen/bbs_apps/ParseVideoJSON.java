/*
 * Reads a JSON object's "result" array into static parallel string arrays, one slot per element,
 * filled when parseVideoJSON runs on the text given to the constructor. The arrays are shared by
 * every instance and stay null until a parse reaches allocation.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseVideoJSON {
    //Json array name
  public static final String JSON_ARRAY = "result";
    //Json array field
  public static final String KEY_DATE = "date";
  public static final String KEY_TITLE = "title";
  public static final String KEY_DESC = "desc";
  public static final String KEY_SENDER = "teacher_name";
  public static final String KEY_URL = "url";
  public static final String KEY_IDV = "id";
  public static final String KEY_FILES = "name_file";

  private JSONArray video = null;
  private String json;

  public static String[] date;
  public static String[] title;
  public static String[] desc;
  public static String[] sender;
  public static String[] url;
  public static String[] idv;
  public static String[] name;
  
  public ParseVideoJSON(String json){
    this.json = json;
  }
  
  public void parseVideoJSON(){
    JSONObject jsonObject=null;
    try {
      jsonObject = new JSONObject(json);
      video = jsonObject.getJSONArray(JSON_ARRAY);
      // Sizing all seven arrays from the same length keeps their indices aligned with the JSON
      // elements.
      date = new String[video.length()];
      sender = new String[video.length()];
      desc = new String[video.length()];
      title = new String[video.length()];
      url = new String[video.length()];
      idv = new String[video.length()];
      name = new String[video.length()];

      for(int i=0;i<video.length();i++){
        JSONObject jo = video.getJSONObject(i);
        // getString throws JSONException if a key is absent, which jumps to the catch and stops
        // filling.
        date[i] = jo.getString(KEY_DATE);
        desc[i] = jo.getString(KEY_DESC);
        sender[i] = jo.getString(KEY_SENDER);
        title[i] = jo.getString(KEY_TITLE);
        url[i] = jo.getString(KEY_URL);
        idv[i] = jo.getString(KEY_IDV);
        name[i] = jo.getString(KEY_FILES);
      }

    } catch (JSONException e) {
      // Only printed; arrays already allocated keep null in unfilled slots.
      e.printStackTrace();
    }

  }
}
