/*
 * Lists weekly reports for the logged-in student and opens the file of a tapped report in whatever
 * app handles its URL. onCreate redirects users without a session to LoginActivity, wires the
 * navigation buttons, and posts the session's student id and the page field to
 * AppConfig.URL_WEEKLY_REPORT. On Android 6.0 and later it then asks for external-storage write
 * permission if that is not yet granted. showJSON parses the reply with ParseWeeklyJSON into a
 * CustomListWeekly adapter and offers a way back to PreschoolMainActivity when the list is empty.
 * Failures surface as a Toast, and logout passes a false login flag to the session after
 * confirmation.
 */
package activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.AppConfig;
import app.AppController;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixbefen.bbs_apps.CustomListWeekly;
import com.ixbefen.bbs_apps.ParseWeeklyJSON;
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class WeeklyActivity extends Activity {

    private TextView txtReport, txtTitleUp;
    private ListView listView;
    private ImageButton imgLogout, imgDashboard, imgSetting, imgWa, imgMsg;
    private SessionManager session;
    /**
     * Sent as the page form field; it starts at 0, and getParams reads its current value when
     * Volley builds the request body, not when sendRequest is called.
     */
    int page = 0;
    private EditText inputMonth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView so the layout is inflated into a window
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_weekly);

        txtReport = findViewById(R.id.textReport);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgWa = findViewById(R.id.imgWA);
        imgMsg = findViewById(R.id.imgMsg);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(font);

        session = new SessionManager(getApplicationContext());

        // session manager
        if (!session.isLoggedIn()) {
            // Returning here also skips the storage permission request at the end of onCreate, so
            // a logged-out user is never prompted; finish() keeps this screen off the back stack.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // Logout button click event
        imgLogout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                logoutUser();
            }
        });

        // Hide the teacher message button for other campuses
        String camp = session.getCamp();
        // The teacher-message button stays visible only for these four exact, case-sensitive camp
        // values; for any other value it is GONE and takes no layout space.
        if (!(camp.equals("12") || camp.equals("BPNP") || camp.equals("5") || camp.equals("BDGP"))) {
            imgWa.setVisibility(ImageButton.GONE);
        }

        imgDashboard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Extras come from the launching intent at click time and are forwarded under the
                // same keys; a missing one is read and forwarded as null.
                Intent i = getIntent();
                String email =  i.getStringExtra("user_email");
                String child_name =  i.getStringExtra("child_name");
                String student_id =  i.getStringExtra("student_id");
                Intent newint = new Intent(WeeklyActivity.this, PreschoolMainActivity.class);
                // sending data to new activity
                newint.putExtra("user_email", email);
                newint.putExtra("child_name", child_name);
                newint.putExtra("student_id", student_id);
                startActivity(newint);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = getIntent();
                String email =  i.getStringExtra("user_email");
                String child_name =  i.getStringExtra("child_name");
                String student_id =  i.getStringExtra("student_id");
                Intent newint = new Intent(WeeklyActivity.this, SettingActivity.class);
                // sending data to new activity
                newint.putExtra("user_email", email);
                newint.putExtra("child_name", child_name);
                newint.putExtra("student_id", student_id);
                startActivity(newint);

            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = getIntent();
                String email =  i.getStringExtra("user_email");
                String child_name =  i.getStringExtra("child_name");
                String sid =  i.getStringExtra("student_id");
                Intent newint = new Intent(WeeklyActivity.this, PreschoolNotifActivity.class);
                // sending data to new activity
                newint.putExtra("user_email", email);
                newint.putExtra("child_name", child_name);
                newint.putExtra("student_id", sid);
                startActivity(newint);

            }
        });

        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = getIntent();
                String email = i.getStringExtra("user_email");
                String sid = i.getStringExtra("student_id");
                String child_name = i.getStringExtra("child_name");

                Intent newint = new Intent(WeeklyActivity.this, MessageTeacher.class);
                newint.putExtra("user_email", email);
                newint.putExtra("child_name", child_name);
                newint.putExtra("student_id", sid);
                startActivity(newint);
            }
        });

        // The request uses the session's id, whereas the navigation buttons forward the intent's
        // student_id extra.
        String sid =  session.getID();

        // The request is asynchronous: the item click listener and the permission check below are
        // set up before any response is delivered.
        sendRequest(sid);

        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The adapter's item is used as the file URL, so the cast requires getItem
                        // to return a String.
                        String rid = (String) parent.getItemAtPosition(position);
                        Log.d("HASIL RID : ",rid);


                        // A "-" or empty item means the report has no file, so a toast is shown
                        // instead of launching a viewer.
                        if (rid.equals("-") || rid.isEmpty() ){
                            Toast.makeText(getApplicationContext(), "No Files", Toast.LENGTH_LONG).show();
                        }
                        else {
                            // Only spaces are percent-encoded before parsing, e.g. "reports/week
                            // 3.pdf" becomes "reports/week%203.pdf"; every other character reaches
                            // Uri.parse unchanged. ACTION_VIEW lets the system choose an app for
                            // the resulting URI.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rid.replace(" ", "%20")));

                            startActivity(intent);
                        }
                    }
                });

        // Runtime permission checks exist only from API 23 (M); on older versions the manifest
        // grant applies at install time, so the else branch only logs.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("ContentValues", "Permission is granted");
            } else {
                Log.v("ContentValues", "Permission is revoked");
                // Request code 1 identifies this request in the permission result callback; the
                // list request has already been sent, so loading does not wait for the user's
                // answer.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            Log.v("ContentValues", "Permission is granted");
        }
    }

    /**
     * Builds a POST StringRequest: success passes the raw body to showJSON, failure turns the
     * error type into a Toast. student_id is final because the anonymous getParams override
     * captures it.
     */
    private void sendRequest(final String student_id){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_WEEKLY_REPORT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //Creating a Toast
                        String message = null;
                        // The instanceof checks run in order and the first match wins; any
                        // VolleyError subtype not listed falls through to "No Data.".
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof NoConnectionError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        else {
                            message = "No Data.";
                        }
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                })
        {
            @Override
            protected Map<String, String> getParams(){
                // Called by Volley when it encodes the POST body: two form fields, so with page
                // still 0 the body carries student_id with the session id and page=0.
                Map<String,String> params = new HashMap<String, String>();
                params.put("student_id", student_id);
                params.put("page", String.valueOf(page));
                // Logs the page value at the moment the body is built, which is the value actually
                // sent.
                Log.d("TEST", "value: "+String.valueOf(page));
                return params;
            }
        };

        //Adding request to the queue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Uses the app-wide queue from AppController rather than creating one per screen.
        requestQueue.add(stringRequest);
    }

    /**
     * Runs on the main thread, where Volley delivers responses, so it can set the adapter
     * directly; each call replaces the previous list with a new adapter.
     */
    private void showJSON(String json){
        ParseWeeklyJSON pj = new ParseWeeklyJSON(json);
        // parseWeeklyJSON() runs before date, reports, staff, classroom, idr, picture and files
        // are handed to the adapter, in that order.
        pj.parseWeeklyJSON();


        CustomListWeekly cl = new CustomListWeekly(WeeklyActivity.this, pj.date, pj.reports, pj.staff, pj.classroom, pj.idr, pj.picture, pj.files);
        listView.setAdapter(cl);

        // isDestroyed() covers a response arriving after the activity is gone, when a dialog has
        // no window to attach to; the dialog appears only when the adapter reports no rows.
        if (cl.isEmpty() && !isDestroyed())
        {

            new AlertDialog.Builder(WeeklyActivity.this,R.style.MyDialogTheme)
                    .setTitle("No Reports")
                    .setMessage("There are no Weekly Reports for your child.")
                    .setCancelable(true)

                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            // Opens the main screen without the extras the dashboard button
                            // forwards, and leaves this activity on the back stack.
                            Intent i = new Intent(WeeklyActivity.this, PreschoolMainActivity.class);
                            startActivity(i);
                        }
                    })
                    .show();
        }
    }

    /**
     * Only asks for confirmation; the session changes only on the positive button, and the null
     * negative listener just dismisses the dialog.
     */
    private void logoutUser() {



        new AlertDialog.Builder(WeeklyActivity.this,R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")

                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The session is updated before navigating, so LoginActivity starts after
                        // the login flag has already been passed as false.
                        session.setLogin(false, "", "", "", "", "", "");

                        // Launching the login activity
                        Intent intent = new Intent(WeeklyActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // finish() removes this screen so Back from the login screen does not
                        // return to the report list.
                        finish();
                    }
                })

                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
