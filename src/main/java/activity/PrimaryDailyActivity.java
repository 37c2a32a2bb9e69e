/*
 * Shows the logged-in student's daily timetable. If the session is no longer valid, it sends the
 * user to the login screen instead. onCreate wires the same navigation buttons as the other
 * primary screens, hides teacher messaging outside the listed campuses, and posts the session's
 * student ID to the daily endpoint. The response is parsed into static arrays on
 * ParsePrimaryDailyJSON and bound to CustomListPrimaryDaily. If the adapter has no rows, a dialog
 * offers a way back to the main screen.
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
import com.ixbefen.bbs_apps.CustomListPrimaryDaily;
import com.ixbefen.bbs_apps.ParsePrimaryDailyJSON;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class PrimaryDailyActivity extends Activity {

    private TextView txtStart;
    private TextView txtDay;
    private TextView txtAct;
    private SessionManager session;
    private TextView txtID;
    private ListView listView;
    private ImageButton imgLogout;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgWa;
    private TextView txtTitle;
    private TextView txtEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags must be set before setContentView so the layout is inflated into a
        // fullscreen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_primarydaily);
        txtAct = findViewById(R.id.textActivity);
        txtStart = findViewById(R.id.textStart);
        txtDay = findViewById(R.id.textDay);
        txtTitle = findViewById(R.id.txtTitle);
        listView = findViewById(R.id.listView);
        imgLogout = findViewById(R.id.imgLogout);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgWa = findViewById(R.id.imgWA);
        imgMsg = findViewById(R.id.imgMsg);

        // The session is created before the font is applied, but it is only read after the view
        // setup, in the login check below.
        session = new SessionManager(getApplicationContext());

        Typeface typeface=Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Bold.otf");
        txtTitle.setTypeface(typeface);

        // This check has to pass before any listener is set or the timetable request is sent. The
        // return stops onCreate from going on for a logged-out user.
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
                // The extras are copied from the Intent that opened this screen. A missing key
                // comes back as null and is forwarded as null.
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryDailyActivity.this, PrimaryMainActivity.class);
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

                Intent intent = new Intent(PrimaryDailyActivity.this, SettingActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);

            }
        });

        // Follows the same extras-forwarding pattern as the dashboard and settings buttons, but
        // opens the notifications screen.
        imgMsg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryDailyActivity.this, PrimaryNotif.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);

            }
        });

        // This listener is set up even on campuses where the button is hidden below. It can only
        // be tapped where the button stays visible.
        imgWa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String student_id = i.getStringExtra("student_id");
                String child_name = i.getStringExtra("child_name");

                Intent intent = new Intent(PrimaryDailyActivity.this, PrimaryMessageTeacher.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);

            }
        });

        // The student ID is read from the session, not from the Intent extras, so the timetable
        // always belongs to the logged-in student.
        String student_id = session.getID();
        String camp = session.getCamp();

        // Teacher messaging is only offered for these campuses
        if(!camp.equals("12") && !camp.equals("BPNP") && !camp.equals("5") && !camp.equals("BDGP")){
            imgWa.setVisibility(View.GONE);
        }
        sendRequestDaily(student_id);
    }

    /**
     * Posts the student ID as a form field and passes the body to showJSON on the main thread. The
     * app's shared RequestQueue sends it.
     */
    private void sendRequestDaily(final String student_id){
        StringRequest stringRequest = new StringRequest(Request.Method.POST,AppConfig.URL_PRIMARYDAILY,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The first matching error type decides the message. Any other VolleyError
                        // falls through to "No Data.".
                        String errorMsg = "";
                        if(error instanceof NetworkError) {
                            errorMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if(error instanceof ServerError) {
                            errorMsg = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            errorMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            errorMsg = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof NoConnectionError) {
                            errorMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof TimeoutError) {
                            errorMsg = "Connection TimeOut! Please check your internet connection.";
                        }else{
                            errorMsg = "No Data.";
                        }
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String ,String> getParams() {
                // Sent as a URL-encoded form body on the POST, with student_id as the only field.
                Map<String ,String> params = new HashMap<String, String>();
                params.put("student_id",student_id);

                return params;
            }

        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);

    }

    /**
     * Runs on the main thread when the response arrives. It parses the response into static
     * fields, reads them back to build the adapter, and checks whether any rows came back.
     */
    private void showJSON(String json){
        ParsePrimaryDailyJSON pj = new ParsePrimaryDailyJSON(json);
        pj.parsePrimaryDailyJSON();
        // The adapter takes four parallel arrays in this order: day, activity, start, end. The
        // values at one index form one row.
        CustomListPrimaryDaily cl = new CustomListPrimaryDaily(this, ParsePrimaryDailyJSON.day, ParsePrimaryDailyJSON.act, ParsePrimaryDailyJSON.start, ParsePrimaryDailyJSON.end);
        listView.setAdapter(cl);
        // BaseAdapter.isEmpty is true when getCount is zero, so an empty response, or one the
        // parser found no entries in, gives no rows.
        boolean empty = cl.isEmpty();
        // The response can arrive after the activity has been destroyed. Showing a dialog on a
        // destroyed activity's window fails, so the dialog is skipped in that case.
        if(empty && !isDestroyed()){
            // The dialog can be cancelled with the back button. Cancelling only dismisses it and
            // leaves the user on the empty timetable.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme)
                    .setTitle("No Timetable")
                    .setMessage("There is no Timetable for your child")
                    .setCancelable(true)
                    .setNeutralButton("OK",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The main screen is opened without forwarding any extras. This
                            // activity is not finished, so it stays on the back stack.
                            Intent intent = new Intent(PrimaryDailyActivity.this, PrimaryMainActivity.class);
                            startActivity(intent);

                        }

                    });

            final AlertDialog alert = builder.create();


            alert.show();
        }
    }

    /**
     * Nothing changes until the user confirms. Choosing no simply dismisses the dialog.
     */
    private void logoutUser() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Clears the login flag and the six stored strings, so the session check
                        // sends the user to login next time.
                        session.setLogin(false, "", "","","","","");

                        Intent intent = new Intent(PrimaryDailyActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so back from the
                        // login screen does not return here.
                        finish();

                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }
}
