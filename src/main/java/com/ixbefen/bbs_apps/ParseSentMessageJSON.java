/*
 * Turns the "result" array of a JSON object into seven index-aligned static String arrays: date,
 * sender, message, status, statust, idm and principal. parseSentMessageJSON must be called after
 * construction, and each call overwrites the shared static fields.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSentMessageJSON {
    public static final String JSON_ARRAY="result";
    public static final String KEY_DATE= "date";
    public static final String KEY_SENDER= "teacher_name";
    public static final String KEY_MESSAGE= "message";
    public static final String KEY_STATUS= "status";
    public static final String KEY_STATUST= "status_teacher";
    public static final String KEY_IDM= "id_message";
    public static final String KEY_PRINCIPAL= "sender_principal";

    /**
     * Kept on the instance after a parse, and null until the "result" array has been read.
     */
    private JSONArray msg = null;

    private String json;

    public static String[] date;
    public static String[] sender;
    public static String[] message;
    public static String[] status;
    public static String[] statust;
    public static String[] idm;
    public static String[] principal;

    public ParseSentMessageJSON(String json){
        this.json = json;
    }

    public void parseSentMessageJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            msg = jsonObject.getJSONArray(JSON_ARRAY);

            date = new String[msg.length()];
            sender = new String[msg.length()];
            message = new String[msg.length()];
            status = new String[msg.length()];
            statust = new String[msg.length()];
            idm = new String[msg.length()];
            principal = new String[msg.length()];

            for(int i=0;i<msg.length();i++){
                JSONObject jo = msg.getJSONObject(i);

                date[i] = jo.getString(KEY_DATE);
                // If element i lacks "teacher_name", date[i] and message[i] are set. The remaining
                // slots at i, and every slot at later indexes, stay null.
                message[i] = jo.getString(KEY_MESSAGE);
                sender[i] = jo.getString(KEY_SENDER);
                status[i] = jo.getString(KEY_STATUS);
                statust[i] = jo.getString(KEY_STATUST);
                idm[i] = jo.getString(KEY_IDM);
                principal[i] = jo.getString(KEY_PRINCIPAL);
            }
        } catch (JSONException e) {
            // The exception is printed and swallowed, so the method returns normally. If the outer
            // JSON fails to parse, the arrays keep their earlier values.
            e.printStackTrace();
        }
    }
}
