/*
 * Shows a logged-in student's event list fetched from the server. onCreate sends the user to
 * LoginActivity if the session is not logged in. Otherwise it wires the bottom-bar buttons, hides
 * the teacher-message button outside the listed campuses, and posts the session's student ID
 * through sendRequest. The Volley response reaches showJSON, which parses the raw text with
 * ParsePrimaryEventJSON, builds a CustomListPrimaryEvent adapter from the parsed fields, and
 * offers a dialog back to the dashboard when the list is empty. The navigation buttons forward the
 * user_email, child_name and student_id extras this activity was started with, while the request
 * uses the ID held by SessionManager.
 */
package activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.AppConfig;
import app.AppController;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixbefen.bbs_apps.CustomListPrimaryEvent;
import com.ixbefen.bbs_apps.ParsePrimaryEventJSON;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class PrimaryEventActivity extends Activity {

	private TextView txtDate, txtTitle, txtEvent, txtStaff, txtClass, txtDesc, txtEntry;
	private ImageButton imgLogout, imgDashboard, imgSetting, imgMsg, imgWa;
	private ListView listView;
	/**
	 * Set in onCreate before any listener is attached and read again by logoutUser, so it is
	 * non-null whenever a button can be pressed.
	 */
	private SessionManager session;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen flag is applied before setContentView, so the layout is inflated into a
		// window without the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_primaryevent);

		txtDate = findViewById(R.id.textDate);
		txtTitle = findViewById(R.id.textTitle);
		txtEvent = findViewById(R.id.txtTitle);
		txtStaff = findViewById(R.id.textStaff);
		txtClass = findViewById(R.id.textClass);
		txtEntry = findViewById(R.id.textEntry);
		txtDesc = findViewById(R.id.textDesc);

		imgLogout = findViewById(R.id.imgLogout);
		listView = findViewById(R.id.listView);
		imgDashboard = findViewById(R.id.imgDashboard);
		imgSetting = findViewById(R.id.imgSetting);
		imgMsg = findViewById(R.id.imgMsg);
		imgWa = findViewById(R.id.imgWA);

		// The font is loaded from the app's assets on each onCreate and applied only to the header
		// view.
		Typeface myTypeface = Typeface.createFromAsset(
				getAssets(), "fonts/MyriadPro-Bold.otf");
		txtEvent.setTypeface(myTypeface);

		session = new SessionManager(getApplicationContext());
		// The return matters: without it the rest of onCreate would still run after finish(),
		// attaching listeners and posting a request for a logged-out session.
		if (!session.isLoggedIn()) {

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

				// Extras are read from the launching intent at click time; an extra that was never
				// supplied comes back as null and is forwarded as null.
				Intent i2 = getIntent();
				String user_email = i2.getStringExtra("user_email");
				String child_name = i2.getStringExtra("child_name");
				String student_id = i2.getStringExtra("student_id");

				Intent i = new Intent(PrimaryEventActivity.this, PrimaryMainActivity.class);
				i.putExtra("user_email", user_email);
				i.putExtra("child_name", child_name);
				i.putExtra("student_id", student_id);
				startActivity(i);
			}
		});

		imgSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i2 = getIntent();
				String user_email = i2.getStringExtra("user_email");
				String child_name = i2.getStringExtra("child_name");
				String student_id = i2.getStringExtra("student_id");

				Intent i = new Intent(PrimaryEventActivity.this, SettingActivity.class);
				i.putExtra("user_email", user_email);
				i.putExtra("child_name", child_name);
				i.putExtra("student_id", student_id);
				startActivity(i);
			}
		});

		imgMsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i2 = getIntent();
				String user_email = i2.getStringExtra("user_email");
				String child_name = i2.getStringExtra("child_name");
				String student_id = i2.getStringExtra("student_id");

				Intent i = new Intent(PrimaryEventActivity.this, PrimaryNotif.class);
				i.putExtra("user_email", user_email);
				i.putExtra("child_name", child_name);
				i.putExtra("student_id", student_id);
				startActivity(i);

			}
		});

		imgWa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i2 = getIntent();
				String user_email = i2.getStringExtra("user_email");
				String student_id = i2.getStringExtra("student_id");
				String child_name = i2.getStringExtra("child_name");

				Intent i = new Intent(PrimaryEventActivity.this, PrimaryMessageTeacher.class);
				i.putExtra("user_email", user_email);
				i.putExtra("child_name", child_name);
				i.putExtra("student_id", student_id);
				startActivity(i);

			}
		});

		// The request uses the ID stored in the session rather than the student_id extra that the
		// buttons forward.
		String student_id = session.getID();
		String camp = session.getCamp();

		// Teacher messaging is only offered on these campuses
		if (!camp.equals("12") && !camp.equals("BPNP") && !camp.equals("5") && !camp.equals("BDGP")) {
			// For example, camp "5" matches one of the four values and keeps the button, while
			// camp "7" fails all four comparisons and the button is removed from the layout
			// entirely.
			imgWa.setVisibility(View.GONE);
		}

		// The reply arrives later on the main thread, through showJSON on success or the error
		// toast on failure.
		sendRequest(student_id);

	}

	/**
	 * Builds a form-encoded POST whose only field is student_id; Volley calls getParams when it
	 * writes the body, which is why id must be final for the anonymous subclass.
	 */
	private void sendRequest(final String id){
		StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_PRIMARYEVENT,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						showJSON(response);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The checks run top to bottom and the first matching error class picks
						// the text; any other VolleyError falls through to "No Data.".
						String message=null;
						if (error instanceof NetworkError) {
							message = "Cannot connect to Internet...Please check your connection!";
						} else if (error instanceof ServerError) {
							message = "The server could not be found. Please try again after some time!!";
						} else if (error instanceof AuthFailureError) {
							message = "Cannot connect to Internet...Please check your connection!";
						} else if (error instanceof ParseError) {
							message = "Parsing error! Please try again after some time!!";
						} else if (error instanceof NoConnectionError) {
							message = "Cannot connect to Internet...Please check your connection!";
						} else if (error instanceof TimeoutError) {
							message = "Connection TimeOut! Please check your internet connection.";
						}else {
							message="No Data.";
						}

						// The application context is used here, so the toast does not depend on
						// this activity still being on screen.
						Toast.makeText(getApplicationContext(), message , Toast.LENGTH_LONG).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("student_id",id);
				return params;
			}
		};

		// Adding request to request queue
		RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
		// Every call uses the app's shared RequestQueue.
		requestQueue.add(stringRequest);
	}

	/**
	 * Parses on the main thread and installs a fresh adapter, so each response replaces the whole
	 * list.
	 */
	private void showJSON(String response){

		ParsePrimaryEventJSON pj = new ParsePrimaryEventJSON(response);
		pj.parsePrimaryEventJSON();
		// The parser's public fields are only populated once parsePrimaryEventJSON has run, so the
		// parse call must come before this constructor.
		CustomListPrimaryEvent cl = new CustomListPrimaryEvent(this,pj.date,pj.title,pj.staff,pj.kelas,pj.entry,pj.end,pj.desc);
		listView.setAdapter(cl);

		// A response can arrive after the activity is gone; the isDestroyed check prevents showing
		// a dialog on a destroyed window, which would fail with a window token error.
		if (cl.isEmpty() && !isDestroyed()) {
			new AlertDialog.Builder(this,R.style.MyDialogTheme)
					.setTitle("No Upcoming Events")
					.setMessage("There are no upcoming events entry at the moment.")
					.setCancelable(true)
					.setNeutralButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// OK opens the dashboard with a plain intent carrying no extras, and
							// this activity stays on the back stack.
							Intent i = new Intent(PrimaryEventActivity.this,PrimaryMainActivity.class);
							startActivity(i);

						}
					})
					.show();

		}

	}

	/**
	 * Asks for confirmation first; only the positive button clears the session, and No just
	 * dismisses the dialog.
	 */
	private void  logoutUser(){

		new AlertDialog.Builder(this,R.style.MyDialogTheme)
				.setTitle("Confirm")
				.setMessage("Are You Sure you want to logout ? ")
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The login flag set to false, together with six empty strings, overwrites
						// the stored session values before leaving.
						session.setLogin(false, "", "", "", "", "","");
						Intent intent = new Intent(PrimaryEventActivity.this, LoginActivity.class);
						startActivity(intent);
						// finish() removes this screen, so pressing Back on the login screen does
						// not return to it.
						finish();
					}
				})
				.setNegativeButton(android.R.string.no, null).show();
	}

}
