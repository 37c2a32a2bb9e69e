/*
 * Shows the same navigation-button screen as the other primary activities for a logged-in session
 * and opens the student's term-three progress report in an external viewer. onCreate redirects to
 * login when no session exists and hides the message-teacher button outside four camp codes. It
 * wires each navigation button to pass on the email, child name and student id extras it received.
 * The report address is built from the session id alone, with no camp branching, and is launched
 * only when the activity is first created. Logout asks for confirmation before clearing the
 * session.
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

public class PrimaryTermthreeActivity extends Activity {

    private TextView txtTitleUp,txtReport;
    private ImageButton imgLogout,imgDashboard,imgSetting,imgMsg,imgWa;
    private EditText inputMonth;
    private ListView listView;
    private SessionManager session;

    int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_primarymonthly);

        txtReport        = findViewById(R.id.textReport);
        txtTitleUp       = findViewById(R.id.txtTitleUp);
        imgLogout        = findViewById(R.id.imgLogout);
        listView         = findViewById(R.id.listView);
        imgDashboard     = findViewById(R.id.imgDashboard);
        imgSetting       = findViewById(R.id.imgSetting);
        imgMsg           = findViewById(R.id.imgMsg);
        imgWa            = findViewById(R.id.imgWA);
        Typeface myriadProRegular = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");

        txtTitleUp.setTypeface(myriadProRegular);

        // session manager
        session   = new SessionManager(getApplicationContext());
        // With no session the activity starts the login screen, finishes, and returns before any
        // listener is wired or any report is opened.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        String id    = session.getID();
        String camp  = session.getCamp();

        // equals is called on camp directly, so getCamp must not return null here. Only the codes
        // 12, BPNP, 5 and BDGP keep the message-teacher button visible.
        if(!camp.equals("12") &&  !camp.equals("BPNP") && !camp.equals("5") &&  !camp.equals("BDGP")){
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

                // The extras are read from the starting intent each time a button is tapped. A
                // missing extra is null and is forwarded as null to the next screen.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String std_id     = intent.getStringExtra("student_id");

                Intent intenth = new Intent(PrimaryTermthreeActivity.this, PrimaryMainActivity.class);
                intenth.putExtra("user_email", user_email);
                intenth.putExtra("child_name", child_name);
                intenth.putExtra("student_id", std_id);
                startActivity(intenth);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String std_id     = intent.getStringExtra("student_id");

                Intent intenth = new Intent(PrimaryTermthreeActivity.this, SettingActivity.class);
                intenth.putExtra("user_email", user_email);
                intenth.putExtra("child_name", child_name);
                intenth.putExtra("student_id", std_id);
                startActivity(intenth);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String std_id     = intent.getStringExtra("student_id");

                Intent intenth = new Intent(PrimaryTermthreeActivity.this, PrimaryNotif.class);
                intenth.putExtra("user_email", user_email);
                intenth.putExtra("child_name", child_name);
                intenth.putExtra("student_id", std_id);
                startActivity(intenth);
            }
        });

        // Reachable only for the camp codes that left this button visible; it forwards the same
        // three extras.
        imgWa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String student_id     = intent.getStringExtra("student_id");
                String child_name     = intent.getStringExtra("child_name");

                Intent intenth = new Intent(PrimaryTermthreeActivity.this, PrimaryMessageTeacher.class);
                intenth.putExtra("user_email", user_email);
                intenth.putExtra("child_name", child_name);
                intenth.putExtra("student_id", student_id);
                startActivity(intenth);
            }
        });





        // The raw session id is appended as the student_id query value, and every camp code gets
        // this same address.
        String url     = "https://reports.example/library/html2pdf/examples/"
                +"progressreport_t3_student.php?student_id="+id;
        // savedInstanceState is non-null only when the activity is being recreated, for example
        // after rotation, so this check keeps the report from opening a second time.
        if (savedInstanceState == null) startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url)));






    }

    /**
     * Only the positive button clears the session login state, opens the login screen and finishes
     * this activity so Back cannot return to it. The negative button has no listener and simply
     * dismisses the dialog.
     */
    private void logoutUser() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // continue with logout

                        session.setLogin(false, "", "", "","" ,"" ,"");
                        Intent intent1 = new Intent(PrimaryTermthreeActivity.this, LoginActivity.class);
                        startActivity(intent1);

                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }
}
