/*
 * Shows the parent's account details and the logged-in child in header texts, with every row from
 * the server in a list below. A logged-out user goes to LoginActivity. Otherwise the buttons are
 * wired and the session's android id is posted to URL_SETTING. The reply fills static fields of
 * ParseSettingJSON. showJSON picks the row whose child name equals the session's name for the
 * header and lists all rows. The dashboard target depends on the session's level, and navigation
 * forwards the three extras of the opening intent through open.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import com.ixbefen.bbs_apps.CustomListSetting;
import com.ixbefen.bbs_apps.ParseSettingJSON;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the parent's account and the logged-in child, fetched from URL_SETTING with the session's
 * android id.
 */
public class SettingActivity extends Activity {
    private ListView listView;
    private SessionManager session;
    private TextView txtName, txtEmail, txtChild, txtClass, txtTitleUp;
    private ImageButton imgDashboard, imgSetting, imgLogout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);

        txtName = findViewById(R.id.textName);
        txtEmail = findViewById(R.id.textEmail);
        txtChild = findViewById(R.id.textChild);
        txtClass = findViewById(R.id.textClass);
        listView = findViewById(R.id.listView);
        imgLogout = findViewById(R.id.imgLogout);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        txtTitleUp = findViewById(R.id.txtTitleUp);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(tf);

        session = new SessionManager(getApplicationContext());
        // Returning here skips all listeners and the request for a logged-out user; finish()
        // removes this screen from the back stack.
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
                // LoginActivity.dashboardFor chooses the dashboard class from the session's level,
                // so this one screen serves every level of user.
                open(LoginActivity.dashboardFor(session.getLevel()));
            }
        });
        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a fresh copy of this screen on top of the current one, which sends a new
                // request.
                open(SettingActivity.class);
            }
        });
        sendRequest(session.getAndroid());
    }

    /**
     * Copies the three extras from the intent that opened this screen into one for the target; an
     * extra that was never set is passed on as null.
     */
    private void open(Class<?> screen) {
        Intent i = getIntent();
        Intent intent = new Intent(SettingActivity.this, screen);
        intent.putExtra("user_email", i.getStringExtra("user_email"));
        intent.putExtra("child_name", i.getStringExtra("child_name"));
        intent.putExtra("student_id", i.getStringExtra("student_id"));
        startActivity(intent);
    }

    private void sendRequest(final String android_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_SETTING,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shows Volley's raw error message, with none of the mapped texts used on
                        // the schedule screen.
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

    /**
     * One row per child of the parent; the texts show the row of the logged-in child.
     */
    private void showJSON(String response) {
        ParseSettingJSON pj = new ParseSettingJSON(response);
        pj.parseSettingJSON();
        // c starts at 0, so when no child name matches the session, the header shows the first
        // row.
        int c = 0;
        for (int i = 0; i < ParseSettingJSON.ch_name.length; i++) {
            // The loop does not stop at a match, so the last one wins. For example, names
            // {"A","B","A"} with session name "A" give c = 2.
            if (ParseSettingJSON.ch_name[i].equals(session.getName())) {
                c = i;
            }
        }
        // An empty reply leaves the header texts as they are. c comes from the ch_name array, so
        // name, email and ch_class must be at least as long as ch_name.
        if (ParseSettingJSON.name.length > 0) {
            txtName.setText("Parent : " + ParseSettingJSON.name[c]);
            txtEmail.setText("Email : " + ParseSettingJSON.email[c]);
            txtChild.setText("Child : " + ParseSettingJSON.ch_name[c]);
            txtClass.setText("Class : " + ParseSettingJSON.ch_class[c]);
        }
        // The list shows every row, not only the matched child.
        listView.setAdapter(new CustomListSetting(this, ParseSettingJSON.name, ParseSettingJSON.email,
                ParseSettingJSON.ch_name, ParseSettingJSON.ch_class, ParseSettingJSON.id));
    }

    /**
     * Unlike the schedule screen, this logout has no confirmation: it clears the session, goes to
     * login and finishes this screen.
     */
    private void logoutUser() {
        session.setLogin(false, "", "", "", "", "", "");
        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
