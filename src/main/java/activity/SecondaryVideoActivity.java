/*
 * Loads the list of videos for the logged-in student from a server and opens a chosen one in
 * SecondaryVideoViewActivity. onCreate checks the session, wires the navigation buttons that
 * forward the incoming intent's extras, then calls sendRequest with the session's student id.
 * sendRequest posts that id through a Volley queue. On success the raw response goes to showJSON,
 * which parses it into ParseSecondaryVideoJSON's static arrays and binds them to the list, and on
 * failure it shows a toast chosen by error type. An empty result brings up a dialog that leads
 * back to the main screen.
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
import com.ixbefen.bbs_apps.CustomListSecondaryVideo;
import com.ixbefen.bbs_apps.ParseSecondaryVideoJSON;
import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class SecondaryVideoActivity extends Activity {
    private TextView txtTitleUp, txtMsg, txtFrom, txtDate;
    private ListView listView;
    private ImageButton imgLogout, imgDashboard, imgSetting, imgWa, imgMsg;
    /**
     * Set in onCreate and used again by logoutUser to clear the login.
     */
    private SessionManager session;

    // JSON Node names
    private static final String TAG_PID = "pid";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //full screen for this activity
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Views are looked up only after this layout is inflated.
        this.setContentView(R.layout.activity_secondaryvideo);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        txtFrom = findViewById(R.id.textFrom);
        txtDate = findViewById(R.id.textDate);
        listView = findViewById(R.id.listView);
        imgLogout = findViewById(R.id.imgLogout);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgWa = findViewById(R.id.imgWA);
        imgMsg = findViewById(R.id.imgMsg);




        //text style
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(tf);

        // Session manager
        session = new SessionManager(getApplicationContext());
        // Check if user is already logged in or not
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        //Button logout
        imgLogout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                logoutUser();
            }
        });

        //Button dashboard
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The extras come from the intent that launched this screen, read when the button
                // is clicked. Any missing extra arrives as null and is passed on as null.
                Intent data = getIntent();
                String user_email = data.getStringExtra("user_email");
                String child_name = data.getStringExtra("child_name");
                String student_id = data.getStringExtra("student_id");

                //change activity
                Intent i = new Intent(SecondaryVideoActivity.this, SecondaryMainActivity.class);
                i.putExtra("user_email", user_email);
                i.putExtra("child_name", child_name);
                i.putExtra("student_id", student_id);
                startActivity(i);

            }
        });
        // Opens the settings screen with the same three extras.
        imgSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent data = getIntent();
                String user_email = data.getStringExtra("user_email");
                String child_name = data.getStringExtra("child_name");
                String student_id = data.getStringExtra("student_id");

                //change activity
                Intent i = new Intent(SecondaryVideoActivity.this, SettingActivity.class);
                i.putExtra("user_email", user_email);
                i.putExtra("child_name", child_name);
                i.putExtra("student_id", student_id);
                startActivity(i);

            }
        });
        // Opens the secondary notification list with the same three extras.
        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent data = getIntent();
                String user_email = data.getStringExtra("user_email");
                String child_name = data.getStringExtra("child_name");
                String student_id = data.getStringExtra("student_id");

                //change activity
                Intent i = new Intent(SecondaryVideoActivity.this, SecondaryNotifActivity.class);
                i.putExtra("user_email", user_email);
                i.putExtra("child_name", child_name);
                i.putExtra("student_id", student_id);
                startActivity(i);

            }
        });

        // Opens RoomTeacherActivity. Extras are keyed by name, so the reading order here does not
        // matter.
        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent data = getIntent();
                String user_email = data.getStringExtra("user_email");
                String student_id = data.getStringExtra("student_id");
                String child_name = data.getStringExtra("child_name");
                //change activity
                Intent i = new Intent(SecondaryVideoActivity.this, RoomTeacherActivity.class);
                i.putExtra("user_email", user_email);
                i.putExtra("child_name", child_name);
                i.putExtra("student_id", student_id);
                startActivity(i);

            }
        });

        // The student id for the request comes from the session, not from the student_id intent
        // extra that the buttons forward.
        final String id = session.getID();

        // The request is asynchronous and Volley delivers its response on the main thread after
        // onCreate returns. The item click listener below is therefore already in place when the
        // list gets filled.
        sendRequest(id);
        // Inside onItemClick the long parameter id shadows the outer student id, so that value is
        // not reachable there. The item at the clicked position is cast to String, which throws
        // ClassCastException if the adapter returns any other type.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            //get item click! using onItemClick
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                //video id at the clicked position
                String video_id = (String) l.getItemAtPosition(position);
                Log.d("HASIL IDV : ", video_id);

                // The title is taken from the text rendered in the clicked row's textFiles view,
                // not from the parsed arrays.
                String judul = ((TextView) v.findViewById(R.id.textFiles)).getText().toString();
                //change activity
                Intent i = new Intent(SecondaryVideoActivity.this, SecondaryVideoViewActivity.class);
                // SecondaryVideoViewActivity must read these exact keys, VID and NAMA, to get the
                // id and the title.
                i.putExtra("VID", video_id);
                i.putExtra("NAMA", judul);
                startActivity(i);
            }
        });
    }

    /**
     * Posts the student id and hands either the body or an error message back on the main thread.
     * The method returns right after queueing the request.
     */
    private void sendRequest(final String student_id) {

        // On success the response string is passed unparsed to showJSON, which does all of the
        // parsing and list binding.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_SECONDARYVIDEO,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //parse the response and show it in the list
                        showJSON(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The instanceof chain keeps the first branch that matches. Several
                        // different error types map to the same connection message.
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
                            // Any other VolleyError, such as a plain one, is reported as an empty
                            // result.
                            message = "No Data.";
                        }
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }) {
            // Volley calls getParams when it builds the POST body and form-encodes the map, so the
            // server receives a single student_id field.
            @Override
            protected Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> params = new HashMap<>();
                //Adding parameters
                params.put("student_id", student_id);

                //returning parameters
                return params;
            }
        };

        //Adding the string request to the queue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // The queue comes from AppController rather than a new queue per call, and adding the
        // request is what starts it.
        requestQueue.add(stringRequest);
    }

    /**
     * Turns the raw server response into list rows, or into the no-video dialog when nothing is
     * returned.
     */
    private void showJSON(String json) {
        ParseSecondaryVideoJSON pj = new ParseSecondaryVideoJSON(json);
        // Parsing must happen before the static arrays below are read, because the adapter is
        // built from whatever those class-level fields hold after this call.
        pj.parseSecondaryVideoJSON();
        // The six arrays are passed in a fixed order (date, sender, title, desc, url, name), which
        // must match the adapter constructor's parameter order.
        CustomListSecondaryVideo cl = new CustomListSecondaryVideo(this, ParseSecondaryVideoJSON.date,
                ParseSecondaryVideoJSON.sender, ParseSecondaryVideoJSON.title, ParseSecondaryVideoJSON.desc,
                ParseSecondaryVideoJSON.url, ParseSecondaryVideoJSON.name);
        listView.setAdapter(cl);

        // The response can arrive after the user has left this screen. isDestroyed() stops the
        // dialog from being shown on a destroyed activity, where showing a window would fail.
        if (cl.isEmpty() && !isDestroyed()){

            new AlertDialog.Builder(SecondaryVideoActivity.this,R.style.MyDialogTheme)
                    .setTitle("No Video")
                    .setMessage("There are no videos at the moment.")
                    .setCancelable(true)
                    .setNeutralButton("OK", new  DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface  dialog, int id) {
                            // Goes to SecondaryMainActivity without any extras and does not finish
                            // this activity.
                            Intent i = new Intent(SecondaryVideoActivity.this, SecondaryMainActivity.class);
                            startActivity(i);
                        }
                    })
                    .show();
        }
    }

    //user logout & clear session
    private void logoutUser() {
        // Logs out only after confirmation; "no" has a null listener and just closes the dialog.
        new AlertDialog.Builder(SecondaryVideoActivity.this, R.style.MyDialogTheme)
                //set title and message
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Clears the login flag and blanks the six other session values, so
                        // isLoggedIn is false on the next check.
                        session.setLogin(false, "", "", "", "", "", "");
                        // Launching the login activity
                        Intent i = new Intent(SecondaryVideoActivity.this, LoginActivity.class);
                        startActivity(i);
                        // Finishing keeps back navigation from returning to this screen after
                        // logout.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
