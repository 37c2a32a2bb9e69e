/*
 * Shows the secondary progress layout and, on the first creation only, hands a third-term progress
 * report URL for the logged-in student to whichever app handles ACTION_VIEW. onCreate first sends
 * a logged-out user to LoginActivity and stops. Otherwise it wires four footer buttons that
 * forward the launching intent's user_email, child_name and student_id extras to other screens,
 * plus a logout button that confirms through logoutUser. The report link uses the session ID, not
 * the student_id extra.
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

public class SecondaryTermthreeActivity extends Activity {

    private EditText inputMonth;
    private TextView txtReport, txtTitleUp;
    private ImageButton imgLogout, imgDashboard, imgSetting, imgMsg, imgWa;
    private ListView listView;
    /**
     * Created in onCreate from the application context before any listener is set. logoutUser's
     * dialog callback reuses it, so it is always set by the time the logout button can be clicked.
     */
    private SessionManager session;

    int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested before setContentView, so the window is already full-screen when the layout is
        // first inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_secondaryprogress);

        txtReport = findViewById(R.id.textReport);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);

        Typeface myriadProBold = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(myriadProBold);

        // session manager
        session = new SessionManager(getApplicationContext());
        // A logged-out session ends setup here. LoginActivity is started, this activity finishes,
        // and the return skips the listeners and the report launch, so no URL is built from a
        // missing ID.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // This session value, not the student_id extra, is what goes into the report URL at the
        // end of onCreate.
        String id = session.getID();

        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutUser();
            }
        });

        imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are read from the launching intent at click time and passed on unchanged.
                // An extra the caller never supplied comes back null from getStringExtra, and that
                // null is forwarded.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");

                Intent i = new Intent(SecondaryTermthreeActivity.this,SecondaryMainActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);
            }
        });

        // Same forwarding as the dashboard button, but the target is SettingActivity.
        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");

                Intent i = new Intent(SecondaryTermthreeActivity.this,SettingActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);
            }
        });

        // Same three extras, forwarded to SecondaryNotifActivity.
        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");

                Intent i = new Intent(SecondaryTermthreeActivity.this,SecondaryNotifActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);
            }
        });

        // Same three extras, forwarded to RoomTeacherActivity.
        imgWa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");

                Intent i = new Intent(SecondaryTermthreeActivity.this,RoomTeacherActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);
            }
        });

        // The ID is appended by plain concatenation, with no URL encoding. For example, an ID of
        // 42 yields a query ending in student_id=42.
        String pdfURL = "https://reports.example/library/html2pdf/examples/progressreport_t3_student.php?student_id="+id;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfURL));
        // The report opens only when savedInstanceState is null, that is, on the first creation.
        // After recreation from saved state the viewer is not launched a second time, although the
        // Intent is still built.
        if (savedInstanceState == null) startActivity(i);
    }

    /**
     * Only the positive button logs out. The negative button has a null listener, so it simply
     * dismisses the dialog and leaves the session untouched.
     */
    private void logoutUser() {
        new AlertDialog.Builder(this,R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Marks the session logged out and blanks all six string fields. The
                        // isLoggedIn check in any later onCreate then redirects to login.
                        session.setLogin(false,"","","","","","");
                        Intent l = new Intent(SecondaryTermthreeActivity.this,LoginActivity.class);
                        startActivity(l);
                        // finish drops this screen from the back stack, so Back from LoginActivity
                        // does not return here.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }
}
