/*
 * Reads the "result" array of a JSON object into seven static parallel string arrays, so entry i
 * of date, reports, staff and the others all come from the same array element. parseWeeklyJSON
 * does the work on the text stored by the constructor and must be called before the arrays are
 * used; until then they are null.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseWeeklyJSON {
    //Json array name
  public static final String JSON_ARRAY = "result";
    //Json array field
  public static final String KEY_DATE = "entry_date";
  public static final String KEY_REPORT = "reports";
  public static final String KEY_STAFF = "staff";
  public static final String KEY_CLASSROOM = "classroom";
  public static final String KEY_IDR = "idr";
  public static final String KEY_PICTURE = "picture";
  public static final String KEY_FILES = "files";

  private JSONArray weekly = null;
  private String json;
  
  public static String[] date;
  public static String[] reports;
  public static String[] staff;
  public static String[] classroom;
  public static String[] idr;
  public static String[] picture;
  public static String[] files;
  
  public ParseWeeklyJSON(String json){
    this.json = json;
  }
  
  public void parseWeeklyJSON(){
    JSONObject jsonObject=null;
    try {
      jsonObject = new JSONObject(json);
      weekly = jsonObject.getJSONArray(JSON_ARRAY);
      // Lengths match the element count, so an empty array yields seven empty arrays rather than
      // null.
      date = new String[weekly.length()];
      reports = new String[weekly.length()];
      staff = new String[weekly.length()];
      classroom = new String[weekly.length()];
      idr = new String[weekly.length()];
      picture = new String[weekly.length()];
      files = new String[weekly.length()];

      for(int i=0;i<weekly.length();i++){
        JSONObject jo = weekly.getJSONObject(i);
        date[i] = jo.getString(KEY_DATE);
        reports[i] = jo.getString(KEY_REPORT);
        staff[i] = jo.getString(KEY_STAFF);
        classroom[i] = jo.getString(KEY_CLASSROOM);
        idr[i] = jo.getString(KEY_IDR);
        picture[i] = jo.getString(KEY_PICTURE);
        files[i] = jo.getString(KEY_FILES);

      }

    } catch (JSONException e) {
      // Errors are printed and swallowed; a failure inside the loop leaves the new arrays partly
      // filled.
      e.printStackTrace();
    }

  }
}
