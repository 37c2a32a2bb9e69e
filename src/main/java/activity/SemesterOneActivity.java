/*
 * Opens a semester report for the logged-in student in an external viewer and offers buttons to
 * other preschool screens. onCreate checks the session first and sends a logged-out user to
 * LoginActivity. It wires buttons that forward the incoming intent's user_email, child_name and
 * student_id extras, and shows the teacher message button only for some camp codes. It then
 * launches the report URL built from the session's student id. logoutUser asks for confirmation,
 * clears the session and returns to login.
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

import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

public class SemesterOneActivity extends Activity {
    private TextView txtReport,txtTitleUp;
    private ListView listView;
    private EditText inputMonth;
    private ImageButton imgLogout,imgDashboard,imgSetting,imgMsg,imgWa;
    private SessionManager session;


    int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //full screen for this activity
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The views below are looked up only after this layout is inflated.
        this.setContentView(R.layout.activity_monthly);
        txtReport = findViewById(R.id.textReport);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);


        //text style
        Typeface tf= Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(tf);

        // Session manager
        session = new SessionManager(getApplicationContext());

        // The return keeps the URL launch and listeners from running for a user with no session.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        String id = session.getID();
        // camp is used only to decide whether the teacher message button is visible.
        final String camp = session.getCamp();


        //Button logout
        imgLogout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                logoutUser();
            }
        });

        //Button dashboard
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            // Extras are read at click time from the launching intent. Missing ones are null and
            // are forwarded as null.
            public void onClick(View v) {
                Intent data = getIntent();
                String user_email = data.getStringExtra("user_email");
                String child_name = data.getStringExtra("child_name");
                String student_id = data.getStringExtra("student_id");

                //change activity
                Intent i = new Intent(SemesterOneActivity.this, PreschoolMainActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);

            }
        });
        // Opens settings with the same three extras.
        imgSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent data = getIntent();
                String user_email = data.getStringExtra("user_email");
                String child_name = data.getStringExtra("child_name");
                String student_id = data.getStringExtra("student_id");

                //change activity
                Intent i = new Intent(SemesterOneActivity.this, SettingActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);

            }
        });
        // Opens the preschool notification list with the same three extras.
        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent data = getIntent();
                String user_email = data.getStringExtra("user_email");
                String child_name = data.getStringExtra("child_name");
                String student_id = data.getStringExtra("student_id");

                //change activity
                Intent i = new Intent(SemesterOneActivity.this, PreschoolNotifActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);

            }
        });

        //teacher message button only for these campuses
        if (!camp.equals("12") && !camp.equals("BPNP") && !camp.equals("5") && !camp.equals("BDGP")) {
            // GONE hides the button and frees its layout space as well. Its click listener is
            // still attached, but a GONE view receives no clicks.
            imgWa.setVisibility(View.GONE);
        }

        // Opens MessageTeacher with the same three extras, which only happens on the camps where
        // the button is visible.
        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent data = getIntent();
                String user_email = data.getStringExtra("user_email");
                String student_id = data.getStringExtra("student_id");
                String child_name = data.getStringExtra("child_name");
                //change activity
                Intent i = new Intent(SemesterOneActivity.this, MessageTeacher.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);

            }
        });

        // The session id is appended to the query string as is.
        String url = "https://zone.portal.example/library/html2pdf/examples/preschool_report.php?student_id="+id;
        // Writes the URL to standard output, which Android sends to logcat.
        System.out.print(url);
        // savedInstanceState is null only on first creation. Recreating the activity, for example
        // after a rotation, therefore does not open the report a second time.
        if (savedInstanceState == null) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

    }

    /**
     * Logs out only after the user confirms; the "no" button has a null listener and just closes
     * the dialog.
     */
    private void logoutUser() {

        new AlertDialog.Builder(SemesterOneActivity.this, R.style.MyDialogTheme)
                //set title and message
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Sets the login flag to false and blanks the six other session values, so
                        // the guard in onCreate sends the user to login next time.
                        session.setLogin(false,"","","","","","");

                        // Launching the login activity
                        Intent i = new Intent(SemesterOneActivity.this, LoginActivity.class);
                        startActivity(i);
                        // finish() keeps this screen from being reachable with back after logout.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
