/*
 * Reads each element of the "result" array in JSON text into nine parallel public static arrays:
 * description, staff, entry date, id, case date and time, respond, respond date and number form.
 * Index i in every array holds element i. Construct with the text, call the parse method, then
 * read the arrays, which every instance shares.
 */
package com.ixbefen.bbs_apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrimaryTardiPIKJSON {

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

	public ParsePrimaryTardiPIKJSON(String json){
		this.json = json;
	}

	public  void parsePrimaryTardiPIKJSON() {
		JSONObject jsonObject=null;
		try {
			jsonObject = new JSONObject(json);
			// Malformed text or no "result" array throws before any reassignment, so the nine
			// arrays stay as the last parse left them; the catch only prints the trace.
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

			// The loop reads the nine keys in the order below, so a missing "respond" in element 1
			// still fills its first six fields, while element 2 onward stays null.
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

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
