/*
 * Lists sent messages fetched for the session's android value. onCreate checks the session, wires
 * a bottom bar, then POSTs that value to AppConfig.URL_SENTMESSAGE. The reply goes through
 * ParseSentMessageJSON, whose static arrays feed a CustomListSentMessage adapter on listView.
 * Tapping a row opens DetailSentMessageActivity with that row's item as the MID extra. The bottom
 * buttons forward user_email, child_name and student_id from the starting intent, and logout here
 * needs no confirmation.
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
import android.widget.TextView;
import android.widget.Toast;

import app.AppConfig;
import app.AppController;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixbefen.bbs_apps.CustomListSentMessage;
import com.ixbefen.bbs_apps.ParseSentMessageJSON;
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class SentMessageActivity extends Activity {
    private SessionManager session;
    private TextView txtFrom, txtDate, txtMsg, txtTitleUp;
    private ListView listView;
    private ImageButton imgLogout, imgDashboard;
    private ImageButton imgSetting, imgNotifBottom;
    private ImageButton imgMsg;
    private static final String TAG_PID = "pid";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sentmessage);

        txtFrom = findViewById(R.id.textFrom);
        txtDate = findViewById(R.id.textDate);
        txtTitleUp = findViewById(R.id.txtTitleUp);


        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgNotifBottom = findViewById(R.id.imgNotifBottom);
        imgMsg = findViewById(R.id.imgMsg);

        // Only the top title gets the bold font loaded from assets.
        Typeface MyFont = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(MyFont);

        session = new SessionManager(getApplicationContext());

        // On a logged-out session it returns before any listener is set or the request is queued,
        // so listView never gets an adapter.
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

        // Starts a fresh copy of this same screen with the same extras; the current copy is not
        // finished, so Back returns to it, and the new copy sends its own request.
        imgNotifBottom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                final String email = intent.getStringExtra("user_email");
                final String name = intent.getStringExtra("child_name");
                final String id = intent.getStringExtra("student_id");
                Intent iNot = new Intent(SentMessageActivity.this, SentMessageActivity.class);
                iNot.putExtra("user_email", email);
                iNot.putExtra("child_name", name);
                iNot.putExtra("student_id", id);
                startActivity(iNot);
            }
        });
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras are read from the starting intent at click time; any that are absent are
                // forwarded as null.
                Intent intent = getIntent();
                final String email = intent.getStringExtra("user_email");
                final String name = intent.getStringExtra("child_name");
                final String id = intent.getStringExtra("student_id");
                Intent iData = new Intent(SentMessageActivity.this, PreschoolMainActivity.class);
                iData.putExtra("user_email", email);
                iData.putExtra("child_name", name);
                iData.putExtra("student_id", id);
                startActivity(iData);
            }
        });
        imgSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                final String email = intent.getStringExtra("user_email");
                final String name = intent.getStringExtra("child_name");
                final String id = intent.getStringExtra("student_id");
                Intent iSetting = new Intent(SentMessageActivity.this, SettingActivity.class);
                iSetting.putExtra("user_email", email);
                iSetting.putExtra("child_name", name);
                iSetting.putExtra("student_id", id);
                startActivity(iSetting);
            }
        });

        // The message button here opens MessageActivity, unlike the semester screens, which open
        // PreschoolNotifActivity.
        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                final String email = intent.getStringExtra("user_email");
                final String name = intent.getStringExtra("child_name");
                final String id = intent.getStringExtra("student_id");
                Intent iMessage = new Intent(SentMessageActivity.this, MessageActivity.class);
                iMessage.putExtra("user_email", email);
                iMessage.putExtra("child_name", name);
                iMessage.putExtra("student_id", id);
                startActivity(iMessage);
            }
        });

        // The server is queried with the session's android value, not the student id.
        final String android = session.getAndroid();

        // The request goes out before the item click listener is set; the reply is delivered later
        // on the main thread, after onCreate has finished.
        sendRequest(android);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //memilih list yang diklik
                Object pIdapter = parent.getItemAtPosition(position);
                final String pId = (String) pIdapter;// konverise atau casting ke string
                Log.d("HASIL PID : ", pId);

                Intent intent = new Intent(SentMessageActivity.this, DetailSentMessageActivity.class);
                // DetailSentMessageActivity receives only MID; the user extras are not carried
                // over.
                intent.putExtra("MID", pId);
                startActivity(intent);
            }
        });
    }

    private void sendRequest(final String android_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_SENTMESSAGE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJSON(response);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //Menampilkan toast
                        Toast.makeText(SentMessageActivity.this.getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The form field android_id carries the value passed in from onCreate.
                params.put("android_id", android_id);
                return params;
            }


        };
        // The request sits on the shared AppController queue, so the reply can arrive after this
        // screen has been left; showJSON still sets the adapter in that case.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }


    /**
     * ParseSentMessageJSON must parse first because the adapter reads its static arrays; each
     * reply replaces listView's adapter outright, so rows from an earlier reply are not kept.
     */
    private void showJSON(String response) {
        new ParseSentMessageJSON(response).parseSentMessageJSON();
        CustomListSentMessage cl;
        cl = new CustomListSentMessage(this, ParseSentMessageJSON.date, ParseSentMessageJSON.sender, ParseSentMessageJSON.message, ParseSentMessageJSON.status, ParseSentMessageJSON.statust, ParseSentMessageJSON.idm, ParseSentMessageJSON.principal);

        listView.setAdapter(cl);
    }

    /**
     * Logs out with no confirmation. The login flag is set to false, the six other values are
     * blanked, and finish keeps Back from returning here.
     */
    private void logoutUser() {
        session.setLogin(false,"","","","","","");
        Intent intent = new Intent(SentMessageActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

}
