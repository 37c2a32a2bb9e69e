/*
 * Shows which progress reports are open for the logged-in student and sends each one to its own
 * term screen. onCreate checks the session, wires the bottom bar and posts the session's student
 * ID. showJSON then parses the reply and passes seven static arrays from the parser to
 * CustomListSecondaryEnableReport. Buttons inside the list rows call the public term methods by
 * name, and each of those goes through openTerm with a different target class. An empty adapter
 * brings up a dialog that leads to the dashboard, and a request error shows a toast.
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
import com.ixbefen.bbs_apps.CustomListSecondaryEnableReport;
import com.ixbefen.bbs_apps.ParseSecondaryEnableReportJSON;
import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks which progress reports are open and shows one button per open report. Each button opens
 * the matching term screen, which opens the report itself.
 */
public class SecondaryProgressActivity extends Activity {

    /**
     * Created in onCreate; it provides the student ID for the request and is reused at logout.
     */
    private SessionManager session;
    private ImageButton imgLogout;
    /**
     * showJSON sets the report adapter on this view, so the layout must define R.id.listView.
     */
    private ListView listView;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgWa;
    private TextView txtTitleUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is applied before setContentView so the layout never shows with the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_secondaryprogress);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgWa = findViewById(R.id.imgWA);
        imgMsg = findViewById(R.id.imgMsg);

        txtTitleUp = findViewById(R.id.txtTitleUp);
        // The asset font is loaded fresh on each create; createFromAsset throws if the path is not
        // in the APK.
        Typeface typeface=Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(typeface);

        session = new SessionManager(getApplicationContext());

        // Without the return, the rest of onCreate would still run after finish and post the
        // request for a logged-out user.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutUser();
            }
        });

        imgDashboard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each click re-reads the extras from the starting intent, and missing ones are
                // forwarded as null.
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(SecondaryProgressActivity.this, SecondaryMainActivity.class);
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

                Intent intent = new Intent(SecondaryProgressActivity.this, SettingActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);

            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                // The message button leads to the announcements screen.
                Intent intent = new Intent(SecondaryProgressActivity.this, SecondaryNotifActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);

            }
        });

        imgWa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String student_id = i.getStringExtra("student_id");
                String child_name = i.getStringExtra("child_name");

                // The WA button opens RoomTeacherActivity with the same three extras.
                Intent intent = new Intent(SecondaryProgressActivity.this, RoomTeacherActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);

            }
        });

        // The request uses the session's ID, not the forwarded "student_id" extra.
        String student_id = session.getID();

        // The report list is requested once per create from the session ID, whatever student_id
        // extra was passed in.
        sendRequest(student_id);

    }

    /**
     * student_id is final so getParams can capture it; Volley calls getParams when it encodes the
     * POST body, which holds only the field student_id.
     */
    private void sendRequest(final String student_id){
        StringRequest stringRequest = new StringRequest(Request.Method.POST,AppConfig.URL_SECONDARYPROGRESS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Called on the main thread, so showJSON can set the adapter and show
                        // dialogs directly.
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // An error leaves the list without an adapter and shows only a toast, with
                        // no retry.
                        Toast.makeText(getApplicationContext(), errorMessage(error), Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String ,String> getParams() {
                Map<String ,String> params = new HashMap<String, String>();
                params.put("student_id", student_id);

                return params;
            }

        };

        // The request joins the shared queue held by the AppController singleton.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);

    }

    private void showJSON(String json){
        // The parse call must run before the static fields below are read, because the adapter
        // takes them straight from the parser class.
        ParseSecondaryEnableReportJSON pj = new ParseSecondaryEnableReportJSON(json);
        pj.parseSecondaryEnableReportJSON();
        // Passes idr and six report arrays (term1 to term4, igcse, a2) as positional arguments, so
        // their order must match the adapter's constructor.
        CustomListSecondaryEnableReport cl = new CustomListSecondaryEnableReport(this, ParseSecondaryEnableReportJSON.idr, ParseSecondaryEnableReportJSON.term1, ParseSecondaryEnableReportJSON.term2,
                ParseSecondaryEnableReportJSON.term3, ParseSecondaryEnableReportJSON.term4, ParseSecondaryEnableReportJSON.igcse, ParseSecondaryEnableReportJSON.a2);
        listView.setAdapter(cl);
        // isEmpty means the adapter has no rows; the isDestroyed check skips the dialog when the
        // reply arrives after the user has left, because a destroyed activity cannot show one.
        if(cl.isEmpty() && !isDestroyed()){
            new AlertDialog.Builder(this, R.style.MyDialogTheme)
                    .setTitle("No Report")
                    .setMessage("The Report is not made available by the principal, please contact the principal for details.")
                    .setCancelable(true)
                    .setNeutralButton("OK",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Goes to the dashboard without forwarding any extras, unlike the
                            // bottom-bar button.
                            Intent intent = new Intent(SecondaryProgressActivity.this, SecondaryMainActivity.class);
                            startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    /**
     * Row button handlers (android:onClick in list_view_secondary_progress). The term screen reads
     * the student id from the session; the extras are forwarded for its bottom bar.
     */
    public void termOne(View view){
        // Android looks up the onClick handler by name through reflection, so each of these
        // methods must stay public, keep its name and take a single View.
        openTerm(SecondaryTermoneActivity.class);
    }

    public void termTwo(View view){
        openTerm(SecondaryTermtwoActivity.class);
    }

    public void termThree(View view){
        openTerm(SecondaryTermthreeActivity.class);
    }

    public void termFour(View view){
        openTerm(SecondaryTermfourActivity.class);
    }

    public void termIg(View view){
        // termIg is the handler that opens SecondaryTermigActivity.
        openTerm(SecondaryTermigActivity.class);
    }

    public void termA(View view){
        // termA is the handler that opens SecondaryTermaActivity.
        openTerm(SecondaryTermaActivity.class);
    }

    /**
     * Takes the class of the screen to open; for example, termThree passes
     * SecondaryTermthreeActivity.class, so the intent targets that screen with the extras re-read
     * from getIntent at click time.
     */
    private void openTerm(Class<?> term){
        Intent i = getIntent();
        Intent intent = new Intent(this, term);
        intent.putExtra("user_email", i.getStringExtra("user_email"));
        intent.putExtra("child_name", i.getStringExtra("child_name"));
        intent.putExtra("student_id", i.getStringExtra("student_id"));
        startActivity(intent);
    }

    /**
     * The checks run in order and the first matching error type decides the text; for example, a
     * TimeoutError gives the time-out message, and a VolleyError that matches no branch gets "No
     * Data.".
     */
    private String errorMessage(VolleyError error) {
        if(error instanceof NetworkError) {
            return "Cannot connect to Internet...Please check your connection!";
        } else if(error instanceof ServerError) {
            return "The server could not be found. Please try again after some time!!";
        } else if (error instanceof AuthFailureError) {
            return "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ParseError) {
            return "Parsing error! Please try again after some time!!";
        } else if (error instanceof NoConnectionError) {
            return "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof TimeoutError) {
            return "Connection TimeOut! Please check your internet connection.";
        }
        return "No Data.";
    }

    /**
     * Only Yes changes the login state; No has a null listener and just dismisses the dialog.
     */
    private void logoutUser() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Hands false and six empty strings to the SessionManager whose isLoggedIn
                        // check guards onCreate.
                        session.setLogin(false, "", "","","","","");

                        Intent intent = new Intent(SecondaryProgressActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // finish drops this screen, so Back from the login screen does not land on
                        // the report list.
                        finish();

                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

}
