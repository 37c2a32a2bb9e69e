/*
 * Shows a signed-in user's list of upcoming events and links to the app's other screens. onCreate
 * sends users with no login to LoginActivity. Otherwise it wires the image buttons, reads the
 * student ID from SessionManager and posts it through the shared Volley queue. The response goes
 * to showJSON, which has ParseSecondaryEventJSON fill its static arrays and then builds a
 * CustomListSecondaryEvent adapter from them, opening a dialog when there are no rows. A failed
 * request shows a toast chosen by the Volley error type, and the logout button clears the session
 * only after the user confirms.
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
import com.ixbefen.bbs_apps.CustomListSecondaryEvent;
import com.ixbefen.bbs_apps.ParseSecondaryEventJSON;
import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class SecondaryEventActivity extends Activity {

    private TextView txtEvent,txtDate,txtTitle,txtStaff,txtClass,txtEntry,txtDesc;
    /**
     * Created in onCreate and read again by the logout dialog, which clears the stored login
     * through it.
     */
    private SessionManager session;
    private ImageButton imgLogout,imgDashboard,imgWa,imgSetting,imgMsg;

    /**
     * Gets its adapter only in showJSON, after a successful response, so until then it shows no
     * rows.
     */
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_secondaryevent);
        txtDate=findViewById(R.id.textDate);
        txtTitle=findViewById(R.id.textTitle);
        // txtEvent is bound to the view with id txtTitle, and it is the only text view given the
        // bold font below; the field txtTitle holds the view textTitle instead.
        txtEvent=findViewById(R.id.txtTitle);
        txtStaff=findViewById(R.id.textStaff);
        txtClass=findViewById(R.id.textClass);
        txtEntry=findViewById(R.id.textEntry);
        txtDesc=findViewById(R.id.textDesc);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard=findViewById(R.id.imgDashboard);
        imgSetting=findViewById(R.id.imgSetting);
        imgMsg=findViewById(R.id.imgMsg);
        imgWa=findViewById(R.id.imgWA);
        // Loads the typeface from the app's assets each time this screen is created.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtEvent.setTypeface(font);
        session = new SessionManager(getApplicationContext());
        // The check runs after the views are bound but before any listener or request, so a
        // signed-out user triggers no network call; the return stops onCreate once finish() has
        // been called.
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

        // Forwards the three extras this screen was started with (user_email, child_name and
        // student_id) to the next screen; the other three navigation buttons repeat this with a
        // different target.
        imgDashboard.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // getStringExtra gives null for any key the starting intent lacked, and that null
                // is passed on unchanged.
                Intent i = getIntent();
                String email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent intent = new Intent(SecondaryEventActivity.this, SecondaryMainActivity.class);
                intent.putExtra("user_email", email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // Opens SettingActivity with the same forwarded extras.
        imgSetting.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent i = getIntent();
                String email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent intent = new Intent(SecondaryEventActivity.this, SettingActivity.class);
                intent.putExtra("user_email", email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // Opens SecondaryNotifActivity with the same forwarded extras.
        imgMsg.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent i = getIntent();
                String email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent intent = new Intent(SecondaryEventActivity.this, SecondaryNotifActivity.class);
                intent.putExtra("user_email", email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // Opens RoomTeacherActivity; the extras are read in a different order but put under the
        // same keys.
        imgWa.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent i = getIntent();
                String email = i.getStringExtra("user_email");
                String student_id = i.getStringExtra("student_id");
                String child_name = i.getStringExtra("child_name");
                Intent intent = new Intent(SecondaryEventActivity.this, RoomTeacherActivity.class);
                intent.putExtra("user_email", email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // The ID sent to the server comes from the stored session, not from the student_id extra
        // that the buttons forward.
        String id = session.getID();
        sendRequest(id);

    }

    /**
     * Builds a POST whose form body holds a single student_id field; the parameter is final so the
     * anonymous getParams override can capture it.
     */
    private void sendRequest(final String student_id){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_SECONDARYEVENT,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers this on the main thread, so showJSON can touch views
                        // directly.
                        showJSON(response);
                    }

                }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error){

                Toast toast;
                //Handling error volley
                String message = null;
                // The checks run top to bottom and the first matching type picks the message; an
                // error of none of these types falls through to "No Data.".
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
                // Uses the application context rather than the activity, so building the toast
                // does not need this screen's window.
                toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                toast.show();
            }
        })
        {
            @Override
            protected Map<String,String> getParams(){
                // Volley calls this when it encodes the request body; a new map is made on each
                // call.
                Map<String,String> params = new HashMap<String, String>();
                params.put("student_id",student_id);
                return params;
            }

        };

        // Every call uses the app's one shared queue.
        com.android.volley.RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Adding only queues the request; the reply comes back later through onResponse or
        // onErrorResponse.
        requestQueue.add(stringRequest);

    }

    /**
     * Turns the raw response into list rows: it parses first, then reads the parser's static
     * arrays.
     */
    private void showJSON(String response){
        ParseSecondaryEventJSON pj = new ParseSecondaryEventJSON(response);
        // Runs before the adapter is built because the adapter is given ParseSecondaryEventJSON's
        // static fields, not values returned by this parser instance.
        pj.parseSecondaryEventJSON();
        // Passes seven static fields as the row columns: date, title, staff, kelas, entry, end and
        // desc.
        CustomListSecondaryEvent cl = new CustomListSecondaryEvent(this, ParseSecondaryEventJSON.date, ParseSecondaryEventJSON.title,
                ParseSecondaryEventJSON.staff, ParseSecondaryEventJSON.kelas, ParseSecondaryEventJSON.entry,
                ParseSecondaryEventJSON.end, ParseSecondaryEventJSON.desc);
        listView.setAdapter(cl);

        // An adapter with zero rows opens this dialog, unless the screen is already destroyed.
        if (cl.isEmpty() && !isDestroyed()){
            // A response can arrive after the user has left this screen, and a dialog cannot be
            // shown once the activity's window is gone.
            new AlertDialog.Builder(SecondaryEventActivity.this,R.style.MyDialogTheme)
                    .setTitle("No Upcoming Events")
                    .setMessage("There are no upcoming events entry at the moment.")
                    .setCancelable(true)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // OK opens SecondaryMainActivity with no extras and leaves this screen
                            // on the back stack, since finish() is not called here.
                            Intent intent = new Intent (SecondaryEventActivity.this, SecondaryMainActivity.class );
                            startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    /**
     * Asks first: only the positive button changes the session, and the negative button just
     * dismisses the dialog.
     */
    private void logoutUser() {
        new AlertDialog.Builder(SecondaryEventActivity.this,R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Marks the user logged out and passes six empty strings as the remaining
                        // arguments.
                        session.setLogin(false,"","","","","","");
                        Intent intent = new Intent(SecondaryEventActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // finish() removes this screen, so Back does not return to it after
                        // logout.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();

    }

}
