/*
 * Decides at launch whether to go straight to a child's dashboard or to show the login form, then
 * runs a two-step exchange with the server. With a stored session, onCreate calls openDashboard
 * with the saved level, email, name and id and never inflates the layout. Otherwise the button
 * validates the fields and calls checkLogin. Its success callback calls chooseChild, which fills
 * listView and waits for a tap. That tap writes the child into the session and calls
 * openDashboard, which picks the screen through dashboardFor, passes three extras and finishes
 * this activity.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.ixbefen.bbs_apps.CustomListChoose;
import com.ixbefen.bbs_apps.ParseChooseJSON;
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The launcher. Logs the parent in with e-mail and password, lists the parent's children and
 * opens the dashboard of the chosen child's level. A stored login skips straight to the dashboard.
 */
public class LoginActivity extends Activity {
    /**
     * Assigned only when no login is stored; with a stored login onCreate returns before setting
     * them.
     */
    private EditText inputEmail, inputPassword;
    private ListView listView;
    /**
     * Created first in onCreate and later written by chooseChild's item click, which is what lets
     * the next launch skip the form.
     */
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(getApplicationContext());
        // Checked before setContentView so a returning user never sees the login layout. The
        // return is needed because finish() inside openDashboard does not stop onCreate, which
        // would otherwise go on to inflate the form.
        if (session.isLoggedIn()) {
            openDashboard(session.getLevel(), session.getEmail(), session.getName(), session.getID());
            return;
        }
        setContentView(R.layout.activity_login);

        TextView txtTitleUp = findViewById(R.id.txtTitleUp);
        inputEmail = findViewById(R.id.inputEmail);
        inputPassword = findViewById(R.id.inputPassword);
        Button btnLogin = findViewById(R.id.btnLogin);
        listView = findViewById(R.id.listView);
        txtTitleUp.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf"));

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = inputEmail.getText().toString().trim();
                String password = inputPassword.getText().toString().trim();
                if (email.isEmpty() || password.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter your email and password", Toast.LENGTH_LONG).show();
                    return;
                }
                checkLogin(email, password);
            }
        });
    }

    /**
     * Posts the credentials and this device's android id to URL_LOGIN; on success the children
     * are fetched, otherwise the server's message is shown.
     */
    private void checkLogin(final String email, final String password) {
        // Read once and captured by the request body and by chooseChild, so the same device id is
        // posted at login and later stored in the session.
        final String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_LOGIN, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // "error" false moves on to the child list. A body that is not JSON or lacks
                    // the "error" key throws JSONException and ends in the Json error toast
                    // instead.
                    if (!jObj.getBoolean("error")) {
                        chooseChild(email, androidId);
                    } else {
                        Toast.makeText(getApplicationContext(), jObj.getString("error_msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this while building the POST body and sends the map form-encoded.
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("password", password);
                params.put("android_id", androidId);
                return params;
            }
        };
        // Volley runs the request off the main thread but delivers both callbacks on it, which is
        // why they can show toasts and touch listView directly.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(strReq);
    }

    /**
     * Lists the parent's children from URL_CHOOSE. Tapping one stores the session and opens its
     * dashboard.
     */
    private void chooseChild(final String email, final String androidId) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_CHOOSE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // parseChooseJSON fills static arrays on ParseChooseJSON, read just below through
                // the class rather than through pj.
                ParseChooseJSON pj = new ParseChooseJSON(response);
                pj.parseChooseJSON();
                // Copied into final locals so the click listener indexes the arrays of this
                // response; one position selects the child's id, name, level and camp across all
                // four.
                final String[] childid = ParseChooseJSON.childid, childname = ParseChooseJSON.childname,
                        levelid = ParseChooseJSON.levelid, campid = ParseChooseJSON.campid;
                listView.setAdapter(new CustomListChoose(LoginActivity.this, ParseChooseJSON.id, childid, childname, levelid, campid));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Stores the tapped child, then passes openDashboard the same values, so a
                        // later launch through the stored session reaches the same screen with the
                        // same extras.
                        session.setLogin(true, email, childname[position], childid[position], androidId, levelid[position], campid[position]);
                        openDashboard(levelid[position], email, childname[position], childid[position]);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    private void openDashboard(String level, String email, String childName, String studentId) {
        // The target class comes from the level string; a level of "9" opens
        // SecondaryMainActivity.
        Intent intent = new Intent(LoginActivity.this, dashboardFor(level));
        intent.putExtra("user_email", email);
        intent.putExtra("child_name", childName);
        intent.putExtra("student_id", studentId);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the dashboard does not
        // return to the login form.
        finish();
    }

    /**
     * The dashboard of a level, by the ranges CustomListChoose labels: "1"-"6" Primary, "7"-"17"
     * Secondary, the rest Preschool.
     */
    static Class<?> dashboardFor(String level) {
        // Matching is exact string equality: "6" gives Primary, while "06", " 6" or "18" match
        // neither list.
        if (Arrays.asList("1", "2", "3", "4", "5", "6").contains(level)) {
            return PrimaryMainActivity.class;
        }
        if (Arrays.asList("7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17").contains(level)) {
            return SecondaryMainActivity.class;
        }
        // Every other value, including null, which List.contains reports as absent, falls through
        // to Preschool.
        return PreschoolMainActivity.class;
    }
}
