/*
 * Shows the primary invoice screen and, once setup is done, sends the device to an external viewer
 * for the student's term-four invoice PDF. onCreate first checks the stored session and sends
 * logged-out users to login, stopping there. Otherwise it wires the header buttons, which forward
 * the user_email, child_name and student_id extras of the launching intent to the next screen. The
 * invoice link is picked from the session's campus code and carries the session's student id
 * between two random eight-digit numbers. logoutUser clears the session only after the user
 * confirms in a dialog.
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

public class PrimaryTermfourInvoiceActivity extends Activity {

    private ListView listView;
    private EditText inputMonth;
    private ImageButton imgLogout;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgWa;
    private TextView txtTitleUp;
    private TextView txtReport;
    private SessionManager session;
    Button btnBack;
    Button btnArchieved;

    int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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


        // The bold asset font is applied to the title view only; the other views keep the font
        // from the layout.
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/MyriadPro-Bold.otf");

        // One generator supplies both padding numbers used in the invoice link further down.
        Random rand = new Random();

        txtTitleUp.setTypeface(tf);

        // Session manager
        session = new SessionManager(getApplicationContext());

        // Without a stored login the activity hands off to LoginActivity and returns, so no
        // listeners are wired and no invoice link is opened.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // student_id and campus come from the session, while the buttons below forward the extras
        // of the launching intent instead, so the two sources can hold different values.
        String student_id =  session.getID();
        String campus =  session.getCamp();

        // The message-teacher button stays visible only for campus codes 12, BPNP, 5 and BDGP; any
        // other code hides it with GONE, which also frees its space in the layout.
        if (campus.equals("12") || campus.equals("BPNP") || campus.equals("5") || campus.equals("BDGP")) {

        } else {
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
                // Each navigation button copies the three extras from the intent that opened this
                // screen; getStringExtra yields null for a missing key, and that null is passed on
                // to the next screen.
                Intent i = getIntent();

                String email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                // This activity is not finished, so it stays on the back stack; returning to it
                // does not run onCreate again unless it was recreated, so the invoice link is not
                // reopened.
                Intent intent = new Intent(PrimaryTermfourInvoiceActivity.this, PrimaryMainActivity.class);

                intent.putExtra("user_email", email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = getIntent();

                String email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryTermfourInvoiceActivity.this, SettingActivity.class);

                intent.putExtra("user_email", email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = getIntent();

                String email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryTermfourInvoiceActivity.this, PrimaryNotif.class);

                intent.putExtra("user_email", email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        imgWa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = getIntent();

                String email = i.getStringExtra("user_email");
                String student_id = i.getStringExtra("student_id");
                String name = i.getStringExtra("child_name");

                Intent intent = new Intent(PrimaryTermfourInvoiceActivity.this, PrimaryMessageTeacher.class);

                intent.putExtra("user_email", email);
                intent.putExtra("child_name", name);
                intent.putExtra("student_id", student_id);

                startActivity(intent);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back starts PrimaryLetterActivity as a new screen rather than finishing this
                // one, and it sends no extras.
                Intent intent = new Intent(PrimaryTermfourInvoiceActivity.this, PrimaryLetterActivity.class);

                startActivity(intent);
            }
        });

        btnArchieved.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The archive screen is also started without any extras.
                Intent intent = new Intent(PrimaryTermfourInvoiceActivity.this, PrimaryArchievedActivity.class);

                startActivity(intent);
            }
        });
        // Random eight-digit padding placed around the student id in the invoice link
        int aa = rand.nextInt(88888889) + 11111111;
        // nextInt(88888889) returns 0 to 88888888, so adding 11111111 gives 11111111 to 99999999.
        // For example, aa 12345678, student_id 4021 and bb 87654321 give
        // stdid=12345678402187654321.
        int bb = rand.nextInt(88888889) + 11111111;

        // url stays null when no branch below matches; in that case no viewer is started and only
        // the local layout remains on screen.
        String url = null;

        // The branches are tested in order and at most one opens a link. Each accepts four codes
        // and differs from the others only in the path folder on the same host. This runs on every
        // onCreate, including a recreation.
        if (campus.equals("1") || campus.equals("KJP") || campus.equals("2") || campus.equals("KJS")) {
            url = "http://203.0.113.10/finance/invoices/kj2020/pdfterm4.php?stdid="+aa+student_id+bb;
            // ACTION_VIEW lets the system choose an app for the http link; startActivity throws
            // ActivityNotFoundException if no app can handle it.
            Intent invo = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(invo);
        }
        else if (campus.equals("3") || campus.equals("PIKP") || campus.equals("4") || campus.equals("PIKS")) {
                url = "http://203.0.113.10/finance/invoices/pik2020/pdfterm4.php?stdid="+aa+student_id+bb;
                Intent invo = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(invo);
            }
            else if (campus.equals("5") || campus.equals("BDGP") || campus.equals("6") || campus.equals("BDGS")) {
                    url = "http://203.0.113.10/finance/invoices/bdg2020/pdfterm4.php?stdid="+aa+student_id+bb;
                    Intent invo = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(invo);
                }
                else if (campus.equals("7") || campus.equals("SMGP") || campus.equals("8") || campus.equals("SMGS")) {
                        url = "http://203.0.113.10/finance/invoices/smg2020/pdfterm4.php?stdid="+aa+student_id+bb;
                        Intent invo = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(invo);
                    }
                    else if (campus.equals("9") || campus.equals("MLGP") || campus.equals("10") || campus.equals("MLGS")) {
                        url = "http://203.0.113.10/finance/invoices/mlg2020/pdfterm4.php?stdid="+aa+student_id+bb;
                        Intent invo = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(invo);
                    }
                    else if (campus.equals("12") || campus.equals("BPNP") || campus.equals("14") || campus.equals("BPNS")) {
                    // bpn
                        url = "http://203.0.113.10/finance/invoices/bpn2020/pdfterm4.php?stdid="+aa+student_id+bb;
                        Intent invo = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(invo);
                    }
    }

    /**
     * Hashes the bytes of input in the platform default charset and returns the 16-byte MD5 digest
     * as 32 lowercase hex characters. If MD5 is not available, it prints the stack trace and
     * returns an empty string.
     */
    public static String md5(String input) {
        try {
            // Static getInstance method is called with hashing MD5
            MessageDigest md = MessageDigest.getInstance("MD5");

            md.update(input.getBytes());
            byte[] messageDigest = md.digest();

            // Convert each byte into a two-digit hex value
            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                // Masking with 0xff maps a negative byte into 0 to 255, so byte -1 becomes 255 and
                // prints as ff rather than ffffffff.
                String hex = Integer.toHexString(b & 0xff);
                // Single-digit values get a leading zero, so 0x0a becomes 0a and every byte takes
                // exactly two characters.
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                hexString.append(hex);
            }
            return hexString.toString();
        }

        // For specifying wrong message digest algorithms
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Asks for confirmation first. The negative button has no listener, so it only dismisses the
     * dialog and leaves the session untouched.
     */
    private void logoutUser() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Marks the session as logged out with empty fields before starting login;
                        // finish then removes this screen from the back stack.
                        session.setLogin(false, "", "", "", "", "", "");
                        // Launching the login activity
                        Intent intent = new Intent(PrimaryTermfourInvoiceActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
