/*
 * Sends a logged-in user to an external viewer for a term invoice, and offers navigation buttons
 * to other screens. onCreate first checks the session and sends a logged-out user to
 * LoginActivity. It then wires four buttons that each forward the user_email, child_name and
 * student_id extras of the incoming intent to another activity. Finally it builds an invoice URL
 * from the session's camp code and student id and launches it with ACTION_VIEW. logoutUser asks
 * for confirmation, clears the session and returns to LoginActivity.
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

public class SecondaryTermtwoInvoiceActivity extends AppCompatActivity {
    private TextView txtReport,txtTitleUp;
    private ListView listView;
    private EditText inputMonth;
    private ImageButton imgLogout,imgDashboard,imgSetting,imgMsg,imgWa;
    /**
     * Created in onCreate and used again by logoutUser, so logout acts on the same session object
     * that passed the login check.
     */
    private SessionManager session;
    private WebView webview;

    int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //full screen for this activity
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be inflated before the findViewById calls below, or they return null.
        this.setContentView(R.layout.activity_secondaryinvoice);
        txtReport = findViewById(R.id.textReport);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        webview = findViewById(R.id.webview);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgWa = findViewById(R.id.imgWA);
        imgMsg = findViewById(R.id.imgMsg);

        Random r = new Random();



        //text style
        Typeface tf= Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        // Only the top title gets the bundled bold font; the asset is loaded again each time the
        // activity is created.
        txtTitleUp.setTypeface(tf);

        // Session manager
        session = new SessionManager(getApplicationContext());

        // Without a login there is no student id or camp to build the invoice URL from. The return
        // stops the listeners and the URL launch from running after finish().
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // Both values come from the stored session, not from the intent extras. id is embedded in
        // the invoice URL and camp selects which invoice path is used.
        String id = session.getID();
        String camp = session.getCamp();


        //Button logout
        imgLogout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                logoutUser();
            }
        });

        //Button dashboard
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Extras are read at click time from the intent that started this activity.
                // getStringExtra gives null for a missing key, and that null is forwarded
                // unchanged.
                Intent data = getIntent();
                String user_email = data.getStringExtra("user_email");
                String child_name = data.getStringExtra("child_name");
                String student_id = data.getStringExtra("student_id");

                //change activity
                Intent i = new Intent(SecondaryTermtwoInvoiceActivity.this, SecondaryMainActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);

            }
        });
        // Same forwarding as the dashboard button, but the target is the settings screen.
        imgSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent data = getIntent();
                String user_email = data.getStringExtra("user_email");
                String child_name = data.getStringExtra("child_name");
                String student_id = data.getStringExtra("student_id");

                //change activity
                Intent i = new Intent(SecondaryTermtwoInvoiceActivity.this, SettingActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);

            }
        });
        // Opens the secondary notification list with the same three extras.
        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent data = getIntent();
                String user_email = data.getStringExtra("user_email");
                String child_name = data.getStringExtra("child_name");
                String student_id = data.getStringExtra("student_id");

                //change activity
                Intent i = new Intent(SecondaryTermtwoInvoiceActivity.this, SecondaryNotifActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);

            }
        });

        // Opens RoomTeacherActivity; the order of putExtra calls does not matter, since extras are
        // keyed by name.
        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent data = getIntent();
                String user_email = data.getStringExtra("user_email");
                String student_id = data.getStringExtra("student_id");
                String child_name = data.getStringExtra("child_name");
                //change activity
                Intent i = new Intent(SecondaryTermtwoInvoiceActivity.this, RoomTeacherActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("student_id",student_id);
                i.putExtra("child_name",child_name);
                startActivity(i);

            }
        });
        //random 8-digit padding around the student id
        int n1 = r.nextInt(88888889) + 11111111;
        int n2 = r.nextInt(88888889) + 11111111;
        // The stdid value is plain string concatenation; for example n1=12345678, id "42" and
        // n2=87654321 give "123456784287654321". Each branch accepts two numeric and two letter
        // camp codes that share one path. If camp matches none of them, no viewer is launched and
        // only this screen's layout is shown.
        if (camp.equals("1") || camp.equals("KJP") || camp.equals("2") || camp.equals("KJS")) {
            String url = "http://203.0.113.10/finance/invoices/kj2020/pdfterm2.php?stdid="+n1+id+n2;
            // ACTION_VIEW hands the URL to whichever installed app handles it. This runs on every
            // onCreate, so recreating the activity opens the invoice again, and startActivity
            // throws ActivityNotFoundException if no app can handle the URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }else if (camp.equals("3") || camp.equals("PIKP") || camp.equals("4") || camp.equals("PIKS")) {
            String url = "http://203.0.113.10/finance/invoices/pik2020/pdfterm2.php?stdid="+n1+id+n2;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }else if (camp.equals("5") || camp.equals("BDGP") || camp.equals("6") || camp.equals("BDGS")) {
            String url = "http://203.0.113.10/finance/invoices/bdg2020/pdfterm2.php?stdid="+n1+id+n2;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }else if (camp.equals("7") || camp.equals("SMGP") || camp.equals("8") || camp.equals("SMGS")) {
            String url = "http://203.0.113.10/finance/invoices/smg2020/pdfterm2.php?stdid="+n1+id+n2;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }else if (camp.equals("9") || camp.equals("MLGP") || camp.equals("10") || camp.equals("MLGS")) {
            String url = "http://203.0.113.10/finance/invoices/mlg2020/pdfterm2.php?stdid="+n1+id+n2;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }else if (camp.equals("12") || camp.equals("BPNP") || camp.equals("14") || camp.equals("BPNS")) {
            String url = "http://203.0.113.10/finance/invoices/bpn2020/pdfterm2.php?stdid="+n1+id+n2;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

    }
    /**
     * Logs out only after the user confirms in a dialog. The negative button has a null listener,
     * so it just dismisses the dialog and leaves the session intact.
     */
    private void logoutUser() {

        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                //set title and message
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Marks the session as logged out and overwrites the six other stored
                        // values with empty strings, so the next isLoggedIn check fails.
                        session.setLogin(false,"","","","","","");

                        // Launching the login activity
                        Intent i = new Intent(SecondaryTermtwoInvoiceActivity.this, LoginActivity.class);
                        startActivity(i);
                        // finish() removes this screen, so pressing back from the login screen
                        // cannot return to it.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
