/*
 * Shows the yellow-form records for the student held in the session and lets the user acknowledge
 * one. onCreate checks the login, wires the bottom navigation buttons and posts the student id
 * through sendRequest. The reply goes to showJSON, which fills static arrays on
 * ParsePrimaryYellowPIKJSON and binds them to the list through CustomListPrimaryYellowPIK. A tap
 * on a row control reaches ClickNoted, which asks for confirmation and then has sendDiscipline
 * post the acknowledgement and open PrimaryMainActivity. SessionManager acts as the login gate and
 * also supplies the student id and camp.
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
import android.widget.EditText;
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
import com.ixbefen.bbs_apps.CustomListPrimaryYellowPIK;
import com.ixbefen.bbs_apps.ParsePrimaryYellowPIKJSON;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class PrimaryYellowPIKActivity extends Activity {

    /**
     * Created in onCreate before any listener is wired, and replaced with a fresh instance in
     * ClickNoted. logoutUser uses it without a null check, which works because the buttons are
     * only wired after the login check has passed.
     */
    private SessionManager session;
    private TextView txtTitle, txtTitleUp;
    private TextView txtStaff, txtDate, txtSummary, txtEntry;
    private ImageButton imgLogout;
    private ImageButton imgDashboard, imgSetting, imgMsg, imgWa;
    private EditText inputMonth;
    /**
     * Holds the adapter that showJSON replaces on each reply. ClickNoted reads rows back through
     * it, so each item must be the String id that is posted as discipline_id.
     */
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_primarydisciplineyellowpik);

        // Import all variables
        txtTitle = findViewById(R.id.textTitle);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        txtStaff = findViewById(R.id.textStaff);
        txtDate = findViewById(R.id.textDate);
        txtSummary = findViewById(R.id.textSummary);
        txtEntry = findViewById(R.id.textEntry);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);

        // createFromAsset throws if the font file is missing from the assets, so onCreate would
        // fail before the session check runs.
        Typeface font = Typeface.createFromAsset(getAssets(),
                "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(font);
        // START SECTION SESSION
        session = new SessionManager(getApplicationContext());
        // Without a login, the user is sent to LoginActivity and onCreate returns at once, so no
        // listener is wired and no request is sent. finish drops this screen so Back does not lead
        // here.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // ============================================================END
        // BAHAGIAN SESSION

        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutUser();
            }
        });

        // Klik button dashboard
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read from the launching intent at click time and passed on
                // unchanged. A missing extra is forwarded as null.
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                Intent iMainActivity = new Intent(PrimaryYellowPIKActivity.this,
                        PrimaryMainActivity.class);
                // File Get Data
                iMainActivity.putExtra("user_email", email);
                iMainActivity.putExtra("child_name", child_name);
                iMainActivity.putExtra("student_id", student_id);
                startActivity(iMainActivity);
            }
        });

        // Klik button setting
        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same hand-off of the three extras as the dashboard button, here to
                // SettingActivity.
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                Intent iSetting = new Intent(PrimaryYellowPIKActivity.this, SettingActivity.class);
                // File Get Data
                iSetting.putExtra("user_email", email);
                iSetting.putExtra("child_name", child_name);
                iSetting.putExtra("student_id", student_id);
                startActivity(iSetting);
            }
        });
        //Notification
        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                Intent iNotif = new Intent(PrimaryYellowPIKActivity.this, PrimaryNotif.class);
                // File Get Data
                iNotif.putExtra("user_email", email);
                iNotif.putExtra("child_name", child_name);
                iNotif.putExtra("student_id", student_id);
                startActivity(iNotif);
            }
        });
