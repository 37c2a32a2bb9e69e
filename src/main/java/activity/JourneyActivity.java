/*
 * Shows a logged-in student's journey entries as a tappable list. onCreate checks the session and
 * wires the four header buttons. It then has sendRequest post the session's student id to
 * AppConfig.URL_GALLERY. Volley hands the response to showJSON, which builds a CustomListJourney
 * adapter from ParseJourneyJSON's static arrays, or offers a way back to the dashboard when the
 * list is empty. Tapping a row opens JourneyTestActivity with that row's item as "act_id". The
 * header buttons forward the user_email, child_name and student_id extras that started this
 * activity.
 */
package activity;

import adapter.GalleryAdapter;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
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
import com.ixbefen.bbs_apps.CustomListJourney;
import com.ixbefen.bbs_apps.ParseJourneyJSON;
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.Image;
import model.Image2;

public class JourneyActivity extends AppCompatActivity {
    /**
     * The log tag is taken from PreschoolMainActivity's simple name, so messages logged here
     * appear under that class's tag.
     */
    private String TAG = PreschoolMainActivity.class.getSimpleName();
    private GalleryAdapter mAdapter;
    private GalleryAdapter mAdapter2;
    private TextView txtTitle;
    private TextView txtTitleUp;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgLogout;
    private SessionManager session;
    private ListView listView;
    private ProgressDialog pDialog;
    private RecyclerView recyclerView;
    private ArrayList<Image> images;
    private ArrayList<Image2> images2;
    private static final String endpoint = "http://api.androidhive.info/json/glide.json";
    private String url_endpoint = "http://web.campus.example/android_login_api/gallery.php";
    private String url_endpoint2= "http://web.campus.example/android_login_api/gallery2.php";
    private String url_test = "http://192.168.12.32/android_login_api/test.json";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for this window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery);

        txtTitle = findViewById(R.id.textTitle);

        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        listView = findViewById(R.id.listView);
        imgMsg = findViewById(R.id.imgMsg);
        imgLogout = findViewById(R.id.imgLogout);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        // The bold font is loaded from the app's assets on every create; createFromAsset throws at
        // runtime if the asset path does not match a bundled file.
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(type);
        session = new SessionManager(getApplicationContext());

        // Without a login the activity opens LoginActivity, finishes so Back cannot return here,
        // and returns early, so no listeners are set and no request is sent.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutUser();
            }
        });

        imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are read from the starting Intent at click time, not from the session, so
                // any extra absent from that Intent is forwarded as null.
                Intent i=getIntent();
                String user_email= i.getStringExtra("user_email");
                String child_name= i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent j = new Intent(JourneyActivity.this, PreschoolMainActivity.class);
                j.putExtra("user_email", user_email);
                j.putExtra("child_name", child_name);
                j.putExtra("student_id", student_id);
                startActivity(j);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=getIntent();
                String user_email= i.getStringExtra("user_email");
                String child_name= i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent j = new Intent(JourneyActivity.this, SettingActivity.class);
                j.putExtra("user_email", user_email);
                j.putExtra("child_name", child_name);
                j.putExtra("student_id", student_id);
                startActivity(j);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=getIntent();
                String user_email= i.getStringExtra("user_email");
                String child_name= i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent j = new Intent(JourneyActivity.this, PreschoolNotifActivity.class);
                j.putExtra("user_email", user_email);
                j.putExtra("child_name", child_name);
                j.putExtra("student_id", student_id);
                startActivity(j);
            }
        });

        // The request uses the id stored in the session rather than the student_id extra, so the
        // list follows the logged-in account even when extras are missing.
        String student_id = session.getID();
        sendRequest(student_id);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // The row's item is cast to String and sent on as "act_id"; JourneyTestActivity
                // reads that extra as the position value in both of its request URLs.
                String rid = (String) parent.getItemAtPosition(position);

                Log.d("HASIL RID : ", rid);


                Intent intent1 = new Intent(JourneyActivity.this, JourneyTestActivity.class);
                intent1.putExtra("act_id", rid);
                startActivity(intent1);


            }
        });

            // From API 23 storage write access is granted at runtime, so a missing grant triggers
            // the system prompt with request code 1; on older versions the install-time grant
            // applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    Log.v(TAG,"Permission is granted");
                } else {

                    Log.v(TAG,"Permission is revoked");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
            else { //permission is automatically granted on sdk<23 upon installation
                Log.v(TAG,"Permission is granted");
            }

    }


    /**
     * Queues a POST on the shared AppController queue and returns at once; Volley later calls
     * either showJSON or the error listener on the main thread, so onCreate finishes before any
     * list is shown.
     */
    private void sendRequest(final String student_id) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_GALLERY,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error's Volley subclass is tested in order and the first match picks
                        // the toast text; any error matching none of the listed types shows "No
                        // Data.".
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
                        } else
                            message = "No Data.";
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when building the body and form-encodes the map, so the
                // server receives a single student_id field.
                Map<String, String> params = new HashMap<>();
                params.put("student_id", student_id);
                return params;
            }
        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * parseJourneyJSON must run before the adapter is built, because its results are read back
     * from ParseJourneyJSON's static fields; the seven arrays go to CustomListJourney in the order
     * title, desc, date, id, first, second, third.
     */
    private void showJSON(String json){
        ParseJourneyJSON pj = new ParseJourneyJSON(json);
        pj.parseJourneyJSON();
        CustomListJourney cl = new CustomListJourney(this, ParseJourneyJSON.title, ParseJourneyJSON.desc, ParseJourneyJSON.date, ParseJourneyJSON.id, ParseJourneyJSON.first, ParseJourneyJSON.second, ParseJourneyJSON.third);
        listView.setAdapter(cl);
        // The response can arrive after the user has left, and showing a dialog on a destroyed
        // activity's window throws, so the empty-list dialog appears only while the activity is
        // alive.
        if (cl.isEmpty() && !isDestroyed()) {
            new AlertDialog.Builder(this)
                    .setTitle("No Photos")
                    .setMessage("There are no photos at the moment.")
                    .setCancelable(true)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            // OK opens the dashboard without any user extras, and this activity is
                            // not finished, so Back from the dashboard returns to the empty list.
                            Intent j = new Intent(JourneyActivity.this, PreschoolMainActivity.class);
                            startActivity(j);
                        }
                    })
                    .show();
        }

    }

    private void logoutUser() {
        // Passing false with six empty strings marks the session as logged out, so the isLoggedIn
        // checks in this activity and JourneyTestActivity send the user to login; finish keeps
        // Back from returning here.
        session.setLogin(false, "", "", "", "" , "", "");
        // Launching the login activity
        Intent intent = new Intent(JourneyActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
