/*
 * Reads a JSON object's "result" array into parallel static string arrays, where index i of every
 * array comes from element i. parseThreadJSON must run before the arrays are read; they are null
 * until a parse reaches allocation, and being static, each parse overwrites what earlier instances
 * stored.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseThreadJSON {
    //Json array name
  public static final String JSON_ARRAY = "result";
    //Json array field
  public static final String KEY_ID = "id";
  public static final String KEY_NAME = "sender";
  public static final String KEY_TIME = "entry_time";
  public static final String KEY_MESSAGE = "message";
  public static final String KEY_STATUS = "sts";
  public static final String KEY_TEACHER = "android_id";
  public static final String KEY_CREATED = "id_created";

  private JSONArray thread = null;
  private String json;
  public static String[] id;
  public static String[] time;
  public static String[] name;
  public static String[] message;
  public static String[] parent_id;
  public static String[] created_by;
  public static String[] sts;
  
  public ParseThreadJSON(String json){
    this.json = json;
  }
  
  public void parseThreadJSON(){
    JSONObject jsonObject=null;
    try {
      jsonObject = new JSONObject(json);
      thread = jsonObject.getJSONArray(JSON_ARRAY);
      // Every array gets the element count as its length, e.g. 3 elements give length 3; an empty
      // "result" gives length 0 and the loop never runs.
      id = new String[thread.length()];
      time = new String[thread.length()];
      name = new String[thread.length()];
      message = new String[thread.length()];
      parent_id = new String[thread.length()];
      created_by = new String[thread.length()];
      sts = new String[thread.length()];

      for(int i=0;i<thread.length();i++){
        JSONObject jo = thread.getJSONObject(i);
        id[i] = jo.getString(KEY_ID);
        time[i] = jo.getString(KEY_TIME);
        name[i] = jo.getString(KEY_NAME);
        message[i] = jo.getString(KEY_MESSAGE);
        parent_id[i] = jo.getString(KEY_TEACHER);
        created_by[i] = jo.getString(KEY_CREATED);
        sts[i] = jo.getString(KEY_STATUS);
      }

    } catch (JSONException e) {
      // Failure is only printed; if it happens inside the loop, the new arrays stay in place with
      // null from the failing index on.
      e.printStackTrace();
    }

  }
}
