/*
 * Shows a navigation screen for a logged-in student and, on creation, hands a term-three invoice
 * PDF link to whatever app handles ACTION_VIEW. onCreate first checks the SessionManager login
 * flag and sends the user to LoginActivity if it is false; otherwise it reads the student id and
 * campus code from the session. The campus code decides whether the imgWa button stays visible and
 * which of six invoice paths the link uses. The toolbar buttons forward the launching intent's
 * user_email, child_name and student_id extras to their target screens, and logout clears the
 * session after a confirmation dialog.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class PrimaryTermthreeInvoiceActivity extends Activity {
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
    Button btnBack;
    Button btnArchieved;

    int page = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for this window; both arguments are FLAG_FULLSCREEN, so the mask
        // limits the change to that one flag and leaves every other window flag as it was.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_primaryinvoice);


        txtReport = findViewById(R.id.textReport);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);
        btnBack = findViewById(R.id.btnBack);
        btnArchieved = findViewById(R.id.btnArchieved);

        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Bold.otf");

        // Created before the session check but used only after it, to draw the two numbers that
        // wrap the student id in the invoice link.
        Random generator = new Random();

        txtTitleUp.setTypeface(type);

        session = new SessionManager(getApplicationContext());

        // Without a login the screen opens LoginActivity and returns at once, so none of the
        // listeners below are attached and no invoice link is opened.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // The session, not the intent extras, supplies the id used in the invoice link; the
        // toolbar listeners below take student_id from the extras instead.
        String student_id = session.getID();
        String camp = session.getCamp();

        // The imgWa button stays visible only for camp values 12, BPNP, 5 and BDGP; for example
        // camp "7" sets it to GONE, which also removes the space it took in the layout.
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

                // The extras are read from the intent that started this screen each time the
                // button is pressed; a missing extra comes back as null and is forwarded as null.
                // This local student_id shadows the session value declared in onCreate.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                Intent i = null;
                i = new Intent(PrimaryTermthreeInvoiceActivity.this, PrimaryMainActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);


            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Forwards the same three extras as the dashboard button, here to SettingActivity.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                Intent i = null;
                i = new Intent(PrimaryTermthreeInvoiceActivity.this, SettingActivity.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);

            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Forwards the same three extras to PrimaryNotif.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String student_id = intent.getStringExtra("student_id");
                Intent i = null;
                i = new Intent(PrimaryTermthreeInvoiceActivity.this, PrimaryNotif.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);

            }
        });

        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Same forwarding to PrimaryMessageTeacher; this listener only fires for camps
                // where the button was left visible.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String child_name = intent.getStringExtra("child_name");
                Intent i = null;
                i = new Intent(PrimaryTermthreeInvoiceActivity.this, PrimaryMessageTeacher.class);
                i.putExtra("user_email",user_email);
                i.putExtra("child_name",child_name);
                i.putExtra("student_id",student_id);
                startActivity(i);

            }
        });


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts PrimaryLetterActivity with no extras and leaves this screen on the back
                // stack, since finish is not called.
                Intent mainIntent = new Intent(PrimaryTermthreeInvoiceActivity.this,PrimaryLetterActivity.class);
                PrimaryTermthreeInvoiceActivity.this.startActivity(mainIntent);
            }
        });

        btnArchieved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the back button, opens PrimaryArchievedActivity without extras and keeps
                // this screen underneath it.
                Intent mainIntent = new Intent(PrimaryTermthreeInvoiceActivity.this,PrimaryArchievedActivity.class);
                PrimaryTermthreeInvoiceActivity.this.startActivity(mainIntent);
            }
        });

        // Eight random digits on each side of the student id in the invoice link
        int randomPrefix = generator.nextInt((99999999-11111111)+1) + 11111111;
        // nextInt(88888889) yields 0 to 88888888, and adding 11111111 shifts that to 11111111 to
        // 99999999, so each value has exactly eight digits and stays well inside the int range.
        int randomSuffix =  generator.nextInt((99999999-11111111)+1) + 11111111;

        // Each branch matches a numeric camp code or its letter code, and only the path segment of
        // the link differs; for example prefix 12345678, student_id "42" and suffix 87654321 give
        // stdid=123456784287654321. A camp that matches none of the six branches opens nothing.
        if (camp.equals("1") || camp.equals("KJP") || camp.equals("2") || camp.equals("KJS")) {

            String url_invoice = "http://203.0.113.10/finance/invoices/kj2020/pdfterm3.php?stdid="+randomPrefix+student_id+randomSuffix;
            // Hands the http link to an app that handles ACTION_VIEW; startActivity throws
            // ActivityNotFoundException when no installed app can handle it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_invoice)));
        }

        else if (camp.equals("3") || camp.equals("PIKP") || camp.equals("4") || camp.equals("PIKS")) {

            String url_invoice = "http://203.0.113.10/finance/invoices/pik2020/pdfterm3.php?stdid="+randomPrefix+student_id+randomSuffix;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_invoice)));
        }

        else if (camp.equals("5") || camp.equals("BDGP") || camp.equals("6") || camp.equals("BDGS")) {

            String url_invoice = "http://203.0.113.10/finance/invoices/bdg2020/pdfterm3.php?stdid="+randomPrefix+student_id+randomSuffix;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_invoice)));
        }

        else if (camp.equals("7") || camp.equals("SMGP") || camp.equals("8") || camp.equals("SMGS")) {

            String url_invoice = "http://203.0.113.10/finance/invoices/smg2020/pdfterm3.php?stdid="+randomPrefix+student_id+randomSuffix;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_invoice)));
        }

        else if (camp.equals("9") || camp.equals("MLGP") || camp.equals("10") || camp.equals("MLGS")) {

            String url_invoice = "http://203.0.113.10/finance/invoices/mlg2020/pdfterm3.php?stdid="+randomPrefix+student_id+randomSuffix;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_invoice)));
        }

        else if (camp.equals("12") || camp.equals("BPNP") || camp.equals("14") || camp.equals("BPNS")) {

            String url_invoice = "http://203.0.113.10/finance/invoices/bpn2020/pdfterm3.php?stdid="+randomPrefix+student_id+randomSuffix;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_invoice)));
        }

    }


    /**
     * Returns the MD5 digest of the input as lowercase hex, 32 characters for the 16-byte digest.
     * The bytes come from getBytes with the platform default charset, so the result for non-ASCII
     * text depends on that charset. If MD5 is unavailable it prints the stack trace and returns an
     * empty string.
     */
    public static String md5(String input) {

        try {

            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");

            //Update input string in message digest
            digest.update(input.getBytes());
            byte[] hash = digest.digest();

            //Converts message digest value in base 16 (hex), two digits per byte
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xff turns the signed byte into 0 to 255 before conversion; byte -1
                // becomes 255 and gives "ff" rather than "ffffffff".
                String part = Integer.toHexString(hash[i] & 0xff);
                // Pads values below 16: byte 10 gives "a", which becomes "0a", so each byte takes
                // exactly two characters and the loop body runs at most once.
                while (part.length() < 2) {
                    part = "0" + part;
                }
                hex.append(part);
            }
            return hex.toString();

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
            return "";
        }
    }

    /**
     * Asks for confirmation first; the negative button has a null listener, so choosing it only
     * dismisses the dialog and leaves the session unchanged.
     */
    private void logoutUser(){

        new AlertDialog.Builder(this,R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        // Passes false and six empty strings to SessionManager to mark the user
                        // logged out, then opens LoginActivity and finishes this screen so it is
                        // not left on the back stack.
                        session.setLogin(false, "", "", "", "", "", "");

                        Intent i = new Intent(PrimaryTermthreeInvoiceActivity.this, LoginActivity.class);
                        startActivity(i);
                        PrimaryTermthreeInvoiceActivity.this.finish();

                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }
}
