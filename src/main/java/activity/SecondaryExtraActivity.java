/*
 * Lists a signed-in student's extra classes and links to the app's other screens. onCreate routes
 * users with no login to LoginActivity. It then wires the image buttons and, in sendRequestDaily,
 * posts the session's student ID through the shared Volley queue. showJSON has
 * ParseSecondaryExtraJSON fill its static arrays, builds a CustomListSecondaryExtra adapter from
 * five of them and opens a dialog when the list is empty. Request failures become a toast keyed to
 * the Volley error type, and logout waits for the user to confirm in a dialog.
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
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixbefen.bbs_apps.CustomListSecondaryExtra;
import com.ixbefen.bbs_apps.ParseSecondaryExtraJSON;
import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class SecondaryExtraActivity extends Activity {

    /**
     * Of these, onCreate binds txtAct, txtStart, txtDay and txtTitle.
     */
    private TextView txtAct,txtTitle,txtStart,txtEnd,txtDay,txtID;

    private ImageButton imgLogout,imgDashboard,imgWa,imgSetting,imgMsg;
    /**
     * Set in onCreate before the login check and used again by logoutUser to clear the stored
     * login.
     */
    private SessionManager session;
    /**
     * Receives its adapter only in showJSON, once the server has answered.
     */
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_secondaryextra);
        txtAct=findViewById(R.id.textActivity);
        txtStart=findViewById(R.id.textStart);
        txtDay=findViewById(R.id.textDay);
        // Unlike the other text fields, txtTitle is bound to the view whose id is also txtTitle,
        // and it is the one given the bold font.
        txtTitle=findViewById(R.id.txtTitle);
        listView = findViewById(R.id.listView);
        imgLogout=findViewById(R.id.imgLogout);
        imgDashboard=findViewById(R.id.imgDashboard);
        imgSetting=findViewById(R.id.imgSetting);
        imgWa=findViewById(R.id.imgWA);
        imgMsg=findViewById(R.id.imgMsg);
        session = new SessionManager(getApplicationContext());
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitle.setTypeface(font);
        // This gate comes before any listener is set or request sent, so a signed-out user causes
        // no network call; return keeps the rest of onCreate from running after finish().
        if(!session.isLoggedIn()){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        imgLogout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                logoutUser();
            }
        });

        // Passes user_email, child_name and student_id from the intent that opened this screen on
        // to the next one; the settings, message and teacher buttons do the same with other
        // targets.
        imgDashboard.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // Any extra the starting intent lacked reads as null and is forwarded as null.
                Intent i = getIntent();
                String email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent intent = new Intent(SecondaryExtraActivity.this, SecondaryMainActivity.class);
                intent.putExtra("user_email", email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // Same forwarding, aimed at SettingActivity.
        imgSetting.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent i = getIntent();
                String email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent intent = new Intent(SecondaryExtraActivity.this, SettingActivity.class);
                intent.putExtra("user_email", email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // Same forwarding, aimed at SecondaryNotifActivity.
        imgMsg.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent i = getIntent();
                String email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent intent = new Intent(SecondaryExtraActivity.this, SecondaryNotifActivity.class);
                intent.putExtra("user_email", email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // Same forwarding, aimed at RoomTeacherActivity; only the order of the reads differs.
        imgWa.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent i = getIntent();
                String email = i.getStringExtra("user_email");
                String student_id = i.getStringExtra("student_id");
                String child_name = i.getStringExtra("child_name");
                Intent intent = new Intent(SecondaryExtraActivity.this, RoomTeacherActivity.class);
                intent.putExtra("user_email", email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // The request uses the session's ID rather than the student_id extra forwarded by the
        // buttons.
        String id = session.getID();
        sendRequestDaily(id);

    }

    /**
     * Posts to AppConfig.URL_SECONDARYEXTRA with student_id as the only form field; the parameter
     * is final so the anonymous getParams override can use it.
     */
    private void sendRequestDaily(final String student_id){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_SECONDARYEXTRA,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley calls this on the main thread, which lets showJSON set the
                        // adapter directly.
                        showJSON(response);
                    }

                }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error){

                Toast toast;
                //Handling error volley
                String message = null;
                // The first instanceof test that matches decides the text; any other error type
                // ends at "No Data.".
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
                // The message is shown with the application context and a long duration.
                toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                toast.show();
            }
        })
        {
            @Override
            protected Map<String,String> getParams(){
                // Volley asks for this map when it writes the POST body; each call returns a new
                // map with one entry.
                Map<String,String> params = new HashMap<String, String>();
                params.put("student_id",student_id);
                return params;
            }

        };

        // Every call uses the app's one shared request queue.
        com.android.volley.RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Enqueuing returns at once; the result later reaches onResponse or onErrorResponse.
        requestQueue.add(stringRequest);

    }

    /**
     * Parses the reply, then feeds the parser's static arrays to the list adapter.
     */
    private void showJSON(String response){
        ParseSecondaryExtraJSON pj = new ParseSecondaryExtraJSON(response);
        // Must come before the adapter is made, because the adapter reads
        // ParseSecondaryExtraJSON's static fields rather than anything returned by this object.
        pj.parseSecondaryExtraJSON();
        // Five static fields become the row columns: id, subject, start, end and day.
        CustomListSecondaryExtra cl = new CustomListSecondaryExtra(this, ParseSecondaryExtraJSON.id, ParseSecondaryExtraJSON.subject, ParseSecondaryExtraJSON.start,
                ParseSecondaryExtraJSON.end, ParseSecondaryExtraJSON.day);
        listView.setAdapter(cl);


        // Shows the dialog when the adapter reports zero rows and the screen is not destroyed.
        if (cl.isEmpty() && !isDestroyed()){
            // A late response may land after the activity is destroyed, and showing a dialog there
            // would fail for lack of a window.
            new AlertDialog.Builder(SecondaryExtraActivity.this,R.style.MyDialogTheme)
                    .setTitle("No Extra Class")
                    .setMessage("There are no extra classes for your child.")
                    .setCancelable(true)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // OK opens SecondaryMainActivity without extras; this screen is not
                            // finished, so it stays behind the new one.
                            Intent intent = new Intent (SecondaryExtraActivity.this, SecondaryMainActivity.class );
                            startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    /**
     * Nothing changes unless the user picks the positive button; the negative button has no
     * listener and only closes the dialog.
     */
    private void logoutUser() {
        new AlertDialog.Builder(SecondaryExtraActivity.this,R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Sets the login flag to false and passes empty strings for the six other
                        // arguments.
                        session.setLogin(false,"","","","","","");
                        Intent intent = new Intent(SecondaryExtraActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Finishing here keeps Back from returning to this screen once the user
                        // has logged out.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();

    }

}
