/*
 * Loads the file list of one report and lets the user open a download screen for any file in it.
 * onCreate checks the session first and leaves for LoginActivity if nobody is logged in. Otherwise
 * it wires the header buttons, posts the report id through the shared Volley queue and sets the
 * row tap handler. The response reaches showJSON, which hands it to ParseReportFilesJSON and
 * builds the list adapter from that class's static id, path and name arrays.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.AppConfig;
import app.AppController;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixbefen.bbs_apps.CustomListReportFiles;
import com.ixbefen.bbs_apps.ParseReportFilesJSON;
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the files of the report given as the "RID" extra (AppConfig.URL_REPORT_FILES) and opens a
 * download screen for the one tapped, as MonthlyFiles does for a monthly report.
 */
public class ReportFiles extends Activity {
    private ListView listView;
    private ProgressBar progressBar1;

    private SessionManager session;
    private ImageButton imgDashboard, imgSetting,imgMsg, imgLogout;
    /**
     * txtNote is only written when the loaded list turns out empty.
     */
    private TextView txtNote, txtTitleUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Reuses the monthly_files layout, so every view id looked up below must exist in that
        // layout.
        setContentView(R.layout.monthly_files);


        listView = findViewById(R.id.listView);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        txtNote = findViewById(R.id.txtnote);

        // The bold font is loaded from the app's assets and applied to the title only.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(tf);


        session = new SessionManager(getApplicationContext());

        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgLogout = findViewById(R.id.imgLogout);
        progressBar1 = findViewById(R.id.progressBar1);

        // The login check runs after the views are bound but before any listener or request is set
        // up. The return stops onCreate, so a logged-out user never triggers the files request.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutUser();

            }
        });
        // Each of the three header buttons forwards the user_email, child_name and student_id
        // extras it received. An extra missing from the incoming intent reads as null and is
        // passed on as null.
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent intent = new Intent(ReportFiles.this, PreschoolMainActivity.class);
                intent.putExtra("user_email", user);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });
        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent intent = new Intent(ReportFiles.this, SettingActivity.class);
                intent.putExtra("user_email", user);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });
        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent intent = new Intent(ReportFiles.this, PreschoolNotifActivity.class);
                intent.putExtra("user_email", user);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });
        // The request is queued before the item listener is set. This order is harmless because
        // Volley delivers the response later on the main thread, after onCreate has returned.
        String rid = getIntent().getStringExtra("RID");
        sendRequest(rid);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The adapter item at the tapped position is cast to String and used as the file
                // path. The display name is read from the row's textFiles view, and both go to
                // DownloadMonthlyActivity as the path and name extras.
                String path = (String) parent.getItemAtPosition(position);
                Log.d("HASIL PATH : ", path);
                String name = ((TextView) v.findViewById(R.id.textFiles)).getText().toString();
                Log.d("HASIL NAME : ", name);
                Intent i = new Intent(ReportFiles.this, DownloadMonthlyActivity.class);
                i.putExtra("path", path);
                i.putExtra("name", name);
                startActivity(i);
            }
        });

    }


    /**
     * Posts the report id as the single form field rid. Success goes to showJSON; a failure only
     * shows the Volley error message in a toast and leaves the list as it was.
     */
    private void sendRequest(final String rid) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_REPORT_FILES,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body, so the final rid captured
                // here is what gets sent.
                Map<String, String> params = new HashMap<String, String>();
                params.put("rid", rid);
                return params;
            }
        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    private void showJSON(String response) {

        // Parsing fills static arrays on ParseReportFilesJSON rather than fields of this instance,
        // which is why the adapter reads them through the class. Each response builds a fresh
        // adapter that replaces any earlier one.
        ParseReportFilesJSON pj = new ParseReportFilesJSON(response);
        pj.parseReportFilesJSON();
        CustomListReportFiles cl = new CustomListReportFiles(this, ParseReportFilesJSON.id, ParseReportFilesJSON.path, ParseReportFilesJSON.name);
        listView.setAdapter(cl);

        // With zero rows the note reports that there are no files. With one or more rows the note
        // keeps whatever text the layout gave it.
        if (listView.getCount() == 0) {
            txtNote.setText("Note : No Files");
        }
    }


    /**
     * Logs out without asking. setLogin(false, ...) blanks the six session strings, then
     * LoginActivity starts and finish() removes this screen so Back cannot return to it.
     */
    private void logoutUser() {
        session.setLogin(false, "", "", "", "", "", "");
        Intent intent;
        intent = new Intent(ReportFiles.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }


}
