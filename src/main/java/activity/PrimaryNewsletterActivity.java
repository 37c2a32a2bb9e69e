/*
 * Shows a logged-in parent the newsletter for their child. onCreate checks the session, wires the
 * bottom navigation buttons, then posts the session's student id to the newsletter endpoint
 * through the shared Volley queue. The response goes to showJSON, which either opens the first
 * newsletter path in whatever app handles that URL or, when nothing was parsed, shows a dialog
 * leading back to the dashboard. The navigation buttons forward the user_email, child_name and
 * student_id extras this activity was started with, while the request itself uses the id stored in
 * the session.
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
import com.ixbefen.bbs_apps.ParsePrimaryNewsletterJSON;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class PrimaryNewsletterActivity extends Activity
{
    private EditText inputMonth;

    private ListView listView;

    private TextView txtReport;
    private TextView txtTitleUp;

    private ImageButton imgLogout;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgWa;

    int page = 0;


    /**
     * Assigned in onCreate before any listener is attached, so the click handlers and logoutUser
     * can rely on it.
     */
    private SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_primarynewsletter);
        txtReport = findViewById(R.id.textReport);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);

        // Loaded from the APK assets on every creation; createFromAsset throws if the file is
        // absent, so this path must match the asset name exactly.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(myTypeface);
        session = new SessionManager(getApplicationContext());
        // Checked before any listener or request is set up: an unauthenticated user is sent to
        // login, this activity finishes, and the early return stops the request below from being
        // sent.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        imgLogout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                logoutUser();
            }
        });

        // Each navigation handler rereads the launching intent at click time and copies the three
        // extras across; getStringExtra gives null for any extra that was not supplied, and that
        // null is passed on unchanged.
        imgDashboard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent iDashboard = new Intent(PrimaryNewsletterActivity.this, PrimaryMainActivity.class);
                iDashboard.putExtra("user_email",email);
                iDashboard.putExtra("child_name",name);
                iDashboard.putExtra("student_id",id);
                startActivity(iDashboard);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent iSetting = new Intent(PrimaryNewsletterActivity.this, SettingActivity.class);
                iSetting.putExtra("user_email",email);
                iSetting.putExtra("child_name",name);
                iSetting.putExtra("student_id",id);
                startActivity(iSetting);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent iNotif = new Intent(PrimaryNewsletterActivity.this, PrimaryNotif.class);
                iNotif.putExtra("user_email",email);
                iNotif.putExtra("child_name",name);
                iNotif.putExtra("student_id",id);
                startActivity(iNotif);
            }
        });

        imgWa.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String emailUser = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String child_name = intent.getStringExtra("child_name");
                Intent iWA = new Intent(PrimaryNewsletterActivity.this, PrimaryMessageTeacher.class);
                iWA.putExtra("user_email", emailUser);
                iWA.putExtra("child_name",child_name);
                iWA.putExtra("student_id",student_id);
                startActivity(iWA);
            }
        });


        // The request uses the student id from the session, not the student_id extra, so the two
        // can differ if the launcher passed another child's id.
        String id = session.getID();
        String campus = session.getCamp();
        // The empty branch is the keep-visible case: only campus codes 12, BPNP, 5 and BDGP keep
        // the message-teacher button. A campus of "7", for example, reaches the else branch, and
        // GONE removes the button and its space from the layout.
        if (campus.equals("12")||campus.equals("BPNP") || campus.equals("5") || campus.equals("BDGP")){}
        else{
            imgWa.setVisibility(View.GONE);
        }
        sendRequestDaily(id);
    }

    /**
     * Returns as soon as the request is queued; Volley later calls either onResponse or
     * onErrorResponse on the main thread, so both callbacks may touch the UI.
     */
    private void sendRequestDaily(final String student_id)
    {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_PRIMARYNEWSLETTER,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // The first matching instanceof in this chain picks the message, and any
                        // error type not listed is reported as "No Data.". Nothing is retried, so
                        // the screen stays as it is until it is opened again.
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

                        Toast.makeText(PrimaryNewsletterActivity.this.getApplicationContext(),
                                message, Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("student_id",student_id);

                return params;
            }

        };

        // Every call uses the app's one shared queue and its worker threads.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);

    }

    /**
     * Parses the raw response and branches on the length of the parser's path array; only path[0]
     * is used, so any further entries are ignored.
     */
    private void showJSON(String response )
    {

        ParsePrimaryNewsletterJSON parsePrimaryNewsletterJSON = new ParsePrimaryNewsletterJSON(response);
        parsePrimaryNewsletterJSON.parsePrimaryNewsletterJSON();
        // A length of 0 takes the dialog branch; any length of 1 or more opens the first path.
        if(parsePrimaryNewsletterJSON.path.length < 1){
            AlertDialog alertDialog = new AlertDialog.Builder(PrimaryNewsletterActivity.this, R.style.MyDialogTheme).create();
            alertDialog.setTitle("No Newsletter");
            alertDialog.setMessage("There is no Newsletter at the moment");
            alertDialog.setCancelable(true);
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Starts the dashboard without the user extras, unlike the navigation
                            // buttons.
                            Intent i = new Intent(PrimaryNewsletterActivity.this, PrimaryMainActivity.class);
                            startActivity(i);
                        }
                    });
            // Showing a dialog on a destroyed activity throws, and the response may arrive after
            // the user has left, so the dialog is skipped then.
            if (!isDestroyed()) alertDialog.show();
        }else {
            String url = parsePrimaryNewsletterJSON.path[0];
            System.out.print(url);
            // ACTION_VIEW lets the system choose an app for the URL; startActivity throws
            // ActivityNotFoundException if no app can handle it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

    }
    /**
     * Only the positive button clears the session; the negative button has a null listener, which
     * just dismisses the dialog.
     */
    private void logoutUser() {
        new AlertDialog.Builder(PrimaryNewsletterActivity.this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Marks the session logged out with blank fields, so the isLoggedIn check
                        // in onCreate will send later launches to login.
                        session.setLogin(false, "", "", "", "","","");
                        Intent intent = new Intent(PrimaryNewsletterActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

}
