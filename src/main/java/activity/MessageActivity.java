/*
 * Lists the user's messages fetched from the server and lets the user move to other screens.
 * onCreate first checks the stored login and sends anyone not logged in to LoginActivity before
 * any listener or request is set up. It then posts the device's android_id from SessionManager to
 * AppConfig.URL_MESSAGE, and showJSON turns the reply into a CustomListMessage adapter through
 * ParseMessageJSON's static arrays. The bottom-bar buttons open other screens and copy the
 * user_email, child_name and student_id extras this screen was started with. Tapping a row opens
 * DetailMessageActivity with that row's item as MID.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.ixbefen.bbs_apps.CustomListMessage;
import com.ixbefen.bbs_apps.ParseMessageJSON;
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class MessageActivity extends Activity {
    private ImageButton imgLogout;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgNotifBottom;
    private ImageButton imgMsg;
    /**
     * Created in onCreate before the login check; logoutUser reads it, so it must exist before any
     * button can be pressed.
     */
    private SessionManager session;
    private ListView listView;
    private TextView txtFrom;
    private TextView txtDate;
    private TextView txtTitleUp;
    private static final String TAG_PID = "pid";
    private TextView txtMsg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are applied before setContentView so the layout is placed into a window
        // that already hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_message);
        txtFrom = findViewById(R.id.textFrom);
        txtDate = findViewById(R.id.textDate);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);

        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgNotifBottom = findViewById(R.id.imgNotifBottom);
        imgMsg = findViewById(R.id.imgMsg);


        //Set Font
        Typeface MyTypeface = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        // Only the top title gets the bold asset font; the other text views keep the layout's
        // font.
        txtTitleUp.setTypeface(MyTypeface);
        // Session manager
        session = new SessionManager(getApplicationContext());
        // Returning here skips every listener and the message request, so only a logged-in session
        // ever reaches sendRequest.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        imgLogout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                logoutUser();
            }
        });

        imgNotifBottom.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Extras are read from the starting Intent at click time; getStringExtra returns
                // null for a missing key, and that null is forwarded as is.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent setNotif = new Intent(MessageActivity.this,
                        SentMessageActivity.class);
                setNotif.putExtra("user_email", user_email);
                setNotif.putExtra("child_name", child_name);
                setNotif.putExtra("student_id", id);
                startActivity(setNotif);
            }
        });

        imgDashboard.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent setDashboard = new Intent(MessageActivity.this,
                        PreschoolMainActivity.class);
                setDashboard.putExtra("user_email", user_email);
                setDashboard.putExtra("child_name", child_name);
                setDashboard.putExtra("student_id", id);
                startActivity(setDashboard);
            }
        });

        imgSetting.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent setSetting = new Intent(MessageActivity.this,
                        SettingActivity.class);
                setSetting.putExtra("user_email", user_email);
                setSetting.putExtra("child_name", child_name);
                setSetting.putExtra("student_id", id);
                startActivity(setSetting);
            }
        });

        // The device id stored in the session is the only value the message request sends, so the
        // list shown depends on it alone.
        String androidId = session.getAndroid();
        sendRequest(androidId);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires CustomListMessage to return a String from getItem; that string
                // is forwarded unchanged as the MID extra.
                String selectedItem = (String) parent.getItemAtPosition(position);
                Log.d("HASIL PID : ", selectedItem);
                Intent in = new Intent(MessageActivity.this, DetailMessageActivity.class);
                in.putExtra("MID", selectedItem);
                startActivity(in);
            }
        });
    }

    /**
     * Builds a form POST to URL_MESSAGE whose body comes from getParams; Volley runs it
     * asynchronously, and either showJSON or the error listener gets the outcome.
     */
    private void sendRequest(final String android_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_MESSAGE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The first instanceof test that matches picks the toast text, so a
                        // TimeoutError shows the time-out message, and any error type not listed
                        // falls through to "No Data.".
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
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map as the POST body, so the server receives a single
                // field, android_id.
                Map<String, String> params = new HashMap<String, String>();

                params.put("android_id", android_id);

                return params;
            }
        };
        // Every call uses the app's one shared request queue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    private void showJSON(String response) {
        // parseMessageJSON must run before the adapter is built, because the adapter is given the
        // static arrays on ParseMessageJSON that this call fills.
        ParseMessageJSON pj = new ParseMessageJSON(response);
        pj.parseMessageJSON();
        CustomListMessage cl = new CustomListMessage(this, ParseMessageJSON.date, ParseMessageJSON.sender, ParseMessageJSON.message,
                ParseMessageJSON.status, ParseMessageJSON.statust, ParseMessageJSON.idm, ParseMessageJSON.principal);
        // Each successful response replaces the whole adapter instead of adding rows to the old
        // one.
        listView.setAdapter(cl);
    }

    /**
     * Logging out the user. Will set isLoggedIn flag to false in shared
     * preferences
     */
    private void logoutUser() {
        // Clearing the login flag makes the isLoggedIn check in this and the other screens send
        // the user to LoginActivity next time.
        session.setLogin(false, "", "", "", "", "", "");
        // Launching the login activity
        Intent intent = new Intent(MessageActivity.this, LoginActivity.class);
        startActivity(intent);
        // finish removes this screen so Back from the login screen does not return to the message
        // list.
        finish();
    }
}
