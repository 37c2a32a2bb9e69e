/*
 * Reads message entries from a JSON reply's "result" array into seven static parallel arrays:
 * date, teacher_name as sender, the message text, status, status_teacher, id_message and
 * sender_principal. The arrays hold only the most recent parse and are shared by all code that
 * reads them after parseDetailJSON returns.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseDetailJSON {


    public static String[] date;
    public static String[] sender;
    public static String[] message;
    public static String[] status;
    public static String[] statust;
    public static String[] idm;
    public static String[] principal;

    private String json;

    public ParseDetailJSON(String json){
        this.json = json;
    }

    public static final String JSON_ARRAY = "result";
    public static final String KEY_DATE = "date";
    public static final String KEY_SENDER = "teacher_name";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_STATUS = "status";
    public static final String KEY_STATUST = "status_teacher";
    public static final String KEY_IDM = "id_message";
    public static final String KEY_PRINCIPAL= "sender_principal";


    private JSONArray msg = null;

    public void parseDetailJSON(){
        JSONObject jsonObject=null;

        try {
            jsonObject = new JSONObject(json);

            msg = jsonObject.getJSONArray(JSON_ARRAY);

            // Arrays are sized to the entry count before filling. A missing key in entry k throws,
            // leaving slot k and every later slot null, while earlier slots keep their values.
            date = new String[msg.length()];
            sender = new String[msg.length()];
            message = new String[msg.length()];
            status = new String[msg.length()];
            statust = new String[msg.length()];
            idm = new String[msg.length()];
            principal = new String[msg.length()];


            for(int i = 0; i < msg.length(); i++){
                JSONObject jo = msg.getJSONObject(i);

                date[i] = jo.getString(KEY_DATE);
                message[i] = jo.getString(KEY_MESSAGE);
                sender[i] = jo.getString(KEY_SENDER);
                status[i] = jo.getString(KEY_STATUS);
                statust[i] = jo.getString(KEY_STATUST);
                idm[i] = jo.getString(KEY_IDM);
                principal[i] = jo.getString(KEY_PRINCIPAL);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
