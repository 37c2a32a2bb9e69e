/*
 * Shows the logged-in student's primary homework as a list, fetched from the server once the
 * screen is created. onCreate sends logged-out users to LoginActivity, wires five header buttons
 * and then calls sendRequest with the session's student id. The reply reaches showJSON, which
 * parses it into static fields of ParsePrimaryHomeworkJSON and builds the list adapter from them.
 * The four navigation buttons pass on the user_email, child_name and student_id extras received by
 * this screen. The logout button asks for confirmation before clearing the session.
 */
package activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.ixbefen.bbs_apps.CustomListPrimaryHomework;
import com.ixbefen.bbs_apps.ParsePrimaryHomeworkJSON;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class PrimaryHomeworkActivity extends Activity {
    private TextView txtDate;
    private TextView txtTitle;
    private TextView txtEvent;
    private TextView txtStaff;
    private TextView txtClass;
    private TextView txtEntry;
    private TextView txtDesc;
    private ListView listView;
    private ImageButton imgLogout;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgWa;
    /**
     * Created in onCreate before any listener is set; logoutUser reads it later to clear the
     * login.
     */
    private SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the window to fullscreen before the layout is inflated into it.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_primaryhomework);

        txtDate = findViewById(R.id.textDate);
        txtTitle = findViewById(R.id.textTitle);
        txtEvent = findViewById(R.id.txtTitle);
        txtStaff = findViewById(R.id.textStaff);
        txtClass = findViewById(R.id.textClass);
        txtEntry = findViewById(R.id.textEntry);
        txtDesc = findViewById(R.id.textDesc);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);

        // createFromAsset throws if the font asset is missing, so the bundled font path must match
        // the assets folder; only the txtTitle-backed view gets the bold face.
        Typeface myCustomFont_bold = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtEvent.setTypeface(myCustomFont_bold);

        // session manager
        session = new SessionManager(getApplicationContext());
        // The early return skips wiring the buttons and sending the request, so no network call is
        // made for a logged-out user.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        imgLogout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutUser();
            }
        });

        // Reads the extras from the Intent that started this screen, not from the session; an
        // extra that was never supplied arrives as null and is passed on as null.
        imgDashboard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                Intent intent1 = new Intent(PrimaryHomeworkActivity.this, PrimaryMainActivity.class);
                intent1.putExtra("user_email", user_email);
                intent1.putExtra("child_name", child_name);
                intent1.putExtra("student_id", student_id);
                startActivity(intent1);
            }
        });

        imgSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                Intent intent1 = new Intent(PrimaryHomeworkActivity.this, SettingActivity.class);
                intent1.putExtra("user_email", user_email);
                intent1.putExtra("child_name", child_name);
                intent1.putExtra("student_id", student_id);
                startActivity(intent1);
            }
        });

        imgMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                Intent intent1 = new Intent(PrimaryHomeworkActivity.this, PrimaryNotif.class);
                intent1.putExtra("user_email", user_email);
                intent1.putExtra("child_name", child_name);
                intent1.putExtra("student_id", student_id);
                startActivity(intent1);
            }
        });

        // Same extra forwarding as the other buttons, but opens PrimaryMessageTeacher; this button
        // may be hidden below depending on the session's camp value.
        imgWa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String child_name = intent.getStringExtra("child_name");
                Intent intent1 = new Intent(PrimaryHomeworkActivity.this, PrimaryMessageTeacher.class);
                intent1.putExtra("user_email", user_email);
                intent1.putExtra("child_name", child_name);
                intent1.putExtra("student_id", student_id);
                startActivity(intent1);
            }
        });

        // The request uses the id stored in the session, which can differ from the student_id
        // extra that the buttons forward.
        String student_id = session.getID();
        String camp = session.getCamp();
        // The button stays visible only when camp is exactly one of "12", "BPNP", "5" or "BDGP";
        // any other value, such as "7", hides it with GONE so it takes no layout space.
        if (!camp.equals("12") && !camp.equals("BPNP") && !camp.equals("5") && !camp.equals("BDGP")) {

            imgWa.setVisibility(View.GONE);
        }
        // Runs last, after the session check and the button setup, so a reply cannot arrive before
        // the views exist.
        sendRequest(student_id);
    }

    /**
     * Posts student_id as a form parameter to the homework URL; a reply goes to showJSON and a
     * failure shows a Toast, both called back on the main thread by Volley.
     */
    private void sendRequest(final String student_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_PRIMARYHOMEWORK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The first matching instanceof picks the message, so a subclass is caught by
                // whichever of its parent types is tested earlier; any other error type shows "No
                // Data.".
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
                // The application context is used so the Toast does not depend on this activity
                // still being shown.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls this when building the POST body, sending one form field, student_id,
            // taken from the value captured in the sendRequest call.
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("student_id", student_id);
                return hashMap;
            }
        };
        // Every call shares the app's one request queue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Parsing fills static fields on ParsePrimaryHomeworkJSON, so parsePrimaryHomeworkJSON must
     * run before those fields are read for the adapter.
     */
    private void showJSON(String json) {
        ParsePrimaryHomeworkJSON pj = new ParsePrimaryHomeworkJSON(json);
        pj.parsePrimaryHomeworkJSON();
        // The seven static fields go to the adapter in a fixed order (date, title, staff, kelas,
        // entry, end, desc), which its constructor must match.
        CustomListPrimaryHomework cl7 = new CustomListPrimaryHomework(this, ParsePrimaryHomeworkJSON.date, ParsePrimaryHomeworkJSON.title,
                ParsePrimaryHomeworkJSON.staff, ParsePrimaryHomeworkJSON.kelas, ParsePrimaryHomeworkJSON.entry, ParsePrimaryHomeworkJSON.end, ParsePrimaryHomeworkJSON.desc);
        listView.setAdapter(cl7);
        // A Volley reply can arrive after the activity is destroyed, and building a dialog on a
        // destroyed activity fails, so the check skips the dialog in that case.
        if (cl7.isEmpty() && !isDestroyed()) {
            new AlertDialog.Builder(PrimaryHomeworkActivity.this, R.style.MyDialogTheme)
                    .setTitle("No Homework")
                    .setMessage("There are no homework for your child.")
                    .setCancelable(true)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK opens PrimaryMainActivity with a new Intent that carries no
                            // extras; this screen stays on the back stack.
                            Intent intent = new Intent(PrimaryHomeworkActivity.this, PrimaryMainActivity.class);
                            startActivity(intent);
                        }
                    }).show();
        }
    }

    /**
     * Clears the session only after the user confirms; choosing No closes the dialog and leaves
     * the session as it is.
     */
    private void logoutUser() {

        new AlertDialog.Builder(PrimaryHomeworkActivity.this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    // Marks the session as logged out, then opens LoginActivity and finishes this
                    // screen so Back does not return to the homework list.
                    public void onClick(DialogInterface dialog, int which) {
                        // Updating login session value to false
                        session.setLogin(false, "", "", "", "", "", "");
                        // Launching the login activity
                        Intent intent = new Intent(PrimaryHomeworkActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

}
