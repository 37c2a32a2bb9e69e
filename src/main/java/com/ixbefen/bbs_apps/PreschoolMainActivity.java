/*
 * Builds the preschool parent dashboard. After a session login check, it either shows the menu
 * screen or, with no network, hands off to the offline screen. When online, it wires each menu
 * button to start a feature screen, passing on the email, child name and student ID extras this
 * screen was started with. It also loads the profile photo with Glide and, for some campuses,
 * posts a profile check through the shared Volley queue whose reply may open an update-profile
 * prompt. A background task then fetches a published version code and compares it on the UI thread
 * with the installed one to offer a store update, while logout clears the session after
 * confirmation and returns to login.
 */
package com.ixbefen.bbs_apps;

import activity.AtendanceActivity;
import activity.DailyActivity;
import activity.EventActivity;
import activity.LetterActivity;
import activity.LoginActivity;
import activity.MealActivity;
import activity.MessageTeacher;
import activity.MonthlyActivity;
import activity.PreschoolNewGal;
import activity.PreschoolNotifActivity;
import activity.SemesteralActivity;
import activity.SettingActivity;
import activity.VideoActivity;
import activity.WeeklyActivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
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

public class PreschoolMainActivity extends Activity {
    SharedPreferences.Editor editor;

    private TextView txtName;
    /**
     * Menu buttons wired in onCreate; imgWa is hidden for campuses outside the message-teacher
     * list, but its listener is still attached.
     */
    private ImageButton imgLogout, imgAttendance, imgDaily, imgPhoto, imgMeal, imgReport, imgEvent, imgLetter, imgNotif, imgMsg, imgVideo, imgDashboard,imgSetting,imgWa;
    private ImageView imgSemesteral;
    /**
     * Receives the profile photo that Glide loads from a URL built from the session ID.
     */
    private ImageView imgChild;

    /**
     * Source of the login flag and of the email, name, ID and campus code read in onCreate; logout
     * writes back to it.
     */
    private SessionManager session;
    /**
     * The reader, URL and text holders are fields rather than locals, so the version task's
     * background step and its onPostExecute share them.
     */
    BufferedReader bufferReader;
    URL url;
    /**
     * Plain-text file expected to hold only the latest version code as an integer, such as 42; any
     * other content makes the comparison in onPostExecute skip without a prompt.
     */
    String TextFileURL = "https://portal.school.example/mobile/apps_android/sec_version.txt";
    /**
     * Collects every line of the version file with no separator, or holds the exception text if
     * the download fails; it starts empty and is appended to line by line.
     */
    String TextHolder = "";
    /**
     * Holds the line just read; once the read loop ends it is null.
     */
    String TextHolder2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before any content view is set, which hides the status bar for
        // this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        session = new SessionManager(getApplicationContext());
        // Without a login the screen redirects and finishes; the return stops the rest of setup,
        // which needs session values such as the campus code.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // Session values are read once here: the offline branch passes them on, while the online
        // buttons pass on the starting intent's extras instead.
        String username = session.getEmail();
        String name = session.getName();
        String ID = session.getID();
        String camp = session.getCamp();

