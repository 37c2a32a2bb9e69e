/*
 * Shows the same navigation toolbar as the other primary screens and, on first creation, opens a
 * student report link in an external viewer. onCreate checks the SessionManager login flag,
 * sending the user to LoginActivity if it is false, then reads the student id and campus code from
 * the session. The campus code only controls whether the imgWa button is shown; the report link
 * depends on the student id alone. The toolbar buttons forward the launching intent's user_email,
 * child_name and student_id extras, and logout clears the session after confirmation.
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

public class PrimaryTermtwoActivity extends Activity {
    private SessionManager session;
    private TextView txtReport;
    private TextView txtTitleUp;
    private ListView listView;
    private EditText inputMonth;
    private ImageButton imgDashboard;
    private ImageButton imgLogout;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgWa;

    int page = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar; the mask argument confines the change to FLAG_FULLSCREEN.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Every view looked up below must exist in activity_primarymonthly, because findViewById
        // returns null for an id missing from the layout and the later calls on that view would
        // then throw.
        setContentView(R.layout.activity_primarymonthly);


        txtReport = findViewById(R.id.textReport);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgWa = findViewById(R.id.imgWA);
        imgMsg = findViewById(R.id.imgMsg);

        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Bold.otf");

        txtTitleUp.setTypeface(type);

        session = new SessionManager(getApplicationContext());

        // Returning here skips the listeners and the report link, so a user who is not logged in
        // only reaches LoginActivity.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // The report link uses this session id; the toolbar listeners use the student_id extra
        // instead.
        String student_id = session.getID();
        String camp = session.getCamp();

        // imgWa stays visible only for camp values 12, BPNP, 5 and BDGP; any other value, such as
        // "3", removes it from the layout with GONE.
        if(!camp.equals("12") && !camp.equals("BPNP") && !camp.equals("5") && !camp.equals("BDGP") ){
            imgWa.setVisibility(View.GONE);
        }

        imgLogout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                logoutUser();
            }
        });

        imgDashboard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Read from the launching intent at click time; an absent extra is forwarded as
                // null, and this student_id shadows the session one.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                Intent i = null;
                i = new Intent(PrimaryTermtwoActivity.this, PrimaryMainActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);


            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Forwards the same extras as the dashboard button, to SettingActivity.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                Intent i = null;
                i = new Intent(PrimaryTermtwoActivity.this, SettingActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);

            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                Intent i = null;
                i = new Intent(PrimaryTermtwoActivity.this, PrimaryNotif.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);

            }
        });

        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Same forwarding to PrimaryMessageTeacher, reachable only where the button stayed
                // visible.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String child_name = intent.getStringExtra("child_name");
                Intent i = null;
                i = new Intent(PrimaryTermtwoActivity.this, PrimaryMessageTeacher.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);

            }
        });

        // Appends the session student id directly, so id 42 gives a link ending in ?student_id=42.
        String url_semester = "https://portal.campus.example/library/html2pdf/examples/semester1_report_pri_student.php?student_id="+student_id;
        // savedInstanceState is null only on the first creation; after a recreation such as a
        // rotation it is non-null, so the link is not opened a second time.
        if (savedInstanceState == null) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_semester)));

    }


    private void logoutUser(){

        // The negative button has a null listener, so choosing it just dismisses the dialog and
        // keeps the session.
        new AlertDialog.Builder(this,R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Passes false and six empty strings to SessionManager to log the user
                        // out, then opens LoginActivity and finishes this screen so it is not left
                        // on the back stack.
                        session.setLogin(false, "", "", "", "", "", "");

                        Intent i = new Intent(PrimaryTermtwoActivity.this, LoginActivity.class);
                        startActivity(i);
                        PrimaryTermtwoActivity.this.finish();

                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }
}
