/*
 * Lists reports for the student held in the session and opens one when its row is tapped. onCreate
 * checks the login, wires the logout, dashboard and settings buttons and posts the student id
 * through sendRequest. It then sets a row listener that starts ReportFiles with the row's id.
 * Twelve month handlers call sendMonth, which posts the same id plus a month number to the same
 * endpoint. Both kinds of reply go to showJSON, which fills static arrays on ParseReportJSON,
 * binds them through CustomListReport and so replaces the list on screen.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.ixbefen.bbs_apps.CustomListReport;
import com.ixbefen.bbs_apps.ParseReportJSON;
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class ReportActivity extends Activity {

    /**
     * Set in onCreate, then replaced with a new instance by every month handler. logoutUser calls
     * it without a null check, which works because the logout button is only wired after the login
     * check.
     */
    private SessionManager session;
    private TextView txtTitle, txtTitleUp;
    private TextView txtStaff, txtDate, txtSummary, txtActivities, txtEntry, txtLunch, txtBathroom, txtNaps, txtBreakfast, txtSnack;
    private ImageButton imgLogout;
    private ImageButton imgDashboard, imgSetting, imgMsg;
    private EditText inputMonth;
    /**
     * Bound by showJSON. The row click listener casts each item to String, so the adapter must
     * return the report id in that form.
     */
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_report);

        // Import all variables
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

        // createFromAsset throws when the font asset is absent, which would end onCreate before
        // the login check.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(font);
        // START SECTION SESSION
        session = new SessionManager(getApplicationContext());
        // Without a login, the user goes to LoginActivity and onCreate stops here, so no listener
        // is set and no request is queued. finish keeps Back from returning to this screen.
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
                // Extras come from the launching intent at click time and are forwarded as they
                // are; a missing one is passed on as null.
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                // Unlike the settings button, the dashboard here leads to PreschoolMainActivity.
                Intent iMainActivity = new Intent(ReportActivity.this, PreschoolMainActivity.class);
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
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                Intent iSetting = new Intent(ReportActivity.this, SettingActivity.class);
                // File Get Data
                iSetting.putExtra("user_email", email);
                iSetting.putExtra("child_name", child_name);
                iSetting.putExtra("student_id", student_id);
                startActivity(iSetting);
            }
        });
        // The first load uses the id from the session, not any student_id extra. Volley posts the
        // reply to the main thread after onCreate returns, so the row listener set below is
        // already in place before any row exists.
        String student_id = session.getID();
        String id = student_id;
        sendRequest(id);

        // The first load sends no month, so the rows are whatever the endpoint returns for
        // student_id alone until a month handler runs.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg) {
                // The item is cast to String and used as the RID. An adapter returning any other
                // type would make this cast throw.
                String data = (String) parent.getItemAtPosition(position);
                Log.d("HASIL RID : ", data);
                // ReportFiles receives only RID; the user_email, child_name and student_id extras
                // are not passed on to it.
                Intent intent = new Intent(ReportActivity.this, ReportFiles.class);
                intent.putExtra("RID", data);
                startActivity(intent);


            }
        });
    }

    /**
     * Posts the student id with no month. The reply replaces the list through showJSON, while a
     * failure only shows a toast and leaves the current rows in place.
     */
    private void sendRequest(final String student_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_REPORT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                String message = null;
                // The first matching check wins. AuthFailureError reuses the no-connection text,
                // and any other type, such as a plain VolleyError, falls through to "No Data.".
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
                // student_id was captured as a final parameter, so this body carries the value
                // from the call that built the request.
                Map<String, String> params = new HashMap<String, String>();
                params.put("student_id", student_id);
                return params;
            }
        };
        // Every call uses the app's one shared request queue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    private void showJSON(String response) {
        // parseReportJSON must run before the adapter is built, because it fills the static
        // ParseReportJSON arrays passed below. Those arrays are shared by the class and hold only
        // the latest parse.
        ParseReportJSON pj = new ParseReportJSON(response);
        pj.parseReportJSON();
        @SuppressWarnings("deprecation")
        CustomListReport customList = new CustomListReport(this,
                ParseReportJSON.date, ParseReportJSON.title,
                ParseReportJSON.staff, ParseReportJSON.summary, ParseReportJSON.act,
                ParseReportJSON.naps, ParseReportJSON.snack,
                ParseReportJSON.bathroom, ParseReportJSON.entry,
                ParseReportJSON.picture, ParseReportJSON.month,
                ParseReportJSON.idr);

        // Replacing the adapter drops the rows of the earlier load, whether it was unfiltered or
        // for another month. No empty-list message is shown here, so an empty reply just leaves a
        // blank list.
        listView.setAdapter(customList);
    }

    // Click per Month Jan
    public void myClickJan(View v) {
        // Set variable session
        session = new SessionManager(getApplicationContext());
        // Each month handler builds a new SessionManager and reads the id at click time, so it
        // follows whatever the session holds now rather than the value from onCreate.
        String student_id = session.getID();
        // Reassigns the field to the same list view that showJSON binds; the month reply still
        // reaches the screen only through showJSON.
        listView = findViewById(R.id.listView);
        String student_id1 = student_id;
        String id = student_id1;
        // Months are sent as plain decimal strings, with January as "1".
        String month = "1";
        sendMonth(id, month);

    }

    // Click per Month Feb
    public void myClickFeb(View v) {
        // Set variable session
        session = new SessionManager(getApplicationContext());
        String student_id = session.getID();
        listView = findViewById(R.id.listView);
        String student_id1 = student_id;
        String id = student_id1;
        // Same as the January handler with "2"; across all twelve handlers only the month string
        // changes.
        String month = "2";
        sendMonth(id, month);

    }

    // Click per Month Mar
    public void myClickMar(View v) {
        // Set variable session
        session = new SessionManager(getApplicationContext());
        String student_id = session.getID();
        listView = findViewById(R.id.listView);
        String student_id1 = student_id;
        String id = student_id1;
        String month = "3";
        sendMonth(id, month);

    }

    // Click per Month Apr
    public void myClickApr(View v) {
        // Set variable session
        session = new SessionManager(getApplicationContext());
        String student_id = session.getID();
        listView = findViewById(R.id.listView);
        String student_id1 = student_id;
        String id = student_id1;
        String month = "4";
        sendMonth(id, month);

    }

    // Click per Month May
    public void myClickMay(View v) {
        // Set variable session
        session = new SessionManager(getApplicationContext());
        String student_id = session.getID();
        listView = findViewById(R.id.listView);
        String student_id1 = student_id;
        String id = student_id1;
        String month = "5";
        // May sends "5", its position in the calendar year, the same rule every handler follows.
        sendMonth(id, month);

    }

    // Click per Month Jun
    public void myClickJun(View v) {
        // Set variable session
        session = new SessionManager(getApplicationContext());
        String student_id = session.getID();
        listView = findViewById(R.id.listView);
        String student_id1 = student_id;
        String id = student_id1;
        String month = "6";
        sendMonth(id, month);

    }

    // Click per Month Jul
    public void myClickJul(View v) {
        // Set variable session
        session = new SessionManager(getApplicationContext());
        String student_id = session.getID();
        listView = findViewById(R.id.listView);
        String student_id1 = student_id;
        String id = student_id1;
        String month = "7";
        sendMonth(id, month);

    }

    // Click per Month Aug
    public void myClickAug(View v) {
        // Set variable session
        session = new SessionManager(getApplicationContext());
        String student_id = session.getID();
        listView = findViewById(R.id.listView);
        String student_id1 = student_id;
        String id = student_id1;
        String month = "8";
        // August sends "8", with no leading zero, like the other single-digit months.
        sendMonth(id, month);

    }

    // Click per Month Sep
    public void myClickSep(View v) {
        // Set variable session
        session = new SessionManager(getApplicationContext());
        String student_id = session.getID();
        listView = findViewById(R.id.listView);
        String student_id1 = student_id;
        String id = student_id1;
        String month = "9";
        sendMonth(id, month);

    }

    // Click per Month Oct
    public void myClickOct(View v) {
        // Set variable session
        session = new SessionManager(getApplicationContext());
        String student_id = session.getID();
        listView = findViewById(R.id.listView);
        String student_id1 = student_id;
        String id = student_id1;
        String month = "10";
        sendMonth(id, month);

    }

    // Click per Month Nov
    public void myClickNov(View v) {
        // Set variable session
        session = new SessionManager(getApplicationContext());
        String student_id = session.getID();
        listView = findViewById(R.id.listView);
        String student_id1 = student_id;
        String id = student_id1;
        String month = "11";
        sendMonth(id, month);

    }

    // Click per Month Dec
    public void myClickDec(View v) {
        // Set variable session
        session = new SessionManager(getApplicationContext());
        String student_id = session.getID();
        listView = findViewById(R.id.listView);
        String student_id1 = student_id;
        String id = student_id1;
        String month = "12";
        // December sends "12", the top of the range. Checked handler by handler, no month outside
        // 1 to 12 ever reaches sendMonth.
        sendMonth(id, month);

    }

    /**
     * Posts the student id and a month from "1" to "12" to the same URL as the unfiltered load.
     * Each click adds its own request to the app's shared queue, which holds a request to a URL
     * back until the one before it has its reply, so the last click's reply sets the list.
     */
    private void sendMonth(final String student_id, final String month) {
        // Built like sendRequest's request to the same URL, but with a month field in the body.
        // Its reply goes through the same showJSON, so the month view and the unfiltered view
        // share one adapter slot.
        StringRequest stringRequest1 = new StringRequest(Request.Method.POST, AppConfig.URL_REPORT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                String message = null;
                // A failed month request keeps the previous list on screen and only shows the
                // toast, so the rows can belong to a different month than the one just tapped.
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
                // Both values were captured as finals when the handler called sendMonth.
                params.put("student_id", student_id);
                params.put("month", month);
                return params;
            }
        };
        RequestQueue requestQueue1 = AppController.getInstance().getRequestQueue();
        requestQueue1.add(stringRequest1);
    }


    private void logoutUser() {
        // Logs out at once with no confirmation dialog. setLogin receives false and six empty
        // strings, then LoginActivity opens and finish keeps Back from returning here.
        session.setLogin(false, "", "", "", "", "", "");
        startActivity(new Intent(ReportActivity.this, LoginActivity.class));
        finish();
    }

}
