/*
 * Shows a single sent message as a list and wires the bottom-bar buttons. onCreate checks the
 * session first, then calls sendRequest with the session's device id and the MID extra. The Volley
 * answer goes to showJSON, which parses it into ParseSentDetailJSON's static arrays and builds a
 * CustomListSentDetail from them. Unlike DetailMessageActivity, this screen has no reply path and
 * keeps no id field: the id is read from the intent once, at the first request.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.AppConfig;
import app.AppController;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixbefen.bbs_apps.CustomListSentDetail;
import com.ixbefen.bbs_apps.ParseSentDetailJSON;
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * One sent message, for the "MID" the sent box passed. No AppConfig field names a single-message
 * script, so the id is posted to the sent-box script URL_SENTMESSAGE.
 */
public class DetailSentMessageActivity extends Activity {
    /**
     * Bottom bar buttons, wired in onCreate once the session check has passed.
     */
    private ImageButton imgLogout;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgNotifBottom;
    private ImageButton imgMsg;
    private SessionManager session;
    private ListView listView;
    private TextView txtTitleUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_detailsentmessage);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        listView = findViewById(R.id.listView);
        imgLogout = findViewById(R.id.imgLogout);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgNotifBottom = findViewById(R.id.imgNotifBottom);
        imgMsg = findViewById(R.id.imgMsg);

        //Set Font
        Typeface MyTypeface = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        // The font is loaded from assets on each creation and applied to the title only.
        txtTitleUp.setTypeface(MyTypeface);
        // Session manager
        session = new SessionManager(getApplicationContext());
        // When logged out, the screen goes to LoginActivity and returns before any listener or
        // request is set up.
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

        // Each handler reads the three extras from the starting intent at click time and copies
        // them onto the next screen; an absent extra goes on as null. This one opens
        // SentMessageActivity.
        imgNotifBottom.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent setNotif = new Intent(DetailSentMessageActivity.this, SentMessageActivity.class);
                setNotif.putExtra("user_email", user_email);
                setNotif.putExtra("child_name", child_name);
                setNotif.putExtra("student_id", id);
                startActivity(setNotif);
            }
        });

        // Same three extras, passed to the dashboard.
        imgDashboard.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent setDashboard = new Intent(DetailSentMessageActivity.this, PreschoolMainActivity.class);
                setDashboard.putExtra("user_email", user_email);
                setDashboard.putExtra("child_name", child_name);
                setDashboard.putExtra("student_id", id);
                startActivity(setDashboard);
            }
        });

        // Same three extras, passed to SettingActivity.
        imgSetting.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent setSetting = new Intent(DetailSentMessageActivity.this, SettingActivity.class);
                setSetting.putExtra("user_email", user_email);
                setSetting.putExtra("child_name", child_name);
                setSetting.putExtra("student_id", id);
                startActivity(setSetting);
            }
        });

        // Same three extras, passed to MessageActivity.
        imgMsg.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent setMessage = new Intent(DetailSentMessageActivity.this, MessageActivity.class);
                setMessage.putExtra("user_email", user_email);
                setMessage.putExtra("child_name", child_name);
                setMessage.putExtra("student_id", id);
                startActivity(setMessage);
            }
        });

        // Only one request is made; the list stays empty until the asynchronous answer reaches
        // showJSON.
        sendRequest(session.getAndroid(), getIntent().getStringExtra("MID"));
    }

    /**
     * Posts android_id and id_message on AppController's queue. A success hands the raw body to
     * showJSON, and a failure toasts Volley's error message.
     */
    private void sendRequest(final String android_id, final String id_message) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_SENTMESSAGE,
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
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("android_id", android_id);
                params.put("id_message", id_message);
                return params;
            }
        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * The parse must run before the adapter is built, since the adapter takes
     * ParseSentDetailJSON's static arrays directly. A later response overwrites those arrays, and
     * the new adapter replaces the whole list.
     */
    private void showJSON(String response) {
        new ParseSentDetailJSON(response).parseSentDetailJSON();
        CustomListSentDetail cl = new CustomListSentDetail(this, ParseSentDetailJSON.date, ParseSentDetailJSON.sender, ParseSentDetailJSON.message,
                ParseSentDetailJSON.status, ParseSentDetailJSON.statust, ParseSentDetailJSON.idm, ParseSentDetailJSON.principal);
        listView.setAdapter(cl);
    }

    /**
     * Logs out at once, like the other message screens.
     */
    private void logoutUser() {
        // Clears the login with false and six empty strings, opens LoginActivity and finishes, so
        // Back does not return here.
        session.setLogin(false, "", "", "", "", "", "");
        // Launching the login activity
        Intent intent = new Intent(DetailSentMessageActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
