/*
 * Shows the MLG discipline records for one student in a list and links to a matching PDF report.
 * onCreate first confirms that the session is logged in, and redirects to login otherwise. It then
 * wires the header navigation and posts the session's student ID to the MLG discipline endpoint on
 * the shared Volley queue. The reply is parsed by showJSON into parallel arrays that back the list
 * adapter; an empty result brings up a dialog leading to the main screen. Logout and the report
 * download both depend on the session set up in onCreate.
 */
package activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.ixbefen.bbs_apps.CustomListSecondaryDisciplineMLG;
import com.ixbefen.bbs_apps.ParseSecondaryDisciplineMLGJSON;
import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class SecondaryDisciplineMLGActivity extends Activity{

    private EditText inputMonth;
    private TextView txtTitle;
    private TextView txtTitleUp;
    private TextView txtStaff;
    private TextView txtDate;
    private TextView txtSummary;
    private TextView txtEntry;
    private ImageButton imgLogout;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgWa;
    private ListView listView;
    private Button btnDownload;
    /**
     * Assigned in onCreate ahead of every listener, so the logout confirmation always finds it
     * set.
     */
    private SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Makes the window fullscreen, so the status bar is hidden while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_secondarydiscipline);

        txtTitle=findViewById(R.id.textTitle);
        txtTitleUp=findViewById(R.id.txtTitleUp);
        txtStaff=findViewById(R.id.textStaff);
        txtDate=findViewById(R.id.textDate);
        txtSummary=findViewById(R.id.textSummary);
        txtEntry=findViewById(R.id.textEntry);

        listView = findViewById(R.id.listView);
        imgLogout=findViewById(R.id.imgLogout);
        imgDashboard=findViewById(R.id.imgDashboard);
        imgSetting=findViewById(R.id.imgSetting);
        imgMsg=findViewById(R.id.imgMsg);
        imgWa=findViewById(R.id.imgWA);
        btnDownload=findViewById(R.id.btnDownload);

        //Change title font
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/MyriadPro-Bold.otf");
        // Only the upper title uses the bundled font. A missing font asset makes createFromAsset
        // throw.
        txtTitleUp.setTypeface(custom_font);

        // Session manager
        session = new SessionManager(getApplicationContext());

        // Bails out before any buttons are wired or any request is made. The early return means a
        // finishing activity never reads the session ID.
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

        // Each navigation tap re-reads user_email, child_name and student_id from the launching
        // intent and copies them to the next screen. Any key the launching intent lacks is passed
        // on as null.
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i1 = getIntent();
                String user_email = i1.getStringExtra("user_email");
                String child_name = i1.getStringExtra("child_name");
                String student_id = i1.getStringExtra("student_id");
                Intent i = new Intent(SecondaryDisciplineMLGActivity.this, SecondaryMainActivity.class);
                i.putExtra("user_email", user_email);
                i.putExtra("child_name", child_name);
                i.putExtra("student_id", student_id);
                startActivity(i);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i1 = getIntent();
                String user_email = i1.getStringExtra("user_email");
                String child_name = i1.getStringExtra("child_name");
                String student_id = i1.getStringExtra("student_id");
                Intent i = new Intent(SecondaryDisciplineMLGActivity.this, SettingActivity.class);
                i.putExtra("user_email", user_email);
                i.putExtra("child_name", child_name);
                i.putExtra("student_id", student_id);
                startActivity(i);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i1 = getIntent();
                String user_email = i1.getStringExtra("user_email");
                String child_name = i1.getStringExtra("child_name");
                String student_id = i1.getStringExtra("student_id");
                Intent i = new Intent(SecondaryDisciplineMLGActivity.this, SecondaryNotifActivity.class);
                i.putExtra("user_email", user_email);
                i.putExtra("child_name", child_name);
                i.putExtra("student_id", student_id);
                startActivity(i);
            }
        });

        // The extras are fetched in a different order here, which changes nothing because each is
        // stored under its own key.
        imgWa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = getIntent();
                String user_email = i1.getStringExtra("user_email");
                String student_id = i1.getStringExtra("student_id");
                String child_name = i1.getStringExtra("child_name");
                Intent i = new Intent(SecondaryDisciplineMLGActivity.this, RoomTeacherActivity.class);
                i.putExtra("user_email", user_email);
                i.putExtra("child_name", child_name);
                i.putExtra("student_id", student_id);
                startActivity(i);
            }
        });

        // Taken from the session rather than the forwarded extras, and final so the download
        // listener below can close over it.
        final String student_id = session.getID();


        // Runs once per onCreate, so the list is fetched again whenever the activity is recreated.
        sendRequest(student_id);

        btnDownload.setOnClickListener(new View.OnClickListener()
        {
            // Encodes the ID's bytes as Base64 without line wrapping before adding it to the
            // report query; for example "4567" becomes "NDU2Nw==". getBytes needs a non-null
            // student_id.
            public void onClick(View v)
            {
                String url = "https://zone.portal.example/library/html2pdf/examples/report_yellow_form_student_mlg.php?student_id="+Base64.encodeToString(student_id.getBytes(), Base64.NO_WRAP);
                System.out.print(url);
                // Lets the system pick an app for the https link. startActivity throws
                // ActivityNotFoundException when nothing can open it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }});

    }

    /**
     * Sends the ID as a POST form field to the MLG discipline endpoint via AppController's shared
     * queue. Volley delivers both callbacks on the main thread, so they can update views directly.
     */
    private void sendRequest(final String student_id){

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_SECONDARYDISCIPLINEMLG,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        String message = null;
                        // The first instanceof test that matches decides the toast text; for
                        // example, a TimeoutError passes the earlier tests and gets the time-out
                        // message. Any other error type ends with "No Data.".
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
                        }else
                            message = "No Data.";
                        // Built on the application context, so the toast is not tied to this
                        // activity's lifetime.
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                // Volley reads this map when it builds the POST body and sends it form-encoded,
                // for example student_id=4567.
                Map<String,String> map = new HashMap<>();
                map.put("student_id", student_id);
                return map;
            }

        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }


    /**
     * The adapter is created only after the parse call, because that call is what fills the
     * parser's public arrays. All nine arrays are handed over in the order the adapter's
     * constructor takes them.
     */
    private void showJSON(String json){
        ParseSecondaryDisciplineMLGJSON pj = new ParseSecondaryDisciplineMLGJSON(json);
        pj.parseSecondaryDisciplineMLGJSON();
        CustomListSecondaryDisciplineMLG cl = new CustomListSecondaryDisciplineMLG(this, pj.description, pj.staff, pj.entry, pj.idr, pj.talking, pj.point, pj.details,pj.datecase,pj.timecase);
        listView.setAdapter(cl);

        // Shows the dialog only when the adapter has no rows and the activity still exists. The
        // reply may land after the user has left, and a dialog cannot be attached to a destroyed
        // activity.
        if (cl.isEmpty() && !isDestroyed()) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setTitle("No Discipline")
                .setMessage("There are no discipline reports for your child.")
                .setCancelable(true)
                .setNeutralButton("OK",
                        new DialogInterface.OnClickListener() {
                            // Starts the main screen; this activity is not finished, so it remains
                            // on the back stack.
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i1 = new Intent(SecondaryDisciplineMLGActivity.this, SecondaryMainActivity.class);
                                startActivity(i1);
                            }
                        });
        builder.show();
        }
    }

    /**
     * Nothing changes until the user confirms. The negative button has no listener and just closes
     * the dialog.
     */
    private void logoutUser() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyDialogTheme );
        builder.setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Saves a logged-out state as false plus six empty strings. Calling finish
                        // afterwards keeps Back from the login screen from returning here.
                        session.setLogin(false,"","","", "","","");

                        // Launching the login activity
                        Intent intent1 = new Intent(SecondaryDisciplineMLGActivity.this, LoginActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();

    }
}
