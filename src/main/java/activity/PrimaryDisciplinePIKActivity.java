/*
 * Menu screen for a student's discipline categories. onCreate sends anyone not logged in to the
 * login screen; otherwise it wires the header buttons, hides the teacher-message button on other
 * campuses, and on Android 6.0 and later asks for permission to write external storage if it is
 * not already granted. Pink, Tardiness, Yellow and Warning each open one category screen without
 * extras. They are public methods that take a View, which is the form a layout's onClick attribute
 * needs. The header buttons pass on the extras this screen was started with, and logout works
 * through a confirm dialog.
 */
package activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import static android.content.ContentValues.TAG;

public class PrimaryDisciplinePIKActivity extends Activity {

    private ImageButton imgLogout, imgDashboard, imgSetting, imgMsg, imgWa;
    Button btnShowProgress;
    private ProgressDialog pDialog;
    public static final int progress_bar_type = 0;
    private SessionManager session;

    private TextView txtTitle;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_primarydisciplinepik);

        imgLogout = findViewById(R.id.imgLogout);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);

        txtTitle = findViewById(R.id.txtTitleUp);

        Typeface customFont = Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Bold.otf");

        txtTitle.setTypeface(customFont);

        session = new SessionManager(getApplicationContext());

        boolean isLoggedIn = session.isLoggedIn();

        // The return skips all listener wiring and the permission check, and finish() keeps this
        // screen off the back stack while logged out.
        if (!isLoggedIn) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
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
                // The extras are read when the button is clicked; any extra that is missing is
                // passed on as null.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");

                Intent upd = new Intent(PrimaryDisciplinePIKActivity.this, PrimaryMainActivity.class);

                upd.putExtra("user_email", user_email);
                upd.putExtra("child_name", child_name);
                upd.putExtra("student_id", student_id);

                startActivity(upd);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");

                Intent upd = new Intent(PrimaryDisciplinePIKActivity.this, SettingActivity.class);

                upd.putExtra("user_email", user_email);
                upd.putExtra("child_name", child_name);
                upd.putExtra("student_id", student_id);

                startActivity(upd);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");

                Intent upd = new Intent(PrimaryDisciplinePIKActivity.this, PrimaryNotif.class);

                upd.putExtra("user_email", user_email);
                upd.putExtra("child_name", child_name);
                upd.putExtra("student_id", student_id);

                startActivity(upd);
            }
        });

        imgWa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String child_name = intent.getStringExtra("child_name");

                Intent upd = new Intent(PrimaryDisciplinePIKActivity.this, PrimaryMessageTeacher.class);

                upd.putExtra("user_email", user_email);
                upd.putExtra("child_name", child_name);
                upd.putExtra("student_id", student_id);

                startActivity(upd);
            }
        });


        String campus_id = session.getCamp();

        // Logs the campus value that the visibility check below depends on.
        Log.d("CAMP_IDSSSSSSSSSSSSSSS", campus_id);

        // The teacher message button is only offered on these campuses
        if (campus_id.equals("12") || campus_id.equals("BPNP") || campus_id.equals("5") || campus_id.equals("BDGP"))
        {}
        else
        {
            imgWa.setVisibility(View.GONE);
        }

        // From API 23 (M), storage write access must be granted at run time; on older versions it
        // is granted at install, so only a log line is written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
            } else {
                Log.v(TAG, "Permission is revoked");
                // Shows the system permission prompt with request code 1. The prompt does not
                // block, so onCreate returns before the user answers.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            Log.v(TAG, "Permission is granted");
        }
    }

    /**
     * Opens the category screen with no extras, so that screen cannot learn the student from this
     * intent.
     */
    public void Pink(View v)
    {
        Intent intent = new Intent(PrimaryDisciplinePIKActivity.this,PrimaryPinkPIKActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the tardiness screen with no extras.
     */
    public void Tardiness(View v)
    {
        Intent intent = new Intent(PrimaryDisciplinePIKActivity.this,PrimaryTardiPIKActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the yellow category screen with no extras.
     */
    public void Yellow(View v)
    {
        Intent intent = new Intent(PrimaryDisciplinePIKActivity.this,PrimaryYellowPIKActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the warning screen with no extras.
     */
    public void Warning(View v)
    {
        Intent intent = new Intent(PrimaryDisciplinePIKActivity.this,PrimaryWarningPIKActivity.class);
        startActivity(intent);
    }

    /**
     * Choosing yes clears the login state, opens the login screen and finishes this one; choosing
     * no only closes the dialog.
     */
    private void logoutUser() {
        new AlertDialog.Builder(PrimaryDisciplinePIKActivity.this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        session.setLogin(false,"","","","","","");

                        Intent intent = new Intent(PrimaryDisciplinePIKActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }
}
