/*
 * Launches the second-semester preschool report for the logged-in student in whatever app handles
 * https view intents. It also wires a bottom bar that moves to the dashboard, settings,
 * notifications or teacher messaging. Login state, the student ID and the camp come from
 * SessionManager. The bottom buttons instead read user_email, child_name and student_id from the
 * starting intent at click time and copy them onto the next intent. Logout asks for confirmation,
 * clears the session, then opens the login screen.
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

/**
 * Opens the second-semester preschool report in an external viewer as soon as the screen is
 * first created, not again when it is recreated. The bottom buttons pass along the extras this
 * screen was started with.
 */
public class SemesterTwoActivity extends Activity {
    int page = 0;
    private EditText inputMonth;
    private SessionManager session;
    private ListView listView;
    private ImageButton imgLogout, imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg, imgWa;
    private TextView txtReport, txtTitleUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_monthly);

        txtReport = findViewById(R.id.textReport);
        txtTitleUp = findViewById(R.id.txtTitleUp);


        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);

        // The bold font is read from the app's assets on each creation and applied only to the top
        // title; txtReport keeps the layout's font.
        Typeface MyFont = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(MyFont);

        session = new SessionManager(getApplicationContext());
        // Checked before the session's ID and camp are read; returning here leaves every button
        // without a listener and skips the report launch, so nothing below runs for a logged-out
        // user.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        final String id = session.getID();
        final String camp = session.getCamp();

        // imgWa stays visible only when the camp string equals one of the four listed values; any
        // other camp hides it with GONE, which also removes its space from the layout.
        if (camp.equals("12") || camp.equals("BPNP") || camp.equals("5") || camp.equals("BDGP")){

        }else{
            imgWa.setVisibility(View.GONE);

        }

        imgLogout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                logoutUser();
            }
        });
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras are read when the button is tapped, not in onCreate; an extra the
                // starting intent lacks comes back null and is put on the new intent as null.
                Intent intent = getIntent();
                final String email = intent.getStringExtra("user_email");
                final String name = intent.getStringExtra("child_name");
                final String id = intent.getStringExtra("student_id");
                Intent iData = new Intent(SemesterTwoActivity.this, PreschoolMainActivity.class);
                iData.putExtra("user_email", email);
                iData.putExtra("child_name", name);
                iData.putExtra("student_id", id);
                startActivity(iData);
            }
        });
        imgSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                final String email = intent.getStringExtra("user_email");
                final String name = intent.getStringExtra("child_name");
                final String id = intent.getStringExtra("student_id");
                Intent iSetting = new Intent(SemesterTwoActivity.this, SettingActivity.class);
                iSetting.putExtra("user_email", email);
                iSetting.putExtra("child_name", name);
                iSetting.putExtra("student_id", id);
                startActivity(iSetting);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                final String email = intent.getStringExtra("user_email");
                final String name = intent.getStringExtra("child_name");
                final String id = intent.getStringExtra("student_id");
                Intent iMessage = new Intent(SemesterTwoActivity.this, PreschoolNotifActivity.class);
                iMessage.putExtra("user_email", email);
                iMessage.putExtra("child_name", name);
                iMessage.putExtra("student_id", id);
                startActivity(iMessage);
            }
        });
        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                final String email = intent.getStringExtra("user_email");
                final String id = intent.getStringExtra("student_id");
                final String name = intent.getStringExtra("child_name");
                Intent iWA = new Intent(SemesterTwoActivity.this, MessageTeacher.class);
                iWA.putExtra("user_email", email);
                iWA.putExtra("child_name", name);
                iWA.putExtra("student_id", id);
                startActivity(iWA);
            }
        });

        // The report URL uses the session's ID, not the student_id extra the buttons forward; the
        // ID is appended as is, so an ID of 42 gives ...preschool_report_sem2.php?student_id=42.
        String url = "https://zone.school.example/library/html2pdf/examples/preschool_report_sem2.php?student_id=" + id;
        System.out.print(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The ACTION_VIEW intent names no target class, so Android picks an app that handles the
        // https URI; startActivity throws ActivityNotFoundException if no app can.
        if (savedInstanceState == null) startActivity(intent);
    }

    private void logoutUser() {
        // The dialog is non-blocking: logoutUser returns at once and the session is only cleared
        // if the positive button is pressed; the negative button has no listener and simply
        // dismisses.
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // setLogin takes the login flag plus six values, all blanked here; finish
                        // after starting the login screen removes this screen from the back stack.
                        session.setLogin(false,"","","","","","");
                        Intent intent = new Intent(SemesterTwoActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }
}
