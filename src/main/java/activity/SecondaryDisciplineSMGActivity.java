/*
 * Lists discipline records from the SMG endpoint for the student held in the session. onCreate
 * sends a user with no session to login. Otherwise it wires navigation buttons that forward the
 * incoming user_email, child_name and student_id extras, then posts the session's student ID
 * through sendRequest. The response reaches showJSON, which parses it into parallel arrays, binds
 * them to the list and offers a way back to the main screen when nothing came back. A download
 * button opens a report page for the same student. Rows here have no respond actions, so the
 * screen only reads data.
 */
package activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.ixbefen.bbs_apps.CustomListSecondaryDisciplineSMG;
import com.ixbefen.bbs_apps.ParseSecondaryDisciplineSMGJSON;
import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Of the fields bound in onCreate, only listView and session are read again after setup, by
 * showJSON and logoutUser.
 */
public class SecondaryDisciplineSMGActivity extends Activity {
	private TextView txtTitle;
	private TextView txtTitleUp;
	private TextView txtDate;
	private TextView txtStaff;
	private TextView txtSummary;
	private TextView txtEntry;
	private ImageButton imgLogout, imgDashboard, imgSetting, imgMsg, imgWa;
	private SessionManager session;
	private Button btnDownload;

	private ListView listView;
	private EditText inputMonth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_secondarydiscipline);

		txtTitle = findViewById(R.id.textTitle);
		txtTitleUp = findViewById(R.id.txtTitleUp);
		txtStaff = findViewById(R.id.textStaff);
		txtDate = findViewById(R.id.textDate);
		txtSummary = findViewById(R.id.textSummary);
		txtEntry = findViewById(R.id.textEntry);
		imgLogout = findViewById(R.id.imgLogout);

		listView = findViewById(R.id.listView);

		imgDashboard = findViewById(R.id.imgDashboard);
		imgSetting = findViewById(R.id.imgSetting);
		imgMsg = findViewById(R.id.imgMsg);
		imgWa = findViewById(R.id.imgWA);

		btnDownload = findViewById(R.id.btnDownload);

		Typeface myFont = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro-Bold.otf");
		txtTitleUp.setTypeface(myFont);

		session = new SessionManager(getApplicationContext());

		// The redirect and return run before any listener is set or request sent, so a user
		// without a session never reaches the server call.
		if (!session.isLoggedIn()) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}

		imgLogout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				logoutUser();
			}

		});

		// The navigation buttons pass on the extras this activity was started with, not values
		// from the session. An absent extra is forwarded as null.
		imgDashboard.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = getIntent();
				String email = i.getStringExtra("user_email");
				String name = i.getStringExtra("child_name");
				String id = i.getStringExtra("student_id");
				Intent in = new Intent(SecondaryDisciplineSMGActivity.this,
						SecondaryMainActivity.class);
				in.putExtra("user_email", email);
				in.putExtra("child_name", name);
				in.putExtra("student_id", id);
				startActivity(in);
			}

		});

		imgSetting.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = getIntent();
				String email = i.getStringExtra("user_email");
				String name = i.getStringExtra("child_name");
				String id = i.getStringExtra("student_id");
				Intent in = new Intent(SecondaryDisciplineSMGActivity.this,
						SettingActivity.class);
				in.putExtra("user_email", email);
				in.putExtra("child_name", name);
				in.putExtra("student_id", id);
				startActivity(in);
			}

		});

		imgMsg.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = getIntent();
				String email = i.getStringExtra("user_email");
				String name = i.getStringExtra("child_name");
				String id = i.getStringExtra("student_id");
				Intent in = new Intent(SecondaryDisciplineSMGActivity.this,
						SecondaryNotifActivity.class);
				in.putExtra("user_email", email);
				in.putExtra("child_name", name);
				in.putExtra("student_id", id);
				startActivity(in);
			}

		});

		imgWa.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = getIntent();
				String email = i.getStringExtra("user_email");
				String student_id = i.getStringExtra("student_id");
				String child_name = i.getStringExtra("child_name");
				Intent in = new Intent(SecondaryDisciplineSMGActivity.this,
						RoomTeacherActivity.class);
				in.putExtra("user_email", email);
				in.putExtra("child_name", child_name);
				in.putExtra("student_id", student_id);
				startActivity(in);
			}

		});

		// Server calls use the session's ID. Making it final lets the download listener capture
		// the same value.
		final String student_id = session.getID();

		sendRequest(student_id);
		
		btnDownload.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
						 // open the student's report PDF in the browser
						 String data = Base64.encodeToString(student_id.getBytes(), Base64.NO_WRAP);
						 // The ID is Base64-encoded with NO_WRAP, so no line break is appended.
						 // For example, "123" is sent as "MTIz". The same encoding is used for the
						 // PIK report, but this page path differs.
						 String url =
						 "https://reports.school.example/library/html2pdf/examples/report_yellow_form_student_smg.php?student_id="+data;

						 System.out.print(url);

						 Intent i = new
						 Intent(Intent.ACTION_VIEW,Uri.parse(url));
						
						 // Throws ActivityNotFoundException when no app can view the URI.
						 startActivity(i);
			}
		});
	}

	/**
	 * Sends student_id as a form field to the SMG list endpoint on the shared queue and returns
	 * immediately. The outcome arrives later on the main thread, either in showJSON or as a toast.
	 */
	private void sendRequest(final String student_id) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				AppConfig.URL_SECONDARYDISCIPLINESMG,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						showJSON(response);
					}
				}, new Response.ErrorListener() {

					public void onErrorResponse(VolleyError error) {
						// Error handling

						String message = null;
						// The first matching type wins. Because NoConnectionError extends
						// NetworkError in Volley, a no-connection failure is reported by the first
						// branch. Unlisted types end at "No Data."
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
						} else {
							message = "No Data.";
						}
						Toast.makeText(getApplicationContext(), message,
								Toast.LENGTH_LONG).show();

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("student_id", student_id);

				return params;
			}

		};

		RequestQueue requestQueue = AppController
				.getInstance().getRequestQueue();
		requestQueue.add(stringRequest);
	}

	private void showJSON(String response) {

		// Nine arrays go to the adapter by position, with details in place of subject and no
		// respond fields. Their order must match CustomListSecondaryDisciplineSMG's constructor.
		ParseSecondaryDisciplineSMGJSON pj = new ParseSecondaryDisciplineSMGJSON(
				response);
		pj.parseSecondaryDisciplineSMGJSON();
		CustomListSecondaryDisciplineSMG cl = new CustomListSecondaryDisciplineSMG(
				this, pj.description, pj.staff, pj.entry, pj.idr, pj.talking, pj.point, pj.details,  pj.datecase, pj.timecase);
		listView.setAdapter(cl);

		// The activity may already be destroyed when the response arrives, so the dialog is
		// skipped in that case. OK opens the main screen with no extras, and cancelling the dialog
		// simply closes it.
		if (cl.isEmpty() && !isDestroyed()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyDialogTheme);

			builder.setTitle("No Discipline").setMessage(
					"There are no discipline reports for your child.")
					.setCancelable(true).setNeutralButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									Intent in = new Intent(
											SecondaryDisciplineSMGActivity.this,
											SecondaryMainActivity.class);
									startActivity(in);

								}
							}).show();
		}

	}

	/**
	 * The session is cleared only on confirmation, by calling setLogin(false, ...) with empty
	 * strings. finish() then drops this screen so back does not return to it.
	 */
	private void logoutUser() {
		new AlertDialog.Builder(this,R.style.MyDialogTheme)
				.setTitle("Confirm")
				.setMessage("Are You Sure you want to logout ? ")
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			
					public void onClick(DialogInterface dialog, int which) {
						session.setLogin(false, "", "", "", "", "", "");
						Intent intent = new Intent(
								SecondaryDisciplineSMGActivity.this,
								LoginActivity.class);
						startActivity(intent);
						finish();
					}
				}).setNegativeButton(android.R.string.no, null).show();
	}
}
