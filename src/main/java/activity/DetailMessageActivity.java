/*
 * Shows one message thread and lets the user post a reply to it. onCreate checks the session,
 * wires the bottom bar, stores the MID extra in mid and calls sendRequest with the session's
 * device id. The Volley answer goes to showJSON, which parses it into ParseDetailJSON's static
 * arrays and builds a CustomListDetail from them. myClickHandler passes the typed text to
 * sendReply, whose success callback calls sendRequest again with the same mid so the whole list is
 * rebuilt.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.AppConfig;
import app.AppController;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixbefen.bbs_apps.CustomListDetail;
import com.ixbefen.bbs_apps.ParseDetailJSON;
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * One inbox message and its thread, for the "MID" the inbox passed. No AppConfig field names a
 * single-message script, so the id is posted to the inbox script URL_MESSAGE. A reply typed into
 * txtSend goes to URL_REPLY and the thread is loaded again.
 */
public class DetailMessageActivity extends Activity {
    /**
     * Bottom bar buttons; each gets its click listener in onCreate, and only after the login check
     * has passed.
     */
    private ImageButton imgLogout;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgNotifBottom;
    private ImageButton imgMsg;
    private SessionManager session;
    private ListView listView;
    private TextView txtTitleUp;
    private EditText inputReply;
    /**
     * Set once in onCreate from the "MID" extra, before the first request. sendReply reads it both
     * for its id_message parameter and for the reload after a reply, and it is null when the extra
     * is absent.
     */
    private String mid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_detailmessage);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        listView = findViewById(R.id.listView);
        inputReply = findViewById(R.id.txtSend);
        imgLogout = findViewById(R.id.imgLogout);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgNotifBottom = findViewById(R.id.imgNotifBottom);
        imgMsg = findViewById(R.id.imgMsg);

        //Set Font
        Typeface MyTypeface = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        // The font asset is loaded again on each creation of this screen and is applied to the
        // title only.
        txtTitleUp.setTypeface(MyTypeface);
        // Session manager
        session = new SessionManager(getApplicationContext());
        // Without a login the screen opens LoginActivity and returns early, so no listener is set
        // and no request is sent.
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

        // Each bottom-bar handler reads user_email, child_name and student_id from the starting
        // intent at click time and copies them onto the next screen. An absent extra is passed on
        // as null. This one opens SentMessageActivity.
        imgNotifBottom.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent setNotif = new Intent(DetailMessageActivity.this, SentMessageActivity.class);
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
                Intent setDashboard = new Intent(DetailMessageActivity.this, PreschoolMainActivity.class);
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
                Intent setSetting = new Intent(DetailMessageActivity.this, SettingActivity.class);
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
                Intent setMessage = new Intent(DetailMessageActivity.this, MessageActivity.class);
                setMessage.putExtra("user_email", user_email);
                setMessage.putExtra("child_name", child_name);
                setMessage.putExtra("student_id", id);
                startActivity(setMessage);
            }
        });

        // The fetch is asynchronous, so the list stays empty until the Volley listener has run
        // showJSON.
        mid = getIntent().getStringExtra("MID");
        sendRequest(session.getAndroid(), mid);
    }

    /**
     * Posts android_id and id_message as form fields on the queue that AppController returns. A
     * success hands the raw body to showJSON, and an error shows Volley's own message as a toast.
     */
    private void sendRequest(final String android_id, final String id_message) {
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
     * Parsing must come first, because the adapter is built straight from the static arrays that
     * the parse fills. Each response therefore replaces whatever an earlier one left there, and
     * setting a new adapter swaps the whole list rather than appending to it.
     */
    private void showJSON(String response) {
        new ParseDetailJSON(response).parseDetailJSON();
        CustomListDetail cl = new CustomListDetail(this, ParseDetailJSON.date, ParseDetailJSON.sender, ParseDetailJSON.message,
                ParseDetailJSON.status, ParseDetailJSON.statust, ParseDetailJSON.idm, ParseDetailJSON.principal);
        listView.setAdapter(cl);
    }

    /**
     * Handler of the layout's send button (android:onClick), as in MessageTeacher.
     */
    public void myClickHandler(View view) {
        // Both ids come from the session, not from the intent extras that the bottom bar passes
        // along.
        String android_id = session.getAndroid();
        String student_id = session.getID();
        // The trimmed text is posted as it is, so a field holding only spaces sends an empty
        // string.
        String reply = inputReply.getText().toString().trim();
        sendReply(reply, android_id, student_id);
        // The field is cleared as soon as the request is queued, before the server has answered,
        // so it is empty even when the send then fails.
        inputReply.setText("");
    }

    /**
     * Posts the reply with android_id, student_id and the mid field as id_message. On success it
     * toasts and calls sendRequest with the same mid, which rebuilds the list through showJSON. On
     * failure it only toasts, and the list stays as it was.
     */
    private void sendReply(final String reply, final String android_id, final String student_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_REPLY,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getApplicationContext(), "Your Message has been sent", Toast.LENGTH_LONG).show();
                        sendRequest(android_id, mid);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("reply", reply);
                params.put("android_id", android_id);
                params.put("id_message", mid);
                params.put("student_id", student_id);
                return params;
            }
        };
        // No retries, so a slow answer cannot post the reply twice.
        RetryPolicy policy = new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Logs out at once, like the other message screens.
     */
    private void logoutUser() {
        // Passes false with six empty strings to the session. LoginActivity then opens, and
        // finish() removes this screen from the back stack.
        session.setLogin(false, "", "", "", "", "", "");
        // Launching the login activity
        Intent intent = new Intent(DetailMessageActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
