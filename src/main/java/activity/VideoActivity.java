/*
 * Shows a list of videos for the logged-in student and opens a player for the one tapped. onCreate
 * sends users with no session to LoginActivity, wires the bottom navigation buttons, then posts
 * the session's student id to AppConfig.URL_VIDEO through the shared Volley queue. The response
 * string goes to showJSON, which parses it with ParseVideoJSON and fills the list through
 * CustomListVideo. When the list comes back empty, it offers a dialog leading to
 * PreschoolMainActivity. Network failures end in a Toast instead of a list, and logout goes
 * through a confirmation dialog before the session login flag is set to false.
 */
package activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.ixbefen.bbs_apps.CustomListVideo;
import com.ixbefen.bbs_apps.ParseVideoJSON;
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no video data in fields of its own; the ListView's adapter, replaced on each response,
 * holds what was loaded.
 */
public class VideoActivity extends Activity {

    private TextView txtFrom, txtDate, txtMsg, txtTitleUp;
    private ListView listView;
    private static final String TAG_PID = "pid";
    private ImageButton imgLogout, imgDashboard, imgSetting, imgWa, imgMsg;
    private SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView so the layout is inflated into a window
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);

        txtFrom = findViewById(R.id.textFrom);
        txtDate = findViewById(R.id.textDate);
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

        // session manager
        if (!session.isLoggedIn()) {
            // The early return skips every listener and the video request, so nothing below runs
            // for a logged-out user; finish() keeps this screen off the back stack.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // Logout button click event
        imgLogout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                logoutUser();
            }
        });

        // Hide the teacher message button for other campuses
        String camp = session.getCamp();
        // The teacher-message button stays visible only when camp equals one of these four strings
        // exactly (case-sensitive); for any other value it is set to GONE, so it also takes no
        // layout space.
        if (!(camp.equals("12") || camp.equals("BPNP") || camp.equals("5") || camp.equals("BDGP"))) {
            imgWa.setVisibility(ImageButton.GONE);
        }

        imgDashboard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Extras are read from the launching intent at click time and forwarded under the
                // same keys; a missing extra comes back as null and is forwarded as null. Each
                // navigation button here forwards the same three keys.
                Intent i = getIntent();
                String email =  i.getStringExtra("user_email");
                String child_name =  i.getStringExtra("child_name");
                String student_id =  i.getStringExtra("student_id");
                Intent newint = new Intent(VideoActivity.this, PreschoolMainActivity.class);
                // sending data to new activity
                newint.putExtra("user_email", email);
                newint.putExtra("child_name", child_name);
                newint.putExtra("student_id", student_id);
                startActivity(newint);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = getIntent();
                String email =  i.getStringExtra("user_email");
                String child_name =  i.getStringExtra("child_name");
                String student_id =  i.getStringExtra("student_id");
                Intent newint = new Intent(VideoActivity.this, SettingActivity.class);
                // sending data to new activity
                newint.putExtra("user_email", email);
                newint.putExtra("child_name", child_name);
                newint.putExtra("student_id", student_id);
                startActivity(newint);

            }
        });

        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reads the same three extras as the other buttons and hands them to
                // MessageTeacher under the same key names.
                Intent i = getIntent();
                String email = i.getStringExtra("user_email");
                String sid = i.getStringExtra("student_id");
                String child_name = i.getStringExtra("child_name");

                Intent newint = new Intent(VideoActivity.this, MessageTeacher.class);
                newint.putExtra("user_email", email);
                newint.putExtra("child_name", child_name);
                newint.putExtra("student_id", sid);
                startActivity(newint);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = getIntent();
                String email =  i.getStringExtra("user_email");
                String child_name =  i.getStringExtra("child_name");
                String sid =  i.getStringExtra("student_id");
                Intent newint = new Intent(VideoActivity.this, PreschoolNotifActivity.class);
                // sending data to new activity
                newint.putExtra("user_email", email);
                newint.putExtra("child_name", child_name);
                newint.putExtra("student_id", sid);
                startActivity(newint);

            }
        });

        // The request uses the id stored in the session, while the navigation buttons forward the
        // student_id extra of the launching intent; these come from different sources.
        String sid = session.getID();

        // The request is asynchronous, so onCreate finishes before any rows exist, and the item
        // click listener set below is already in place when the response is delivered.
        sendRequest(sid);

        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The cast requires the adapter's getItem to return a String; that value
                        // goes to VideoViewActivity as VID.
                        String vid = (String) parent.getItemAtPosition(position);
                        Log.d("HASIL IDV : ",vid);

                        // The file name is taken from the tapped row's textFiles view rather than
                        // from the adapter, so it is whatever text that row currently shows.
                        String nmafile = ((TextView) view.findViewById(R.id.textFiles)).getText().toString();

                        Intent i = new Intent(VideoActivity.this,VideoViewActivity.class);
                        i.putExtra("VID", vid);
                        i.putExtra("NAMA", nmafile);
                        startActivity(i);
                    }
                });


    }

    /**
     * Builds a POST StringRequest: success hands the raw body to showJSON, failure maps the error
     * type to a Toast. student_id is final because the anonymous getParams override captures it.
     */
    private void sendRequest(final String student_id){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_VIDEO,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                       showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //Creating a Toast
                        String message = null;
                        // The instanceof checks run in order and the first match wins; any
                        // VolleyError subtype not listed falls through to "No Data.".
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
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                })
        {
            @Override
            protected Map<String, String> getParams(){
                // Volley calls this when it encodes the POST body, which therefore carries a
                // single form field, student_id.
                Map<String,String> params = new HashMap<String, String>();
                params.put("student_id", student_id);

                return params;
            }
        };

        //Adding request to the queue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Uses the app-wide queue from AppController rather than creating one per screen.
        requestQueue.add(stringRequest);
    }

    /**
     * Runs on the main thread, where Volley delivers responses, so it can touch listView directly.
     * Each call builds a new adapter, replacing any list shown before.
     */
    private void showJSON(String json){
        ParseVideoJSON pj = new ParseVideoJSON(json);
        // parseVideoJSON() runs before the parser's date, sender, title, desc, url and name fields
        // are handed to the adapter, in that order.
        pj.parseVideoJSON();


        CustomListVideo cl = new CustomListVideo(VideoActivity.this, pj.date, pj.sender, pj.title, pj.desc,pj.url, pj.name);
        listView.setAdapter(cl);

        // isDestroyed() covers a response that arrives after the activity is gone, when a dialog
        // has no window to attach to; the dialog appears only when the adapter reports no rows.
        if (cl.isEmpty() && !isDestroyed())
        {

            new AlertDialog.Builder(VideoActivity.this,R.style.MyDialogTheme)
                    .setTitle("No Video")
                    .setMessage("There are no videos at the moment.")
                    .setCancelable(true)

                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            // Opens the main screen without the user_email, child_name and
                            // student_id extras the dashboard button forwards, and does not finish
                            // this activity.
                            Intent i = new Intent(VideoActivity.this, PreschoolMainActivity.class);
                            startActivity(i);
                        }
                    })
                    .show();
        }

    }

    /**
     * Only asks for confirmation; nothing changes until the positive button is pressed, and the
     * null listener on the negative button just dismisses the dialog.
     */
    private void logoutUser() {


        new AlertDialog.Builder(VideoActivity.this,R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")

                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The session is updated before navigating, so LoginActivity starts after
                        // the login flag has already been passed as false.
                        session.setLogin(false, "", "", "", "", "", "");

                        // Launching the login activity
                        Intent intent = new Intent(VideoActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // finish() removes this screen so Back from the login screen does not
                        // return to the video list.
                        finish();
                    }
                })

                .setNegativeButton(android.R.string.no, null)
                .show();
    }

}