        if (CheckInternet.isNetwork(this)) {

            // The content view must be set before the findViewById calls below, or every lookup
            // would return null.
            setContentView(R.layout.activity_main);

            txtName = findViewById(R.id.name);
            imgLogout = findViewById(R.id.imgLogout);
            imgAttendance = findViewById(R.id.imgAttendance);
            imgDaily = findViewById(R.id.imgDaily);
            imgPhoto = findViewById(R.id.imgPhoto);
            imgMeal = findViewById(R.id.imgMeal);
            imgReport = findViewById(R.id.imgReport);
            imgEvent = findViewById(R.id.imgEvent);
            imgLetter = findViewById(R.id.imgLetter);
            imgChild = findViewById(R.id.imgChild);
            imgNotif = findViewById(R.id.imgNotif);
            imgVideo = findViewById(R.id.imgVideo);
            imgDashboard = findViewById(R.id.imgDashboard);
            imgSetting = findViewById(R.id.imgSetting);
            imgMsg = findViewById(R.id.imgMsg);
            imgWa=findViewById(R.id.imgWA) ;
            imgSemesteral = findViewById(R.id.imgSemesteral);

            // Only these campus codes, given either as numbers or as letter codes, trigger the
            // profile request; any other campus skips it and the dialog it may raise.
            if (camp.equals("1") || camp.equals("KJP") || camp.equals("2") || camp.equals("KJS") ||camp.equals("3") || camp.equals("PIKP") || camp.equals("4") || camp.equals("PIKS") || camp.equals("12") || camp.equals("BPNP") || camp.equals("14") || camp.equals("BPNS")) {
                CheckProfile(ID);
            }

            // The teacher message button is only shown for these campuses
            if(!(camp.equals("12") || camp.equals("BPNP") || camp.equals("5") || camp.equals("BDGP"))){
                // GONE also removes the button from the layout, so the other buttons take its
                // space and it can receive no taps.
                imgWa.setVisibility(View.GONE);
            }
            System.out.println("CAMP : " + camp);

            txtName.setText(name);
            TextView txtwelcome = findViewById(R.id.textwelcome);
            // Both fonts are loaded from the app's assets folder; the welcome label and the name
            // use different faces.
            Typeface type2 = Typeface.createFromAsset(getAssets(), "fonts/Back to Black Demo.ttf");
            txtwelcome.setTypeface(Typeface.createFromAsset
                    (getAssets(), "fonts/Myriad Pro Regular.ttf"));
            txtName.setTypeface(type2);



            // Logout does not act at once; logoutUser asks for confirmation first.
            imgLogout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    logoutUser();
                }
            });
            imgVideo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Each button reads the extras from the intent that started this screen, so a
                    // missing extra is passed on as null; every target screen gets the same three
                    // keys.
                    Intent intent = getIntent();
                    final String email = intent.getStringExtra("user_email");
                    String name = intent.getStringExtra("child_name");
                    String student_id = intent.getStringExtra("student_id");
                    Intent i = new Intent(PreschoolMainActivity.this,VideoActivity.class);
                    i.putExtra("user_email", email);
                    i.putExtra("child_name", name);
                    i.putExtra("student_id", student_id);
                    startActivity(i);
                }
            });
            imgDashboard.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = getIntent();
                    final String email = intent.getStringExtra("user_email");
                    String name = intent.getStringExtra("child_name");
                    String student_id = intent.getStringExtra("student_id");
                    // Dashboard starts this same screen again with the same extras and no intent
                    // flags, so the login, profile and version checks run again in the new one.
                    Intent i = new Intent(PreschoolMainActivity.this,PreschoolMainActivity.class);
                    i.putExtra("user_email", email);
                    i.putExtra("child_name", name);
                    i.putExtra("student_id", student_id);
                    startActivity(i);
                }
            });
            imgSetting.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {Intent intent = getIntent();
                    final String email = intent.getStringExtra("user_email");
                    String name = intent.getStringExtra("child_name");
                    String student_id = intent.getStringExtra("student_id");
                    Intent i = new Intent(PreschoolMainActivity.this,SettingActivity.class);
                    i.putExtra("user_email", email);
                    i.putExtra("child_name", name);
                    i.putExtra("student_id", student_id);
                    startActivity(i);
                }
            });
            // Attendance, daily, gallery, meal, report and event buttons all follow this pattern
            // and differ only in the target screen.
            imgAttendance.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = getIntent();
                    final String email = intent.getStringExtra("user_email");
                    String name = intent.getStringExtra("child_name");
                    String student_id = intent.getStringExtra("student_id");
                    Intent i = new Intent(PreschoolMainActivity.this, AtendanceActivity.class);
                    i.putExtra("user_email", email);
                    i.putExtra("child_name", name);
                    i.putExtra("student_id", student_id);
                    startActivity(i);
                }
            });
            imgDaily.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = getIntent();
                    final String email = intent.getStringExtra("user_email");
                    String studentID = intent.getStringExtra("student_id");
                    String name=intent.getStringExtra("child_name");
                    Intent i = new Intent(PreschoolMainActivity.this, DailyActivity.class);
                    i.putExtra("user_email", email);
                    i.putExtra("child_name",name);
                    i.putExtra("student_id", studentID);
                    startActivity(i);
                }
            });
            imgPhoto.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = getIntent();
                    final String email = intent.getStringExtra("user_email");
                    String studentID = intent.getStringExtra("student_id");
                    String name=intent.getStringExtra("child_name");
                    Intent i = new Intent(PreschoolMainActivity.this, PreschoolNewGal.class);
                    i.putExtra("user_email", email);
                    i.putExtra("child_name",name);
                    i.putExtra("student_id", studentID);
                    startActivity(i);
                }
            });
            imgMeal.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = getIntent();
                    final String email = intent.getStringExtra("user_email");
                    String studentID = intent.getStringExtra("student_id");
                    String name=intent.getStringExtra("child_name");
                    Intent i = new Intent(PreschoolMainActivity.this, MealActivity.class);
                    i.putExtra("user_email", email);
                    i.putExtra("child_name",name);
                    i.putExtra("student_id", studentID);
                    startActivity(i);
                }
            });
            imgReport.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = getIntent();
                    final String email = intent.getStringExtra("user_email");
                    String studentID = intent.getStringExtra("student_id");
                    String name=intent.getStringExtra("child_name");
                    Intent i = new Intent(PreschoolMainActivity.this, WeeklyActivity.class);
                    i.putExtra("user_email", email);
                    i.putExtra("child_name",name);
                    i.putExtra("student_id", studentID);
                    startActivity(i);
                }
            });
            imgEvent.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = getIntent();
                    final String email = intent.getStringExtra("user_email");
                    String studentID = intent.getStringExtra("student_id");
                    String name=intent.getStringExtra("child_name");
                    Intent i = new Intent(PreschoolMainActivity.this, EventActivity.class);
                    i.putExtra("user_email", email);
                    i.putExtra("child_name",name);
                    i.putExtra("student_id", studentID);
                    startActivity(i);
                }
            });
            imgMsg.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = getIntent();
                    final String email = intent.getStringExtra("user_email");
                    String studentID = intent.getStringExtra("student_id");
                    String name=intent.getStringExtra("child_name");
                    Intent i = new Intent(PreschoolMainActivity.this, PreschoolNotifActivity.class);
                    i.putExtra("user_email", email);
                    i.putExtra("child_name",name);
                    i.putExtra("student_id", studentID);
                    startActivity(i);
                }
            });
            imgLetter.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = getIntent();
                    final String email = intent.getStringExtra("user_email");
                    String studentID = intent.getStringExtra("student_id");
                    String name=intent.getStringExtra("child_name");
                    Intent i = new Intent(PreschoolMainActivity.this, LetterActivity.class);
                    i.putExtra("user_email", email);
                    i.putExtra("child_name",name);
                    i.putExtra("student_id", studentID);
                    startActivity(i);
                }
            });
            // The imgNotif button opens MonthlyActivity; the notification screen is reached
            // through imgMsg instead.
            imgNotif.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = getIntent();
                    final String email = intent.getStringExtra("user_email");
                    String studentID = intent.getStringExtra("student_id");
                    String name=intent.getStringExtra("child_name");
                    Intent i = new Intent(PreschoolMainActivity.this, MonthlyActivity.class);
                    i.putExtra("user_email", email);
                    i.putExtra("child_name",name);
                    i.putExtra("student_id", studentID);
                    startActivity(i);
                }
            });
            // This listener only fires for the campuses listed above, because for all others imgWa
            // is GONE and takes no taps.
            imgWa.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = getIntent();
                    final String email = intent.getStringExtra("user_email");
                    String studentID = intent.getStringExtra("student_id");
                    String name=intent.getStringExtra("child_name");
                    Intent i = new Intent(PreschoolMainActivity.this, MessageTeacher.class);
                    i.putExtra("user_email", email);
                    i.putExtra("child_name",name);
                    i.putExtra("student_id", studentID);
                    startActivity(i);
                }
            });
            imgMsg.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = getIntent();
                    final String email = intent.getStringExtra("user_email");
                    String studentID = intent.getStringExtra("student_id");
                    String name=intent.getStringExtra("child_name");
                    Intent i = new Intent(PreschoolMainActivity.this, PreschoolNotifActivity.class);
                    i.putExtra("user_email", email);
                    i.putExtra("child_name",name);
                    i.putExtra("student_id", studentID);
                    startActivity(i);
                }
            });
            // Semesteral is an ImageView rather than an ImageButton, but setting a click listener
            // still makes it respond to taps.
            imgSemesteral.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = getIntent();
                    final String email = intent.getStringExtra("user_email");
                    String studentID = intent.getStringExtra("student_id");
                    String name=intent.getStringExtra("child_name");
                    Intent i = new Intent(PreschoolMainActivity.this ,SemesteralActivity.class);
                    i.putExtra("user_email", email);
                    i.putExtra("child_name",name);
                    i.putExtra("student_id", studentID);
                    startActivity(i);
                }
            });

            // The photo path is the session ID plus .jpg; for example, ID 1234 gives a file named
            // 1234.jpg under the profile folder.
            String url = "https://portal.school.example/ais/teachers/preschool_teacher/uploads/profile/" + ID + ".jpg";
            // A half-size thumbnail shows first and cross-fades into the full image; ALL caches
            // both the original download and the resized result on disk, so later visits can skip
            // the network.
            Glide.with(this).load(url)
                            .thumbnail(0.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imgChild);

            // An AsyncTask instance can run only once, so a new one is created on each onCreate;
            // its result arrives later on the UI thread.
            GetNotePadFileFromServer textFileDownloadObject = new GetNotePadFileFromServer();
		textFileDownloadObject.execute();
        }else {
            // The offline screen receives session values, not the incoming extras, under the same
            // three keys; this screen is not finished and stays beneath it.
            Intent intent = new Intent(this, Offline.class);
            intent.putExtra("user_email", username);
            intent.putExtra("child_name",name);
            intent.putExtra("student_id", ID);
            startActivity(intent);
        }

    }

    /**
     * Posts the ID as "student_id" and passes the raw response to showJSON. The app's shared
     * RequestQueue sends it.
     */
    private void CheckProfile(String student_ID) {

        // The endpoint comes from AppConfig; the student ID travels as a form field, not in the
        // URL.
        final String profileUrl = AppConfig.URL_SECPROFILE;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, profileUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Volley delivers the response on the main thread, so showJSON can build a
                        // dialog directly.
                        showJSON(response);

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Starts as a catch-all message for error types not matched below; a matched type
                // replaces it before the single long toast is shown.
                String err_msg = "No Data.";
                if (error instanceof NetworkError) {
                    err_msg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    err_msg = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    err_msg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    err_msg = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    err_msg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    err_msg = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(getApplicationContext(), err_msg, Toast.LENGTH_LONG).show();
            }

        })

        {
            // Volley calls getParams when building the POST body and form-encodes the map, giving
            // for example student_id=1234.
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("student_id", student_ID);
                return params;
            }
        };

        // The app-wide queue from AppController is reused instead of creating a queue per request.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);

    }

    private void showJSON(String response) {

        // Parsing fills the static status array of ParseSecCheckJSON, which is read right after;
        // only the string "1" in its first entry raises the dialog, and any other value does
        // nothing.
        ParseSecCheckJSON pj = new ParseSecCheckJSON(response);
        pj.parseSecCheckJSON();

        if (ParseSecCheckJSON.status[0].equals("1")) {
            // The dialog is cancelable, so the back key dismisses it without opening the browser.
            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this,R.style.MyDialogTheme)
                    .setTitle("Update Your Profile")
                    .setMessage("Please Update Your Profile. You will be prompt to login again for verification.")
                    .setCancelable(true)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            String update_url = "https://portal.school.example/parentapps/";
                            System.out.print(update_url);
                            // OK opens the update page in whatever app handles web links; this
                            // screen is not finished, so the user can come back to it.
                            Intent go_update = new Intent(Intent.ACTION_VIEW, Uri.parse(update_url));
                            startActivity(go_update);
                        }
                    });
            mBuilder.show();
        }
    }

    private void logoutUser() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Clears the login flag and passes empty strings for the six other session
                        // values, so the check in onCreate redirects to login next time.
                        session.setLogin(false, "", "", "", "", "", "");

                        Intent intent = new Intent(PreschoolMainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // finish removes the dashboard, so pressing back from the login screen
                        // does not return to it.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();

    }

    /**
     * Downloads one image on a background thread and sets it into the view given to the
     * constructor.
     */
    public class DownLoadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public DownLoadImageTask(ImageView imageView) {
            this.imageView = imageView;
        }

        /*
                doInBackground(Params... params)
                    Override this method to perform a computation on a background thread.
        */
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL argument is used; any others are ignored.
            String urlOfImage = urls[0];
            // Stays null if opening or decoding fails; the exception is printed, and onPostExecute
            // then sets a null bitmap, which clears the view.
            Bitmap logo = null;
            try {
                InputStream is = new URL(urlOfImage).openStream();
                /*
                    decodeStream(InputStream is)
                        Decode an input stream into a bitmap.
                 */
                logo = BitmapFactory.decodeStream(is);
            } catch (Exception e) { // Catch the download exception
                e.printStackTrace();
            }
            return logo;
        }

        /*
            onPostExecute(Result result)
                Runs on the UI thread after doInBackground(Params...).
        */
        protected void onPostExecute(Bitmap result) {
            imageView.setImageBitmap(result);
        }
    }

    /**
     * Reads the version file in the background, then compares it with the installed version code
     * once back on the UI thread.
     */
    public class GetNotePadFileFromServer extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                url = new URL(TextFileURL);
                bufferReader = new BufferedReader(new InputStreamReader(url.openStream()));
                // Lines are joined without separators, so a file holding 42 followed by a blank
                // line yields "42".
                while ((TextHolder2 = bufferReader.readLine()) != null) {
                    TextHolder += TextHolder2;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // On failure the holder is overwritten with the exception text, which parseInt
                // later rejects, so no update prompt appears.
                TextHolder = e.toString();
            } catch (IOException e) {
                e.printStackTrace();
                TextHolder = e.toString();
            } finally {
                try {
                    // Closing in finally releases the stream on both paths; the null check covers
                    // failures before the reader was created.
                    if (bufferReader != null) bufferReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.d("VERSION " , ""+ TextHolder);
            PackageInfo pinfo = null;
            try {
                // versionCode is the integer set at build time; flags of 0 ask for no extra
                // package data.
                pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                Integer versionNumber = pinfo.versionCode;
                // parseInt rejects surrounding spaces or any non-digit text, such as " 42"; that
                // NumberFormatException is caught below and the check is skipped.
                Integer lastest = Integer.parseInt(TextHolder);

                // Prompt for an update when the server publishes a newer version code
                if(versionNumber < lastest){
                    // For example, installed 40 and published 42 shows this dialog; an equal or
                    // lower published code shows nothing.
                    android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(PreschoolMainActivity.this,R.style.MyDialogTheme).create();
                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage("Update Available.Please Update Now !");

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                    try {
                                        // The market scheme opens the store app; if no app handles
                                        // it, the catch falls back to the store's web page for the
                                        // same package name.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                }
                            });
                    alertDialog.show();
                }
                Log.d("POSITION" , "" + versionNumber);
                Log.d("ANDROID" , "" + session.getAndroid());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                System.out.println("ASDSDSDASDASD");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            super.onPostExecute(aVoid);

        }
    }
}
