/*
 * Shows the logged-in student's attendance list and lets a parent answer an absence with one of
 * three replies. onCreate first checks the session and sends the user to login if it has expired.
 * If the session is valid, it wires the navigation buttons and posts the student ID from the
 * session to the attendance endpoint. The response is parsed into static arrays on
 * ParsePrimaryAttendanceJSON and shown through CustomListPrimaryAttendance. Each row's reply
 * action asks for confirmation, then posts the row's absence ID with a reply code, and on success
 * opens the main screen. The session field is read by the logout dialog and is replaced by a new
 * SessionManager in each reply handler.
 */
package activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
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
import com.ixbefen.bbs_apps.CustomListPrimaryAttendance;
import com.ixbefen.bbs_apps.ParsePrimaryAttendanceJSON;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class PrimaryAttendanceActivity extends Activity {

    /**
     * Read by onCreate and the logout dialog. The reply handlers replace it with a new
     * SessionManager built from the application context before they read the student ID.
     */
    private SessionManager session;
    private TextView txtCheckIn;
    private TextView txtCheckOut;
    private ImageButton imgWa;
    private TextView txtTemperature;
    private ImageButton imgLogout;
    private ListView listView;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private TextView txtTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags must be set before setContentView so the layout is inflated into a
        // fullscreen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_primary_attendance);
        txtCheckIn = findViewById(R.id.textCheckIn);
        txtCheckOut = findViewById(R.id.textCheckOut);
        txtTemperature = findViewById(R.id.textTemperature);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgWa = findViewById(R.id.imgWA);
        imgMsg = findViewById(R.id.imgMsg);

        txtTitle = findViewById(R.id.txtTitle);
        // Loaded from the app's assets on every onCreate. Typeface.createFromAsset throws a
        // RuntimeException if the font file is not in the assets.
        Typeface typeface=Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Bold.otf");
        txtTitle.setTypeface(typeface);

        session = new SessionManager(getApplicationContext());

        // The session is checked before any listener is wired or any request is sent, so a
        // logged-out user never reaches the network calls below.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Without this return, the rest of onCreate would still run on a finishing activity
            // and post a request for a session that is not logged in.
            return;
        }

        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutUser();
            }
        });

        imgDashboard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The extras are copied from the Intent that started this screen. getStringExtra
                // returns null for a missing key, and that null is passed on unchanged, so the
                // next screen gets exactly what this one got.
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryAttendanceActivity.this, PrimaryMainActivity.class);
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

                Intent intent = new Intent(PrimaryAttendanceActivity.this, SettingActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);

            }
        });

        // Uses the same extras-forwarding pattern as the dashboard and settings buttons, but opens
        // the notifications screen.
        imgMsg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryAttendanceActivity.this, PrimaryNotif.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);

            }
        });

        // This listener is always attached, but the button may be hidden a few lines below. When
        // it is gone it cannot be tapped, so this path runs only for the listed campuses.
        imgWa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String student_id = i.getStringExtra("student_id");
                String child_name = i.getStringExtra("child_name");

                Intent intent = new Intent(PrimaryAttendanceActivity.this, PrimaryMessageTeacher.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);

            }
        });

        // The student ID for the request comes from the stored session, not from the Intent
        // extras. The list therefore always belongs to the logged-in student, whatever extras were
        // passed in.
        String student_id = session.getID();
        String camp = session.getCamp();

        // Teacher messaging is only offered for these campuses
        if(!camp.equals("12") && !camp.equals("BPNP") && !camp.equals("5") && !camp.equals("BDGP")){
            imgWa.setVisibility(View.GONE);
        }

        sendRequest(student_id);

    }

    /**
     * Posts the student ID as a form field and hands the raw body to showJSON. Volley delivers
     * both callbacks on the main thread, so they can touch views and show toasts directly. Each
     * call uses the app's shared RequestQueue.
     */
    private void sendRequest(final String student_id){
        StringRequest stringRequest = new StringRequest(Request.Method.POST,AppConfig.URL_PRIMARYATTENDANCE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The instanceof checks run top to bottom and the first matching type sets
                        // the message. Reordering the branches can change which text a given
                        // Volley error produces.
                        String errorMsg = "";
                        if(error instanceof NetworkError) {
                            errorMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if(error instanceof ServerError) {
                            errorMsg = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            errorMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            errorMsg = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof NoConnectionError) {
                            errorMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof TimeoutError) {
                            errorMsg = "Connection TimeOut! Please check your internet connection.";
                        }else{
                            // Any VolleyError that matches none of the types above, such as a
                            // plain VolleyError, ends up here.
                            errorMsg = "No Data.";
                        }
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String ,String> getParams() {
                Map<String ,String> params = new HashMap<String, String>();
                params.put("student_id", student_id);

                return params;
            }

        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);

    }

    /**
     * Runs on the main thread from the response listener. The parser writes its results into
     * static fields, which are read straight back here. Each response overwrites what the previous
     * one stored.
     */
    private void showJSON(String json){
        ParsePrimaryAttendanceJSON pj = new ParsePrimaryAttendanceJSON(json);
        pj.parsePrimaryAttendanceJSON();
        // The adapter receives seven parallel arrays in a fixed order: date, check-in, check-out,
        // temperature, staff, att, camp. Swapping two arguments would put data under the wrong
        // columns.
        CustomListPrimaryAttendance cl = new CustomListPrimaryAttendance(this, ParsePrimaryAttendanceJSON.date, ParsePrimaryAttendanceJSON.checkIn, ParsePrimaryAttendanceJSON.checkOut, ParsePrimaryAttendanceJSON.temperature, ParsePrimaryAttendanceJSON.staff, ParsePrimaryAttendanceJSON.att, ParsePrimaryAttendanceJSON.camp);
        // Replacing the adapter discards any rows shown before, so a repeat response redraws the
        // whole list.
        listView.setAdapter(cl);
    }

    /**
     * Public with a single View parameter. The View is a control inside a list row, and the row it
     * sits in decides which absence record the reply applies to.
     */
    public void myClickSick(View view) {
        listView = findViewById(R.id.listView);
        // getPositionForView walks up from the clicked view to the list row that contains it. If
        // the view is not inside a visible row, it returns ListView.INVALID_POSITION.
        int position = listView.getPositionForView(view);
        // The adapter's item for the row is cast to String and used as the absence ID. This cast
        // relies on CustomListPrimaryAttendance returning a String from getItem.
        final String absent_id = (String) listView.getItemAtPosition(position);
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure your child is sick today ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // A new SessionManager is created inside the dialog callback, and the
                        // student ID is read from it at the moment the user confirms.
                        session = new SessionManager(getApplicationContext());

                        String student_id = session.getID();
                        // Reply code 1 marks the absence as sickness. The family-matter handler
                        // sends 2 and the call-request handler sends 3, and those three are the
                        // only codes this screen sends.
                        String respond = "1";

                        sendAbsent(student_id, respond, absent_id);
                    }})
                .setNegativeButton(android.R.string.no, null).show();            
    }

    public void myClickFamily(View view) {
        listView = findViewById(R.id.listView);
        int position = listView.getPositionForView(view);
        // Resolves the absence ID from the clicked row in the same way as myClickSick.
        final String absent_id = (String) listView.getItemAtPosition(position);
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure your child have family matter today ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        session = new SessionManager(getApplicationContext());

                        String student_id = session.getID();
                        // Reply code 2 marks the absence as a family matter.
                        String respond = "2";

                        sendAbsent(student_id, respond, absent_id);
                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

    public void myClickCall(View view) {
        listView = findViewById(R.id.listView);
        int position = listView.getPositionForView(view);
        // Resolves the absence ID from the clicked row in the same way as the other reply
        // handlers.
        final String absent_id = (String) listView.getItemAtPosition(position);
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want the admin to call you ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        session = new SessionManager(getApplicationContext());

                        String student_id = session.getID();
                        // Reply code 3 asks the admin to call the parent back.
                        String respond = "3";

                        sendAbsent(student_id, respond, absent_id);
                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * All three reply handlers call this after the user confirms. It posts the student ID, the
     * reply code and the absence ID as one form request on the shared queue.
     */
    private void sendAbsent(final String student_id, final String respond, final String absent_id){

        System.out.println(absent_id);
        System.out.println(student_id);
        System.out.println(respond);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_PRIMARYABSENT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response body is not inspected. Any successful HTTP reply counts as
                        // submitted.
                        Toast.makeText(getApplicationContext(), "Submitted", Toast.LENGTH_LONG).show();
                        // The main screen is opened without the user_email, child_name or
                        // student_id extras. This activity is not finished, so it stays on the
                        // back stack.
                        Intent intent = new Intent(PrimaryAttendanceActivity.this, PrimaryMainActivity.class);
                        startActivity(intent);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Maps errors to the same messages as sendRequest, using the same branch
                        // order.
                        String errorMsg = "";
                        if(error instanceof NetworkError) {
                            errorMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if(error instanceof ServerError) {
                            errorMsg = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            errorMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            errorMsg = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof NoConnectionError) {
                            errorMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof TimeoutError) {
                            errorMsg = "Connection TimeOut! Please check your internet connection.";
                        }else{
                            errorMsg = "No Data.";
                        }
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String ,String> getParams() {
                // All three values are sent as form fields under the keys the endpoint reads:
                // student_id, respond and absent_id.
                Map<String ,String> params = new HashMap<String, String>();
                params.put("student_id", student_id);
                params.put("respond",respond);
                params.put("absent_id",absent_id);

                return params;
            }

        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);

    }

    /**
     * The session is cleared only after the user confirms. Choosing no dismisses the dialog and
     * changes nothing.
     */
    private void logoutUser() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Marks the session as logged out and blanks the six stored strings, so
                        // the isLoggedIn check sends the user to login on the next launch of a
                        // guarded screen.
                        session.setLogin(false, "", "","","","","");

                        Intent intent = new Intent(PrimaryAttendanceActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Finishing here keeps the back button from returning to this attendance
                        // screen after logout.
                        finish();

                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

}
