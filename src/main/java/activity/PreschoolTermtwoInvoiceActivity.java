/*
 * Shows a fullscreen invoice screen that first checks the session and, for a logged-in user, at
 * once opens the term-two invoice PDF for the current student through an ACTION_VIEW intent. The
 * campus code read from SessionManager decides two things: whether the message-teacher button
 * shows, and which invoice folder the URL points to. The student id is placed between two random
 * eight-digit numbers. The navigation buttons pass the user_email, child_name and student_id
 * extras from this activity's own intent on to the dashboard, settings, notification and
 * teacher-message screens. Logout asks for confirmation before it clears the session.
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

import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class PreschoolTermtwoInvoiceActivity extends Activity {
    private TextView txtReport, txtTitle, txtTitleUp;
    Button btnBack, btnArchieved;
    private EditText inputMonth;
    private ImageButton imgLogout, imgDashboard, imgSetting, imgMsg, imgWa;
    private ListView listView;
    private SessionManager session;
    int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_invoice);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);
        btnBack = findViewById(R.id.btnBack);
        btnArchieved = findViewById(R.id.btnArchieved);
        // The txtTitle field holds the view with id txtTitleUp, and the bold font loaded below is
        // applied to it.
        txtTitle = findViewById(R.id.txtTitleUp);
        Random guid = new Random();
        // createFromAsset throws if the font asset is missing, which would end onCreate before the
        // session check runs.
        Typeface tfBold = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitle.setTypeface(tfBold);
        session = new SessionManager(getApplicationContext());
        // Without a login this starts LoginActivity and returns early, so no listeners are wired
        // and no invoice is opened. camp and id below are read only after this check.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // camp is compared with equals and never checked for null, so getCamp must return a
        // non-null value here.
        String camp = session.getCamp();
        String id = session.getID();
        // The teacher-message button stays visible only for campus codes 12, BPNP, 5 and BDGP. Any
        // other code, including an empty one, hides it.
        if (!camp.equals("12") && !camp.equals("BPNP") && !camp.equals("5") && !camp.equals("BDGP")) {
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
                // Extras are read from the intent that started this activity at click time. An
                // extra that is absent comes back as null and is passed on as null.
                Intent inti = getIntent();
                String email = inti.getStringExtra("user_email");
                String nama = inti.getStringExtra("child_name");
                String stdid = inti.getStringExtra("student_id");
                Intent intent = new Intent(PreschoolTermtwoInvoiceActivity.this, PreschoolMainActivity.class);
                intent.putExtra("user_email", email);
                intent.putExtra("child_name", nama);
                intent.putExtra("student_id", stdid);
                startActivity(intent);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inti = getIntent();
                String email = inti.getStringExtra("user_email");
                String nama = inti.getStringExtra("child_name");
                String stdid = inti.getStringExtra("student_id");
                Intent intent = new Intent(PreschoolTermtwoInvoiceActivity.this, SettingActivity.class);
                intent.putExtra("user_email", email);
                intent.putExtra("child_name", nama);
                intent.putExtra("student_id", stdid);
                startActivity(intent);
            }
        });
        imgWa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                // This local id shadows the session id from onCreate, so this handler sends the
                // intent's student_id rather than session.getID().
                String id = intent.getStringExtra("student_id");
                String nama = intent.getStringExtra("child_name");
                Intent i = new Intent(PreschoolTermtwoInvoiceActivity.this, MessageTeacher.class);
                i.putExtra("user_email", email);
                i.putExtra("child_name", nama);
                i.putExtra("student_id", id);
                startActivity(i);
            }
        });
        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inti = getIntent();
                String email = inti.getStringExtra("user_email");
                String nama = inti.getStringExtra("child_name");
                String stdid = inti.getStringExtra("student_id");
                Intent intent = new Intent(PreschoolTermtwoInvoiceActivity.this, PreschoolNotifActivity.class);
                intent.putExtra("user_email", email);
                intent.putExtra("child_name", nama);
                intent.putExtra("student_id", stdid);
                startActivity(intent);
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This starts LetterActivity without calling finish, so this activity stays on the
                // back stack. The archived button below behaves the same way.
                Intent i = new Intent(PreschoolTermtwoInvoiceActivity.this, LetterActivity.class);
                startActivity(i);
            }
        });
        btnArchieved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PreschoolTermtwoInvoiceActivity.this, ArchievedActivity.class);
                startActivity(i);
            }
        });

        // Eight-digit random padding placed around the student id in the invoice URL
        int FULL_MIN = 11111111;
        // nextInt(High - Low) returns 0 to 88888888. Adding Low gives 11111111 to 99999999, so the
        // result always has eight digits. For example, a draw of 0 gives 11111111 and a draw of
        // 88888888 gives 99999999.
        int FULL_MAX = 100000000;
        int Low = FULL_MIN;
        int High = FULL_MAX;
        int Result = guid.nextInt(High - Low) + Low;

        int Low2 = FULL_MIN;
        int High2 = FULL_MAX;
        // This is a second, independent draw from the same Random, so the two paddings usually
        // differ.
        int Result2 = guid.nextInt(High2 - Low2) + Low2;
        // Each branch accepts four campus codes and picks its own invoice folder. For example,
        // Result 12345678, id "42" and Result2 87654321 give stdid=123456784287654321. A code
        // outside every group, such as 11 or 13, opens nothing, and the screen simply stays up.
        if (camp.equals("1") || camp.equals("KJP") || camp.equals("2") || camp.equals("KJS")) {
            String url = "http://203.0.113.10/finance/invoices/kj2020/pdfterm2.php?stdid=" + Result + id + Result2;
            // ACTION_VIEW on an http Uri hands the link to whichever app can view it. If no app
            // can, startActivity throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (camp.equals("3") || camp.equals("PIKP") || camp.equals("4") || camp.equals("PIKS")) {
            String url = "http://203.0.113.10/finance/invoices/pik2020/pdfterm2.php?stdid=" + Result + id + Result2;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (camp.equals("5") || camp.equals("BDGP") || camp.equals("6") || camp.equals("BDGS")) {
            String url = "http://203.0.113.10/finance/invoices/bdg2020/pdfterm2.php?stdid=" + Result + id + Result2;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (camp.equals("7") || camp.equals("SMGP") || camp.equals("8") || camp.equals("SMGS")) {
            String url = "http://203.0.113.10/finance/invoices/smg2020/pdfterm2.php?stdid=" + Result + id + Result2;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (camp.equals("9") || camp.equals("MLGP") || camp.equals("10") || camp.equals("MLGS")) {
            String url = "http://203.0.113.10/finance/invoices/mlg2020/pdfterm2.php?stdid=" + Result + id + Result2;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (camp.equals("12") || camp.equals("BPNP") || camp.equals("14") || camp.equals("BPNS")) {
            //bpn
            String url = "http://203.0.113.10/finance/invoices/bpn2020/pdfterm2.php?stdid=" + Result + id + Result2;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

        /**
         * Hashes the bytes of s in the platform default charset and returns 32 lowercase hex
         * characters. If the MD5 algorithm is unavailable, it prints the stack trace and returns
         * an empty string.
         */
        public static String md5(final String s) {
            try {
                // Create MD5 Hash
                MessageDigest digest1 = MessageDigest
                        .getInstance("MD5");
                digest1.update(s.getBytes());
                byte messageDigest[] = digest1.digest();

                // Create Hex String
                StringBuilder hexString = new StringBuilder();
                for (byte aMessageDigest : messageDigest) {
                    // Masking with 0xFF keeps negative bytes from sign-extending. For example,
                    // byte -1 becomes 255 and gives "ff" rather than "ffffffff".
                    String h = Integer.toHexString(0xFF & aMessageDigest);
                    // Pads single-digit values so each byte takes exactly two characters. For
                    // example, byte 10 gives "a", which becomes "0a".
                    while (h.length() < 2)
                        h = "0" + h;
                    hexString.append(h);
                }
                return hexString.toString();

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return "";
        }
        /**
         * Shows a yes/no dialog in MyDialogTheme. Only the positive button changes any state.
         */
        private void logoutUser() {
            new AlertDialog.Builder(this, R.style.MyDialogTheme)
                    .setTitle("Confirm")
                    .setMessage("Are You Sure you want to logout ? ")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clears the login by passing false and empty strings for the other
                            // session values. Finishing afterwards keeps the back button from
                            // returning to this invoice screen.
                            session.setLogin(false, "", "", "", "", "", "");
                            Intent intent = new Intent(PreschoolTermtwoInvoiceActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .setNegativeButton(android.R.string.no, null).show();
        }

    }
