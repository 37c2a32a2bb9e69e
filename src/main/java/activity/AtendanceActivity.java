/*
 * Shows the attendance records of the logged-in student. onCreate checks the session, wires the
 * bottom buttons and posts the session's ID through sendRequest. A successful response goes to
 * showJSON, which has ParseJSON fill static arrays and feeds seven of them to a CustomList
 * adapter, with a dialog when no rows come back. A failed response only produces a toast, whose
 * text is chosen by error type. The navigation buttons forward the extras this screen was started
 * with, not session values.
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
import com.ixbefen.bbs_apps.CustomList;
import com.ixbefen.bbs_apps.ParseJSON;
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the attendance rows of the student stored in the session, fetched by a POST to
 * AppConfig.URL_ATTENDANCE2.
 */
public class AtendanceActivity extends Activity {

    private TextView txtTitleUp;
    private ListView listView;
    /**
     * imgWa stays visible only for the four camp values checked in onCreate, and every button
     * opens its screen through startWithExtras.
     */
    private ImageButton imgLogout, imgDashboard, imgSetting, imgWa, imgMsg;
    private SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView, so the first layout pass already runs without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_attendance);

        txtTitleUp = findViewById(R.id.txtTitleUp);
        listView = findViewById(R.id.listView);
        imgLogout = findViewById(R.id.imgLogout);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgWa = findViewById(R.id.imgWA);
        imgMsg = findViewById(R.id.imgMsg);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(font);

        session = new SessionManager(getApplicationContext());

        // The return matters because finish() lets onCreate continue. Without it, a logged-out
        // user would still trigger the attendance request.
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

        String camp = session.getCamp();
        // The four camp strings are compared exactly. Any other value, including one that differs
        // only in case, hides the message-teacher button.
        if (!(camp.equals("12") || camp.equals("BPNP") || camp.equals("5") || camp.equals("BDGP"))) {
            imgWa.setVisibility(ImageButton.GONE);
        }

        imgDashboard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startWithExtras(PreschoolMainActivity.class);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startWithExtras(SettingActivity.class);
            }
        });

        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startWithExtras(MessageTeacher.class);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startWithExtras(PreschoolNotifActivity.class);
            }
        });

        // The session's ID drives the request, independent of the student_id extra that the
        // buttons pass along.
        sendRequest(session.getID());
    }

    /**
     * Opens the given screen with the user_email, child_name and student_id extras this screen was
     * started with.
     */
    private void startWithExtras(Class<?> target) {
        // Each absent extra is copied as null, so the next screen gets exactly what this one
        // received.
        Intent i = getIntent();
        Intent newint = new Intent(AtendanceActivity.this, target);
        newint.putExtra("user_email", i.getStringExtra("user_email"));
        newint.putExtra("child_name", i.getStringExtra("child_name"));
        newint.putExtra("student_id", i.getStringExtra("student_id"));
        startActivity(newint);
    }

    /**
     * Queues a single form-encoded POST on the app-wide queue. The outcome arrives asynchronously
     * in one of the two listeners.
     */
    private void sendRequest(final String student_id){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_ATTENDANCE2,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Runs on the main thread, as Volley delivers responses there, so the list
                        // can be updated directly.
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = null;
                        // The checks run in order and the first instanceof match sets the text.
                        // Anything unmatched ends up as "No Data."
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
                        else {
                            message = "No Data.";
                        }
                        // On error nothing but this toast happens, and the list stays as it was.
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                })
        {
            @Override
            protected Map<String, String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("student_id", student_id);
                return params;
            }
        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * ParseJSON declares photo before staff and att, but CustomList takes staff, att, photo.
     */
    private void showJSON(String json){
        // parseJSON writes into static arrays of ParseJSON, so the adapter reads them from the
        // class. They hold whatever the most recent parse produced.
        ParseJSON pj = new ParseJSON(json);
        pj.parseJSON();

        // Index i of each of the seven arrays makes up row i of the list.
        CustomList cl = new CustomList(AtendanceActivity.this, ParseJSON.date, ParseJSON.checkIn, ParseJSON.checkOut, ParseJSON.temperature, ParseJSON.staff, ParseJSON.att, ParseJSON.photo);
        listView.setAdapter(cl);

        // Skips the dialog if the activity was destroyed before the response arrived, since a
        // dialog cannot attach to a finished screen. The empty adapter is still set first.
        if (cl.isEmpty() && !isDestroyed())
        {
            new AlertDialog.Builder(AtendanceActivity.this,R.style.MyDialogTheme)
                    .setTitle("No Attendance")
                    .setMessage("There is no attendance record for your child.")
                    .setCancelable(true)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // OK opens the dashboard with no extras and does not finish this
                            // screen. Back or a tap outside just closes the dialog.
                            Intent i = new Intent(AtendanceActivity.this, PreschoolMainActivity.class);
                            startActivity(i);
                        }
                    })
                    .show();
        }
    }

    private void logoutUser() {
        // Confirmation comes first. Only yes clears the session, while no just dismisses the
        // dialog.
        new AlertDialog.Builder(AtendanceActivity.this,R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes false for the login flag and blanks for the other stored fields.
                        session.setLogin(false, "", "", "", "", "", "");
                        Intent intent = new Intent(AtendanceActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Finishing keeps Back on the login screen from landing on this list
                        // again.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