// WA

        imgWa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the extras in a different order from the other buttons but forwards the
                // same three keys.
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String child_name = intent.getStringExtra("child_name");

                Intent iWA = new Intent(PrimaryYellowPIKActivity.this, PrimaryMessageTeacher.class);
                // File Get Data
                iWA.putExtra("user_email", email);
                iWA.putExtra("child_name", child_name);
                iWA.putExtra("student_id", student_id);
                startActivity(iWA);

            }

        });
        // The list request uses the id stored in the session, not the student_id extra that the
        // buttons forward. The list therefore follows the session even if the extra names another
        // student.
        String student_id = session.getID();
        String camp = session.getCamp();
        // The message-teacher button stays visible only when the camp equals one of these four
        // values. Any other value hides it with GONE, which also frees its layout space. equals is
        // called on the camp itself, so getCamp must return a non-null value here.
        if (!camp.equals("12") && !camp.equals("BPNP") && !camp.equals("5") && !camp.equals("BDGP")) {
            imgWa.setVisibility(View.GONE);
        }
        String id = student_id;
        sendRequest(id);
    }

    /**
     * Posts the student id as a form field and renders the reply. Volley delivers both callbacks
     * on the main thread, so showJSON may touch views directly. Each call uses the app's shared
     * request queue.
     */
    private void sendRequest(final String student_id) {
        // Volley treats any status outside 200–299 as an error, so showJSON only ever receives the
        // body of a successful reply.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_PRIMARYDISCIPLINEYELLOWPIK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                String message = null;
                // The first matching check wins. AuthFailureError shares the no-connection text,
                // and any type not listed, such as a plain VolleyError, shows "No Data.".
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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("student_id", student_id);
                return params;
            }
        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    private void showJSON(String response) {
        // The parse call must run before the adapter is built, because it fills the class-level
        // static arrays the adapter reads. A later parse overwrites them.
        ParsePrimaryYellowPIKJSON pj = new ParsePrimaryYellowPIKJSON(response);
        pj.parsePrimaryYellowPIKJSON();
        @SuppressWarnings("deprecation")
        CustomListPrimaryYellowPIK customList = new CustomListPrimaryYellowPIK(this,
                ParsePrimaryYellowPIKJSON.description, ParsePrimaryYellowPIKJSON.staff,
                ParsePrimaryYellowPIKJSON.entry, ParsePrimaryYellowPIKJSON.idr, ParsePrimaryYellowPIKJSON.datecase,
                ParsePrimaryYellowPIKJSON.timecase, ParsePrimaryYellowPIKJSON.respond,
                ParsePrimaryYellowPIKJSON.daterespond, ParsePrimaryYellowPIKJSON.numberform,
                ParsePrimaryYellowPIKJSON.reason, ParsePrimaryYellowPIKJSON.act);

        // Setting a new adapter replaces every row from any earlier reply.
        listView.setAdapter(customList);
        // The reply can arrive after the activity has closed, and a dialog cannot be shown on a
        // destroyed activity's window, hence the isDestroyed check. OK opens PrimaryMainActivity
        // with no extras and leaves this screen on the back stack. Back or a tap outside only
        // closes the dialog.
        if (customList.isEmpty() == true && !isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PrimaryYellowPIKActivity.this, R.style.MyDialogTheme);
            builder.setTitle("No Yellow Form")
                    .setMessage("There are no Yellow Form for your child.")
                    .setCancelable(true)
                    .setNeutralButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(PrimaryYellowPIKActivity.this, PrimaryMainActivity.class);
                                    startActivity(intent);
                                }

                            }).show();
        }
    }

    /**
     * getPositionForView maps the tapped view, which may be nested inside a row, to its adapter
     * position. For a view outside the list it returns -1, and getItemAtPosition then gives null.
     * The item is cast to String, so the adapter's getItem must return the id as a String or the
     * cast throws.
     */
    public void ClickNoted(View v) {
        listView = findViewById(R.id.listView);
        int position = listView.getPositionForView(v);
        final String discipline_id = (String) listView.getItemAtPosition(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(PrimaryYellowPIKActivity.this, R.style.MyDialogTheme);
        builder.setTitle("Confirm");
        builder.setMessage("Are You Sure you have notice this ? ");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The session is read again only when Yes is pressed, so the post carries the id
                // stored at that moment. The respond value is always the fixed string "2".
                session = new SessionManager(getApplicationContext());
                String student_id = session.getID();
                String respond = "2";
                sendDiscipline(student_id, respond, discipline_id);
            }
        });
        // A null listener makes No simply close the dialog without posting anything.
        builder.setNegativeButton(android.R.string.no, null).show();

    }

    private void sendDiscipline(final String student_id, final String respond, final String discipline_id) {
        // System.out on Android goes to the device log, so these three values show up there before
        // the post is queued.
        System.out.println(discipline_id);
        System.out.println(student_id);
        System.out.println(respond);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_PRIMARYYELLOWPIKRESPOND, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply body is not read. Any reply Volley delivers as a success shows
                // "Submitted" and opens PrimaryMainActivity without extras, leaving this screen on
                // the back stack.
                Toast.makeText(getApplicationContext(),
                        "Submitted", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(PrimaryYellowPIKActivity.this, PrimaryMainActivity.class);
                startActivity(intent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                String message = null;
                // Same mapping of error types to messages as the list request. No navigation
                // happens on failure, so the user stays here and can confirm again.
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
            protected Map<String, String> getParams() {
                // All three values were captured as finals when sendDiscipline was called, and
                // they go into the POST body under these keys.
                Map<String, String> params = new HashMap<String, String>();
                params.put("student_id", student_id);
                params.put("respond", respond);
                params.put("discipline_id", discipline_id);
                return params;
            }
        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    private void logoutUser() {
        // Asks first. Only Yes clears the login, and No is dismissed by the null listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(PrimaryYellowPIKActivity.this, R.style.MyDialogTheme);
        builder.setTitle("Confirm");
        builder.setMessage("Are You Sure you want to logout ? ");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // setLogin receives false and six empty strings before LoginActivity opens.
                // Finishing this activity keeps Back from returning to a screen of the logged-out
                // user.
                session.setLogin(false, "", "", "", "", "", "");
                Intent intent = new Intent(PrimaryYellowPIKActivity.this, LoginActivity.class);
                startActivity(intent);
                PrimaryYellowPIKActivity.this.finish();
            }
        });
        builder.setNegativeButton(android.R.string.no, null).show();

    }
}
