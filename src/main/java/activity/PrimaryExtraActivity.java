/*
 * Lists a logged-in student's extra classes fetched from the server. onCreate sends users without
 * a logged-in session to LoginActivity and stops there. Otherwise it sets up the bottom-bar
 * buttons, removes the teacher-message button outside the listed campuses, and posts the session's
 * student ID through sendRequestDaily. showJSON turns the Volley response into a
 * CustomListPrimaryExtra adapter via ParsePrimaryExtraJSON and, if nothing came back, offers a
 * dialog leading to the dashboard. The navigation buttons pass on the user_email, child_name and
 * student_id extras this activity was started with, whereas the request uses the ID held by
 * SessionManager.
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
import com.ixbefen.bbs_apps.CustomListPrimaryExtra;
import com.ixbefen.bbs_apps.ParsePrimaryExtraJSON;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class PrimaryExtraActivity extends Activity{

	private TextView txtTitle, txtAct, txtStart, txtEnd, txtID, txtDay;
	private ImageButton imgLogout, imgDashboard, imgSetting, imgMsg, imgWa;
	private ListView listView;
	/**
	 * Kept as a field because the logout dialog's positive button needs it long after onCreate
	 * returns.
	 */
	private SessionManager session;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fullscreen must be requested before setContentView, so the inflated layout gets the
		// whole screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_primaryextra);

		txtAct = findViewById(R.id.textActivity);
		txtStart = findViewById(R.id.textStart);
		txtDay = findViewById(R.id.textDay);
		txtTitle = findViewById(R.id.txtTitle);
		listView = findViewById(R.id.listView);

		imgLogout = findViewById(R.id.imgLogout);
		imgDashboard = findViewById(R.id.imgDashboard);
		imgSetting = findViewById(R.id.imgSetting);
		imgWa = findViewById(R.id.imgWA);
		imgMsg = findViewById(R.id.imgMsg);

		// The session is created before the login check, so it already exists when that check
		// reads it.
		session = new SessionManager(getApplicationContext());
		Typeface myTypeface = Typeface.createFromAsset(
				getAssets(), "fonts/MyriadPro-Bold.otf");
		txtTitle.setTypeface(myTypeface);

		// finish() does not stop onCreate, so the explicit return keeps a logged-out user from
		// triggering the listeners setup and the network request.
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
				// Each button re-reads the launching intent when clicked; extras that were never
				// supplied are forwarded as null.
				Intent i2 = getIntent();
				String user_email = i2.getStringExtra("user_email");
				String child_name = i2.getStringExtra("child_name");
				String student_id = i2.getStringExtra("student_id");
				Intent i = new Intent(PrimaryExtraActivity.this, PrimaryMainActivity.class);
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

				Intent i = new Intent(PrimaryExtraActivity.this, SettingActivity.class);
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

				Intent i = new Intent(PrimaryExtraActivity.this, PrimaryNotif.class);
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

				Intent i = new Intent(PrimaryExtraActivity.this, PrimaryMessageTeacher.class);
				i.putExtra("user_email", user_email);
				i.putExtra("child_name", child_name);
				i.putExtra("student_id", student_id);
				startActivity(i);

			}
		});

		// The ID sent to the server comes from the stored session, not from the student_id extra.
		String student_id = session.getID();
		String camp = session.getCamp();

		// Teacher messaging is only offered on these campuses
		if (!camp.equals("12") && !camp.equals("BPNP") && !camp.equals("5") && !camp.equals("BDGP")) {
			// For example, camp "BDGP" equals one of the listed values and keeps the button,
			// whereas camp "3" matches none of them and the button is set to GONE, freeing its
			// space.
			imgWa.setVisibility(View.GONE);
		}

		// Returns immediately; the list is filled later when Volley delivers the response on the
		// main thread.
		sendRequestDaily(student_id);
	}

	/**
	 * Posts a form body with a single student_id field; getParams is invoked by Volley at send
	 * time, so id is captured as a final parameter.
	 */
	private void sendRequestDaily(final String id){
		StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_PRIMARYEXTRA,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						showJSON(response);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The first error class that matches chooses the toast text, and anything
						// unmatched is reported as "No Data.".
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

						// Toasting on the application context keeps this call independent of
						// whether the activity is still visible.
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
		requestQueue.add(stringRequest);
	}

	/**
	 * Runs on the main thread and sets a new adapter each time, discarding whatever the list
	 * showed before.
	 */
	private void showJSON(String response){

		ParsePrimaryExtraJSON pj = new ParsePrimaryExtraJSON(response);
		// The id, subject, start, end and day fields are filled by this call, so it must precede
		// building the adapter.
		pj.parsePrimaryExtraJSON();
		CustomListPrimaryExtra cl = new CustomListPrimaryExtra(this,pj.id,pj.subject,pj.start,pj.end,pj.day);
		listView.setAdapter(cl);

		// Guards against a late reply: creating a dialog for an activity that has already been
		// destroyed would throw, so the empty-list notice is skipped in that case.
		if (cl.isEmpty() && !isDestroyed()) {
			new AlertDialog.Builder(this,R.style.MyDialogTheme)
					.setTitle("No Extra Class")
					.setMessage("There are no extra classes for your child.")
					.setCancelable(true)
					.setNeutralButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The dashboard is started without any extras, and this screen remains
							// beneath it on the back stack.
							Intent i = new Intent(PrimaryExtraActivity.this,PrimaryMainActivity.class);
							startActivity(i);

						}
					})
					.show();
		}
	}

	/**
	 * Only a confirmed Yes logs out; the No button has no listener and simply closes the dialog.
	 */
	private void  logoutUser(){

		new AlertDialog.Builder(this,R.style.MyDialogTheme)
				.setTitle("Confirm")
				.setMessage("Are You Sure you want to logout ? ")
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clears the stored login by saving false plus six empty strings before
						// switching to the login screen.
						session.setLogin(false, "", "", "", "", "","");
						Intent intent = new Intent(PrimaryExtraActivity.this, LoginActivity.class);
						startActivity(intent);
						// Finishing here keeps Back from the login screen from returning to this
						// list.
						finish();
					}
				})
				.setNegativeButton(android.R.string.no, null).show();
	}
}
