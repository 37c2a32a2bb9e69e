/*
 * Opens a student's report for the logged-in session in an external viewer and gives the screen a
 * bottom navigation bar. onCreate sets up a full-screen layout and sends users who are not logged
 * in to LoginActivity. It then attaches click listeners that pass the user_email, child_name and
 * student_id extras this activity was started with on to the dashboard, settings, message and
 * room-teacher screens. The report URL is built from the session's ID, not from the student_id
 * extra, and is launched once per fresh creation. logoutUser clears the session through
 * SessionManager only after the user confirms.
 */
package activity;

import android.annotation.SuppressLint;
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

import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;

public class SecondaryTermaActivity extends Activity {
    private TextView txtReport;
    private TextView txtTitleUp;
    private ListView listView;
    private ImageButton imgLogout;
    private EditText inputMonth;
    private ImageButton imgDashboard, imgSetting, imgWa, imgMsg;
    private SessionManager session;

    int page = 0;


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set on the window before setContentView, so the layout is
        // inflated into a window with the status bar hidden.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_secondaryprogress);



        txtReport = findViewById(R.id.textReport);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);

        // The font is loaded from the app's assets on every onCreate, and only the title view uses
        // it.
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(tf1);


        // The login check runs before any listener is attached or the report is opened. Returning
        // right after finish() stops the rest of onCreate from running for a logged-out user.
        session = new SessionManager(getApplicationContext());
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // The session ID, not the student_id extra, decides whose report is requested below.
        String id = session.getID();

        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutUser();

            }
        });


        // Each navigation listener reads the extras at click time from the intent that started
        // this activity. getStringExtra gives null for a missing key, and that null is forwarded
        // unchanged.
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent in = getIntent();
                String user_email = in.getStringExtra("user_email");
                String child_name = in.getStringExtra("child_name");
                String student_id = in.getStringExtra("student_id");

                Intent myIntent = new Intent(SecondaryTermaActivity.this, SecondaryMainActivity.class);
                myIntent.putExtra("user_email",user_email);
                myIntent.putExtra("child_name",child_name);
                myIntent.putExtra("student_id",student_id);
                startActivity(myIntent);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent in = getIntent();
                String user_email = in.getStringExtra("user_email");
                String child_name = in.getStringExtra("child_name");
                String student_id = in.getStringExtra("student_id");

                Intent myIntent = new Intent(SecondaryTermaActivity.this, SettingActivity.class);
                myIntent.putExtra("user_email",user_email);
                myIntent.putExtra("child_name",child_name);
                myIntent.putExtra("student_id",student_id);

                startActivity(myIntent);
            }
        });
        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent in = getIntent();
                String user_email = in.getStringExtra("user_email");
                String child_name = in.getStringExtra("child_name");
                String student_id = in.getStringExtra("student_id");

                Intent myIntent = new Intent(SecondaryTermaActivity.this, SecondaryNotifActivity.class);
                myIntent.putExtra("user_email",user_email);
                myIntent.putExtra("child_name",child_name);
                myIntent.putExtra("student_id",student_id);

                startActivity(myIntent);
            }
        });
        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent in = getIntent();
                String user_email = in.getStringExtra("user_email");
                String student_id = in.getStringExtra("student_id");
                String child_name = in.getStringExtra("child_name");

                Intent myIntent = new Intent(SecondaryTermaActivity.this, RoomTeacherActivity.class);
                myIntent.putExtra("user_email",user_email);
                myIntent.putExtra("child_name",child_name);
                myIntent.putExtra("student_id",student_id);
                startActivity(myIntent);
            }
        });

        // The ID is concatenated straight onto the query, so a session ID of 507 produces a URL
        // ending in student_id=507.
        String url = "https://reports.example/library/html2pdf/examples/prelimreport_alevel_mock_student.php?student_id=" + id ;
        // ACTION_VIEW hands the URL to whichever installed app handles web links. The
        // savedInstanceState check limits this to the first creation, so a rotation or other
        // recreation restores the screen without opening the report again.
        if (savedInstanceState == null) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }


    /**
     * Asks for confirmation, then clears the session and opens LoginActivity.
     */
    private void logoutUser() {
        // The negative button has a null listener, so choosing no only dismisses the dialog and
        // leaves the session as it was.
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Login is set to false, and empty strings are passed for all six
                        // remaining fields before the login screen is opened.
                        session.setLogin(false, "", "", "", "", "","");

                        Intent intent = new Intent(SecondaryTermaActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // finish() removes this screen, so pressing Back on the login screen does
                        // not return to it.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

}
