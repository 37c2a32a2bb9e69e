/*
 * Shows a single-column list of gallery entries fetched for the logged-in student, and opens a
 * detail screen for whichever entry is tapped. onCreate first sends anyone without a session to
 * the login screen. It then wires the header buttons and builds the list with its adapter over the
 * shared images list. Last, it calls showJSON with the student id taken from the session.
 * showJSON's Volley callback later refills images in place and tells the adapter to redraw, so the
 * adapter has to be attached before the request is queued.
 */
package activity;

import adapter.GalleryAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.AppController;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.ArrayList;

import model.Image;
import model.Image2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the views, the session and the list backing the adapter for the lifetime of one screen
 * instance, because the request callback and the tap listener run after onCreate has returned.
 */
public class PrimaryJourneyActivity extends AppCompatActivity {

    private String TAG = PrimaryMainActivity.class.getSimpleName();

    /**
     * Base address of the list request; onCreate appends the student id query to it once per
     * instance.
     */
    private String url_endpoint = "http://web.portal.example/android_primary/gallery.php";
    private String url_endpoint2 = "http://web.portal.example/android_primary/gallery2.php";

    private ListView listView;
    private TextView txtTitle, txtTitleUp;

    private ImageButton imgDashboard, imgSetting, imgMsg, imgLogout;

    // URL to JSON
    private static final String endpoint = "http://api.androidhive.info/json/glide.json";

    private ProgressDialog pDialog;
    private RecyclerView recyclerView;
    /**
     * Shared with mAdapter: showJSON clears and refills this same object, and the adapter shows
     * the change only after notifyDataSetChanged.
     */
    private ArrayList<Image> images;
    private GalleryAdapter mAdapter;
    private ArrayList<Image2> images2;

    private SessionManager session;

    private String url_test = "http://192.168.12.32/android_login_api/test.json";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_primarygallery);

        txtTitle = findViewById(R.id.textTitle);

        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgLogout = findViewById(R.id.imgLogout);
        txtTitleUp = findViewById(R.id.txtTitleUp);

        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");

        txtTitleUp.setTypeface(myCustomFont);

        session = new SessionManager(getApplicationContext());


        // Checked before any listener or request is set up. The return stops onCreate so no fetch
        // runs without a session, and finish keeps this screen off the back stack.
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
                // Forwards the three extras from the intent that opened this screen;
                // getStringExtra yields null for any that is absent, and that null is passed on as
                // is.
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent i = new Intent(PrimaryJourneyActivity.this, PrimaryMainActivity.class);
                i.putExtra("user_email", email);
                i.putExtra("child_name", name);
                i.putExtra("student_id", id);
                startActivity(i);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same forwarding as the dashboard button, but to the settings screen.
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent i = new Intent(PrimaryJourneyActivity.this, SettingActivity.class);
                i.putExtra("user_email", email);
                i.putExtra("child_name", name);
                i.putExtra("student_id", id);
                startActivity(i);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same forwarding again, to the notifications screen.
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");
                Intent i = new Intent(PrimaryJourneyActivity.this, PrimaryNotif.class);
                i.putExtra("user_email", email);
                i.putExtra("child_name", name);
                i.putExtra("student_id", id);
                startActivity(i);
            }
        });


        // The request uses the id stored in the session, not the student_id extra that the buttons
        // above forward.
        String id = session.getID();

        recyclerView = findViewById(R.id.recycler_view);

        pDialog = new ProgressDialog(this);
        images = new ArrayList<>();
        images2 = new ArrayList<>();
        // The adapter keeps a reference to the images list that showJSON later fills.
        mAdapter = new GalleryAdapter(getApplicationContext(), images);

        // A span count of 1 makes the grid a single-column list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getApplicationContext(), recyclerView, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                Bundle bundle = new Bundle();
                bundle.putSerializable("images2", images2);
                bundle.putInt("position", position);

                Log.d("IMAGES 2  ", images2.toString());
                Log.d("POSITION", "" + position);

                // Only the tapped position reaches the detail screen, as the int extra act_id;
                // tapping the third row sends 2, which that screen uses as its position query
                // value.
                Intent intent6 = new Intent();
                intent6.setClass(PrimaryJourneyActivity.this, PrimaryJourneyTestActivity.class);
                intent6.putExtra("act_id", position);
                startActivity(intent6);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // For a session id of 42 the request goes to the gallery address followed by
        // ?student_id=42.
        url_endpoint = url_endpoint + "?student_id=" + id;

        showJSON(url_endpoint);

    }

    /**
     * method to fetch images from server
     * */
    private void showJSON(String json) {
        Log.d("hasil : ", json.toString());
        // The request is asynchronous: showJSON returns at once and the listener runs later on the
        // main thread, so images is still empty when onCreate ends.
        JsonArrayRequest request = new JsonArrayRequest(json,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.hide();

                        // A non-empty array replaces the whole list. An empty one leaves the
                        // previous entries in place, shows a toast and opens the main screen
                        // without finishing this one.
                        if (response.length() > 0) {
                            images.clear();
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    // Each entry needs title, on_date, description and a url
                                    // object with first, second and third. If any of these is
                                    // missing, the JSONException drops only that entry, so a
                                    // response of 3 objects with one bad entry shows 2 rows.
                                    JSONObject object = response.getJSONObject(i);

                                    Image image = new Image();

                                    image.setTitle(object.getString("title"));

                                    image.setOn_date(object.getString("on_date"));

                                    image.setDesc(object.getString("description"));

                                    JSONObject url = object.getJSONObject("url");

                                    image.setFirst(url.getString("first"));

                                    image.setSecond(url.getString("second"));

                                    image.setThird(url.getString("third"));

                                    // adding image to images array
                                    images.add(image);

                                } catch (JSONException e) {
                                }
                            }
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    "There are no photos at the moment.", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(PrimaryJourneyActivity.this, PrimaryMainActivity.class);
                            startActivity(intent);
                        }
                        // Runs in both branches, so the list redraws after every successful
                        // response.
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or parse failure the list keeps whatever it showed before.
                Log.e(TAG, "Error: " + error.getMessage());

                pDialog.hide();
            }
        });

        // Add the request to the queue
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Clears the stored login by setting it false with empty strings for the six other values,
     * then opens login and finishes so Back does not return here.
     */
    private void logoutUser() {
        session.setLogin(false, "", "", "", "", "", "");

        // Launching the login activity
        Intent intent = new Intent(PrimaryJourneyActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }


}
