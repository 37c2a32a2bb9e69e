/*
 * Shows the signed-in secondary student's photos in a one-column list. Tapping a row hands its
 * original image URL to another app. onCreate builds the request URL from the session's student
 * id, attaches an adapter to the images list, and calls fetchImages. That method first checks or
 * requests the storage-write permission, then queues a GET whose JSON array response replaces the
 * list. If no photo parses, the user is sent to the secondary dashboard.
 */
package activity;

import adapter.GalleryAdapter;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.AppController;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.ixbefen.bbs_apps.SecondaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;

import java.util.ArrayList;

import model.Image;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the secondary child's photos and opens the original image URL of the one tapped with
 * ACTION_VIEW. The twin of PreschoolNewGal.
 */
public class SecondaryNewGal extends AppCompatActivity {

    /**
     * Tag for the log lines written below.
     */
    private String TAG = SecondaryNewGal.class.getSimpleName();
    private RecyclerView recyclerView;
    private GalleryAdapter mAdapter;
    /**
     * Shared between the adapter, the tap handler and the response listener; it is cleared and
     * refilled in place, never replaced.
     */
    private ArrayList<Image> images;
    private ProgressDialog pDialog;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preschool_new_gal);
        session = new SessionManager(getApplicationContext());
        String id = session.getID();
        // The session's student id is concatenated into the query unencoded; a null id is sent as
        // the text "null".
        String url = "https://portal.example/mobile/android_secondary/apps_gal.php?student_id=" + id;

        recyclerView = findViewById(R.id.recycler_view);
        pDialog = new ProgressDialog(this);
        images = new ArrayList<>();
        mAdapter = new GalleryAdapter(getApplicationContext(), images);
        // Span count 1: a grid with one column, so one photo per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getApplicationContext(),
                recyclerView, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // open the original image in an external viewer
                Image img = images.get(position);
                // The "original" URL opens in an external viewer; the list itself shows the
                // "small" one.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(img.getOriginal()));
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        fetchImages(url);
    }


    /**
     * The permission prompt, with request code 1, is not awaited. The GET below is queued in every
     * case, granted or not.
     */
    private void fetchImages(String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");

            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
        }

        // The constructor with only a URL sends a GET and parses the whole body as a JSON array.
        JsonArrayRequest req = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.hide();

                        // Each successful response replaces the earlier photos instead of adding
                        // to them.
                        images.clear();
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                // An element missing title, url, url.small, url.original or
                                // on_date throws before it is added and is skipped whole. For
                                // example, an array of 4 where one lacks on_date yields 3 photos.
                                JSONObject object = response.getJSONObject(i);
                                Image image = new Image();
                                image.setTitle(object.getString("title"));


                                JSONObject url = object.getJSONObject("url");
                                image.setSmall(url.getString("small"));
                                image.setOriginal(url.getString("original"));
                                image.setOn_date(object.getString("on_date"));

                                // adding image to images array
                                images.add(image);

                            } catch (JSONException e) {
                                Log.e(TAG, "Json parsing error: " + e.getMessage());
                            }
                        }
                        // Reached when the array was empty or no element parsed. The secondary
                        // dashboard is started on top; this activity is not finished.
                        if (images.isEmpty()) {
                            Toast.makeText(getApplicationContext(), "There are no photos for your child.", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(SecondaryNewGal.this, SecondaryMainActivity.class);
                            startActivity(i);
                        }
                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only logs and hides the dialog; the list keeps its previous
                // contents, empty on first load.
                Log.e(TAG, "Error: " + error.getMessage());
                pDialog.hide();
            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(req);
    }

}
