/*
 * Shows a logged-in user the monthly files for one record, lets them open a file, and lets them
 * jump to other screens. onCreate checks the session first, and a logged-out user is sent to the
 * login screen with nothing else set up. Otherwise the record id from the launching intent is
 * posted to the server. The reply is parsed into static arrays on ParseMonthlyFilesJSON, and
 * showJSON builds the list adapter from those arrays. Tapping a row hands its path and visible
 * name to the download screen, while the bottom buttons forward the user extras this screen was
 * started with.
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
import com.ixbefen.bbs_apps.CustomListMonthlyFiles;
import com.ixbefen.bbs_apps.ParseMonthlyFilesJSON;
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class MonthlyFiles extends Activity {
    private ListView listView;
    private ProgressBar progressBar1;
    String pid;

    private SessionManager session;
    private ImageButton imgDashboard, imgSetting,imgMsg, imgLogout;
    private TextView txtNote, txtTitleUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Hides the status bar for this window; the flag is set before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.monthly_files);


        listView = findViewById(R.id.listView);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        txtNote = findViewById(R.id.txtnote);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(tf);


        session = new SessionManager(getApplicationContext());

        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgLogout = findViewById(R.id.imgLogout);
        progressBar1 = findViewById(R.id.progressBar1);

        // The session check runs after the views are looked up but before any listener or request
        // exists. The early return means a logged-out visit never contacts the server, and
        // finish() removes this screen so it is not left behind the login screen.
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
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three user extras are copied from this screen's own launch intent. A missing
                // extra comes back as null and is passed on as null, so the dashboard receives
                // exactly what this screen received.
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent intent = new Intent(MonthlyFiles.this, PreschoolMainActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });
        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent intent = new Intent(MonthlyFiles.this, SettingActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });
        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent intent = new Intent(MonthlyFiles.this, PreschoolNotifActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });
        // The record id arrives under the key RID and is sent as the POST field rid. The list
        // stays empty until the response is handled in showJSON.
        String rid = getIntent().getStringExtra("RID");
        sendRequest(rid);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The adapter's item at this position is cast to String and used as the file path,
                // while the display name is read back from the row's textFiles view. Both values
                // therefore come from the tapped row.
                String path = (String) parent.getItemAtPosition(position);
                Log.d("HASIL PATH : ", path);
                String name = ((TextView) v.findViewById(R.id.textFiles)).getText().toString();
                Log.d("HASIL NAME : ", name);
                Intent i = new Intent(MonthlyFiles.this, DownloadMonthlyActivity.class);
                i.putExtra("path", path);
                i.putExtra("name", name);
                startActivity(i);
            }
        });

    }


    /**
     * Queues an asynchronous POST carrying the form field rid. On success the raw body goes to
     * showJSON; on failure the Volley error message is shown as a long toast and the list is left
     * as it was.
     */
    private void sendRequest(final String rid) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_MONTHLY_FILES,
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("rid", rid);
                return params;
            }
        };

        // Every call uses the app's one shared request queue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    private void showJSON(String response) {

        // Parsing fills static fields on ParseMonthlyFilesJSON, so it must run before the adapter
        // reads ParseMonthlyFilesJSON.id, path and name. Being static, those arrays hold whatever
        // the most recent parse left in them.
        ParseMonthlyFilesJSON pj = new ParseMonthlyFilesJSON(response);
        pj.parseMonthlyFilesJSON();
        CustomListMonthlyFiles cl = new CustomListMonthlyFiles(this, ParseMonthlyFilesJSON.id, ParseMonthlyFilesJSON.path, ParseMonthlyFilesJSON.name);
        listView.setAdapter(cl);

        // An empty result still gets an adapter; only the note text changes, so the user sees the
        // no-files message instead of a blank list.
        if (listView.getCount() == 0) {
            txtNote.setText("Note : No Files");
        }
    }


    /**
     * Marks the session as logged out with all six stored strings blanked, then opens the login
     * screen and finishes this one so Back does not return to it.
     */
    private void logoutUser() {
        session.setLogin(false, "", "", "", "", "", "");
        Intent intent;
        intent = new Intent(MonthlyFiles.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }


}
