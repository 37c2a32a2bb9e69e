/*
 * Parses a JSON response into seven parallel static String arrays, read from the objects in its
 * "result" array. Index i in each array belongs to one element. parseMessageJSON does the parsing
 * after the constructor stores the text. Readers then use the static arrays, which all instances
 * share and each call that gets past reading "result" replaces.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseMessageJSON {
    public static final String JSON_ARRAY="result";

    public static final String KEY_DATE = "date";
    public static final String KEY_MESSAGE = "message";
    /**
     * sender is filled from "teacher_name", statust from "status_teacher", idm from "id_message"
     * and principal from "sender_principal".
     */
    public static final String KEY_SENDER = "teacher_name";
    public static final String KEY_STATUS = "status";
    public static final String KEY_STATUST = "status_teacher";
    public static final String KEY_IDM = "id_message";
    public static final String KEY_PRINCIPAL = "sender_principal";

    public static String[] date;
    public static String[] message;
    public static String[] sender;
    public static String[] status;
    public static String[] statust;
    public static String[] idm;
    public static String[] principal;

    private String json;
    private JSONArray msg = null;

    public ParseMessageJSON(String json){
        this.json = json;
    }

    /**
     * Failures are caught and printed only. Malformed text or a missing "result" array leaves the
     * arrays as an earlier call set them.
     */
    public void parseMessageJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            msg = jsonObject.getJSONArray(JSON_ARRAY);

            // The allocation order differs from the read order below, which has no effect because
            // each array is sized identically before the loop.
            date = new String[msg.length()];
            sender = new String[msg.length()];
            message = new String[msg.length()];
            status =new String[msg.length()];
            statust =new String[msg.length()];
            idm =new String[msg.length()];
            principal =new String[msg.length()];

            for(int i=0;i<msg.length();i++){
                JSONObject jo = msg.getJSONObject(i);

                // Each element must carry all seven members. The first missing one throws, ends
                // the loop and leaves later slots null.
                date[i] = jo.getString(KEY_DATE);
                message[i] = jo.getString(KEY_MESSAGE);
                sender[i] = jo.getString(KEY_SENDER);
                status[i] =jo.getString(KEY_STATUS);
                statust[i] =jo.getString(KEY_STATUST);
                idm[i] =jo.getString(KEY_IDM);
                principal[i] =jo.getString(KEY_PRINCIPAL);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
