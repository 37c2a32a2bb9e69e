/*
 * Lists the notifications for a logged-in parent's child. onCreate checks the session, wires the
 * bottom navigation buttons, then posts the session's student id and Android id to the
 * notification endpoint through the shared Volley queue. showJSON turns the response into parallel
 * date and description arrays, binds them to the list through a custom adapter, and shows a dialog
 * leading to the dashboard when the adapter is empty. The navigation buttons forward the extras
 * this activity was started with, while the request uses values read from the session.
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
import com.ixbefen.bbs_apps.CustomListPrimaryNotification;
import com.ixbefen.bbs_apps.ParsePrimaryNotificationJSON;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class PrimaryNotif extends Activity {

    private TextView txtTitle;
    private ImageButton imgLogout;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgWa;

    private TextView txtClass;
    private TextView txtDate;
    private TextView txtStaff;
    private TextView txtEntry;
    private TextView txtEvent;
    private TextView txtDesc;

    private ListView listView;

    /**
     * Assigned in onCreate before any listener is attached, so the click handlers and logoutUser
     * can use it without a null check.
     */
    private SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_primarynotif);


        txtTitle = findViewById(R.id.txtTitle);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);

        // Read from the APK assets on every creation; createFromAsset throws if the file is
        // missing, so this name must match the bundled asset.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitle.setTypeface(myTypeface);

        session = new SessionManager(getApplicationContext());
        // Runs before any listener or request exists: without a login the user goes to
        // LoginActivity, this screen finishes, and the return keeps the request from being sent.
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

        // Each handler reads the launching intent when clicked and copies user_email, child_name
        // and student_id into the new intent; a missing extra comes back as null and is forwarded
        // as null.
        imgDashboard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent iDashboard = new Intent(PrimaryNotif.this, PrimaryMainActivity.class);
                iDashboard.putExtra("user_email",email);
                iDashboard.putExtra("child_name",name);
                iDashboard.putExtra("student_id",id);
                PrimaryNotif.this.startActivity(iDashboard);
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
                Intent iSetting = new Intent(PrimaryNotif.this, SettingActivity.class);
                iSetting.putExtra("user_email",email);
                iSetting.putExtra("child_name",name);
                iSetting.putExtra("student_id",id);
                PrimaryNotif.this.startActivity(iSetting);
            }
        });

        // Starts PrimaryNotif again with the same extras, so the new screen sends a fresh request
        // and rebuilds the list.
        imgMsg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent iNotif = new Intent(PrimaryNotif.this, PrimaryNotif.class);
                iNotif.putExtra("user_email",email);
                iNotif.putExtra("child_name",name);
                iNotif.putExtra("student_id",id);
                PrimaryNotif.this.startActivity(iNotif);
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
                Intent iWA = new Intent(PrimaryNotif.this, PrimaryMessageTeacher.class);
                iWA.putExtra("user_email", emailUser);
                iWA.putExtra("child_name",child_name);
                iWA.putExtra("student_id",student_id);
                PrimaryNotif.this.startActivity(iWA);
            }
        });

        // Both request values come from the session, not from the intent extras the navigation
        // buttons forward.
        String android_id = session.getAndroid();
        String student_id = session.getID();


        String campus = session.getCamp();
        // The empty branch keeps the message-teacher button for campus codes 12, BPNP, 5 and BDGP
        // only. Any other value, such as "3", hides the button with GONE, which also gives its
        // space back to the layout.
        if (campus.equals("12")||campus.equals("BPNP") || campus.equals("5") || campus.equals("BDGP")){}
        else{
            imgWa.setVisibility(View.GONE);
        }

        // Sent last, after the listeners are attached and the button visibility is set, so the
        // response is handled against a fully set-up screen.
        sendRequest(student_id, android_id);
    }

    /**
     * Queues the request and returns at once; Volley then calls exactly one of the two listeners
     * on the main thread, where updating views is allowed.
     */
    private void sendRequest( final String student_id, final String android_id)
    {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_PRIMARYNOTIF,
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
                        // The first matching instanceof sets the message, and any unlisted error
                        // type becomes "No Data.". The list is left unset and no retry is made.
                        String message = null;
                        if(error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if(error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof NoConnectionError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }else{
                            message = "No Data.";
                        }

                        // The toast uses the application context, so it can still be shown after
                        // this activity has finished.
                        Toast.makeText(PrimaryNotif.this.getApplicationContext(),
                                message, Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("android_id",android_id);
                params.put("student_id",student_id);

                return params;
            }

        };

        // Every call uses the app's one shared queue and its worker threads.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);

    }

    /**
     * The parser fills its date and desc arrays from the response, and the adapter pairs them by
     * index, so a row's date and description must sit at the same position in both arrays.
     */
    private void showJSON( String response )
    {

        ParsePrimaryNotificationJSON parseNotificationJSON = new ParsePrimaryNotificationJSON(response);
        parseNotificationJSON.parsePrimaryNotificationJSON();

        CustomListPrimaryNotification customListNotification = new CustomListPrimaryNotification(this, parseNotificationJSON.date, parseNotificationJSON.desc);
        // The adapter is attached even when it is empty, which replaces any list shown before.
        listView.setAdapter(customListNotification);
        // Tests emptiness on the adapter rather than the raw response. The isDestroyed guard skips
        // the dialog when the response arrives after this screen is gone, because showing one then
        // throws.
        if(customListNotification.isEmpty() && !isDestroyed()){
            AlertDialog alertDialog = new AlertDialog.Builder(PrimaryNotif.this, R.style.MyDialogTheme).create();
            alertDialog.setTitle("No Notifications");
            alertDialog.setMessage("There are no notifications at the moment.");
            alertDialog.setCancelable(true);
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Goes to the dashboard without the user extras the navigation buttons
                            // carry.
                            Intent i = new Intent(PrimaryNotif.this, PrimaryMainActivity.class);
                            startActivity(i);
                        }
                    });
            alertDialog.show();
        }

    }
    /**
     * Nothing changes until the user confirms; the negative button's null listener only closes the
     * dialog.
     */
    private void logoutUser() {
        new AlertDialog.Builder(PrimaryNotif.this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Stores a logged-out state with blank fields, so the next onCreate here
                        // redirects to login.
                        session.setLogin(false, "", "", "", "","","");
                        Intent intent = new Intent(PrimaryNotif.this, LoginActivity.class);
                        PrimaryNotif.this.startActivity(intent);
                        // Finishing removes this screen from the back stack, so Back from the
                        // login screen cannot return to it.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();

    }

}
