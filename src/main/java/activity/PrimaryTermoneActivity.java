/*
 * Opens the student's term-one progress report in an external viewer on a fresh start, keeping the
 * primary monthly layout and its header buttons behind it. onCreate checks the session first and
 * sends logged-out users to login, stopping there. Otherwise it wires navigation buttons that
 * forward the user_email, child_name and student_id extras of the launching intent. The report
 * link is built from the session's student id rather than from those extras. logoutUser clears the
 * session only after the user confirms.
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

import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

public class PrimaryTermoneActivity extends Activity {

    private ListView listView;
    private EditText inputMonth;
    private ImageButton imgLogout;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgWa;
    private TextView txtTitleUp;
    private TextView txtReport;
    private SessionManager session;

    int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_primarymonthly);

        txtReport = findViewById(R.id.textReport);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);


        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/MyriadPro-Bold.otf");

        txtTitleUp.setTypeface(tf);

        // Session manager
        session = new SessionManager(getApplicationContext());

        // Without a stored login the activity starts LoginActivity and returns before any listener
        // is set or the report is opened.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // These values come from the session; the button handlers below read the launching
        // intent's extras instead, so the two can differ.
        String student_id =  session.getID();
        String campus =  session.getCamp();

        // Only campus codes 12, BPNP, 5 and BDGP keep the message-teacher button; every other code
        // hides it with GONE.
        if (campus.equals("12") || campus.equals("BPNP") || campus.equals("5") || campus.equals("BDGP")) {

        } else {
            imgWa.setVisibility(View.GONE);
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
                // getStringExtra returns null for an absent key, and that null is forwarded
                // unchanged to the next screen.
                Intent i = getIntent();

                String email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                // This activity is not finished, so back returns here without onCreate running
                // again.
                Intent intent = new Intent(PrimaryTermoneActivity.this, PrimaryMainActivity.class);

                intent.putExtra("user_email", email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = getIntent();

                String email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryTermoneActivity.this, SettingActivity.class);

                intent.putExtra("user_email", email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = getIntent();

                String email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryTermoneActivity.this, PrimaryNotif.class);

                intent.putExtra("user_email", email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        imgWa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = getIntent();

                String email = i.getStringExtra("user_email");
                String student_id = i.getStringExtra("student_id");
                String name = i.getStringExtra("child_name");

                Intent intent = new Intent(PrimaryTermoneActivity.this, PrimaryMessageTeacher.class);

                intent.putExtra("user_email", email);
                intent.putExtra("child_name", name);
                intent.putExtra("student_id", student_id);

                startActivity(intent);
            }
        });


        // The session's student id is appended directly to the query string, so 4021 gives
        // student_id=4021 at the end of the link.
        String url = "https://zone.portal.example/library/html2pdf/examples/progressreport_t1_student.php?student_id="+student_id;
        // Prints the link to standard output without a trailing newline.
        System.out.print(url);
        Intent report = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // savedInstanceState is null only on a fresh start, so a recreation such as a rotation
        // does not open the report a second time.
        if (savedInstanceState == null) startActivity(report);
    }

    /**
     * Asks for confirmation first; the negative button has no listener and only dismisses the
     * dialog.
     */
    private void logoutUser() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the login with empty fields, then starts login; finish removes
                        // this screen from the back stack.
                        session.setLogin(false, "", "", "", "", "", "");
                        // Launching the login activity
                        Intent intent = new Intent(PrimaryTermoneActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
