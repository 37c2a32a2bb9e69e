/*
 * Lists the pink discipline forms of the student in the session, and lets the parent acknowledge
 * one. onCreate binds the views and sends a logged-out user to the login screen. It then wires
 * four navigation buttons that forward the user_email, child_name and student_id extras, hides the
 * teacher-message button for most campuses, and fetches the list with sendRequest. showJSON fills
 * ParsePrimaryPinkPIKJSON's static arrays from the reply, builds the list adapter from them, and
 * offers a way back to PrimaryMainActivity when nothing came back. ClickNoted resolves a row's id,
 * confirms, and posts the acknowledgement through sendDiscipline.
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
import com.ixbefen.bbs_apps.CustomListPrimaryPinkPIK;
import com.ixbefen.bbs_apps.ParsePrimaryPinkPIKJSON;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class PrimaryPinkPIKActivity extends Activity {

    private TextView txtTitle;
    private TextView txtTitleUp;
    private TextView txtStaff;
    private TextView txtDate;
    private TextView txtSummary;
    private TextView txtEntry;
    private ImageButton imgLogout;
    private ImageButton imgDashboard;
    private ImageButton imgMsg;
    private ImageButton imgSetting;
    private ImageButton imgWa;
    private EditText inputMonth;
    /**
     * Created in onCreate and created again in ClickNoted's confirm handler; logoutUser uses it,
     * so it must be set before the logout button can be pressed.
     */
    private SessionManager session;
    /**
     * Receives a new adapter on each showJSON call; ClickNoted looks it up again before mapping a
     * clicked view to its row.
     */
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen by setting the fullscreen window flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_primarydisciplinepinkpik);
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


        // createFromAsset throws a RuntimeException if the font file is not in the app's assets,
        // which would stop onCreate here.
        Typeface face= Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(face);


        session = new SessionManager(getApplicationContext());
        // Views are bound first, but this check runs before any listener is attached or request is
        // sent. A logged-out user therefore triggers no network call. The return is needed because
        // finish() does not end onCreate by itself.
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
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The extras are read when the button is clicked, from the intent that started
                // this screen. A missing extra comes back as null and is passed on as null.
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent newIntent = new Intent(PrimaryPinkPIKActivity.this, PrimaryMainActivity.class);
                newIntent.putExtra("user_email", email);
                newIntent.putExtra("child_name", name);
                newIntent.putExtra("student_id", id);
                startActivity(newIntent);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent newIntent = new Intent(PrimaryPinkPIKActivity.this, SettingActivity.class);
                newIntent.putExtra("user_email", email);
                newIntent.putExtra("child_name", name);
                newIntent.putExtra("student_id", id);
                startActivity(newIntent);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent newIntent = new Intent(PrimaryPinkPIKActivity.this, PrimaryNotif.class);
                newIntent.putExtra("user_email", email);
                newIntent.putExtra("child_name", name);
                newIntent.putExtra("student_id", id);
                startActivity(newIntent);
            }
        });

        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String id = intent.getStringExtra("student_id");
                String name = intent.getStringExtra("child_name");
                Intent newIntent = new Intent(PrimaryPinkPIKActivity.this, PrimaryMessageTeacher.class);
                newIntent.putExtra("user_email", email);
                newIntent.putExtra("child_name", name);
                newIntent.putExtra("student_id", id);
                startActivity(newIntent);
            }
        });


        // The session's id, not the student_id extra, is what gets posted to the server, so the
        // list always follows the logged-in account.
        String id = session.getID();
        String camp = session.getCamp();

        // Messaging the teacher is only offered on these campuses
        if (!camp.equals("12")&&!camp.equals("BPNP")&&!camp.equals("5")&&!camp.equals("BDGP")) {
            // GONE removes the button from the layout entirely, so the remaining icons take up its
            // space instead of leaving a blank slot.
            imgWa.setVisibility(View.GONE);
        }
        // Runs once per onCreate. A configuration change that recreates the activity therefore
        // fetches the list again.
        sendRequest(id);
    }


    /**
     * Posts the student id to the pink form list endpoint. Each call goes through the app's
     * shared request queue, and the reply is handed to showJSON on the main thread by Volley.
     */
    private void sendRequest(final String student_id){

        // Volley sends a response to this listener only for a successful status. Any other outcome
        // goes to the error listener below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_PRIMARYDISCIPLINEPINKPIK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        // The if chain stops at the first matching type. An error that matches
                        // none of the listed types keeps this fallback text. For example, a
                        // TimeoutError skips the first four tests and shows the timeout message.
                        String message = "No Data.";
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
                        }
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so student_id is sent as
                // a form field of the POST.
                Map<String, String> params = new HashMap<>();
                params.put("student_id",student_id);
                return params;
            }
        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    private void showJSON(String json){
        // Parsing must come first because the adapter below is built from the static arrays that
        // this call fills. The eleven arrays are passed in one fixed order that the adapter's
        // constructor expects.
        ParsePrimaryPinkPIKJSON pj = new ParsePrimaryPinkPIKJSON(json);
        pj.parsePrimaryPinkPIKJSON();
        CustomListPrimaryPinkPIK cl = new CustomListPrimaryPinkPIK(this,
                ParsePrimaryPinkPIKJSON.description,ParsePrimaryPinkPIKJSON.staff,ParsePrimaryPinkPIKJSON.entry,
                ParsePrimaryPinkPIKJSON.idr,ParsePrimaryPinkPIKJSON.datecase,ParsePrimaryPinkPIKJSON.timecase,
                ParsePrimaryPinkPIKJSON.respond,ParsePrimaryPinkPIKJSON.daterespond,ParsePrimaryPinkPIKJSON.numberform,
                ParsePrimaryPinkPIKJSON.offence,ParsePrimaryPinkPIKJSON.commited);
        listView.setAdapter(cl);
        // The reply can arrive after the user has left the screen. Showing a dialog on a destroyed
        // activity fails, so the empty-list dialog is only built while the activity is alive.
        if(cl.isEmpty() && !isDestroyed()){
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme);
            alertDialog.setTitle("No Pink Form");
            alertDialog.setMessage("There are no pink forms for your child.");
            // Cancelable, so a back press just closes the dialog and leaves this empty screen
            // open, without navigating.
            alertDialog.setCancelable(true);
            alertDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Starts PrimaryMainActivity with no extras, and this activity stays on the
                    // back stack beneath it.
                    Intent newIntent = new Intent(PrimaryPinkPIKActivity.this, PrimaryMainActivity.class);
                    startActivity(newIntent);
                }
            });
            alertDialog.show();
        }

    }

    public void ClickNoted(View view){
        // Looked up again here so the method does not depend on the field's state. This works
        // whenever the view belongs to a row of this ListView.
        listView = findViewById(R.id.listView);
        // getPositionForView returns the adapter position of the row that contains the view, or
        // ListView.INVALID_POSITION if the view is not in the list.
        int position = listView.getPositionForView(view);
        // The item comes from the adapter's getItem, and the cast needs that item to be a String.
        // The id is captured before the dialog opens, so the confirm step acts on the row that was
        // clicked.
        final String discipline_id=(String)listView.getItemAtPosition(position);


        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you have notice this ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The student id is read from the session when the user confirms, not when
                        // the row is clicked.
                        session = new SessionManager(getApplicationContext());

                        String id = session.getID();

                        // Posts the fixed respond value "2" along with the session's student id
                        // and the clicked row's discipline id.
                        sendDiscipline(id,"2",discipline_id);
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Submits one acknowledgement. A successful reply ends with a toast and a jump to
     * PrimaryMainActivity, while a failure only shows a toast and leaves this screen in place.
     */
    private void sendDiscipline(final String student_id,final String respond,final String discipline_id){

        // Writes the three values to standard output before the request is built.
        System.out.println(discipline_id);
        System.out.println(student_id);
        System.out.println(respond);



        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_PRIMARYPINKPIKRESPOND,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The body of the reply is not read; any successful status counts as
                        // submitted.
                        Toast.makeText(getApplicationContext(), "Submitted", Toast.LENGTH_LONG).show();
                        // Opens a new PrimaryMainActivity with no extras and does not finish this
                        // one.
                        Intent newIntent = new Intent(PrimaryPinkPIKActivity.this, PrimaryMainActivity.class);
                        startActivity(newIntent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        // Uses the same error-to-message mapping as sendRequest, with "No Data."
                        // again as the fallback for unmatched types.
                        String message = "No Data.";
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
                        }
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                // Three form fields go into the POST body. Their names must match what the respond
                // endpoint reads.
                Map<String, String> params = new HashMap<>();
                params.put("student_id",student_id);
                params.put("respond",respond);
                params.put("discipline_id",discipline_id);
                return params;
            }
        };
        // Each submission uses the app's shared request queue, just as sendRequest does.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Asks for confirmation, then clears the session and returns to the login screen
     * */
    private void logoutUser() {
        // The negative button has a null listener, so choosing it just closes the dialog and
        // changes nothing.
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Marks the session as logged out and overwrites its six stored fields.
                        // After this, isLoggedIn in onCreate sends the user to login on any later
                        // visit.
                        session.setLogin(false, "", "", "", "", "", "");
                        Intent newIntent = new Intent(PrimaryPinkPIKActivity.this, LoginActivity.class); startActivity(newIntent);
                        // Finishing removes this screen from the back stack, so pressing back on
                        // the login screen cannot return to the form list.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }
}
