/*
 * Shows one student's discipline reports in a list, with header buttons to other screens and a
 * logout prompt. onCreate sends anyone not logged in to the login screen and stops there;
 * otherwise it wires the buttons and then calls sendRequest. sendRequest posts the session's
 * student id to the discipline endpoint through the app's shared Volley queue. On success showJSON
 * parses the reply, binds the list and, if the list is empty, explains that with a dialog; on
 * failure a toast names the kind of error. The navigation buttons pass on the extras this screen
 * was started with, while the request uses the id stored in the session.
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
import com.ixbefen.bbs_apps.CustomListPrimaryDiscipline;
import com.ixbefen.bbs_apps.ParsePrimaryDisciplineJSON;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class PrimaryDisciplineActivity extends Activity
{
    /**
     * Header buttons; each is given its click listener in onCreate.
     */
    private ImageButton imgLogout, imgDashboard, imgSetting, imgMsg, imgWa;
    private SessionManager session;

    private TextView txtTitle, txtTitleUp, txtStaff, txtDate, txtSummary, txtEntry;
    private EditText inputMonth;

    private ListView listView ;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Hides the status bar so the layout fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_primarydiscipline);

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

        // The custom font is applied to the top title only; the other text views keep the layout's
        // font.
        Typeface customFont = Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(customFont);

        session = new SessionManager(getApplicationContext());

        // The return skips all listener wiring and the network call, and finish() removes this
        // screen so Back cannot reach it while logged out.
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
            public void onClick(View v) {
                // The extras are read when the button is clicked, from the intent that opened this
                // screen; any extra that is missing is passed on as null.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");

                Intent upd = new Intent(PrimaryDisciplineActivity.this, PrimaryMainActivity.class);

                upd.putExtra("user_email", user_email);
                upd.putExtra("child_name", child_name);
                upd.putExtra("student_id", student_id);

                startActivity(upd);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");

                Intent upd = new Intent(PrimaryDisciplineActivity.this, SettingActivity.class);

                upd.putExtra("user_email", user_email);
                upd.putExtra("child_name", child_name);
                upd.putExtra("student_id", student_id);

                startActivity(upd);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");

                Intent upd = new Intent(PrimaryDisciplineActivity.this, PrimaryNotif.class);

                upd.putExtra("user_email", user_email);
                upd.putExtra("child_name", child_name);
                upd.putExtra("student_id", student_id);

                startActivity(upd);
            }
        });

        imgWa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String child_name = intent.getStringExtra("child_name");

                Intent upd = new Intent(PrimaryDisciplineActivity.this, PrimaryMessageTeacher.class);

                upd.putExtra("user_email", user_email);
                upd.putExtra("child_name", child_name);
                upd.putExtra("student_id", student_id);

                startActivity(upd);
            }
        });


        // The request uses the id kept in the session, not the student_id extra that the buttons
        // forward, so the two can differ if the caller passed another child.
        String student_id = session.getID();
        String campus_id = session.getCamp();

        // The teacher message button is only offered on these campuses
        if (campus_id.equals("12") || campus_id.equals("BPNP") || campus_id.equals("5") || campus_id.equals("BDGP"))
        {}
        else
        {
            imgWa.setVisibility(View.GONE);
        }

        // Runs only after the login check has passed and every listener is in place; the list
        // stays empty until the reply arrives.
        sendRequest(student_id);
    }

    /**
     * Builds a form-encoded POST and hands it to the shared queue. Volley calls one of the two
     * listeners on the main thread, so they can touch views directly.
     */
    private void sendRequest(final String student_id){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_PRIMARYDISCIPLINE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        String message = null;
                        // Checks run top to bottom and the first matching type sets the message;
                        // any error type not listed here falls through to "No Data.".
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
                        }
                        else
                            {
                            message = "No Data.";
                        }
                        Toast.makeText(getApplicationContext(),
                                message, Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<>();

                params.put("student_id",student_id);

                return params;
            }
        };

        // Every call uses the app's one shared request queue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * The parser stores its results in static fields of its class, so parsePrimaryDisciplineJSON
     * must run before those fields are read for the adapter; a later parse would replace what any
     * earlier adapter was built from.
     */
    private void showJSON(String response){
        ParsePrimaryDisciplineJSON pj = new ParsePrimaryDisciplineJSON(response);
        pj.parsePrimaryDisciplineJSON();
        CustomListPrimaryDiscipline cl = new CustomListPrimaryDiscipline(this, ParsePrimaryDisciplineJSON.description,ParsePrimaryDisciplineJSON.staff, ParsePrimaryDisciplineJSON.entry, ParsePrimaryDisciplineJSON.idr);
        listView.setAdapter(cl);

        // The reply can arrive after the user has left this screen; showing a dialog for a
        // destroyed activity would fail, so the empty-list notice appears only while the activity
        // is still alive.
        if (cl.isEmpty() && !isDestroyed())
        {
            new AlertDialog.Builder(this, R.style.MyDialogTheme)
                    .setTitle("No Discipline")
                    .setMessage("There are no discipline reports for your child.")
                    .setCancelable(true)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Opens the main screen with no extras and without finishing this one,
                            // so Back returns here.
                            Intent intent = new Intent(PrimaryDisciplineActivity.this, PrimaryMainActivity.class);
                            startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    /**
     * Asks for confirmation first. Choosing yes clears the session's login state and stored
     * fields, opens the login screen and finishes this one; choosing no only closes the dialog.
     */
    private void logoutUser() {
        new AlertDialog.Builder(PrimaryDisciplineActivity.this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        session.setLogin(false,"","","","","","");

                        Intent intent = new Intent(PrimaryDisciplineActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }
}
