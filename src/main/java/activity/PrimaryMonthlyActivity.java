/*
 * Shows which primary report terms are available for the signed-in student and links to related
 * screens. onCreate first redirects to login if the session is not logged in. It then wires the
 * header buttons, which forward the user_email, child_name and student_id extras received in the
 * starting intent, and hides the teacher-message button unless the session's camp is one of four
 * codes. Finally it POSTs the session's student id. The response is parsed into static arrays and
 * shown through an adapter, with a dialog when the list is empty. Logout asks for confirmation
 * before clearing the session.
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
import com.ixbefen.bbs_apps.CustomListPrimaryEnableReport;
import com.ixbefen.bbs_apps.ParsePrimaryEnableReportJSON;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the primary progress-report terms the server has made available for the session's student.
 * Each term button opens that term's report screen.
 */
public class PrimaryMonthlyActivity extends Activity {

    private SessionManager session;
    private ListView listView;
    /**
     * Header buttons bound in onCreate; each click listener starts another screen.
     */
    private ImageButton imgLogout, imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg, imgWa;
    private TextView txtTitleUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_primaryprogress);

        txtTitleUp = findViewById(R.id.txtTitleUp);

        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);

        // The typeface is loaded from the app's assets on each create and applied only to the
        // title text.
        Typeface MyFont = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(MyFont);

        session = new SessionManager(getApplicationContext());
        // The login check runs after the views are bound but before any listener is set or request
        // sent. The early return leaves the logged-out activity finishing with nothing queued.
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
        // Forwards the three extras this screen was started with; an extra that was not supplied
        // is passed on as null.
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                final String email = intent.getStringExtra("user_email");
                final String name = intent.getStringExtra("child_name");
                final String id = intent.getStringExtra("student_id");
                Intent iData = new Intent(PrimaryMonthlyActivity.this, PrimaryMainActivity.class);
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
                Intent iSetting = new Intent(PrimaryMonthlyActivity.this, SettingActivity.class);
                iSetting.putExtra("user_email", email);
                iSetting.putExtra("child_name", name);
                iSetting.putExtra("student_id", id);
                startActivity(iSetting);
            }
        });
        // Opens the teacher message thread screen. This button is reachable only when the camp
        // check below keeps it visible.
        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                final String email = intent.getStringExtra("user_email");
                final String id = intent.getStringExtra("student_id");
                final String name = intent.getStringExtra("child_name");
                Intent iWA = new Intent(PrimaryMonthlyActivity.this, PrimaryMessageTeacher.class);
                iWA.putExtra("user_email", email);
                iWA.putExtra("child_name", name);
                iWA.putExtra("student_id", id);
                startActivity(iWA);
            }
        });

        // Opens the notification screen with the same three forwarded extras.
        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                final String email = intent.getStringExtra("user_email");
                final String name = intent.getStringExtra("child_name");
                final String id = intent.getStringExtra("student_id");
                Intent iMessage = new Intent(PrimaryMonthlyActivity.this, PrimaryNotif.class);
                iMessage.putExtra("user_email", email);
                iMessage.putExtra("child_name", name);
                iMessage.putExtra("student_id", id);
                startActivity(iMessage);
            }
        });

        // The request uses the session's student id, not the student_id extra that the buttons
        // forward.
        final String id = session.getID();
        final String camp = session.getCamp();

        // The empty branch keeps the button for the four listed camp codes. Any other code sets
        // GONE, so the button is hidden and takes no layout space.
        if (camp.equals("12") || camp.equals("BPNP")|| camp.equals("5") || camp.equals("BDGP")){

        }else{
            imgWa.setVisibility(View.GONE);

        }
        // Sent once per onCreate; the list is not refreshed again while the screen stays open.
        sendRequest(id);

    }

    /**
     * Layout onClick handlers of the term buttons in the rows. The opened screens read the student
     * id from the session, so no extras are needed.
     */
    public void termOne(View view){
        Intent intentMonth = new Intent(this, PrimaryTermoneActivity.class);
        startActivity(intentMonth);
    }

    public void termTwo(View view){
        Intent intentMonth = new Intent(this, PrimaryTermtwoActivity.class);
        startActivity(intentMonth);
    }

    public void termThree(View view){
        Intent intentMonth = new Intent(this, PrimaryTermthreeActivity.class);
        startActivity(intentMonth);
    }

    public void termFour(View view){
        Intent intentMonth = new Intent(this, PrimaryTermfourActivity.class);
        startActivity(intentMonth);
    }

    ///EXECUTE
    private void sendRequest(final String student_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_PRIMARYPROGRESS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJSON(response);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //Menampilkan toast
                        String msg = "No Data.";
                        // Checks run top to bottom and the first match wins. In Volley,
                        // NoConnectionError is a subclass of NetworkError, so it is caught by this
                        // first branch; both give the same text anyway.
                        if (error instanceof NetworkError) {
                            msg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            msg = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            // Authentication failures are shown with the same connectivity message
                            // as network errors.
                            msg = "Cannot connect to Internet...Please check your connection!";

                        } else if (error instanceof ParseError) {
                            msg = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof NoConnectionError) {
                            msg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof TimeoutError) {
                            msg = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                // Sent as a form field under the key student_id.
                Map<String, String> params = new HashMap<String, String>();
                //Menambah parameter yang di kirim ke web servis
                params.put("student_id", student_id);
                return params;
            }


        };
        // Uses the application-wide queue, so the request outlives this activity if it is closed
        // before the answer arrives.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    ///JSON DATA
    private void showJSON(String response) {

        // Parsing fills static arrays on ParsePrimaryEnableReportJSON, which the adapter reads.
        new ParsePrimaryEnableReportJSON(response).parsePrimaryEnableReportJSON();
        CustomListPrimaryEnableReport cl;
        // The adapter takes the five arrays the parser just filled: the ids and one array per
        // term.
        cl = new CustomListPrimaryEnableReport(this, ParsePrimaryEnableReportJSON.idr, ParsePrimaryEnableReportJSON.term1,
                ParsePrimaryEnableReportJSON.term2, ParsePrimaryEnableReportJSON.term3, ParsePrimaryEnableReportJSON.term4);
        // Setting a new adapter replaces any earlier list in full.
        listView.setAdapter(cl);

        // OK returns to the primary dashboard without any extras.
        if (cl.isEmpty() && !isDestroyed()) {
            // Guarded by isDestroyed because the response can arrive after the activity is gone,
            // and showing a dialog on a destroyed activity throws. The dialog is cancelable, so
            // Back dismisses it and leaves the user on this empty screen.
            new AlertDialog.Builder(this, R.style.MyDialogTheme)
                    .setTitle("No Report")
                    .setMessage("The Report is not made available by the principal, please contact the principal for details.")
                    .setCancelable(true)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent iNoReport = new Intent(PrimaryMonthlyActivity.this, PrimaryMainActivity.class);
                            startActivity(iNoReport);
                        }
                    })
                    .show();
        }

    }

    //logout
    private void logoutUser() {
        // Asks for confirmation first. Yes clears the login flag and the six other session values,
        // opens login and finishes this screen; No has a null listener, so it only closes the
        // dialog.
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        session.setLogin(false,"","","","","","");
                        Intent intent = new Intent(PrimaryMonthlyActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }
}
