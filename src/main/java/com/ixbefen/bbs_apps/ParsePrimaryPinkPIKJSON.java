/*
 * Breaks each element of the "result" array in JSON text into eleven parallel public static
 * arrays, covering description, staff, case date and time, response fields, number form, offence
 * and commited, so index i across all of them is element i. A caller builds it with the text,
 * calls the parse method, then reads the arrays, which are static and so shared by every instance
 * and replaced by each parse that reaches allocation.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryPinkPIKJSON {

	private String json;

	public static final String JSON_ARRAY="result";
	public static final String KEY_DESC="description";
    public static final String KEY_STAFF="staff";
    public static final String KEY_ENTRY="entry_date";
    public static final String KEY_DATE="date_case";
    public static final String KEY_IDR="id";
    public static final String KEY_TIME="time_case";
    public static final String KEY_RESPOND="respond";
    public static final String KEY_DATERESPOND="respond_date";
    public static final String KEY_NUMBER="numberform";
    public static final String KEY_OFFENCE="offence";
    public static final String KEY_COMMITED="commited";

	private JSONArray report = null;

	public static String[] description;
    public static String[] staff;
    public static String[] entry;
    public static String[] idr;
    public static String[] datecase;
    public static String[] timecase;
    public static String[] respond;
    public static String[] daterespond;
    public static String[] numberform;
    public static String[] offence;
    public static String[] commited;

	public ParsePrimaryPinkPIKJSON(String json){
		this.json = json;
	}

	public  void parsePrimaryPinkPIKJSON() {
		JSONObject jsonObject=null;
		try {
			jsonObject = new JSONObject(json);
			// A parse failure here happens before any reassignment, so all eleven arrays keep the
			// previous parse's data.
			report = jsonObject.getJSONArray(JSON_ARRAY);

			description = new String[report.length()];
			staff = new String[report.length()];
			entry = new String[report.length()];
			idr = new String[report.length()];
			datecase = new String[report.length()];
            timecase = new String[report.length()];
            respond = new String[report.length()];
            daterespond = new String[report.length()];
            numberform = new String[report.length()];
            offence = new String[report.length()];
            commited = new String[report.length()];

			// Each element must carry all eleven keys; the first missing one throws and stops the
			// loop, later slots stay null, and at the failing index only the fields read before
			// the missing key are set.
			for(int i=0;i<report.length();i++){
				JSONObject jo = report.getJSONObject(i);

				description[i] = jo.getString(KEY_DESC);
                staff[i] = jo.getString(KEY_STAFF);
                entry[i] = jo.getString(KEY_ENTRY);
                idr[i] = jo.getString(KEY_IDR);
                datecase[i] = jo.getString(KEY_DATE);
                timecase[i] = jo.getString(KEY_TIME);
                respond[i] = jo.getString(KEY_RESPOND);
                daterespond[i] = jo.getString(KEY_DATERESPOND);
                numberform[i] = jo.getString(KEY_NUMBER);
                offence[i] = jo.getString(KEY_OFFENCE);
                commited[i] = jo.getString(KEY_COMMITED);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
