/*
 * Home screen for a signed-in parent of a primary pupil. It picks one of two layouts from the
 * session level, connects each tile to a section screen, and runs two background checks. Session
 * values decide the layout, which camp-specific tiles show or route differently, and whether a
 * profile check is posted. The email, child name and student id that each tile forwards come from
 * the launching intent instead, read at click time. The profile check runs through Volley into
 * CheckProfile and then showJSON, which may ask the user to update the profile on the web.
 * GetNotePadFileFromServer downloads a version number on a worker thread into shared fields, and
 * its onPostExecute compares that number with the installed version code to offer an update.
 */
package com.ixbefen.bbs_apps;

import activity.LoginActivity;
import activity.PrimaryAttendanceActivity;
import activity.PrimaryDailyActivity;
import activity.PrimaryDisciplineActivity;
import activity.PrimaryDisciplinePIKActivity;
import activity.PrimaryEventActivity;
import activity.PrimaryExtraActivity;
import activity.PrimaryHomeworkActivity;
import activity.PrimaryLetterActivity;
import activity.PrimaryMessageTeacher;
import activity.PrimaryMonthlyActivity;
import activity.PrimaryNewGal;
import activity.PrimaryNewsletterActivity;
import activity.PrimaryNotif;
import activity.PrimaryTestActivity;
import activity.PrimaryVideoActivity;
import activity.SettingActivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import helper.SessionManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * A plain Activity whose state lives in fields filled during onCreate. The version text fields are
 * written by the background task and read only after it finishes, in onPostExecute on the main
 * thread.
 */
public class PrimaryMainActivity extends Activity {

    SharedPreferences.Editor editor;
    private TextView txtName;
    private ImageButton imgLogout;
    private ImageButton imgAttendance;
    private ImageButton imgDaily;
    private ImageButton imgPhoto;
    private ImageButton imgHomework;
    private ImageButton imgNews;
    private ImageButton imgExtra;
    private ImageButton imgDiscipline;
    private ImageButton imgTest;
    private ImageButton imgEvent;
    private ImageButton imgLetter;
    private ImageButton imgProgress;
    private ImageButton imgVideo;
    private ImageButton imgDashboard;
    private ImageButton imgSetting;
    private ImageButton imgMsg;
    private ImageButton imgWa;
    private ImageView imgChild;
    /**
     * Created at the start of onCreate before any other code reads it. logoutUser later uses the
     * same instance to clear the stored login.
     */
    private SessionManager session;
    /**
     * Set by GetNotePadFileFromServer. It stays null if opening the stream fails before
     * assignment, which is why the finally block checks it before closing.
     */
    BufferedReader bufferReader ;
    URL url;
    /**
     * The whole content of this plain-text file, with its lines joined, must parse as an integer
     * version code, or no update prompt can appear.
     */
    String TextFileURL = "https://portal.example/mobile/apps_android/sec_version.txt";

    /**
     * Collects the downloaded text. After a failed download it holds the exception's text instead,
     * which then fails to parse as a number.
     */
    String TextHolder = "" ;

