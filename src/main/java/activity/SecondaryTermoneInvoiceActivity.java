/*
 * Opens a student's term-one invoice in an external viewer. The invoice URL is chosen from the
 * campus code stored in the session. onCreate binds the views and requires a logged-in session;
 * without one it goes to LoginActivity and stops. Otherwise it reads the session's ID and campus
 * code, wires logout and four navigation buttons, and wraps the ID between two random eight-digit
 * numbers. It then matches the campus code against six groups, each naming its own invoice
 * directory, and starts an ACTION_VIEW intent for the matching URL. The navigation buttons forward
 * the launching intent's user_email, child_name and student_id extras; logout goes through a
 * confirmation dialog.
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

/**
 * Extends AppCompatActivity, unlike the two progress-report screens, which extend plain Activity.
 */
public class SecondaryTermoneInvoiceActivity extends AppCompatActivity {

	private SessionManager session;
	private WebView webview;
	private TextView txtReport,txtTitleUp;
	private EditText inputMonth;
	private ListView listView;
	private ImageButton imgLogout;
	private ImageButton imgDashboard, imgSetting,imgMsg,imgWa;
	int page = 0;
		
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Uses the invoice layout rather than the progress layout used by the report screens.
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

		// Unseeded, so the wrapping numbers differ on every creation of the screen.
		Random random = new Random();

		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
		txtTitleUp.setTypeface(font);

