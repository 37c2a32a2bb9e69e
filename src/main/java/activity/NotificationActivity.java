/*
 * Lists the notifications for this device and routes each one to the screen for its type. After
 * the session check, the device's android id from SessionManager is posted to the server. The
 * reply is parsed into static arrays on ParseNotifJSON, and those arrays feed the list adapter. A
 * tap reads the row's type code, opens one of eight screens, and passes the code on as MID. The
 * bottom buttons forward the user extras from the launch intent, and clear() posts the same
 * android id to a second endpoint before returning to the dashboard.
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
import android.widget.ImageView;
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
import com.ixbefen.bbs_apps.CustomListNotif;
import com.ixbefen.bbs_apps.ParseNotifJSON;
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * listView receives its adapter only in showJSON, after the server reply arrives; session is
 * reassigned in clear() as well as in onCreate.
 */
public class NotificationActivity extends Activity {
    private ListView listView;
    private SessionManager session;
    private TextView txtNotif, txtDate, txtTitleUp;
    private ImageView imgIcon;
    private ImageButton imgDashboard, imgSetting, imgNotifBottom, imgMsg, imgLogout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_notif);

        txtNotif = findViewById(R.id.textNotif);
        txtDate = findViewById(R.id.textDate);
        imgIcon = findViewById(R.id.imgIcon);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgNotifBottom = findViewById(R.id.imgNotifBottom);
        imgMsg = findViewById(R.id.imgMsg);
        txtTitleUp = findViewById(R.id.txtTitleUp);

        // The title font is loaded from the app's assets on every create and applied only to the
        // top title view.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(tf);

        session = new SessionManager(getApplicationContext());

        // A logged-out user is sent to login before any listener or request is set up. The return
        // stops onCreate there, and finish() drops this screen.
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
        // Like the other bottom buttons, this one forwards user_email, child_name and student_id
        // from this screen's launch intent. An absent extra is forwarded as null.
        imgNotifBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent intent = new Intent(NotificationActivity.this, SentMessageActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent intent = new Intent(NotificationActivity.this, PreschoolMainActivity.class);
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
                Intent intent = new Intent(NotificationActivity.this, SettingActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });
        // The message button opens MessageActivity with the three user extras; a type 7 row opens
        // the same screen but passes only MID.
        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent intent = new Intent(NotificationActivity.this, MessageActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });
        // The device id is read from the stored session rather than from the intent, so the same
        // value is used here and in clear().
        String androidId = session.getAndroid();
        sendRequest(androidId);
        // the item value is the notification type, which selects the screen to open
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // For example, a row whose item is "3" opens EventActivity with MID set to "3".
                // Any value other than "1" through "8" matches no branch, so the tap does nothing.
                // The item is cast to String, so the adapter must return Strings for its items.
                String tid = (String) parent.getItemAtPosition(position);
                Log.d("HASIL PID : ", tid);
                if (tid.equals("1")) {
                    Intent i = new Intent(NotificationActivity.this, DailyActivity.class);
                    i.putExtra("MID", tid);
                    startActivity(i);
                } else if (tid.equals("2")) {
                    Intent i = new Intent(NotificationActivity.this, AtendanceActivity.class);
                    i.putExtra("MID", tid);
                    startActivity(i);
                } else if (tid.equals("3")) {
                    Intent i = new Intent(NotificationActivity.this, EventActivity.class);
                    i.putExtra("MID", tid);
                    startActivity(i);
                } else if (tid.equals("4")) {
                    Intent i = new Intent(NotificationActivity.this, ReportActivity.class);
                    i.putExtra("MID", tid);
                    startActivity(i);
                } else if (tid.equals("5")) {
                    Intent i = new Intent(NotificationActivity.this, MealActivity.class);
                    i.putExtra("MID", tid);
                    startActivity(i);
                } else if (tid.equals("6")) {
                    Intent i = new Intent(NotificationActivity.this, JourneyActivity.class);
                    i.putExtra("MID", tid);
                    startActivity(i);
                } else if (tid.equals("7")) {
                    Intent i = new Intent(NotificationActivity.this, MessageActivity.class);
                    i.putExtra("MID", tid);
                    startActivity(i);
                } else if (tid.equals("8")) {
                    Intent i = new Intent(NotificationActivity.this, VideoActivity.class);
                    i.putExtra("MID", tid);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Queues an asynchronous POST carrying the form field android_id. On success the raw body goes
     * to showJSON; on failure only the Volley error message is shown as a long toast.
     */
    private void sendRequest(final String android_id) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_NOTIF,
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
                params.put("android_id", android_id);
                return params;
            }
        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    private void showJSON(String response) {

        // Parsing fills the static arrays on ParseNotifJSON, and this must happen before the
        // adapter reads date, time, notif and icon from them. No note is set when the resulting
        // list is empty.
        ParseNotifJSON pj = new ParseNotifJSON(response);
        pj.parseNotifJSON();
        CustomListNotif cl = new CustomListNotif(this, ParseNotifJSON.date, ParseNotifJSON.time, ParseNotifJSON.notif, ParseNotifJSON.icon);
        listView.setAdapter(cl);
    }

    /**
     * The public single-View-parameter signature is the shape of a click handler wired from layout
     * XML, and the View itself is unused. A fresh SessionManager is created and its android id is
     * handed to clearNotif.
     */
    public void clear(View v) {
        session = new SessionManager(getApplicationContext());

        String androidId = session.getAndroid();
        clearNotif(androidId);
    }

    /**
     * The android id is posted as "android_id" to URL_CLEAR. Any successful
     * response counts as cleared. The dashboard then opens without user extras, and this screen is
     * not finished.
     */
    private void clearNotif(final String android_id) {
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_CLEAR, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The list on this screen is not reloaded after clearing; the user is moved to the
                // dashboard instead.
                Toast.makeText(getApplicationContext(),
                        "Notifications has been cleared", Toast.LENGTH_LONG).show();
                Intent intent;

                intent = new Intent(NotificationActivity.this, PreschoolMainActivity.class);
                startActivity(intent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a toast appears, and no navigation happens.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("android_id", android_id);
                return params;
            }
        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(strReq);
    }


    /**
     * Marks the session as logged out with all six stored strings blanked, then opens the login
     * screen and finishes this one.
     */
    private void logoutUser() {
        session.setLogin(false, "", "", "", "", "", "");
        Intent intent;
        intent = new Intent(NotificationActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
