/*
 * Shows the photos of one journey entry, chosen by the "act_id" extra that JourneyActivity sends.
 * onCreate checks the session, wires the header buttons and a one-column RecyclerView backed by
 * images. It then sends two GET requests that carry the session's student id and that position.
 * showJSON fills images for the visible list, while showJSON2 fills images2. A tapped row passes
 * images2 and the tapped index to SlideshowDialogFragment. Each callback clears its list before
 * refilling it and then asks the shared adapter to redraw.
 */
package activity;

import adapter.GalleryAdapterDetail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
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
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.ArrayList;

import model.Image;
import model.Image2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyTestActivity extends AppCompatActivity {
    /**
     * The log tag is PreschoolMainActivity's simple name, so this activity's messages share that
     * class's tag.
     */
    private String TAG = PreschoolMainActivity.class.getSimpleName();
    private GalleryAdapterDetail mAdapter2;

    private TextView txtTitle;
    private TextView txtTitleUp;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgLogout;

    private SessionManager session;
    private ListView listView;
    private ProgressDialog pDialog;
    private RecyclerView recyclerView;
    private ArrayList<Image> images;
    private ArrayList<Image2> images2;
    private static final String endpoint = "http://api.androidhive.info/json/glide.json";
    private String url_endpoint = "http://web.campus.example/android_login_api/gallery.php";
    /**
     * onCreate appends the query string to these instance fields; each new activity instance
     * starts again from the base URLs given here.
     */
    private String url_endpoint2= "http://web.campus.example/android_login_api/galnew2.php";
    private String url_endpoint3= "http://web.campus.example/android_login_api/galdetail.php";
    private String url_test = "http://192.168.12.32/android_login_api/test.json";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery_detail);

        txtTitle = findViewById(R.id.textTitle);

        Intent intent2 = getIntent();
        // act_id becomes the position query value; if the extra is missing it is null,
        // Uri.encode(null) returns null, and string concatenation then sends "position=null".
        String position = intent2.getStringExtra("act_id");

        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgLogout = findViewById(R.id.imgLogout);
        txtTitleUp = findViewById(R.id.txtTitleUp);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(type);
        session = new SessionManager(getApplicationContext());

        // A logged-out user is sent to LoginActivity and the method returns before any view wiring
        // or network request happens.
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
                // Extras are read from this activity's own starting Intent when the button is
                // clicked; JourneyActivity passes only act_id, so these are null when it is the
                // caller.
                Intent i=getIntent();
                String user_email= i.getStringExtra("user_email");
                String child_name= i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");

                Intent j = new Intent(JourneyTestActivity.this, PreschoolMainActivity.class);
                j.putExtra("user_email", user_email);
                j.putExtra("child_name", child_name);
                j.putExtra("student_id", student_id);
                startActivity(j);
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=getIntent();
                String user_email= i.getStringExtra("user_email");
                String child_name= i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent j = new Intent(JourneyTestActivity.this, SettingActivity.class);
                j.putExtra("user_email", user_email);
                j.putExtra("child_name", child_name);
                j.putExtra("student_id", student_id);
                startActivity(j);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=getIntent();
                String user_email= i.getStringExtra("user_email");
                String child_name= i.getStringExtra("child_name");
                String student_id = i.getStringExtra("student_id");
                Intent j = new Intent(JourneyTestActivity.this, PreschoolNotifActivity.class);
                j.putExtra("user_email", user_email);
                j.putExtra("child_name", child_name);
                j.putExtra("student_id", student_id);
                startActivity(j);
            }
        });

        // The student id comes from the session, not from the extras, so both requests follow the
        // logged-in account.
        String student_id = session.getID();

        recyclerView = findViewById(R.id.recycler_view);
        pDialog = new ProgressDialog(this);
        images = new ArrayList<>();
        images2 = new ArrayList<>();

        // images is handed to the adapter here and later refilled in place by showJSON, which then
        // calls notifyDataSetChanged on this same adapter.
        mAdapter2 = new GalleryAdapterDetail(getApplicationContext(), images);

        // A span count of 1 makes the grid lay out one item per row, like a vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter2);
        recyclerView.addOnItemTouchListener(new GalleryAdapterDetail.RecyclerTouchListener(getApplicationContext(), recyclerView, new GalleryAdapterDetail.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Pass the image list and the clicked position to the slideshow
                Bundle bundle = new Bundle();
                // The slideshow gets images2 from the second request, not the images list shown on
                // screen, so the tapped index is applied to images2; before that request returns
                // the list is empty.
                bundle.putSerializable("images2", images2);
                bundle.putInt("position", position);
                Log.d("IMAGES 2  ", images2.toString());
                Log.d("POSI", ""+position);

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Arguments are attached before show so the fragment can read images2 and position
                // when it is created.
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                newFragment.setArguments(bundle);
                newFragment.show(ft, "slideshow");
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
            // Example: student id 42 and act_id 7 give "?student_id=42&position=7"; Uri.encode
            // escapes reserved characters such as spaces or '&' so they cannot split the query.
            url_endpoint3 += "?student_id=" + Uri.encode(student_id) + "&position="+ Uri.encode(position);
        // Both requests are queued at once and may complete in either order; each callback writes
        // only its own list.
        showJSON(url_endpoint3);
        url_endpoint2 += "?student_id=" + Uri.encode(student_id) + "&position="+ Uri.encode(position);
        showJSON2(url_endpoint2);
        Log.d("URL", url_endpoint2);
    }


    /**
     * Sends a GET to url and expects a JSON array; each object's title, on_date, description and
     * the six keys of its nested url object become one Image.
     */
    private void showJSON(final String url){
        Log.d("hasil : ", url.toString());
        JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response){
                Log.d(TAG, response.toString());
                pDialog.hide();
                // Clearing first makes a repeated response replace the list instead of appending
                // to it.
                images.clear();
                for (int i = 0; i < response.length(); i++) {
                    // An element missing any key throws JSONException partway through, so that
                    // Image is dropped without a log and the loop goes on with the next element.
                    try {
                        JSONObject obj= response.getJSONObject(i);
                        Image image = new Image();
                        image.setTitle(obj.getString("title"));
                        image.setOn_date(obj.getString("on_date"));
                        image.setDesc(obj.getString("description"));
                        // This local url shadows the method parameter inside the loop; it is the
                        // nested object that holds the six photo keys.
                        JSONObject url   = obj.getJSONObject("url");
                        image.setFirst(url.getString("first"));
                        image.setSecond(url.getString("second"));
                        image.setThird(url.getString("third"));
                        image.setFourth(url.getString("fourth"));
                        image.setFifth(url.getString("fifth"));
                        image.setSixth(url.getString("sixth"));
                        images.add(image);
                    } catch (JSONException e) {
                    }
                }

                // Redraws the list once after the whole array is processed, not once per item.
                mAdapter2.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure images keeps whatever it held before, so an earlier list stays on
                // screen.
                Log.e(TAG, "Error: " + error.getMessage());
                pDialog.hide();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Uses the same GET pattern as showJSON for the second URL; each element becomes an Image2
     * built from title, on_date, description, path and filename.
     */
    private void showJSON2(final String url){
        Log.d("hasil : ", url.toString());
        JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response){
                Log.d(TAG, response.toString());
                pDialog.hide();
                // Cleared before refilling so the slideshow never mixes entries from two
                // responses.
                images2.clear();
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject obj= response.getJSONObject(i);
                        Image2 image = new Image2();
                        image.setTitle(obj.getString("title"));
                        image.setOn_date(obj.getString("on_date"));
                        image.setDesc(obj.getString("description"));

                        image.setAll(obj.getString("path"));
                        image.setName(obj.getString("filename"));

                        images2.add(image);
                    } catch (JSONException e) {
                        // Each failing element logs and shows its own "NO PICTURES" toast, so
                        // three bad elements give three toasts, and parsing goes on with the rest.
                        Log.e(TAG, "Json parsing error: " + e.getMessage());
                        Toast.makeText(getApplicationContext(), "NO PICTURES", Toast.LENGTH_LONG).show();
                    }
                }

                // mAdapter2 is bound to images, not images2, so this only redraws the visible
                // list; the new images2 content is read when a row is tapped.
                mAdapter2.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                pDialog.hide();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    private void logoutUser() {
        // Marks the session logged out with false and six empty strings, then finishes so Back
        // cannot reopen this screen.
        session.setLogin(false, "", "", "", "" , "", "");
        // Launching the login activity
        Intent intent = new Intent(JourneyTestActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