		session = new SessionManager(getApplicationContext());
		boolean sesi = session.isLoggedIn();
		// Without a session the user is sent to login and this screen is finished. The return
		// stops execution before getCamp() and the URL branches are reached.
		if (!sesi) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}

		String id = session.getID();
		// The campus code decides which invoice directory is used. It is compared with equals, so
		// matching is exact and case-sensitive.
		String camp = session.getCamp();


		imgLogout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				logoutUser();
			}
		});

		// Each navigation handler reads the extras from getIntent() at click time. A missing extra
		// is forwarded as null, and this screen stays on the back stack.
		imgDashboard.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				final Intent intent0 = getIntent();
				final String user_email = intent0.getStringExtra("user_email");
				final String child_name = intent0.getStringExtra("child_name");
				final String student_id = intent0.getStringExtra("student_id");

				Intent refresh = new Intent(SecondaryTermoneInvoiceActivity.this, SecondaryMainActivity.class);
				refresh.putExtra("user_email", user_email);
				refresh.putExtra("child_name", child_name);
				refresh.putExtra("student_id", student_id);
				startActivity(refresh);

			}
		});

		imgSetting.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				final Intent intent0 = getIntent();
				final String user_email = intent0.getStringExtra("user_email");
				final String child_name = intent0.getStringExtra("child_name");
				final String student_id = intent0.getStringExtra("student_id");

				Intent refresh = new Intent(SecondaryTermoneInvoiceActivity.this, SettingActivity.class);
				refresh.putExtra("user_email", user_email);
				refresh.putExtra("child_name", child_name);
				refresh.putExtra("student_id", student_id);
				startActivity(refresh);

			}
		});

		imgMsg.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				final Intent intent0 = getIntent();
				final String user_email = intent0.getStringExtra("user_email");
				final String child_name = intent0.getStringExtra("child_name");
				final String student_id = intent0.getStringExtra("student_id");

				Intent refresh = new Intent(SecondaryTermoneInvoiceActivity.this, SecondaryNotifActivity.class);
				refresh.putExtra("user_email", user_email);
				refresh.putExtra("child_name", child_name);
				refresh.putExtra("student_id", student_id);
				startActivity(refresh);

			}
		});

		// Opens RoomTeacherActivity with the same three extras as the other buttons.
		imgWa.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				final Intent intent0 = getIntent();
				final String user_email = intent0.getStringExtra("user_email");
				final String student_id = intent0.getStringExtra("student_id");
				final String child_name = intent0.getStringExtra("child_name");

				Intent refresh = new Intent(SecondaryTermoneInvoiceActivity.this, RoomTeacherActivity.class);
				refresh.putExtra("user_email", user_email);
				refresh.putExtra("child_name", child_name);
				refresh.putExtra("student_id", student_id);
				startActivity(refresh);

			}
		});


			// The student id is sent wrapped between two random 8-digit numbers
			int randomOne = random.nextInt(88888889) + 11111111;
			// nextInt(88888889) returns 0 to 88888888, so adding 11111111 gives 11111111 to
			// 99999999: always exactly eight digits and far below Integer.MAX_VALUE. The three
			// parts are joined as text. For example, randomOne 12345678, ID "42" and randomTwo
			// 87654321 give stdid=123456784287654321.
			int randomTwo = random.nextInt(88888889) + 11111111;

			// Each group accepts two numeric codes and two letter codes, and no code appears in
			// more than one group, so the order of the checks does not change the result. A code
			// that matches no group, including an empty one, falls through every branch and no
			// viewer is started.
			if(camp.equals("1")||camp.equals("KJP")||camp.equals("2")||camp.equals("KJS")){
				// The six branches build the same URL apart from the directory segment before
				// pdfterm1.php.
				String weburl1 = "http://203.0.113.10/finance/invoices/kj2020/pdfterm1.php?stdid="+randomOne+id+randomTwo;
				Intent intentt = new Intent(Intent.ACTION_VIEW);
				intentt.setData(Uri.parse(weburl1));
				// Unlike the report screens, this launch does not check savedInstanceState.
				this.startActivity(intentt);

			}
			else if(camp.equals("3")||camp.equals("PIKP")||camp.equals("4")||camp.equals("PIKS")){
				// Second campus group, which uses its own invoice directory.
				String weburl1 = "http://203.0.113.10/finance/invoices/pik2020/pdfterm1.php?stdid="+randomOne+id+randomTwo;
				Intent intentt = new Intent(Intent.ACTION_VIEW);
				intentt.setData(Uri.parse(weburl1));
				this.startActivity(intentt);

			}
			else if(camp.equals("5")||camp.equals("BDGP")||camp.equals("6")||camp.equals("BDGS")){
				// Third campus group.
				String weburl1 = "http://203.0.113.10/finance/invoices/bdg2020/pdfterm1.php?stdid="+randomOne+id+randomTwo;
				Intent intentt = new Intent(Intent.ACTION_VIEW);
				intentt.setData(Uri.parse(weburl1));
				this.startActivity(intentt);

			}
			else if(camp.equals("7")||camp.equals("SMGP")||camp.equals("8")||camp.equals("SMGS")){
				// Fourth campus group.
				String weburl1 = "http://203.0.113.10/finance/invoices/smg2020/pdfterm1.php?stdid="+randomOne+id+randomTwo;
				Intent intentt = new Intent(Intent.ACTION_VIEW);
				intentt.setData(Uri.parse(weburl1));
				this.startActivity(intentt);

			}
			else if(camp.equals("9")||camp.equals("MLGP")||camp.equals("10")||camp.equals("MLGS")){
				// Fifth campus group.
				String weburl1 = "http://203.0.113.10/finance/invoices/mlg2020/pdfterm1.php?stdid="+randomOne+id+randomTwo;
				Intent intentt = new Intent(Intent.ACTION_VIEW);
				intentt.setData(Uri.parse(weburl1));
				this.startActivity(intentt);

			}
			else if(camp.equals("12")||camp.equals("BPNP")||camp.equals("14")||camp.equals("BPNS")){
				// Sixth campus group. Its numeric codes are 12 and 14.
				String weburl1 = "http://203.0.113.10/finance/invoices/bpn2020/pdfterm1.php?stdid="+randomOne+id+randomTwo;
				Intent intentt = new Intent(Intent.ACTION_VIEW);
				intentt.setData(Uri.parse(weburl1));
				this.startActivity(intentt);

			}

		}

	/**
	 * Shows a yes/no dialog. The no button has a null listener, so it only dismisses the dialog.
	 */
	private void logoutUser() {
		new AlertDialog.Builder(SecondaryTermoneInvoiceActivity.this, R.style.MyDialogTheme).setTitle("Confirm").setMessage("Are You Sure you want to logout ? ").setPositiveButton(android.R.string.yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Marks the session logged out by passing false and six empty strings.
						session.setLogin(false, "", "", "", "", "", "");

						// Launching the login activity
						Intent intent = new Intent(SecondaryTermoneInvoiceActivity.this, LoginActivity.class);
						startActivity(intent);
						// Finishing removes this screen so Back from login does not return to it.
						finish();
					}
				}).setNegativeButton(android.R.string.no, null).show();

	}

    }