    /**
     * Holds the line just read. It ends as null once the read loop stops.
     */
    String TextHolder2 = "" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The email, name and id read here serve only the offline hand-off, the name label, the
        // profile check and the photo. The tiles forward the intent's extras instead.
        session = new SessionManager(getApplicationContext());
        String email = session.getEmail();
        String name = session.getName();
        // The session id is both the profile-check parameter and the file name of the photo loaded
        // further down.
        final String id = session.getID();
        final String levels = session.getLevel();
        final String camp =session.getCamp();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Everything in this branch needs a network connection. The else branch hands off to the
        // offline screen and sets up none of the tiles.
        if(com.ixbefen.bbs_apps.CheckInternet.isNetwork(PrimaryMainActivity.this)) {

            // Levels "3" to "6" or "Primary36" get the upper-primary layout. Any other value, for
            // example "1" or "Primary", falls to the other layout. Both layouts must define every
            // id looked up below, because the results are used without null checks.
            if(levels.equals("3")||levels.equals("4")||levels.equals("5")||levels.equals("6")||levels.equals("Primary36")) { //Primary 6
                System.out.println("p6");
                setContentView(R.layout.activity_p36main);
            } else {//Primary 1
                System.out.println("p1");
                setContentView(R.layout.activity_primarymain);
            }
            txtName = findViewById(R.id.name);
            imgLogout = findViewById(R.id.imgLogout);
            imgAttendance = findViewById(R.id.imgAttendance);
            imgDaily = findViewById(R.id.imgDaily);
            imgPhoto = findViewById(R.id.imgPhoto);
            imgHomework= findViewById(R.id.imgHomework);
            imgNews= findViewById(R.id.imgNews);
            imgExtra= findViewById(R.id.imgExtra);
            imgDiscipline = findViewById(R.id.imgDiscipline);
            imgTest= findViewById(R.id.imgTest);
            imgEvent = findViewById(R.id.imgEvent);
            imgLetter= findViewById(R.id.imgLetter);
            imgChild= findViewById(R.id.imgChild);
            imgProgress= findViewById(R.id.imgProgress);
            imgVideo= findViewById(R.id.imgVideo);
            imgDashboard = findViewById(R.id.imgDashboard);
            imgSetting= findViewById(R.id.imgSetting);
            imgMsg = findViewById(R.id.imgMsg);
            imgWa = findViewById(R.id.imgWA);

            // session manager
            if (!session.isLoggedIn()) {
                // Without a login the user goes to the login screen and this activity finishes.
                // The return stops the listeners, profile check, photo load and version check from
                // running.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return;
            }
            System.out.println(levels);

            // The profile check is posted only for these camp codes, each listed in both its
            // numeric and its text form. For example, camp "5" skips it.
            if(camp.equals("1")||camp.equals("KJP")||camp.equals("2")||camp.equals("KJS")||camp.equals("3")||camp.equals("PIKP")||camp.equals("4")||camp.equals("PIKS")||camp.equals("12")||camp.equals("BPNP")||camp.equals("14")||camp.equals("BPNS")) {
                CheckProfile(id);
            }

            txtName.setText(name);

            TextView txtwelcome = findViewById(R.id.textwelcome);
            // Both fonts are loaded by file name from the app's assets folder, so those exact file
            // names must exist there.
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Back to Black Demo.ttf");
            Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/Myriad Pro Regular.ttf");

            txtwelcome.setTypeface(myfont);
            txtName.setTypeface(font);

            imgLogout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutUser();
                }
            });

            // The message-teacher tile stays visible only for camps "12", "BPNP", "5" and "BDGP".
            // For example, camp "3" hides it with GONE, so it takes no space. Its click listener
            // is still attached further down.
            if(!camp.equals("12")&&!camp.equals("BPNP")&&!camp.equals("5")&&!camp.equals("BDGP")) {
                imgWa.setVisibility(View.GONE);
            }

            imgVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tile reads email, child name and student id from the intent that
                    // started this activity, at the moment of the click. Any extra that is absent
                    // is forwarded as null.
                    Intent intent = getIntent();
                    String email = intent.getStringExtra("user_email");
                    String child_name = intent.getStringExtra("child_name");
                    String student_id = intent.getStringExtra("student_id");

                    Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryVideoActivity.class);
                    //Sending data to another Activity
                    nextScreen.putExtra("user_email", email);
                    nextScreen.putExtra("child_name", child_name);
                    nextScreen.putExtra("student_id", student_id);
                    startActivity(nextScreen);

                }
            });

            imgDashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = getIntent();
                    String email = intent.getStringExtra("user_email");
                    String child_name = intent.getStringExtra("child_name");
                    String student_id = intent.getStringExtra("student_id");

                    // Reopens this same activity with the same extras. That starts a new instance
                    // on top, which runs onCreate again, including the profile and version checks.
                    Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryMainActivity.class);
                    //Sending data to another Activity
                    nextScreen.putExtra("user_email", email);
                    nextScreen.putExtra("child_name", child_name);
                    nextScreen.putExtra("student_id", student_id);
                    startActivity(nextScreen);

                }
            });
            imgSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = getIntent();
                    String email = intent.getStringExtra("user_email");
                    String child_name = intent.getStringExtra("child_name");
                    String student_id = intent.getStringExtra("student_id");

                    Intent nextScreen = new Intent(PrimaryMainActivity.this, SettingActivity.class);
                    //Sending data to another Activity
                    nextScreen.putExtra("user_email", email);
                    nextScreen.putExtra("child_name", child_name);
                    nextScreen.putExtra("student_id", student_id);
                    startActivity(nextScreen);

                }
            });

            imgAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = getIntent();
                    String email = intent.getStringExtra("user_email");
                    String child_name = intent.getStringExtra("child_name");
                    String student_id = intent.getStringExtra("student_id");

                    // Attendance, like the other tiles, passes the same three extras under the
                    // same keys, so the target screen must read these key names.
                    Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryAttendanceActivity.class);
                    //Sending data to another Activity
                    nextScreen.putExtra("user_email", email);
                    nextScreen.putExtra("child_name", child_name);
                    nextScreen.putExtra("student_id", student_id);
                    startActivity(nextScreen);

                }
            });
            imgDaily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = getIntent();
                    String email = intent.getStringExtra("user_email");
                    String student_id = intent.getStringExtra("student_id");
                    String child_name = intent.getStringExtra("child_name");

                    Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryDailyActivity.class);
                    //Sending data to another Activity
                    nextScreen.putExtra("user_email", email);
                    nextScreen.putExtra("child_name", child_name);
                    nextScreen.putExtra("student_id", student_id);
                    startActivity(nextScreen);

                }
            });

            imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = getIntent();
                    String email = intent.getStringExtra("user_email");
                    String student_id = intent.getStringExtra("student_id");
                    String child_name = intent.getStringExtra("child_name");
                    Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryNewGal.class);
                    //Sending data to another Activity
                    nextScreen.putExtra("user_email", email);
                    nextScreen.putExtra("child_name", child_name);
                    nextScreen.putExtra("student_id", student_id);
                    startActivity(nextScreen);

                }
            });
            // For camps "PIKP" or "3" the news tile opens an external web page in a browser
            // instead of the in-app newsletter, and forwards no extras.
            if(camp.equals("PIKP")||camp.equals("3")) {
                imgNews.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/pikpnews/"));
                        startActivity(intent);

                    }
                });
            }else{
                imgNews.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = getIntent();
                        String email = intent.getStringExtra("user_email");
                        String student_id = intent.getStringExtra("student_id");
                        String child_name = intent.getStringExtra("child_name");
                        Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryNewsletterActivity.class);
                        //Sending data to another Activity
                        nextScreen.putExtra("user_email", email);
                        nextScreen.putExtra("child_name", child_name);
                        nextScreen.putExtra("student_id", student_id);
                        startActivity(nextScreen);

                    }
                });
            }


            // Only levels "1", "2" and "Primary" get a homework listener. For any other level the
            // tile has no click handler, so tapping it does nothing.
            if(levels.equals("1")||levels.equals("2")||levels.equals("Primary")) {
                imgHomework.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = getIntent();
                        String email = intent.getStringExtra("user_email");
                        String student_id = intent.getStringExtra("student_id");
                        String child_name = intent.getStringExtra("child_name");
                        Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryHomeworkActivity.class);
                        //Sending data to another Activity
                        nextScreen.putExtra("user_email", email);
                        nextScreen.putExtra("child_name", child_name);
                        nextScreen.putExtra("student_id", student_id);
                        startActivity(nextScreen);

                    }
                });
            }
            imgEvent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = getIntent();
                    String email = intent.getStringExtra("user_email");
                    String student_id = intent.getStringExtra("student_id");
                    String child_name = intent.getStringExtra("child_name");
                    Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryEventActivity.class);
                    //Sending data to another Activity
                    nextScreen.putExtra("user_email", email);
                    nextScreen.putExtra("child_name", child_name);
                    nextScreen.putExtra("student_id", student_id);
                    startActivity(nextScreen);

                }
            });
            imgMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = getIntent();
                    String email = intent.getStringExtra("user_email");
                    String student_id = intent.getStringExtra("student_id");
                    String child_name = intent.getStringExtra("child_name");
                    Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryNotif.class);
                    //Sending data to another Activity
                    nextScreen.putExtra("user_email", email);
                    nextScreen.putExtra("child_name", child_name);
                    nextScreen.putExtra("student_id", student_id);
                    startActivity(nextScreen);

                }
            });

            imgLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = getIntent();
                    String email = intent.getStringExtra("user_email");
                    String student_id = intent.getStringExtra("student_id");
                    String child_name = intent.getStringExtra("child_name");
                    Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryLetterActivity.class);
                    //Sending data to another Activity
                    nextScreen.putExtra("user_email", email);
                    nextScreen.putExtra("child_name", child_name);
                    nextScreen.putExtra("student_id", student_id);
                    startActivity(nextScreen);

                }
            });
            imgProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = getIntent();
                    String email = intent.getStringExtra("user_email");
                    String student_id = intent.getStringExtra("student_id");
                    String child_name = intent.getStringExtra("child_name");
                    Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryMonthlyActivity.class);
                    //Sending data to another Activity
                    nextScreen.putExtra("user_email", email);
                    nextScreen.putExtra("child_name", child_name);
                    nextScreen.putExtra("student_id", student_id);
                    startActivity(nextScreen);

                }
            });

            imgExtra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = getIntent();
                    String email = intent.getStringExtra("user_email");
                    String student_id = intent.getStringExtra("student_id");
                    String child_name = intent.getStringExtra("child_name");
                    Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryExtraActivity.class);
                    //Sending data to another Activity
                    nextScreen.putExtra("user_email", email);
                    nextScreen.putExtra("child_name", child_name);
                    nextScreen.putExtra("student_id", student_id);
                    startActivity(nextScreen);

                }
            });

            // Camps "PIKP" or "3" open the PIK discipline screen. Every other camp opens the
            // general discipline screen with the same extras.
            if(camp.equals("PIKP")||camp.equals("3")) { //TETAP PIKP SAHAJA
                imgDiscipline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = getIntent();
                        String email = intent.getStringExtra("user_email");
                        String student_id = intent.getStringExtra("student_id");
                        String child_name = intent.getStringExtra("child_name");
                        Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryDisciplinePIKActivity.class);
                        //Sending data to another Activity
                        nextScreen.putExtra("user_email", email);
                        nextScreen.putExtra("child_name", child_name);
                        nextScreen.putExtra("student_id", student_id);
                        startActivity(nextScreen);
                    }
                });
            }else {
                imgDiscipline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = getIntent();
                        String email = intent.getStringExtra("user_email");
                        String student_id = intent.getStringExtra("student_id");
                        String child_name = intent.getStringExtra("child_name");
                        Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryDisciplineActivity.class);
                        //Sending data to another Activity
                        nextScreen.putExtra("user_email", email);
                        nextScreen.putExtra("child_name", child_name);
                        nextScreen.putExtra("student_id", student_id);
                        startActivity(nextScreen);
                    }
                });
            }
            // This listener is attached whether or not the tile was hidden above. A hidden tile
            // simply cannot be tapped.
            imgWa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = getIntent();
                    String email = intent.getStringExtra("user_email");
                    String student_id = intent.getStringExtra("student_id");
                    String child_name = intent.getStringExtra("child_name");
                    Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryMessageTeacher.class);
                    //Sending data to another Activity
                    nextScreen.putExtra("user_email", email);
                    nextScreen.putExtra("child_name", child_name);
                    nextScreen.putExtra("student_id", student_id);
                    startActivity(nextScreen);

                }
            });

            imgTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = getIntent();
                    String email = intent.getStringExtra("user_email");
                    String student_id = intent.getStringExtra("student_id");
                    String child_name = intent.getStringExtra("child_name");
                    Intent nextScreen = new Intent(PrimaryMainActivity.this, PrimaryTestActivity.class);
                    //Sending data to another Activity
                    nextScreen.putExtra("user_email", email);
                    nextScreen.putExtra("child_name", child_name);
                    nextScreen.putExtra("student_id", student_id);
                    startActivity(nextScreen);

                }
            });

            // The photo address is built from the session id. For example, id 1234 asks for
            // 1234.jpg in the profile uploads folder.
            String stringUrlOnline = "https://portal.example/ais/teachers/primary_teacher/uploads/profile/"+id+".jpg";

            // Glide first shows a half-size thumbnail, then cross-fades to the full image. It
            // caches both the fetched data and the resized result on disk, keyed by this address,
            // so later loads for the same id can come from that cache.
            Glide.with(this).load(stringUrlOnline).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imgChild);


            // Started last, after the layout and listeners are set up. Its onPostExecute may show
            // a dialog over this activity.
            new PrimaryMainActivity.GetNotePadFileFromServer().execute();
        } else {
            // Without a network, the offline screen gets the session values instead, with the
            // stored child name sent as child_name.
            Intent intent = new Intent(PrimaryMainActivity.this, OfflinePrimary.class);
            //Sending data to another Activity
            intent.putExtra("user_email", email);
            intent.putExtra("child_name", name);
            intent.putExtra("student_id", id);
            startActivity(intent);
        }



    }
    /**
     * Posts the student id as a form field to the profile-check endpoint on the app's shared
     * Volley queue. Volley delivers the reply to showJSON on the main thread. Any failure only
     * shows a toast, so the home screen stays usable.
     */
    private void CheckProfile(final String student_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL_SECPROFILE,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        String message = null;
                        // Each Volley error type maps to a user message. Any type not listed, such
                        // as a plain VolleyError, shows "No Data.".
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

                        // The toast uses the application context, which stays valid even if this
                        // activity has finished before the reply arrives.
                        Toast.makeText(getApplicationContext(),
                                message, Toast.LENGTH_LONG).show();


                    }
                }) {

            // Volley calls this while building the POST body and sends the map as url-encoded form
            // fields.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                // student_id here is the session id passed in from onCreate, not the intent extra.
                params.put("student_id", student_id);

                return params;
            }

        };
        // Every call uses the app's one shared queue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

// Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }
    /**
     * Hands the raw reply to ParseSecCheckJSON and then reads the first entry of that class's
     * static status array. Only the value "1" shows the prompt; any other value does nothing.
     */
    private void showJSON(String response) {

        ParseSecCheckJSON pj = new ParseSecCheckJSON(response);
        pj.parseSecCheckJSON();

        if (ParseSecCheckJSON.status[0].equals("1")){
            // OK opens the parent portal page in a browser and closes the dialog. Because the
            // dialog is cancelable, back or an outside tap closes it without opening anything.
            new AlertDialog.Builder(this, R.style.MyDialogTheme)
                    .setTitle("Update Your Profile")
                    .setMessage("Please Update Your Profile. You will be prompt to login again for verification.")
                    .setCancelable(true)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            System.out.print("https://portal.example/parentapps/");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/parentapps/"));
                            startActivity(intent);
                        }
                    })
                    .show();

        }

    }
    /**
     * Asks for confirmation first. Only the yes button clears the session and leaves; the no
     * button has a null listener and just closes the dialog.
     */
    private void logoutUser() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // A false login flag plus six empty strings overwrite the stored login
                        // details.
                        session.setLogin(false, "", "", "","","","");

                        // Launching the login activity
                        Intent intent = new Intent(PrimaryMainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Finishing removes this home screen, so it is not left in the back stack
                        // under the login screen.
                        finish();
                    }}).setNegativeButton(android.R.string.no, null).show();

    }
    /**
     * Fetches one image on a worker thread and sets it on the ImageView given to the constructor.
     */
    public class DownLoadImageTask extends AsyncTask<String,Void, Bitmap> {
        ImageView imageView;

        public DownLoadImageTask(ImageView imageView){
            this.imageView = imageView;
        }
        /*
          doInBackground(Params... params)
              Override this method to perform a computation on a background thread.
         */
        protected Bitmap doInBackground(String...urls){
            // Only the first URL argument is used; any further ones are ignored.
            String urlOfImage = urls[0];
            Bitmap logo = null;
            try{
                InputStream is = new URL(urlOfImage).openStream();
                // Any failure leaves the bitmap null. onPostExecute then sets null on the view,
                // which clears it.
                logo = BitmapFactory.decodeStream(is);
            }catch(Exception e){
                e.printStackTrace();
            }
            return logo;
        }
        /**
         * Runs on the main thread, where changing the view is allowed.
         */
        protected void onPostExecute(Bitmap result){
            imageView.setImageBitmap(result);
        }
    }
    /**
     * Reads the version file on a worker thread, because Android throws on network access from the
     * main thread. The text is left in TextHolder for onPostExecute to parse.
     */
    public class GetNotePadFileFromServer extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {

                url = new URL(TextFileURL);

                bufferReader = new BufferedReader(new InputStreamReader(url.openStream()));

                // Lines are joined with no separator, so lines "4" and "2" become "42". Appending
                // starts from the field's current value, which is empty on this instance's first
                // run.
                while ((TextHolder2 = bufferReader.readLine()) != null){

                    TextHolder += TextHolder2 ;

                }

            } catch (MalformedURLException e) {

                // On failure the exception text replaces anything read so far, so a partial
                // download is never parsed as a version.
                TextHolder = e.toString();

                e.printStackTrace();
            } catch(IOException e){
                TextHolder = e.toString();

                e.printStackTrace();
            } finally {
                try {
                    if (bufferReader != null) bufferReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return null;

        }

        /**
         * Runs on the main thread after the download finishes, so it can build and show a dialog
         * directly.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            Log.d("VERSION ", "" +TextHolder);
            try {
                Integer versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                // parseInt rejects surrounding spaces and any non-digit text, for example "42 " or
                // an exception message. The resulting NumberFormatException is caught below, so no
                // prompt appears.
                Integer latestVersionCode = Integer.parseInt(TextHolder);

                // Worked example: installed version 40 and file text "42" give 40 < 42, so the
                // prompt shows. An equal or higher installed version shows nothing. Both Integer
                // values are unboxed for the comparison.
                if(versionCode < latestVersionCode) {
                    android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(PrimaryMainActivity.this,R.style.MyDialogTheme).create();
                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage("Update Available.Please Update Now !");
                    // OK first tries the store app through the market scheme. If no app handles
                    // that, ActivityNotFoundException sends the user to the store's web page
                    // instead.
                    alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE,"OK",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    });
                    alertDialog.show();
                }
                // Logs the installed version code whenever parsing succeeds, whether or not the
                // prompt was shown.
                Log.d("POSITION", ""+versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                // version text could not be read (e.g. download failed)
                e.printStackTrace();
            }

            super.onPostExecute(aVoid);

        }
    }

}
