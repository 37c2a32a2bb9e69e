/*
 * Works as a routing menu and makes no network call. After the stored login is checked, the
 * compose, inbox and sent buttons and the bottom-bar buttons each start another screen:
 * ComposeMessageActivity, MessageActivity, SentMessageActivity, PreschoolMainActivity or
 * SettingActivity. Each of these six click handlers reads user_email, child_name and student_id
 * from the Intent that started this menu at click time and copies them onto the new Intent, so
 * those values pass unchanged to the next screen. The logout button clears the session flag and
 * returns to LoginActivity.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

public class MessageChooseActivity extends Activity {
    private ImageButton imgLogout;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgNotifBottom;
    private ImageButton imgMsg;
    private TextView txtTitle;
    /**
     * Created before the font and login steps so the isLoggedIn check and logoutUser have a
     * session to use.
     */
    private SessionManager session;
    private Button btnCompose;
    private Button btnInbox;
    private Button btnSent;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the inflated layout fills a window without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_messagechoose);
        txtTitle = findViewById(R.id.txtTitleUp);
        imgLogout = findViewById(R.id.imgLogout);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgNotifBottom = findViewById(R.id.imgNotifBottom);
        imgMsg = findViewById(R.id.imgMsg);
        btnCompose = findViewById(R.id.btnCompose);
        btnInbox = findViewById(R.id.btnInbox);
        btnSent = findViewById(R.id.btnSent);

        // Session manager
        session = new SessionManager(getApplicationContext());
        //Set Font
        Typeface MyTypeface = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        // Unlike MessageActivity, the font is loaded before the session check, so even a user who
        // is about to be redirected pays for the asset load.
        txtTitle.setTypeface(MyTypeface);


        // Returning early leaves every button without a listener, and finish closes the menu so
        // Back from the login screen skips it.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        imgLogout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                logoutUser();
            }
        });

        // Opens the same SentMessageActivity as btnSent, with the same three extras.
        imgNotifBottom.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A missing extra comes back as null from getStringExtra and is passed on as null.
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent setNotif = new Intent(MessageChooseActivity.this, SentMessageActivity.class);
                setNotif.putExtra("user_email", user_email);
                setNotif.putExtra("child_name", child_name);
                setNotif.putExtra("student_id", id);
                startActivity(setNotif);
            }
        });

        // Returns to PreschoolMainActivity with the same three extras; this menu is not finished,
        // so it stays on the back stack.
        imgDashboard.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent setDashboard = new Intent(MessageChooseActivity.this, PreschoolMainActivity.class);
                setDashboard.putExtra("user_email", user_email);
                setDashboard.putExtra("child_name", child_name);
                setDashboard.putExtra("student_id", id);
                startActivity(setDashboard);
            }
        });

        imgSetting.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent setSetting = new Intent(MessageChooseActivity.this, SettingActivity.class);
                setSetting.putExtra("user_email", user_email);
                setSetting.putExtra("child_name", child_name);
                setSetting.putExtra("student_id", id);
                startActivity(setSetting);
            }
        });

        // Opens the message list screen, which needs a logged-in session and sends its own request
        // when it is created.
        btnInbox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent tabmessage = new Intent(MessageChooseActivity.this, MessageActivity.class);
                tabmessage.putExtra("user_email", user_email);
                tabmessage.putExtra("child_name", child_name);
                tabmessage.putExtra("student_id", id);
                startActivity(tabmessage);
            }
        });

        // Same extras as the other handlers; only the target screen differs.
        btnSent.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent tabmessage = new Intent(MessageChooseActivity.this, SentMessageActivity.class);
                tabmessage.putExtra("user_email", user_email);
                tabmessage.putExtra("child_name", child_name);
                tabmessage.putExtra("student_id", id);
                startActivity(tabmessage);
            }
        });

        // The compose screen receives the same three extras, in the same order, as the other
        // screens opened from here.
        btnCompose.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                String user_email = intent.getStringExtra("user_email");
                String child_name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent tabcompose = new Intent(MessageChooseActivity.this, ComposeMessageActivity.class);
                tabcompose.putExtra("user_email", user_email);
                tabcompose.putExtra("child_name", child_name);
                tabcompose.putExtra("student_id", id);
                startActivity(tabcompose);
            }
        });


    }


    /**
     * Logging out the user. Will set isLoggedIn flag to false in shared
     * preferences
     */
    private void logoutUser() {
        // Setting the flag to false makes each screen's isLoggedIn check redirect to
        // LoginActivity.
        session.setLogin(false, "", "", "", "", "", "");
        // Launching the login activity
        Intent intent = new Intent(MessageChooseActivity.this, LoginActivity.class);
        startActivity(intent);
        // Closing the menu keeps Back on the login screen from showing it again after logout.
        finish();
    }
}
