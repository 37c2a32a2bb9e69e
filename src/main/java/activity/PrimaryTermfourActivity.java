/*
 * Opens a report page for the logged-in student in an external viewer. onCreate runs the same
 * session check, camp rule and navigation wiring as the tardiness screen, then builds a web
 * address with the session's student id as a query parameter and fires an ACTION_VIEW intent for
 * it. The list in the layout is never filled here. The intent is sent only when savedInstanceState
 * is null, so recreating the activity does not open the report a second time. logoutUser resets
 * the session after a confirmation dialog.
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

public class PrimaryTermfourActivity extends Activity {
    private EditText inputMonth;
    private SessionManager session;
    private TextView txtReport;
    private TextView txtTitleUp;
    private ImageButton imgLogout;
    private ListView listView;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgWa;
    int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Only the views looked up below are used from this layout.
        setContentView(R.layout.activity_primarymonthly);

        txtReport = findViewById(R.id.textReport);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(font);

        session = new SessionManager(getApplicationContext());

        // Without a login this opens LoginActivity and returns before any listener is set or the
        // report is opened.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        String camp = session.getCamp();

        // The four listed camp values keep the teacher-message button; for any other value it is
        // removed with GONE.
        if (camp.equals("12") || camp.equals("BPNP") || camp.equals("5") || camp.equals("BDGP")) {

        } else {
            imgWa.setVisibility(View.GONE);
        }

        // Session student id used only for the report address; the student_id locals declared
        // inside the button handlers shadow it and come from the intent extras instead.
        String student_id = session.getID();

        imgLogout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                logoutUser();
            }
        });

        // Forwards the three extras this activity was started with unchanged; missing extras are
        // passed on as null.
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryTermfourActivity.this,
                        PrimaryMainActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryTermfourActivity.this,
                        SettingActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryTermfourActivity.this,
                        PrimaryNotif.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // Same forwarding as the other buttons, here to PrimaryMessageTeacher; the button may
        // already be hidden by the camp check.
        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String student_id = i.getStringExtra("student_id");
                String child_name = i.getStringExtra("child_name");

                Intent intent = new Intent(PrimaryTermfourActivity.this,
                        PrimaryMessageTeacher.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // The student id is appended as the student_id query parameter of the report address.
        String url = "https://zone.school.example/library/html2pdf/examples/semester2_report_pri_student.php?student_id="+student_id;
        // The system resolves an ACTION_VIEW intent for an https address to an app that can show
        // it, usually a browser; startActivity throws ActivityNotFoundException if no app can
        // handle it.
        Intent i1 = new Intent(Intent.ACTION_VIEW);
        i1.setData(Uri.parse(url));
        // savedInstanceState is non-null only when the activity is recreated, for example after
        // rotation, so the report opens once per fresh launch.
        if (savedInstanceState == null) startActivity(i1);
    }

    /**
     * Logs out after confirmation: setLogin is called with false and blank strings, LoginActivity
     * opens, and finish removes this screen from the back stack.
     */
    private void logoutUser() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme).setTitle("Confirm").setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        session.setLogin(false, "", "", "", "", "", "");

                        // Launching the login activity
                        Intent intent = new Intent(PrimaryTermfourActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }}).setNegativeButton(android.R.string.no, null).show();

    }
}
