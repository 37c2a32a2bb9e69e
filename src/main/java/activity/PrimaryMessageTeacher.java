/*
 * Shows a message thread fetched from the server, refreshed on a timer, and lets the user post
 * replies to it. onCreate starts a one-second Timer whose task fetches the thread on every tenth
 * tick. Each fetch POSTs the session's android id and passes the response to showJSON, which
 * rebuilds the list adapter and scrolls to the newest row. A layout-bound click handler posts the
 * typed reply and, once the server answers, fetches the thread at once instead of waiting for the
 * next tick. onDestroy cancels the timer so no further ticks run after the screen is gone.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import app.AppConfig;
import app.AppController;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixbefen.bbs_apps.CustomListPrimaryTeacher;
import com.ixbefen.bbs_apps.ParsePrimaryThreadJSON;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PrimaryMessageTeacher extends Activity {
    String pid;
    private SessionManager session;
    private Button reply;
    private ImageButton imgLogout;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgNotifBottom;
    private EditText inputReceiver, inputReply;
    private ListView listView;
    private Activity context;
    /**
     * Counts timer ticks since onCreate. It is read and incremented only by WaitTimer.run, on the
     * Timer's own thread.
     */
    private int millis = 0;
    /**
     * One Timer per activity instance, created with the activity; it is scheduled in onCreate and
     * cancelled in onDestroy.
     */
    private Timer timer = new Timer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.room_teacher);

        listView = findViewById(R.id.listView);
        inputReply = findViewById(R.id.textReply);

        session = new SessionManager(getApplicationContext());

        // Zero delay with a 1000 ms period makes the first tick fetch at once. Later fetches fall
        // on ticks 10, 20, 30 and so on, so roughly every ten seconds.
        timer.schedule(new WaitTimer(), 0, 1000);

    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops any further scheduled runs, so no new fetch is
        // queued after the activity is torn down.
        timer.cancel();
        super.onDestroy();
    }

    private class WaitTimer extends TimerTask {

        /**
         * Read once, when the task is built in onCreate; the same id is used for every tick, even
         * if the session changes later.
         */
        String android_id = session.getAndroid();

        public void run() {
            // Ticks every second; reload the thread every tenth tick
            if (millis % 10 == 0) {
                sendRequest(android_id);
                System.out.println(android_id);
            }
            // Incremented after the check, so tick 0 fetches and ticks 1 to 9 do not.
            millis++;
        }
    }

    /**
     * POSTs the android id as a form field to the thread endpoint. A success feeds the body to
     * showJSON; a failure shows the Volley error message as a toast. The request is called both
     * from the timer thread and from sendReply's success listener.
     */
    private void sendRequest(final String android_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.CHAT_PRIMARYTHREAD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("android_id", android_id);
                return params;
            }
        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Builds a fresh adapter on every fetch from the parallel arrays the parser fills, replacing
     * whatever list was shown.
     */
    private void showJSON(String response) {
        ParsePrimaryThreadJSON parseThreadJSON = new ParsePrimaryThreadJSON(response);
        parseThreadJSON.parsePrimaryThreadJSON();
        CustomListPrimaryTeacher cl = new CustomListPrimaryTeacher(this, parseThreadJSON.id, parseThreadJSON.name, parseThreadJSON.message,
                parseThreadJSON.time, parseThreadJSON.parent_id, parseThreadJSON.created_by, parseThreadJSON.sts);
        listView.setAdapter(cl);
        // Selects the last index so the newest message stays in view, for example 6 messages
        // select position 5.
        listView.setSelection(cl.getCount()-1);
    }

    /**
     * Layout onClick handler for the send button. It re-reads the ids from the session on each
     * click and rebinds inputReply to the txtSend field, which replaces the textReply view bound
     * in onCreate. The field is cleared right after the request is queued, before the server
     * answers; an empty field is still sent as an empty string.
     */
    public void myClickHandler(View view) {
        session = new SessionManager(getApplicationContext());
        String android_id = session.getAndroid();
        String student_id = session.getID();
        inputReply = findViewById(R.id.txtSend);
        String reply = inputReply.getText().toString().trim();
        sendReply(reply, android_id, student_id);
        inputReply.setText("");
        System.out.print(reply);
        System.out.print(android_id);
        System.out.print(student_id);
    }

    /**
     * POSTs reply, android_id and student_id. On success it shows a toast and immediately
     * refetches the thread so the new message appears. On failure it shows a toast and opens
     * PrimaryMainActivity.
     */
    private void sendReply(final String reply, final String android_id, final String student_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_PRIMARY_REPLY_PANEL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getApplicationContext(), "Your Message has been sent", Toast.LENGTH_LONG).show();
                        sendRequest(android_id);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(PrimaryMessageTeacher.this, PrimaryMainActivity.class);
                        startActivity(intent);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("reply", reply);
                params.put("android_id", android_id);
                params.put("student_id", student_id);

                return params;
            }
        };

        int socketTimeout = 0;
        // A retry count of 0 makes Volley send the reply only once, so a slow answer cannot cause
        // the same reply to be posted again. The zero timeout is passed on to the connection as
        // its timeout value.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Logging out the user. Will set isLoggedIn flag to false in shared
     * preferences
     */
    private void logoutUser() {
        session.setLogin(false, "", "", "", "", "", "");
        // Launching the login activity
        Intent intent = new Intent(PrimaryMessageTeacher.this, LoginActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the login screen does
        // not return here.
        finish();
    }

}
