/*
 * Opens a third-term invoice for the logged-in student in an external ACTION_VIEW handler after
 * showing the secondary invoice layout. onCreate redirects a logged-out session to LoginActivity
 * and stops. Otherwise it reads the session ID and camp, wires footer buttons that forward the
 * launching intent's user_email, child_name and student_id extras, and wires a logout button that
 * confirms through logoutUser. Last, it picks a server directory from the camp value and builds an
 * stdid parameter: the ID placed between two random eight-digit numbers. If no camp branch
 * matches, nothing is launched.
 */
package activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;

import java.util.Random;

public class SecondaryTermthreeInvoiceActivity extends AppCompatActivity {

    private EditText inputMonth;
    private TextView txtReport, txtTitleUp;
    private WebView webview;
    private ImageButton imgLogout, imgDashboard, imgSetting, imgWa, imgMsg;
    private ListView listView;
    /**
     * Set in onCreate before any listener exists. The logout dialog callback relies on it.
     */
    private SessionManager session;

    int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView, so the window is full-screen when the layout is first
        // inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_secondaryinvoice);

        txtReport = findViewById(R.id.textReport);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        webview = findViewById(R.id.webview);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgWa = findViewById(R.id.imgWA);
        imgMsg = findViewById(R.id.imgMsg);

        // A fresh generator on each creation. Its only use is the two padding numbers built after
        // the listeners.
        Random rnd = new Random();

        Typeface myriadProBold = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(myriadProBold);

        // session manager
        session = new SessionManager(getApplicationContext());
        // When the session is logged out, LoginActivity is started and this activity finishes. The
        // return also skips getCamp and every invoice branch.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        String id = session.getID();
        // Selects the invoice directory below. equals is called on this value, so it must be
        // non-null for onCreate to complete.
        String camp = session.getCamp();

        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutUser();
            }
        });

        imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read at click time and forwarded unchanged. A missing extra is
                // forwarded as null.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");

                Intent i = new Intent(SecondaryTermthreeInvoiceActivity.this,SecondaryMainActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);
            }
        });

        // Same forwarding pattern, but the target is SettingActivity.
        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");

                Intent i = new Intent(SecondaryTermthreeInvoiceActivity.this,SettingActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);
            }
        });

        // Same three extras, sent to SecondaryNotifActivity.
        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");

                Intent i = new Intent(SecondaryTermthreeInvoiceActivity.this,SecondaryNotifActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);
            }
        });

        // Same three extras, sent to RoomTeacherActivity.
        imgWa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");

                Intent i = new Intent(SecondaryTermthreeInvoiceActivity.this,RoomTeacherActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);
            }
        });

        // eight-digit random numbers wrapped around the student id in the invoice link
        int num1 = rnd.nextInt(88888889) + 11111111;
        // nextInt(88888889) returns 0 to 88888888, so adding 11111111 keeps each value between
        // 11111111 and 99999999, always eight digits. For example, num1 12345678, id 42 and num2
        // 87654321 concatenate to stdid=123456784287654321.
        int num2 = rnd.nextInt(88888889) + 11111111;

        // Each branch accepts two numeric codes and two letter codes, and the branches differ only
        // in the directory. For example, camp "PIKS" fails the first test and matches the second,
        // so the pik2020 path opens. A camp that matches nothing, such as "11" or "13", opens no
        // invoice.
        if (camp.equals("1") || camp.equals("KJP") || camp.equals("2") || camp.equals("KJS")) {
            // The launch is not gated on savedInstanceState. It runs on every onCreate that passes
            // the login check, and each run draws new random numbers.
            Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10/finance/invoices/kj2020/pdfterm3.php?stdid="+num1+id+num2));
            startActivity(i1);
        } else if (camp.equals("3") || camp.equals("PIKP") || camp.equals("4") || camp.equals("PIKS")) {
            Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10/finance/invoices/pik2020/pdfterm3.php?stdid="+num1+id+num2));
            startActivity(i1);
        } else if (camp.equals("5") || camp.equals("BDGP") || camp.equals("6") || camp.equals("BDGS")) {
            Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10/finance/invoices/bdg2020/pdfterm3.php?stdid="+num1+id+num2));
            startActivity(i1);
        } else if (camp.equals("7") || camp.equals("SMGP") || camp.equals("8") || camp.equals("SMGS")) {
            Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10/finance/invoices/smg2020/pdfterm3.php?stdid="+num1+id+num2));
            startActivity(i1);
        } else if (camp.equals("9") || camp.equals("MLGP") || camp.equals("10") || camp.equals("MLGS")) {
            Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10/finance/invoices/mlg2020/pdfterm3.php?stdid="+num1+id+num2));
            startActivity(i1);
        } else if (camp.equals("12") || camp.equals("BPNP") || camp.equals("14") || camp.equals("BPNS")) {
            Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10/finance/invoices/bpn2020/pdfterm3.php?stdid="+num1+id+num2));
            startActivity(i1);
        }

    }

    /**
     * Only the positive button clears the session. The negative button has no listener and just
     * closes the dialog.
     */
    private void logoutUser() {
        new AlertDialog.Builder(this,R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Logs the session out and blanks its six string fields. Any later login
                        // check then redirects to LoginActivity.
                        session.setLogin(false,"","","","","","");
                        Intent l = new Intent(SecondaryTermthreeInvoiceActivity.this,LoginActivity.class);
                        startActivity(l);
                        // finish removes this screen, so Back from the login screen does not come
                        // back here.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();

    }
}
