/*
 * Shows the logged-in user's secondary discipline records in the layout shared with
 * SecondaryDisciplineActivity, with fuller rows and a working download button. onCreate binds the
 * views and sends a logged-out user to the login screen. It then wires the bottom-bar buttons,
 * posts the session's student id through sendRequest and sets up the download. The Volley reply
 * reaches showJSON, which parses it into parallel collections, sets them as the list adapter and,
 * when there are no rows, offers a dialog back to the dashboard. The download button
 * Base64-encodes the same student id into a query string and opens the report in an outside
 * viewer.
 */
package activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.ixbefen.bbs_apps.CustomListSecondaryDisciplineBDG;
import com.ixbefen.bbs_apps.ParseSecondaryDisciplineBDGJSON;
import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class SecondaryDisciplineBDGActivity extends Activity {

    private TextView txtTitle,txtTitleUp,txtStaff,txtDate,txtSummary,txtEntry;
    /**
     * Created in onCreate before any listener is wired; it supplies the login check and the
     * student id and is written only by logoutUser.
     */
    private SessionManager session;
    private ImageButton imgLogout,imgDashboard,imgSetting,imgMsg,imgWa;
    private ListView listView;
    private Button btnDownload;
    private EditText inputMonth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window so the layout fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Same layout as SecondaryDisciplineActivity, so every id looked up below exists in both
        // screens.
        setContentView(R.layout.activity_secondarydiscipline);
        txtTitle = findViewById(R.id.textTitle);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        txtStaff = findViewById(R.id.textStaff);
        txtDate = findViewById(R.id.textDate);
        txtSummary = findViewById(R.id.textSummary);
        txtEntry = findViewById(R.id.textEntry);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);
        btnDownload = findViewById(R.id.btnDownload);
        //Get font
        String fontPath = "fonts/MyriadPro-Bold.otf";
