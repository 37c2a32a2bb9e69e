/*
 * Splits the "result" array of a JSON object into three static parallel arrays of id, path and
 * name strings, filled by parseWeeklyFilesJSON from the text the constructor stored; each call
 * overwrites the arrays for all instances.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseWeeklyFilesJSON {
    //Json array name
  public static final String JSON_ARRAY = "result";
    //Json array field
  public static final String KEY_ID = "id";
  public static final String KEY_PATH = "path";
  public static final String KEY_NAME = "name";

  private JSONArray report = null;
  private String json;
  public static String[] id;
  public static String[] path;
  public static String[] name;
  
  public ParseWeeklyFilesJSON(String json){
    this.json = json;
  }
  
  public void parseWeeklyFilesJSON(){
    JSONObject jsonObject=null;
    try {
      jsonObject = new JSONObject(json);
      report = jsonObject.getJSONArray(JSON_ARRAY);
      id = new String[report.length()];
      path = new String[report.length()];
      name = new String[report.length()];

      for(int i=0;i<report.length();i++){
        JSONObject jo = report.getJSONObject(i);
        id[i] = jo.getString(KEY_ID);
        path[i] = jo.getString(KEY_PATH);
        name[i] = jo.getString(KEY_NAME);

      }

    } catch (JSONException e) {
      // Malformed text or a missing key ends parsing here without rethrowing, so callers cannot
      // tell a failed parse from a successful one by return value.
      e.printStackTrace();
    }

  }
}
