/*
 * Shows the session student's letters and invoice terms on one screen and lets the user answer a
 * letter. onCreate checks the login, wires navigation that forwards the received user_email,
 * child_name and student_id extras, and hides imgWa outside the listed camps. It then fires two
 * independent POSTs with the session's student ID: sendRequest feeds listView through
 * ParsePrimaryLetterJSON, and sendInvoice feeds listInvoice through ParsePrimaryInvoiceJSON.
 * ClickAllow and ClickNotAllow confirm with a dialog and pass the tapped row's item, with respond
 * "1" or "2", to sendAllow, while ClickFiles opens a row's file link. Parsed data sits in static
 * arrays that both the adapters and ClickFiles read.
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
import com.ixbefen.bbs_apps.CustomListPrimaryInvoice;
import com.ixbefen.bbs_apps.CustomListPrimaryLetter;
import com.ixbefen.bbs_apps.ParsePrimaryInvoiceJSON;
import com.ixbefen.bbs_apps.ParsePrimaryLetterJSON;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class PrimaryLetterActivity extends Activity {
    private SessionManager session;
    private TextView txtTitleUp;
    private ImageButton imgLogout;
    /**
     * Holds the letter rows; ClickAllow, ClickNotAllow and ClickFiles look it up again to map a
     * tapped button to its row.
     */
    private ListView listView;
    /**
     * Second list, for invoice rows, filled by showInvoice independently of listView.
     */
    private ListView listInvoice;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgWa;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_primaryletter);

        txtTitleUp = findViewById(R.id.txtTitleUp);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        listInvoice = findViewById(R.id.listInvoice);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgWa = findViewById(R.id.imgWA);

        // createFromAsset throws if this path does not match a bundled asset, so the path and the
        // assets folder must stay in step.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(font);

        session = new SessionManager(getApplicationContext());
        // With no stored login, the screen starts LoginActivity and returns before any listener is
        // wired or any request is sent.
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

        // Each navigation button copies user_email, child_name and student_id from the starting
        // intent. An extra that was not supplied arrives as null and is forwarded as null.
        imgDashboard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryLetterActivity.this,
                        PrimaryMainActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryLetterActivity.this,
                        SettingActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // imgMsg opens PrimaryNotif with the same extras.
        imgMsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(PrimaryLetterActivity.this,
                        PrimaryNotif.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        imgWa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reads the extras in a different order but puts them under the same keys as the
                // other buttons.
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String student_id = i.getStringExtra("student_id");
                String child_name = i.getStringExtra("child_name");

                Intent intent = new Intent(PrimaryLetterActivity.this,
                        PrimaryMessageTeacher.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
            }
        });

        // The requests use the session's student ID, not the student_id extra that the buttons
        // forward.
        String student_id = session.getID();
        String camp = session.getCamp();

        // The empty branch keeps imgWa visible for the four listed camp codes; any other code, for
        // example "3", hides it. camp must be non-null for equals.
        if (camp.equals("12") || camp.equals("BPNP") || camp.equals("5") || camp.equals("BDGP")) {

        } else {
            imgWa.setVisibility(View.GONE);
        }

        // Send request
        sendRequest(student_id);
        // Both requests are queued back to back and run independently. Either reply can arrive
        // first, a failure in one still lets the other fill its list, and each failure shows its
        // own toast.
        sendInvoice(student_id);
    }

    /**
     * Posts student_id as a form field to URL_PRIMARYLETTER. Volley reads getParams when it writes
     * the body and calls back on the main thread.
     */
    private void sendRequest(final String student_id) {
        //Sending the parameters using HTTP Post Request
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL_PRIMARYLETTER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJSON(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                String message = null;
                // The first matching class wins; for example, a ParseError gives the parsing text,
                // and any unlisted VolleyError falls through to "No Data.".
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

                // The application context lets the toast still show if this screen was closed
                // before the error arrived.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                //Adding parameters
                params.put("student_id", student_id);
                //returning parameters
                return params;
            }
        };

        //Adding request to the queue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * The parser leaves id, title, type and file in static arrays, and the adapter receives them
     * in that order. ClickFiles later reads the same file array by row position.
     */
    private void showJSON(String response) {
        ParsePrimaryLetterJSON pj = new ParsePrimaryLetterJSON(response);
        pj.parsePrimaryLetterJSON();
        CustomListPrimaryLetter cl = new CustomListPrimaryLetter(this, ParsePrimaryLetterJSON.id,
                ParsePrimaryLetterJSON.title, ParsePrimaryLetterJSON.type, ParsePrimaryLetterJSON.file);
        listView.setAdapter(cl);

        // Only the letter list raises a dialog when empty, and only while the screen is not
        // destroyed. OK then opens PrimaryMainActivity without extras, even if invoices did load.
        if(cl.isEmpty() && !isDestroyed()){
            new AlertDialog.Builder(this, R.style.MyDialogTheme).setTitle("No Letter").setMessage("There are no letter for your child.").setCancelable(true)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(PrimaryLetterActivity.this, PrimaryMainActivity.class);
                            startActivity(i);
                        }
                    }).show();
        }

    }

    /**
     * Same form body and error toasts as sendRequest, posted to URL_PRIMARYINVOICE, with
     * showInvoice as the success path.
     */
    private void sendInvoice(final String student_id) {
        //Sending the parameters using HTTP Post Request
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL_PRIMARYINVOICE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showInvoice(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                String message = null;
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

                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                //Adding parameters
                params.put("student_id", student_id);
                //returning parameters
                return params;
            }
        };

        //Adding request to the queue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * idr and term1 to term4 are static arrays left by the parser and passed to the adapter in
     * that order. There is no empty check here, so an empty invoice reply just leaves listInvoice
     * blank.
     */
    private void showInvoice(String response) {
        ParsePrimaryInvoiceJSON pj = new ParsePrimaryInvoiceJSON(response);
        pj.parsePrimaryInvoiceJSON();
        CustomListPrimaryInvoice cl = new CustomListPrimaryInvoice(this, ParsePrimaryInvoiceJSON.idr,
                ParsePrimaryInvoiceJSON.term1, ParsePrimaryInvoiceJSON.term2, ParsePrimaryInvoiceJSON.term3, ParsePrimaryInvoiceJSON.term4);
        listInvoice.setAdapter(cl);
    }

    /**
     * Public with one View parameter, the form an android:onClick attribute needs. It opens
     * PrimaryTermoneInvoiceActivity with no extras, as invoiceThree and invoiceFour do for their
     * own screens.
     */
    public void invoiceOne(View view) {
        Intent intent = new Intent(this, PrimaryTermoneInvoiceActivity.class);
        startActivity(intent);
    }

    public void invoiceThree(View view) {
        Intent intent = new Intent(this, PrimaryTermthreeInvoiceActivity.class);
        startActivity(intent);
    }

    public void invoiceFour(View view) {
        Intent intent = new Intent(this, PrimaryTermfourInvoiceActivity.class);
        startActivity(intent);
    }

    /**
     * Maps the tapped view to its row with getPositionForView (a button in the second row gives 1)
     * and takes the adapter's item there as the letter id. The cast needs that item to be a
     * String, or it throws ClassCastException. letter_id is final so the dialog callback can
     * capture it.
     */
    public void ClickAllow(View v) {
        listView = findViewById(R.id.listView);
        int position = listView.getPositionForView(v);
        final String letter_id = (String) listView.getItemAtPosition(position);

        new AlertDialog.Builder(this, R.style.MyDialogTheme).setTitle("Confirm").setMessage("Are You Sure you allow or confirm this letter ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Builds a fresh SessionManager and reads the student ID only once the
                        // user confirms, so nothing is sent on No.
                        session = new SessionManager(getApplicationContext());
                        String student_id = session.getID();
                        // "1" is the respond value for this path; ClickNotAllow sends "2" with the
                        // same student and letter id.
                        String respond = "1";

                        sendAllow(student_id, respond, letter_id);
                    }}).setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Same flow as ClickAllow with its own dialog text; confirming sends respond "2".
     */
    public void ClickNotAllow(View v) {
        listView = findViewById(R.id.listView);
        int position = listView.getPositionForView(v);
        final String letter_id = (String) listView.getItemAtPosition(position);

        new AlertDialog.Builder(this, R.style.MyDialogTheme).setTitle("Confirm").setMessage("Are You Sure you do not allow this letter ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        session = new SessionManager(getApplicationContext());
                        String student_id = session.getID();
                        String respond = "2";

                        sendAllow(student_id, respond, letter_id);
                    }}).setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Opens the file link of the tapped row: a button in the first row gives position 0 and the
     * URL file[0] from ParsePrimaryLetterJSON. The static array must still hold the data the list
     * was built from, and a view not inside a row gives -1, which cannot index it.
     */
    public void ClickFiles(View v) {
        listView = findViewById(R.id.listView);
        int position = listView.getPositionForView(v);
        String url = ParsePrimaryLetterJSON.file[position];

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not check the text; if no app handles the URI, startActivity throws
        // ActivityNotFoundException.
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Posts student_id, respond and the letter id, the last under the key "id". The success
     * callback ignores the body: any successful reply shows "Submitted" and opens
     * PrimaryMainActivity without extras, and this screen is not finished.
     */
    private void sendAllow(final String student_id, final String respond, final String letter_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL_PRIMARYALLOW, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(getApplicationContext(), "Submitted", Toast.LENGTH_LONG).show();

                Intent i = new Intent(PrimaryLetterActivity.this, PrimaryMainActivity.class);
                startActivity(i);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Same class-to-text mapping as the other requests; this toast is the only
                // feedback when the submission fails.
                String message = null;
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

                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("student_id", student_id);
                params.put("respond", respond);
                params.put("id", letter_id);
                return params;
            }
        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Only the positive button logs out: it passes false and six empty strings to setLogin, opens
     * LoginActivity and finishes this screen.
     */
    private void logoutUser() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme).setTitle("Confirm").setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        session.setLogin(false, "", "", "", "", "", "");

                        // Launching the login activity
                        Intent intent = new Intent(PrimaryLetterActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }}).setNegativeButton(android.R.string.no, null).show();

    }
}