//set font for specific textview instead whole activity
        Typeface typeface = Typeface.createFromAsset(getAssets(),
                fontPath);
        // Only the top title gets the bold asset font; every other text view keeps the font from
        // the theme.
        txtTitleUp.setTypeface(typeface);

        session = new SessionManager(getApplicationContext());
        // finish() does not end onCreate by itself, so the return is what keeps a logged-out user
        // from getting listeners, the request and the download handler.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        //logout
        imgLogout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                logoutUser();
            }
        });

        //go to dashboard
        imgDashboard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // Each bar button reads the extras of the intent that opened this screen at click
                // time and forwards the same three keys; a missing extra is passed on as null.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                // Launch secondary Dashboard2 Screen
                Intent in = new Intent(SecondaryDisciplineBDGActivity.this, SecondaryMainActivity.class);
                //put email
                in.putExtra("user_email", user_email);
                in.putExtra("child_name", child_name);
                in.putExtra("student_id", student_id);
                startActivity(in);
            }
        });
        //go to setting
        imgSetting.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // Same forwarding as the dashboard button, into the settings screen.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                // Launch Setting Screen
                Intent in = new Intent(SecondaryDisciplineBDGActivity.this, SettingActivity.class);
                // put email
                in.putExtra("user_email", user_email);
                in.putExtra("child_name", child_name);
                in.putExtra("student_id", student_id);
                startActivity(in);
            }
        });
        //go to notification
        imgMsg.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // Same forwarding again, into the notification screen.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                // Launch Notification Screen
                Intent in = new Intent(SecondaryDisciplineBDGActivity.this, SecondaryNotifActivity.class);
                // put email
                in.putExtra("user_email", user_email);
                in.putExtra("child_name", child_name);
                in.putExtra("student_id", student_id);
                startActivity(in);
            }
        });
        //go to chat
        imgWa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // Reads the keys in a different order from the other buttons but puts the same
                // three extras.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String child_name = intent.getStringExtra("child_name");
                // Launch Chat Screen
                Intent in = new Intent(SecondaryDisciplineBDGActivity.this, RoomTeacherActivity.class);
                // put email
                in.putExtra("user_email", user_email);
                in.putExtra("child_name", child_name);
                in.putExtra("student_id", student_id);
                startActivity(in);
            }
        });

        // Both the list request and the download use this session id, not the student_id extra the
        // bar buttons forward.
        String student_id = session.getID();

        sendRequest(student_id);

        // Unlike SecondaryDisciplineActivity, the button stays visible here and is given a
        // handler.
        btnDownload.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                // The anonymous listener captures the local read from the session during onCreate,
                // so a click never re-reads the session.
                String s = student_id;
                // Encodes the id's bytes in the platform's default charset as Base64 with no line
                // breaks, so the value stays in one piece inside the query string. Example: an id
                // of 1234 becomes MTIzNA==.
                final String student_idm= Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);

                String url = "https://zone.school.example/library/html2pdf/examples/report_yellow_form_student_bdg.php?student_id="+student_idm;
                System.out.print(url);
                // ACTION_VIEW with an https address hands the report to whatever app handles web
                // links; if no such app exists, startActivity throws ActivityNotFoundException.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            }
        });


    }
    /**
     * Builds a form-encoded POST whose only field is student_id; Volley delivers both callbacks on
     * the main thread, so they can touch views directly.
     */
    private void sendRequest(final String student_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL_SECONDARYDISCIPLINEBDG,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any successful reply body is handed on unchecked; turning it into rows
                        // is left to the parser in showJSON.
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error's class is tested branch by branch in order, so the first
                        // match picks the toast text; any other VolleyError subtype falls through
                        // to the final branch.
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
                        }else {
                            message = "No Data.";}
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<String, String>();
                //Adding parameters to sparent
                params.put("student_id", student_id);
                return params;
            }
        };

        // Sent through the app's one shared queue, once per onCreate.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }
    /**
     * Like the list in SecondaryDisciplineActivity, but each row also draws on the talking, point,
     * details, datecase and timecase collections.
     */
    private void showJSON(String response){
        ParseSecondaryDisciplineBDGJSON pj = new ParseSecondaryDisciplineBDGJSON (response);
        pj.parseSecondaryDisciplineBDGJSON();
        // The nine parser collections are passed in this fixed order, so each row is taken from
        // the same position in every collection.
        CustomListSecondaryDisciplineBDG cl = new CustomListSecondaryDisciplineBDG(this, pj.description,pj.staff,pj.entry,pj.idr,pj.talking,pj.point,pj.details,pj.datecase,pj.timecase);
        listView.setAdapter(cl);
        // The reply can arrive after the activity was destroyed, and a dialog then has no live
        // window to attach to, so it is built only while the activity is alive. Example: an empty
        // reply while the screen is open shows the dialog; after the screen was closed it shows
        // nothing.
        if (cl.isEmpty() && !isDestroyed()) {
            new AlertDialog.Builder(this,R.style.MyDialogTheme)
                    .setTitle("No Discipline")
                    .setMessage("There are no discipline reports for your child.")
                    .setCancelable(true)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            // OK opens the dashboard with no extras attached, unlike the bar's
                            // dashboard button, and leaves this screen on the back stack.
                            Intent in = new Intent(SecondaryDisciplineBDGActivity.this, SecondaryMainActivity.class);
                            startActivity(in);
                        }
                    })
                    .show();
        }

    }
    private void logoutUser() {

        // Nothing is cleared until the positive button is pressed; the negative button has no
        // listener and only closes the dialog.
        new AlertDialog.Builder(this,R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // clear the session
                        session.setLogin(false, "", "", "", "", "", "");
                        // Launching the login activity
                        Intent intent = new Intent(SecondaryDisciplineBDGActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Removes this screen so that going back from the login screen does not
                        // return here.
                        finish();

                    }
                }).setNegativeButton(android.R.string.no, null).show();



    }


}
