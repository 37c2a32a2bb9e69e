/*
 * Lists the letters, invoices and answered letters of the student held in the session, and lets
 * the parent answer a letter or open its file. onCreate checks the login and wires the toolbar,
 * then sends two POSTs at once through the shared helper post: one fills listView with current
 * letters and the other fills listInvoice. The archived button reuses listView for answered
 * letters, so the row handlers must match whichever adapter is showing. Answers go through
 * confirmAnswer to sendAnswer, which posts the letter id and answer code and opens the dashboard
 * on success. Invoice rows open one activity per term and carry the forwarded extras.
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
import com.ixbefen.bbs_apps.CustomListSecondaryArchieved;
import com.ixbefen.bbs_apps.CustomListSecondaryInvoice;
import com.ixbefen.bbs_apps.CustomListSecondaryLetter;
import com.ixbefen.bbs_apps.ParseSecondaryArchievedJSON;
import com.ixbefen.bbs_apps.ParseSecondaryInvoiceJSON;
import com.ixbefen.bbs_apps.ParseSecondaryLetterJSON;
import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * School letters for the student in the session: answer a letter (allow, not allow or confirm),
 * open its attachment, list the answered letters, and open the term invoices.
 */
public class SecondaryLetterActivity extends Activity {

    /**
     * Read in onCreate, by the archive button, when an answer is confirmed, and in logoutUser.
     */
    private SessionManager session;
    private ImageButton imgLogout;
    /**
     * Holds either the current letters or the answered letters; each response sets a new adapter,
     * so whichever was parsed last owns the list.
     */
    private ListView listView;
    /**
     * Holds only the term invoices, which sendInvoice fills.
     */
    private ListView listInvoice;
    private Button btnArchieved;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgWa;
    private TextView txtTitleUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the fullscreen bit changes, since it is passed as both the flags and the mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_secondaryletter);
        imgLogout = findViewById(R.id.imgLogout);
        listView = findViewById(R.id.listView);
        listInvoice = findViewById(R.id.listInvoice);
        btnArchieved = findViewById(R.id.btnArchieved);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgWa = findViewById(R.id.imgWA);
        imgMsg = findViewById(R.id.imgMsg);

        txtTitleUp = findViewById(R.id.txtTitleUp);
        Typeface typeface=Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(typeface);

        session = new SessionManager(getApplicationContext());

        // Returning right after finish keeps an unlogged user from reaching the listeners and the
        // two requests below.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutUser();
            }
        });

        btnArchieved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ID is read from the session on each click, not from the forwarded extra. The
                // result replaces the current letters in listView rather than opening a new
                // screen.
                sendArchieved(session.getID());
            }
        });

        imgDashboard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The toolbar handlers forward the three extras of the intent that opened this
                // screen; any that are absent are passed on as null.
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(SecondaryLetterActivity.this, SecondaryMainActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);

            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(SecondaryLetterActivity.this, SettingActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);

            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String child_name = i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent intent = new Intent(SecondaryLetterActivity.this, SecondaryNotifActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);

            }
        });

        imgWa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                String user_email = i.getStringExtra("user_email");
                String student_id = i.getStringExtra("student_id");
                String child_name = i.getStringExtra("child_name");

                Intent intent = new Intent(SecondaryLetterActivity.this, RoomTeacherActivity.class);
                intent.putExtra("user_email", user_email);
                intent.putExtra("child_name", child_name);
                intent.putExtra("student_id", student_id);
                startActivity(intent);

            }
        });

        // The request uses the session's ID, not the forwarded "student_id" extra.
        String student_id = session.getID();

        // Both requests are queued back to back and can complete in either order. They don't
        // interfere, because each response sets the adapter of a different list.
        sendRequest(student_id);
        sendInvoice(student_id);

    }

    private void sendRequest(final String student_id){
        post(AppConfig.URL_SECONDARYLETTER, student_id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJSON(response);
            }
        });
    }

    private void sendInvoice(final String student_id){
        post(AppConfig.URL_SECONDARYINVOICE, student_id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parsing must come first, because the adapter takes the static idr and term1 to
                // term4 arrays that the parse fills. There is no empty check, so an empty invoice
                // response leaves the list blank without a dialog.
                ParseSecondaryInvoiceJSON pj = new ParseSecondaryInvoiceJSON(response);
                pj.parseSecondaryInvoiceJSON();
                listInvoice.setAdapter(new CustomListSecondaryInvoice(SecondaryLetterActivity.this, ParseSecondaryInvoiceJSON.idr,
                        ParseSecondaryInvoiceJSON.term1, ParseSecondaryInvoiceJSON.term2, ParseSecondaryInvoiceJSON.term3, ParseSecondaryInvoiceJSON.term4));
            }
        });
    }

    private void sendArchieved(final String student_id){
        post(AppConfig.URL_SECONDARYARCHIEVED, student_id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showArchieved(response);
            }
        });
    }

    /**
     * Posts student_id to the given script, as the other secondary list screens do.
     */
    private void post(String url, final String student_id, Response.Listener<String> listener){
        // The caller's listener handles success, and every failure from the three callers shares
        // the toast below. Volley calls getParams when it builds the body, which sends only
        // student_id.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), errorMessage(error), Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String ,String> getParams() {
                Map<String ,String> params = new HashMap<String, String>();
                params.put("student_id", student_id);

                return params;
            }

        };

        // Adding the request to the app-wide queue returns at once; the listener runs later on the
        // main thread.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    private void showJSON(String json){
        // Letter rows are built from the static id, title, type and file arrays that this parse
        // fills. The adapter's items are what confirmAnswer later casts to the letter id.
        ParseSecondaryLetterJSON pj = new ParseSecondaryLetterJSON(json);
        pj.parseSecondaryLetterJSON();
        CustomListSecondaryLetter cl = new CustomListSecondaryLetter(this, ParseSecondaryLetterJSON.id, ParseSecondaryLetterJSON.title, ParseSecondaryLetterJSON.type, ParseSecondaryLetterJSON.file);
        listView.setAdapter(cl);
        // The response can arrive after the activity is gone, and a dialog must not be built for a
        // destroyed window.
        if(cl.isEmpty() && !isDestroyed()){
            noData("No Letter", "There are no letters at the moment.");
        }
    }

    private void showArchieved(String json){
        // Six static arrays feed the answered rows, including answer and dateanswer. Once these
        // rows are showing, a row's file button must go to myClickArchievedFiles, because
        // myClickFiles indexes the current-letter file array.
        ParseSecondaryArchievedJSON pj = new ParseSecondaryArchievedJSON(json);
        pj.parseSecondaryArchievedJSON();
        CustomListSecondaryArchieved cl = new CustomListSecondaryArchieved(this, ParseSecondaryArchievedJSON.id, ParseSecondaryArchievedJSON.title, ParseSecondaryArchievedJSON.type,
                ParseSecondaryArchievedJSON.file, ParseSecondaryArchievedJSON.answer, ParseSecondaryArchievedJSON.dateanswer);
        listView.setAdapter(cl);
        if(cl.isEmpty() && !isDestroyed()){
            noData("No Archived Letter", "There are no answered letters at the moment.");
        }
    }

    /**
     * Shared empty-result dialog. Its OK button opens the dashboard with no extras while this
     * activity stays open. Because the dialog is cancelable, Back or a touch outside just closes
     * it.
     */
    private void noData(String title, String message){
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNeutralButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(SecondaryLetterActivity.this, SecondaryMainActivity.class);
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Row handlers (android:onClick in list_view_secondary_letter). The row item is the letter id.
     * Answer "1" allows (or confirms a type "2" letter), "2" does not allow.
     */
    public void myClickAllow(View view) {
        confirmAnswer(view, "Are You Sure you want to allow this ? ", "1");
    }

    public void myClickNotAllow(View view) {
        confirmAnswer(view, "Are You Sure you do not allow this ? ", "2");
    }

    public void myClickFiles(View view) {
        // getPositionForView gives the row index of the tapped button, and that index picks the
        // file from the same static array the adapter was built from. The two only line up while
        // the current-letter list is showing.
        openFile(ParseSecondaryLetterJSON.file[listView.getPositionForView(view)]);
    }

    public void myClickArchievedFiles(View view) {
        openFile(ParseSecondaryArchievedJSON.file[listView.getPositionForView(view)]);
    }

    private void openFile(String file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse keeps the server's string as it is. If no installed app can view it,
        // startActivity throws ActivityNotFoundException.
        intent.setData(Uri.parse(file));
        startActivity(intent);
    }

    private void confirmAnswer(View view, String message, final String answer) {
        // The row position and the letter id are read when the button is tapped, so Yes answers
        // the tapped row even if the list changes while the dialog is open.
        int position = listView.getPositionForView(view);
        final String letter_id = (String) listView.getItemAtPosition(position);
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The student ID is read from the session at the moment Yes is pressed.
                        sendAnswer(session.getID(), letter_id, answer);
                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Posts three form fields: student_id, the letter id under the key id, and the answer code.
     */
    private void sendAnswer(final String student_id, final String letter_id, final String answer){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_SECONDARYALLOW,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any successful HTTP response counts as submitted, since the body is not
                        // read. The dashboard then opens without extras.
                        Toast.makeText(getApplicationContext(), "Submitted", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(SecondaryLetterActivity.this, SecondaryMainActivity.class);
                        startActivity(intent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), errorMessage(error), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String ,String> getParams() {
                Map<String ,String> params = new HashMap<String, String>();
                params.put("student_id", student_id);
                params.put("id", letter_id);
                params.put("answer", answer);

                return params;
            }

        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Invoice row handlers (android:onClick in list_view_secondary_invoice).
     */
    public void invoiceOne(View view){
        openTerm(SecondaryTermoneInvoiceActivity.class);
    }

    public void invoiceTwo(View view){
        openTerm(SecondaryTermtwoInvoiceActivity.class);
    }

    public void invoiceThree(View view){
        openTerm(SecondaryTermthreeInvoiceActivity.class);
    }

    public void invoiceFour(View view){
        openTerm(SecondaryTermfourInvoiceActivity.class);
    }

    /**
     * Passes on the three extras from the intent that opened this screen; each is null if that
     * intent lacked it.
     */
    private void openTerm(Class<?> term){
        Intent i = getIntent();
        Intent intent = new Intent(this, term);
        intent.putExtra("user_email", i.getStringExtra("user_email"));
        intent.putExtra("child_name", i.getStringExtra("child_name"));
        intent.putExtra("student_id", i.getStringExtra("student_id"));
        startActivity(intent);
    }

    /**
     * Tests the error subclasses in order and returns the first match. Anything else, including a
     * plain VolleyError, gets "No Data.".
     */
    private String errorMessage(VolleyError error) {
        if(error instanceof NetworkError) {
            return "Cannot connect to Internet...Please check your connection!";
        } else if(error instanceof ServerError) {
            return "The server could not be found. Please try again after some time!!";
        } else if (error instanceof AuthFailureError) {
            return "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ParseError) {
            return "Parsing error! Please try again after some time!!";
        } else if (error instanceof NoConnectionError) {
            return "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof TimeoutError) {
            return "Connection TimeOut! Please check your internet connection.";
        }
        return "No Data.";
    }

    private void logoutUser() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Marks the session logged out with empty strings for the other values;
                        // finish then drops this screen so it is not left behind the login screen.
                        session.setLogin(false, "", "","","","","");

                        Intent intent = new Intent(SecondaryLetterActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();

                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

}
