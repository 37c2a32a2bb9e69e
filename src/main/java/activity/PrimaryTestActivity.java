/*
 * Shows a logged-in parent the test schedule for the student held in the session. onCreate sends
 * anyone without a session to LoginActivity. Otherwise it wires the four bottom buttons, hides the
 * teacher-message button unless the session camp is one of four listed codes, and calls
 * sendRequest. sendRequest POSTs the session's student id through the app-wide Volley queue; a
 * successful reply goes to showJSON, which parses it, fills the ListView and offers a way back to
 * the main screen when nothing came back, while a failure becomes a toast. logoutUser asks for
 * confirmation before clearing the login.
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
import com.ixbefen.bbs_apps.CustomListPrimarySchedule;
import com.ixbefen.bbs_apps.ParsePrimaryScheduleJSON;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only view references and the session; the schedule rows live in the adapter that showJSON
 * sets on listView.
 */
public class PrimaryTestActivity extends Activity {
    /**
     * Created in onCreate before any listener is attached, so it is non-null by the time the
     * logout button or its dialog can be used.
     */
    private SessionManager session;
    private TextView txtTitleUp;
    private ImageButton imgLogout;
    private ListView listView;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgWa;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this activity's window only; other screens keep their own
        // window settings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_primarytest);

        txtTitleUp = findViewById(R.id.txtTitleUp);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);

        // Only the top title gets the bold font, loaded from the app's assets each time the screen
        // is created.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(font);

        session = new SessionManager(getApplicationContext());
        // finish() does not end onCreate by itself, so the return below is what keeps the
        // listeners and the schedule request from being set up without a session.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        imgLogout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                logoutUser();
            }
        });

        imgDashboard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The extras are read from the intent that opened this screen at click time and
                // forwarded unchanged; getStringExtra gives null for any missing key, and that
                // null is passed on as is.
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryTestActivity.this,
                        PrimaryMainActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // Same forwarding of user_email, child_name and student_id as the dashboard button, but to
        // the settings screen.
        imgSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryTestActivity.this,
                        SettingActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // Same three extras, forwarded to the notification screen.
        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryTestActivity.this,
                        PrimaryNotif.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // Same three extras, forwarded to the teacher-message screen; this button can be hidden by
        // the camp check below.
        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String student_id = i.getStringExtra("student_id");
                String child_name = i.getStringExtra("child_name");

                Intent intent = new Intent(PrimaryTestActivity.this,
                        PrimaryMessageTeacher.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // The request sends the id stored in the session, not the student_id extra that the
        // buttons forward.
        String student_id = session.getID();
        String camp = session.getCamp();

        // The button stays only when camp exactly equals one of the four listed codes; any other
        // value, including different letter case, hides it with GONE, so it also gives up its
        // space. Example: camp "5" keeps it, camp "6" hides it.
        if (camp.equals("12") || camp.equals("BPNP") || camp.equals("5") || camp.equals("BDGP")) {

        } else {
            imgWa.setVisibility(View.GONE);
        }

        // Send request
        sendRequest(student_id);
    }

    /**
     * Queues one POST on the shared Volley queue and returns at once; the result arrives later
     * through one of the two listeners, which Volley calls on the main thread, so both may touch
     * views directly.
     */
    private void sendRequest(final String student_id) {
        //Sending the parameters using HTTP Post Request
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL_PRIMARYSCHEDULE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Runs only for a successful HTTP reply; the whole body is handed to showJSON as
                // text.
                showJSON(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The instanceof checks run top to bottom and the first match picks the message;
                // an error type that matches none of them shows "No Data.".
                String message = null;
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
                } else {
                    message = "No Data.";
                }

                // A failure only shows a toast: the list keeps whatever it showed before and no
                // retry is made.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

            }
        }) {
            // Volley calls this while building the POST body, so student_id goes out as a form
            // field holding the value captured when sendRequest was called.
            @Override
            protected Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                //Adding parameters
                params.put("student_id", student_id);
                //returning parameters
                return params;
            }
        };

        //Adding request to the queue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Builds a new adapter on every call, replacing any earlier list. The adapter is made from the
     * parser class's static arrays, read right after the parse call, so that call has to come
     * first.
     */
    private void showJSON(String response) {
        ParsePrimaryScheduleJSON pj = new ParsePrimaryScheduleJSON(response);
        pj.parsePrimaryScheduleJSON();
        CustomListPrimarySchedule cl = new CustomListPrimarySchedule(this, ParsePrimaryScheduleJSON.subject,
                ParsePrimaryScheduleJSON.path, ParsePrimaryScheduleJSON.idr, ParsePrimaryScheduleJSON.classroom,
                ParsePrimaryScheduleJSON.date, ParsePrimaryScheduleJSON.start, ParsePrimaryScheduleJSON.end);
        listView.setAdapter(cl);

        // The reply can arrive after the screen has closed; the isDestroyed check keeps the dialog
        // from being shown for a destroyed activity. OK opens the main screen with no extras and
        // leaves this screen on the back stack.
        if(cl.isEmpty() && !isDestroyed()){
            new AlertDialog.Builder(this, R.style.MyDialogTheme).setTitle("No Test Schedule").setMessage("There are no test schedule for your child.").setCancelable(true)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(PrimaryTestActivity.this, PrimaryMainActivity.class);
                            startActivity(i);
                        }
                    }).show();
        }

    }

    /**
     * Nothing changes unless Yes is tapped; the null listener on No just dismisses the dialog.
     */
    private void logoutUser() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme).setTitle("Confirm").setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Marks the session as logged out and overwrites its other six stored
                        // values.
                        session.setLogin(false, "", "", "", "", "", "");

                        // Launching the login activity
                        Intent intent = new Intent(PrimaryTestActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // finish() removes this screen so that Back from the login screen does not
                        // return to it.
                        finish();
                    }}).setNegativeButton(android.R.string.no, null).show();

    }
}
