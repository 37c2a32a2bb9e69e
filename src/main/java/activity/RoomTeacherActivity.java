/*
 * Shows a chat thread keyed by this device's android id and sends replies into it. A
 * java.util.Timer started in onCreate runs WaitTimer once a second until onDestroy cancels it;
 * every tenth tick posts the android id to the thread endpoint. showJSON then rebuilds the list
 * from ParseSecondaryThreadJSON's static arrays and scrolls to the bottom. The send button calls
 * myClickHandler, which posts the reply with the device and student ids from the session and, on
 * success, reloads the thread at once instead of waiting for the next tick.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.ixbefen.bbs_apps.CustomListSecondaryTeacher;
import com.ixbefen.bbs_apps.ParseSecondaryThreadJSON;
import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Secondary chat thread for this device, the twin of MessageTeacher. It reloads the thread every
 * ten seconds and posts replies typed into txtSend.
 */
public class RoomTeacherActivity extends Activity {
    private SessionManager session;
    private EditText inputReply;
    private ListView listView;
    /**
     * Counts timer ticks, not milliseconds. It starts at 0, so the very first tick, which runs
     * with no delay, loads the thread right away.
     */
    private int millis = 0;
    /**
     * Each activity instance gets its own Timer, which matters because a cancelled Timer can never
     * be scheduled again.
     */
    private Timer timer = new Timer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.room_teacher);

        listView = findViewById(R.id.listView);

        session = new SessionManager(getApplicationContext());

        // The first run is immediate, then one run every 1000 ms. This line must come after
        // session is assigned, because WaitTimer's field initializer calls session.getAndroid()
        // when the task is constructed.
        timer.schedule(new WaitTimer(), 0, 1000);

    }

    @Override
    protected void onDestroy() {
        // Stops the ticks. Without this the timer thread would keep queuing requests and updating
        // this activity's list after it is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    private class WaitTimer extends TimerTask {

        /**
         * Read once when the task is built, so the polling never picks up a later change to the
         * session's android id.
         */
        String android_id = session.getAndroid();

        /**
         * Runs on the Timer's own background thread; Volley accepts requests from any thread and
         * calls the listeners on the main thread. Example: ticks 0, 10 and 20 send requests at
         * about 0 s, 10 s and 20 s, while ticks 1 to 9 only count.
         */
        public void run() {
            // Ticks every second; reload the thread every tenth tick
            if (millis % 10 == 0) {
                sendRequest(android_id);
            }
            millis++;
        }
    }

    /**
     * Posts android_id as the only form field. Every failure shows a toast, so a lost connection
     * can produce a toast every ten seconds.
     */
    private void sendRequest(final String android_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.CHAT_SECONDARYTHREAD,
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

    private void showJSON(String response) {
        ParseSecondaryThreadJSON parseThreadJSON = new ParseSecondaryThreadJSON(response);
        parseThreadJSON.parseSecondaryThreadJSON();
        // Six parallel static arrays from the parser feed the adapter, so they must come from the
        // same parse.
        CustomListSecondaryTeacher cl = new CustomListSecondaryTeacher(this, ParseSecondaryThreadJSON.id, ParseSecondaryThreadJSON.name, ParseSecondaryThreadJSON.message,
                ParseSecondaryThreadJSON.time, ParseSecondaryThreadJSON.parent_id, ParseSecondaryThreadJSON.created_by);
        listView.setAdapter(cl);
        // Selecting the last row keeps the newest message in view after each reload, at the cost
        // of any scroll position the user had.
        listView.setSelection(cl.getCount()-1);
    }

    /**
     * android:onClick of the send button in room_teacher. The input is trimmed, and empty text is
     * still sent.
     */
    public void myClickHandler(View view) {
        // The session is re-created and both ids are read at click time; the text box is also
        // looked up again on each click.
        session = new SessionManager(getApplicationContext());
        String android_id = session.getAndroid();
        String student_id = session.getID();
        inputReply = findViewById(R.id.txtSend);
        String reply = inputReply.getText().toString().trim();
        sendReply(reply, android_id, student_id);
        // The box is cleared as soon as the request is queued, before the server answers, so a
        // failed send loses the typed text.
        inputReply.setText("");
    }

    private void sendReply(final String reply, final String android_id, final String student_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_SECONDARY_REPLY_PANEL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getApplicationContext(), "Your Message has been sent", Toast.LENGTH_LONG).show();
                        // A successful reply reloads the thread immediately so the new message
                        // shows without waiting up to ten seconds.
                        sendRequest(android_id);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_LONG).show();
                        // SecondaryMainActivity opens on top without extras. This activity is not
                        // finished, so its timer keeps polling underneath.
                        Intent intent = new Intent(RoomTeacherActivity.this, SecondaryMainActivity.class);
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

        // With zero retries the reply is posted once and never resent, so a slow answer cannot
        // produce a duplicate message. The 0 ms timeout is handed to the network stack unchanged.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

}
