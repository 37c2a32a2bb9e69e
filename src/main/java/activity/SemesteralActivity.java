/*
 * Asks the server whether the preschool progress report is available for the logged-in student.
 * Depending on the reply, it either opens the report-check page in an external viewer or shows a
 * No Report dialog that leads back to the dashboard. onCreate validates the session, wires the
 * bottom bar, then calls sendRequest. Volley delivers the reply to showJSON on the main thread,
 * which parses it into ParseEnableReportJSON's static arrays before deciding. termOne and termTwo
 * open the per-semester screens, and logout is confirmed through a dialog before the session is
 * cleared.
 */
package activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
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
import com.ixbefen.bbs_apps.CustomListEnableReport;
import com.ixbefen.bbs_apps.ParseEnableReportJSON;
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class SemesteralActivity extends Activity {

    private EditText inputMonth;
    private SessionManager session;
    private ListView listView;
    private ImageButton imgLogout, imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg, imgWa;
    private TextView txtTitle, txtStaff, txtDate, txtSummary, txtActivities, txtEntry, txtBreakfast, txtSnack, txtLunch, txtBathroom, txtNaps, txtTitleUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_primarymonthly);

        txtTitle = findViewById(R.id.textTitle);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        txtStaff = findViewById(R.id.textStaff);
        txtDate = findViewById(R.id.textDate);
        txtSummary = findViewById(R.id.textSummary);
        txtActivities = findViewById(R.id.textActivity);
        txtEntry = findViewById(R.id.textEntry);


        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);

        Typeface MyFont = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(MyFont);

        session = new SessionManager(getApplicationContext());
        // The session check must come before sendRequest, which needs the session ID; on a
        // logged-out session the method returns before any listener or request is set up.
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
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bottom buttons forward the extras this screen was started with, read at
                // click time; an extra that is absent travels on as null.
                Intent intent = getIntent();
                final String email = intent.getStringExtra("user_email");
                final String name = intent.getStringExtra("child_name");
                final String id = intent.getStringExtra("student_id");
                Intent iData = new Intent(SemesteralActivity.this, PreschoolMainActivity.class);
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
                Intent iSetting = new Intent(SemesteralActivity.this, SettingActivity.class);
                iSetting.putExtra("user_email", email);
                iSetting.putExtra("child_name", name);
                iSetting.putExtra("student_id", id);
                startActivity(iSetting);
            }
        });
        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                final String email = intent.getStringExtra("user_email");
                final String id = intent.getStringExtra("student_id");
                final String name = intent.getStringExtra("child_name");
                Intent iWA = new Intent(SemesteralActivity.this, MessageTeacher.class);
                iWA.putExtra("user_email", email);
                iWA.putExtra("child_name", name);
                iWA.putExtra("student_id", id);
                startActivity(iWA);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                final String email = intent.getStringExtra("user_email");
                final String name = intent.getStringExtra("child_name");
                final String id = intent.getStringExtra("student_id");
                Intent iMessage = new Intent(SemesteralActivity.this, PreschoolNotifActivity.class);
                iMessage.putExtra("user_email", email);
                iMessage.putExtra("child_name", name);
                iMessage.putExtra("student_id", id);
                startActivity(iMessage);
            }
        });

        final String id = session.getID();
        final String camp = session.getCamp();

        // imgWa stays visible only for these four camp values; for any other camp it is hidden
        // with GONE.
        if (camp.equals("12") || camp.equals("BPNP")|| camp.equals("5") || camp.equals("BDGP")){

        }else{
            imgWa.setVisibility(View.GONE);

        }
        // The request is queued last, after every listener exists; its reply arrives later through
        // showJSON, so onCreate returns before any decision about the report is made.
        sendRequest(id);

    }

    /**
     * Public, void and taking one View, the form Android needs for a handler named by a layout's
     * onClick attribute. Neither term handler passes extras, so the opened screen relies on the
     * session for the student.
     */
    public void termOne(View view){
        System.out.print("term1");
        Intent intentMonth = new Intent(this, SemesterOneActivity.class);
        startActivity(intentMonth);
    }

    public void termTwo(View view){
        Intent intentMonth = new Intent(this, SemesterTwoActivity.class);
        startActivity(intentMonth);
    }

    ///EXECUTE
    private void sendRequest(final String student_id) {
        // POST to AppConfig.URL_PRESCHOOLPROGRESS; the body is form-encoded from getParams, and
        // both listeners run on the main thread, which is why they can show dialogs and toasts
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_PRESCHOOLPROGRESS, new Response.Listener<String>() {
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
                        // Checks run in order and the first matching error type sets the message;
                        // an error of none of these types keeps the default "No Data.".
                        if (error instanceof NetworkError) {
                            msg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            msg = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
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
        // The queue comes from the AppController singleton, so the request is not tied to this
        // activity and can complete after the activity is destroyed.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    ///JSON DATA
    private void showJSON(String response) {

        // The session is reloaded here, and its ID, not the student_id extra, goes into the report
        // URL.
        session = new SessionManager(getApplicationContext());
        final String id = session.getID();

        // Parsing fills static arrays on ParseEnableReportJSON; the adapter built from idr and
        // lock is only used to test whether any rows came back and is never attached to listView.
        new ParseEnableReportJSON(response).parseEnableReportJSON();
        CustomListEnableReport cl;
        cl = new CustomListEnableReport(this, ParseEnableReportJSON.idr, ParseEnableReportJSON.lock);

        // The empty test runs first, so lock[0] is only read once the adapter reports at least one
        // item.
        if (cl.isEmpty()) {
            // isDestroyed skips the dialog when the reply arrives after the activity is gone,
            // since a dialog needs a live window to attach to.
            if (!isDestroyed()) new AlertDialog.Builder(this, R.style.MyDialogTheme)
                    .setTitle("No Report")
                    .setMessage("The Report is not made available by the principal, please contact the principal for details.")
                    .setCancelable(true)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        // OK opens the dashboard without extras and leaves this screen on the back
                        // stack; because setCancelable is true, Back or an outside tap just closes
                        // the dialog without navigating.
                        public void onClick(DialogInterface dialog, int id) {
                            Intent iNoReport = new Intent(SemesteralActivity.this, PreschoolMainActivity.class);
                            startActivity(iNoReport);
                        }
                    })
                    .show();
        }else if(ParseEnableReportJSON.lock[0].equals("2")){
            if (!isDestroyed()) new AlertDialog.Builder(this, R.style.MyDialogTheme)
                    .setTitle("No Report")
                    .setMessage("The Report is not made available by the principal, please contact the principal for details.")
                    .setCancelable(true)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent iNoReport = new Intent(SemesteralActivity.this, PreschoolMainActivity.class);
                            startActivity(iNoReport);
                        }
                    })
                    .show();

        }else {

            // Example: a session ID of 42 gives ...preschool_report_check.php?student_id=42, which
            // is opened by whichever app handles the https view intent.
            String url = "https://zone.school.example/mobile/android_login_api/preschool_report_check.php?student_id=" + id;
            System.out.print(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }

    }



    //logout
    private void logoutUser() {
        // The positive button clears the session, with the login flag false and six values blank,
        // then opens login and finishes; the negative button has no listener and only dismisses.
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        session.setLogin(false,"","","","","","");
                        Intent intent = new Intent(SemesteralActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }
}
