/*
 * Shows a screen of navigation buttons for a logged-in session and, as soon as it is created,
 * opens the term-one invoice for the session's student in an external viewer. onCreate first sends
 * users without a session to the login screen. It then hides the message-teacher button for most
 * camp codes and wires the four navigation buttons to pass on the email, child name and student id
 * extras it was started with. Finally it picks an invoice address by camp code, padding the
 * student id on both sides with random digits. Logout goes through a confirmation dialog that
 * clears the session.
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

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class PrimaryTermoneInvoiceActivity extends Activity {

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
        setContentView(R.layout.activity_primaryinvoice);

        txtReport        = findViewById(R.id.textReport);
        txtTitleUp       = findViewById(R.id.txtTitleUp);
        imgLogout        = findViewById(R.id.imgLogout);
        listView         = findViewById(R.id.listView);
        imgDashboard     = findViewById(R.id.imgDashboard);
        imgSetting       = findViewById(R.id.imgSetting);
        imgMsg           = findViewById(R.id.imgMsg);
        imgWa            = findViewById(R.id.imgWA);
        Typeface myriadProRegular = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        Random rand = new Random();

        txtTitleUp.setTypeface(myriadProRegular);

        // session manager
        session   = new SessionManager(getApplicationContext());
        // Without a session the activity hands over to the login screen and returns at once, so no
        // listeners are wired and no invoice is opened. finish removes it from the back stack, so
        // Back does not land on an empty screen.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        String id    = session.getID();
        String camp  = session.getCamp();

        // camp is dereferenced with equals, so getCamp must return a non-null value here. The
        // message-teacher button stays visible only for the camp codes 12, BPNP, 5 and BDGP, and
        // every other code hides it.
        if(!camp.equals("12") &&  !camp.equals("BPNP") && !camp.equals("5") &&  !camp.equals("BDGP")){
            imgWa.setVisibility(View.GONE);
        }

        // Logout is not immediate: logoutUser first asks for confirmation.
        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutUser();
            }
        });

        imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each navigation button rereads the extras from the intent that started this
                // activity and passes them on unchanged. An absent extra comes back from
                // getStringExtra as null and is forwarded as null.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String std_id     = intent.getStringExtra("student_id");

                Intent intenth = new Intent(PrimaryTermoneInvoiceActivity.this, PrimaryMainActivity.class);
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

                Intent intenth = new Intent(PrimaryTermoneInvoiceActivity.this, SettingActivity.class);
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

                Intent intenth = new Intent(PrimaryTermoneInvoiceActivity.this, PrimaryNotif.class);
                intenth.putExtra("user_email", user_email);
                intenth.putExtra("child_name", child_name);
                intenth.putExtra("student_id", std_id);
                startActivity(intenth);
            }
        });

        // Same forwarding as the other buttons; it can only be tapped for the camp codes that left
        // it visible.
        imgWa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String student_id     = intent.getStringExtra("student_id");
                String child_name     = intent.getStringExtra("child_name");

                Intent intenth = new Intent(PrimaryTermoneInvoiceActivity.this, PrimaryMessageTeacher.class);
                intenth.putExtra("user_email", user_email);
                intenth.putExtra("child_name", child_name);
                intenth.putExtra("student_id", student_id);
                startActivity(intenth);
            }
        });

        // 8-digit random numbers wrapped around the student id
        int randomLimitedInt = rand.nextInt(88888889) + 11111111;
        int randomLimitedInt2 = rand.nextInt(88888889) + 11111111;
        // Worked example: random parts 12345678 and 87654321 with id 345 give 1234567834587654321.
        // Because both padding parts have a fixed length, the id always sits between the first
        // eight and the last eight characters, whatever its own length.
        String genThirdPartyID = ""+randomLimitedInt+id+randomLimitedInt2+"";

        // The camp code selects one of six invoice folders, and each group accepts two numeric and
        // two letter codes. A code that matches none of them opens nothing and leaves only the
        // button screen. There is no savedInstanceState check, so the viewer is launched on every
        // onCreate.
        if ( camp.equals("1") ||  camp.equals("KJP")||  camp.equals("2") ||  camp.equals("KJS") ) {
            String url     = "http://203.0.113.10/finance/invoices/kj2020/pdfterm1.php?stdid="+genThirdPartyID;
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }else  if ( camp.equals("3") ||  camp.equals("PIKP")||  camp.equals("4") ||  camp.equals("PIKS") ) {
            String url     = "http://203.0.113.10/finance/invoices/pik2020/pdfterm1.php?stdid="+genThirdPartyID;
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }else  if ( camp.equals("5") ||  camp.equals("BDGP")||  camp.equals("6") ||  camp.equals("BDGS") ) {
            String url     = "http://203.0.113.10/finance/invoices/bdg2020/pdfterm1.php?stdid="+genThirdPartyID;
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }else  if ( camp.equals("7") ||  camp.equals("SMGP")||  camp.equals("8") ||  camp.equals("SMGS") ) {
            String url     = "http://203.0.113.10/finance/invoices/smg2020/pdfterm1.php?stdid="+genThirdPartyID;
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }else  if ( camp.equals("9") ||  camp.equals("MLGP")||  camp.equals("10") ||  camp.equals("MLGS") ) {
            String url     = "http://203.0.113.10/finance/invoices/mlg2020/pdfterm1.php?stdid="+genThirdPartyID;
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }else  if ( camp.equals("12") ||  camp.equals("BPNP")||  camp.equals("14") ||  camp.equals("BPNS") ) {
            String url     = "http://203.0.113.10/finance/invoices/bpn2020/pdfterm1.php?stdid="+genThirdPartyID;
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }


    }

    /**
     * Returns the lowercase hex MD5 of the input's bytes, encoded with the platform default
     * charset. The result is 32 characters for the 16-byte digest, or an empty string if the
     * runtime has no MD5 provider.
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
                // Masking with 0xff turns the signed byte into 0..255, so byte -1 becomes ff
                // instead of ffffffff. A value below 16, such as 10, gives a, which the loop pads
                // to 0a so every byte takes two characters.
                String h = Integer.toHexString(hash[i] & 0xff);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hex.append(h);
            }
            return hex.toString();

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
            return "";
        }
    }


    /**
     * Only the positive button acts. It clears the login flag and the stored fields in the
     * session, opens the login screen, and finishes this activity so Back cannot return to it. The
     * negative button has no listener and just dismisses the dialog.
     */
    private void logoutUser() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // continue with logout

                        session.setLogin(false, "", "", "","" ,"" ,"");
                        Intent intent1 = new Intent(PrimaryTermoneInvoiceActivity.this, LoginActivity.class);
                        startActivity(intent1);

                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }
}
