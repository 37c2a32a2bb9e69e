/*
 * Displays the weekly timetable for the student stored in the session, after checking the login in
 * onCreate. onCreate binds the header and navigation buttons, then posts the session ID to the
 * daily timetable script through the app-wide Volley queue. The response string is parsed into
 * static arrays of ParseSecondaryDailyJSON, which the list adapter reads. An empty result brings
 * up a dialog that leads to the dashboard. Network failures become a toast through errorMessage,
 * and the logout button asks for confirmation before clearing the session and returning to login.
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
import com.ixbefen.bbs_apps.CustomListSecondaryDaily;
import com.ixbefen.bbs_apps.ParseSecondaryDailyJSON;
import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the logged-in student's weekly timetable. If there are no rows, it offers a way back to
 * the dashboard.
 */
public class SecondaryDailyActivity extends Activity {

    /**
     * Created in onCreate and used again in logoutUser, which clears the login through it.
     */
    private SessionManager session;
    private ImageButton imgLogout;
    private ListView listView;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgWa;
    private TextView txtTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen; the same value is passed as flags and mask, so
        // only the fullscreen bit changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_secondarydaily);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgWa = findViewById(R.id.imgWA);
        imgMsg = findViewById(R.id.imgMsg);

        txtTitle = findViewById(R.id.txtTitle);
        // The font is loaded from the app's assets, and createFromAsset throws if that path is not
        // in the package.
        Typeface typeface=Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Bold.otf");
        txtTitle.setTypeface(typeface);

        session = new SessionManager(getApplicationContext());

        // Without a login the activity hands over to LoginActivity and returns early, so no
        // listeners are attached and no request is sent with an absent ID.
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
                // Each navigation handler reads the three extras from the intent that started this
                // screen and passes them on unchanged; a missing extra comes back as null and is
                // forwarded as null.
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(SecondaryDailyActivity.this, SecondaryMainActivity.class);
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

                Intent intent = new Intent(SecondaryDailyActivity.this, SettingActivity.class);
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

                Intent intent = new Intent(SecondaryDailyActivity.this, SecondaryNotifActivity.class);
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

                Intent intent = new Intent(SecondaryDailyActivity.this, RoomTeacherActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);

            }
        });

        // The request uses the session's ID, not the forwarded "student_id" extra.
        String student_id = session.getID();

        // The timetable arrives asynchronously, so the list has no adapter and shows nothing until
        // showJSON runs.
        sendRequest(student_id);

    }

    /**
     * student_id is final because the anonymous getParams override captures it; Volley calls
     * getParams when it builds the POST body, which sends the single form field student_id.
     */
    private void sendRequest(final String student_id){
        StringRequest stringRequest = new StringRequest(Request.Method.POST,AppConfig.URL_SECONDARYDAILY,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failure only raises a toast, so the list keeps no adapter and the
                        // empty-timetable dialog is not shown.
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

        // The queue is the shared one from AppController, so the request outlives this method and
        // its callbacks run later on the main thread.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);

    }

    /**
     * Order matters here: parseSecondaryDailyJSON must run before the adapter is built, because
     * the adapter is given the static day, act, start and end arrays that the parse fills. Those
     * arrays are class-wide state, so any later parse replaces what the next adapter built from
     * them sees.
     */
    private void showJSON(String json){
        ParseSecondaryDailyJSON pj = new ParseSecondaryDailyJSON(json);
        pj.parseSecondaryDailyJSON();
        CustomListSecondaryDaily cl = new CustomListSecondaryDaily(this, ParseSecondaryDailyJSON.day, ParseSecondaryDailyJSON.act, ParseSecondaryDailyJSON.start, ParseSecondaryDailyJSON.end);
        listView.setAdapter(cl);
        // The response can arrive after the user has left, and isDestroyed stops a dialog from
        // being built on a window that no longer exists, which Android rejects.
        if(cl.isEmpty() && !isDestroyed()){
            new AlertDialog.Builder(this, R.style.MyDialogTheme)
                    .setTitle("No Timetable")
                    .setMessage("There is no Timetable for your child")
                    .setCancelable(true)
                    .setNeutralButton("OK",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The dashboard opens without the user_email, child_name and
                            // student_id extras that the toolbar buttons forward, and this
                            // activity stays on the back stack.
                            Intent intent = new Intent(SecondaryDailyActivity.this, SecondaryMainActivity.class);
                            startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    /**
     * Checks the Volley error subclasses in order and returns the first match; an error of none of
     * the listed types, such as a plain VolleyError, falls through to "No Data.".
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

    private void logoutUser() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Logs out by passing false and empty strings to setLogin; the finish call
                        // afterwards removes this screen, so Back from the login screen cannot
                        // return to it.
                        session.setLogin(false, "", "","","","","");

                        Intent intent = new Intent(SecondaryDailyActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();

                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

}
