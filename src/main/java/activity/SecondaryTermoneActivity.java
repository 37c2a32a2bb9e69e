/*
 * Opens a student's term-one progress report in an external viewer, behind a full-screen screen
 * with navigation buttons. onCreate binds the views, sets the title font and requires a logged-in
 * session; without one it goes to LoginActivity and stops. With a session it wires logout and four
 * navigation buttons, then builds the report URL from the session's ID. On first creation it sends
 * that URL to an ACTION_VIEW intent. The navigation buttons copy user_email, child_name and
 * student_id from the launching intent into the next screen's intent, and logout goes through a
 * confirmation dialog.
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

import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;

public class SecondaryTermoneActivity extends Activity {
    private SessionManager session;

    private TextView txtReport,txtTitleUp;
    private EditText inputMonth;
    private ListView listView;
    private ImageButton imgLogout;
    private ImageButton imgDashboard, imgSetting, imgMsg, imgWa;
    int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the screen uses the whole display.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Shares this layout with SecondaryTermigActivity. Only the URL opened below differs
        // between the two screens.
        setContentView(R.layout.activity_secondaryprogress);

        txtReport = findViewById(R.id.textReport);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgWa = findViewById(R.id.imgWA);
        imgMsg = findViewById(R.id.imgMsg);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        // Only the title view gets this font.
        txtTitleUp.setTypeface(font);

        session = new SessionManager(getApplicationContext());
        boolean sesi = session.isLoggedIn();
        // Without a session the user is sent to login and this screen is finished. The return
        // keeps the rest of onCreate from running, so no listeners are set and no URL is built.
        if (!sesi) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // The report URL is built from the session's ID, not from the student_id extra that the
        // buttons forward.
        String id = session.getID();


        imgLogout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                logoutUser();
            }
        });

        // Each navigation handler reads the extras from getIntent() when the button is clicked. An
        // extra that was never supplied is passed on as null.
        imgDashboard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                final Intent intent0 = getIntent();
                final String user_email = intent0.getStringExtra("user_email");
                final String child_name = intent0.getStringExtra("child_name");
                final String student_id = intent0.getStringExtra("student_id");

                Intent refresh = new Intent(SecondaryTermoneActivity.this, SecondaryMainActivity.class);
                refresh.putExtra("user_email", user_email);
                refresh.putExtra("child_name", child_name);
                refresh.putExtra("student_id", student_id);
                // This screen stays on the back stack, so Back returns here.
                startActivity(refresh);

            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                final Intent intent0 = getIntent();
                final String user_email = intent0.getStringExtra("user_email");
                final String child_name = intent0.getStringExtra("child_name");
                final String student_id = intent0.getStringExtra("student_id");

                Intent refresh = new Intent(SecondaryTermoneActivity.this, SettingActivity.class);
                refresh.putExtra("user_email", user_email);
                refresh.putExtra("child_name", child_name);
                refresh.putExtra("student_id", student_id);
                startActivity(refresh);

            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                final Intent intent0 = getIntent();
                final String user_email = intent0.getStringExtra("user_email");
                final String child_name = intent0.getStringExtra("child_name");
                final String student_id = intent0.getStringExtra("student_id");

                Intent refresh = new Intent(SecondaryTermoneActivity.this, SecondaryNotifActivity.class);
                refresh.putExtra("user_email", user_email);
                refresh.putExtra("child_name", child_name);
                refresh.putExtra("student_id", student_id);
                startActivity(refresh);

            }
        });

        // Opens RoomTeacherActivity with the same three extras as the other buttons.
        imgWa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                final Intent intent0 = getIntent();
                final String user_email = intent0.getStringExtra("user_email");
                final String student_id = intent0.getStringExtra("student_id");
                final String child_name = intent0.getStringExtra("child_name");

                Intent refresh = new Intent(SecondaryTermoneActivity.this, RoomTeacherActivity.class);
                refresh.putExtra("user_email", user_email);
                refresh.putExtra("child_name", child_name);
                refresh.putExtra("student_id", student_id);
                startActivity(refresh);

            }
        });


        // The ID is appended to the query without URL encoding.
        String weburl = "https://reports.example/library/html2pdf/examples/progressreport_t1_student.php?student_id=" + id;
        // Writes the URL to standard output, which Android routes to the log, with no trailing
        // newline.
        System.out.print(weburl);
        Intent intentt = new Intent(Intent.ACTION_VIEW);
        intentt.setData(Uri.parse(weburl));
        // The viewer is launched only when there is no saved state. A recreated activity, for
        // example after rotation, does not open the report again.
        if (savedInstanceState == null) this.startActivity(intentt);

    }

    /**
     * Shows a yes/no dialog. The no button has a null listener, so it only closes the dialog and
     * the session stays active.
     */
    private void logoutUser() {
        new AlertDialog.Builder(SecondaryTermoneActivity.this, R.style.MyDialogTheme).setTitle("Confirm").setMessage("Are You Sure you want to logout ? ").setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Marks the session logged out by passing false and six empty strings.
                        session.setLogin(false, "", "", "", "", "", "");

                        // Launching the login activity
                        Intent intent = new Intent(SecondaryTermoneActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen so Back from login does not reopen it.
                        finish();
                    }
                }).setNegativeButton(android.R.string.no, null).show();

    }


}
