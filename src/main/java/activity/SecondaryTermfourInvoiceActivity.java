/*
 * Opens a term invoice in an external app for the logged-in session, choosing the campus-specific
 * invoice endpoint from the session's camp code. onCreate inflates the invoice layout full-screen,
 * sends logged-out users to LoginActivity, and wires four navigation buttons. Each button forwards
 * the user_email, child_name and student_id extras of this activity's intent to its target screen.
 * The invoice query wraps the session ID between two random eight-digit numbers. logoutUser resets
 * the session after a confirmation dialog.
 */
package activity;

import android.annotation.SuppressLint;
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

public class SecondaryTermfourInvoiceActivity extends AppCompatActivity {
    private TextView txtReport;
    private TextView txtTitleUp;
    private ListView listView;
    private WebView webview;
    private ImageButton imgLogout;
    private EditText inputMonth;
    private ImageButton imgDashboard, imgSetting, imgWa,imgMsg;
    private SessionManager session;

    int page = 0;


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen is requested on the window before the content view is set, so the inflated
        // layout has no status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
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

        // This single Random instance supplies both padding numbers drawn further down.
        Random rando = new Random();

        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(tf1);


        // The login check precedes everything that depends on the session. After finish() the
        // return keeps id and camp from being read for a logged-out user.
        session = new SessionManager(getApplicationContext());
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // id and camp are read only once the session is known to be logged in. camp selects the
        // branch in the chain below.
        String id = session.getID();
        String camp = session.getCamp();

        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutUser();

            }
        });


        // The navigation listeners read the extras when clicked and copy them to the new intent as
        // they are. A missing extra comes through as null.
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent in = getIntent();
                String user_email = in.getStringExtra("user_email");
                String child_name = in.getStringExtra("child_name");
                String student_id = in.getStringExtra("student_id");

                Intent myIntent = new Intent(SecondaryTermfourInvoiceActivity.this, SecondaryMainActivity.class);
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

                Intent myIntent = new Intent(SecondaryTermfourInvoiceActivity.this, SettingActivity.class);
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

                Intent myIntent = new Intent(SecondaryTermfourInvoiceActivity.this, SecondaryNotifActivity.class);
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

                Intent myIntent = new Intent(SecondaryTermfourInvoiceActivity.this, RoomTeacherActivity.class);
                myIntent.putExtra("user_email",user_email);
                myIntent.putExtra("child_name",child_name);
                myIntent.putExtra("student_id",student_id);
                startActivity(myIntent);
            }
        });

        String url = "";

        // These bounds make range = 99999999 - 11111111 + 1 = 88888889. nextInt(range) returns 0
        // to 88888888, and adding 11111111 gives 11111111 to 99999999, so every value has exactly
        // eight digits.
        int startint = 11111111;
        int endint = 99999999;
        int range = endint - startint + 1;
// random 8-digit numbers placed around the student id
        int generatednum = rando.nextInt(range) + startint;
        // The second number is drawn separately from the first, so the two may differ or coincide,
        // and both change on every onCreate.
        int generatednumb = rando.nextInt(range) + startint;

        // Each branch accepts two numeric codes and two letter codes for the same campus.
        // String.equals is case-sensitive, so a lower-case code matches nothing. A camp value
        // outside all six groups starts no activity, and the invoice layout stays on screen. There
        // is no savedInstanceState check here, so every onCreate that passes the login check opens
        // the invoice again.
        if (camp.equals("1") || camp.equals("KJP") || camp.equals("2") || camp.equals("KJS")) {
            // The stdid value is plain concatenation: with numbers 12345678 and 87654321 and ID
            // 507, it becomes 1234567850787654321. Only the middle part varies with the session.
            url = "http://203.0.113.10/finance/invoices/kj2020/pdfterm4.php?stdid=" +  generatednum + id + generatednumb ;
            // The intent is started inside each branch, so an unmatched camp never launches the
            // empty url.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        else if (camp.equals("3") || camp.equals("PIKP") || camp.equals("4") || camp.equals("PIKS")) {
            url = "http://203.0.113.10/finance/invoices/pik2020/pdfterm4.php?stdid=" +  generatednum + id + generatednumb ;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        else if (camp.equals("5") || camp.equals("BDGP") || camp.equals("6") || camp.equals("BDGS")) {
            url = "http://203.0.113.10/finance/invoices/bdg2020/pdfterm4.php?stdid=" +  generatednum + id + generatednumb ;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        else if (camp.equals("7") || camp.equals("SMGP") || camp.equals("8") || camp.equals("SMGS")) {
            url = "http://203.0.113.10/finance/invoices/smg2020/pdfterm4.php?stdid=" +  generatednum + id + generatednumb ;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        else if (camp.equals("9") || camp.equals("MLGP") || camp.equals("10") || camp.equals("MLGS" )) {
            url = "http://203.0.113.10/finance/invoices/mlg2020/pdfterm4.php?stdid=" +  generatednum + id + generatednumb ;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        else if  (camp.equals("12") || camp.equals("BPNP") || camp.equals("14") || camp.equals("BPNS")){
            url = "http://203.0.113.10/finance/invoices/bpn2020/pdfterm4.php?stdid=" +  generatednum + id + generatednumb ;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

    }


    /**
     * Asks for confirmation, then clears the session and opens LoginActivity.
     */
    private void logoutUser() {
        // The no button has a null listener, so declining only closes the dialog and keeps the
        // session.
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The session is set to logged-out, with empty strings for each remaining
                        // field, before the login screen is shown.
                        session.setLogin(false, "", "", "", "", "","");

                        Intent intent = new Intent(SecondaryTermfourInvoiceActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // finish() takes this invoice screen off the back stack, so Back from
                        // LoginActivity does not land here.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

}
