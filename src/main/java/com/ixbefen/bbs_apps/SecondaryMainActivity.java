/*
 * Serves as the home screen for a logged-in session. Users with no session are sent to login, and
 * users with no network go to an offline screen; everyone else gets a grid of image buttons that
 * open other screens. Most buttons pass on the user_email, child_name and student_id extras that
 * launched this screen, while the targets of the newsletter and discipline buttons depend on the
 * session's camp code. In the background it posts the session id for a profile check, loads a
 * profile photo with Glide and reads a remote version number to offer an app update. Logout clears
 * the session and returns to login.
 */
package com.ixbefen.bbs_apps;

import activity.LoginActivity;
import activity.RoomTeacherActivity;
import activity.SecondaryAtendanceActivity;
import activity.SecondaryDailyActivity;
import activity.SecondaryDisciplineActivity;
import activity.SecondaryDisciplineBDGActivity;
import activity.SecondaryDisciplineKJActivity;
import activity.SecondaryDisciplineMLGActivity;
import activity.SecondaryDisciplinePIKActivity;
import activity.SecondaryDisciplineSMGActivity;
import activity.SecondaryEventActivity;
import activity.SecondaryExtraActivity;
import activity.SecondaryLetterActivity;
import activity.SecondaryNewGal;
import activity.SecondaryNewsletterActivity;
import activity.SecondaryNotifActivity;
import activity.SecondaryProgressActivity;
import activity.SecondaryScheduleActivity;
import activity.SecondaryVideoActivity;
import activity.SettingActivity;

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

public class SecondaryMainActivity extends Activity {

    SharedPreferences.Editor editor;
    private TextView txtName;
    private ImageView imgChild;
    /**
     * These buttons are only looked up and given listeners on the online path of onCreate. On the
     * offline path the layout is never inflated and they stay null.
     */
    private ImageButton imgDiscipline, imgLogout,imgSchedule,imgEvent,imgProgress
            ,imgLetter,imgDashboard,imgSetting,imgMsg,imgAttendance,imgDaily,imgNewsletter,imgExtra,imgWa,
            imgVideo,imgPhoto;

    /**
     * Holds login state and the stored identity values. It is read in onCreate, cleared in
     * logoutUser and read again when the version task finishes.
     */
    private SessionManager session;

    /**
     * url and bufferReader are fields rather than locals because GetNotePadFileFromServer, an
     * inner class, assigns them on its background thread. bufferReader is closed there in a
     * finally block.
     */
    URL url;
    /**
     * Location of the version file read by GetNotePadFileFromServer. Its content must parse as an
     * integer version code, or the update check is skipped.
     */
    String TextFileURL = "https://zone.school.example/mobile/apps_android/sec_version.txt";
    /**
     * TextHolder collects the whole version file and TextHolder2 holds one line at a time while
     * reading. Because they are fields, a second run of the task on the same activity appends to
     * what the first run left in TextHolder.
     */
    String TextHolder = "", TextHolder2 = "";
    BufferedReader bufferReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before any layout is inflated, so the screen is drawn
        // fullscreen from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        session = new SessionManager(getApplicationContext());
        // The login check comes before any view or network work. The return stops the rest of
        // onCreate from running for an activity that is already finishing.
        if (!session.isLoggedIn()){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // These four session values are captured as finals. Only the offline branch forwards
        // email, name and id; on the online path, id feeds the profile check and the photo URL,
        // and camp decides which buttons show and where some of them lead.
        final String email = session.getEmail();
        final String name = session.getName();
        final String id = session.getID();
        final String camp = session.getCamp();

        // The whole screen setup, including setContentView, sits inside this check. When it fails,
        // the else branch hands off to OfflineSecondary instead.
        if (CheckInternet.isNetwork(SecondaryMainActivity.this)){

        setContentView(R.layout.activity_secondarymain);

        txtName = findViewById(R.id.name);
        imgLogout = findViewById(R.id.imgLogout);
        imgAttendance = findViewById(R.id.imgAttendance);
        imgDaily = findViewById(R.id.imgDaily);
        imgDiscipline = findViewById(R.id.imgDiscipline);
        imgSchedule = findViewById(R.id.imgSchedule);
        imgProgress = findViewById(R.id.imgProgress);
        imgEvent = findViewById(R.id.imgEvent);
        imgLetter = findViewById(R.id.imgLetter);
        imgChild = findViewById(R.id.imgChild);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgSetting = findViewById(R.id.imgSetting);
        imgMsg = findViewById(R.id.imgMsg);
        imgNewsletter = findViewById(R.id.imgNewsletter);
        imgExtra = findViewById(R.id.imgExtra);
        imgWa = findViewById(R.id.imgWA);
        imgVideo = findViewById(R.id.imgVideo);
        imgPhoto = findViewById(R.id.imgPhoto);

        // The profile check is only requested for these twelve camp values, compared as exact
        // strings. For any other camp no request is sent and no profile dialog can appear.
        if (camp.equals("KJS") || camp.equals("2") || camp.equals("PIKS") || camp.equals("4") || camp.equals("KJP") || camp.equals("1")
                || camp.equals("PIKP") || camp.equals("3") || camp.equals("BPNS") || camp.equals("12") || camp.equals("BPNP") || camp.equals("14")){
            CheckProfile(id);
        }

        txtName.setText(name);
        TextView txtWelcome = findViewById(R.id.textwelcome);
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/Back to Black Demo.ttf");
        Typeface myfont2 = Typeface.createFromAsset(getAssets(), "fonts/Myriad Pro Regular.ttf");
        txtWelcome.setTypeface(myfont2);
        txtName.setTypeface(myFont);

        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutUser();
            }
        });

        // The video and photo buttons stay visible only when camp is BDGS, 6, SMGS or 8. For
        // example, camp "KJS" fails all four tests, so both buttons are set to GONE. Their
        // listeners are still attached below, but a GONE view cannot be tapped.
        if (!camp.equals("BDGS") && !camp.equals("6") && !camp.equals("SMGS") && !camp.equals("8")) {
            imgVideo.setVisibility(View.GONE);
            imgPhoto.setVisibility(View.GONE);
        }

        imgVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler reads the extras from the Intent that launched this screen, not
                // from the session. If the launcher left an extra out, getStringExtra returns null
                // and that null is passed on unchanged.
                Intent intent = getIntent();

                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String childid = intent.getStringExtra("student_id");

                Intent indash = new Intent(SecondaryMainActivity.this, SecondaryVideoActivity.class);
                indash.putExtra("user_email", email);
                indash.putExtra("child_name", name);
                indash.putExtra("student_id", childid);
                startActivity(indash);

            }
        });

        imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();

                String email = intent.getStringExtra("user_email");
                String childid = intent.getStringExtra("student_id");
                String name = intent.getStringExtra("child_name");

                Intent indash = new Intent(SecondaryMainActivity.this, SecondaryNewGal.class);
                indash.putExtra("user_email", email);
                indash.putExtra("child_name", name);
                indash.putExtra("student_id", childid);
                startActivity(indash);

            }
        });

        imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();

                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String childid = intent.getStringExtra("student_id");

                // Starts a fresh instance of this same activity with the same three extras, so
                // onCreate runs again: the login and network checks, the profile check and the
                // version check.
                Intent indash = new Intent(SecondaryMainActivity.this, SecondaryMainActivity.class);
                indash.putExtra("user_email", email);
                indash.putExtra("child_name", name);
                indash.putExtra("student_id", childid);
                startActivity(indash);

            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();

                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String childid = intent.getStringExtra("student_id");
                // The same student_id extra is read a second time, so the and_id extra sent to
                // SettingActivity always carries the same value as student_id.
                String student_id = intent.getStringExtra("student_id");

                Intent indash = new Intent(SecondaryMainActivity.this, SettingActivity.class);
                indash.putExtra("user_email", email);
                indash.putExtra("child_name", name);
                indash.putExtra("student_id", childid);
                indash.putExtra("and_id", student_id);
                startActivity(indash);

            }
        });

        imgAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();

                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String childid = intent.getStringExtra("student_id");

                Intent indash = new Intent(SecondaryMainActivity.this, SecondaryAtendanceActivity.class);
                indash.putExtra("user_email", email);
                indash.putExtra("child_name", name);
                indash.putExtra("student_id", childid);
                startActivity(indash);

            }
        });

        imgDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();

                String email = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String name = intent.getStringExtra("child_name");

                Intent indash = new Intent(SecondaryMainActivity.this, SecondaryDailyActivity.class);
                indash.putExtra("user_email", email);
                indash.putExtra("child_name", name);
                indash.putExtra("student_id", student_id);
                startActivity(indash);

            }
        });

        imgProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();

                String email = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String name = intent.getStringExtra("child_name");

                Intent indash = new Intent(SecondaryMainActivity.this, SecondaryProgressActivity.class);
                indash.putExtra("user_email", email);
                indash.putExtra("child_name", name);
                indash.putExtra("student_id", student_id);
                startActivity(indash);

            }
        });

        imgWa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();

                String email = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String name = intent.getStringExtra("child_name");

                Intent indash = new Intent(SecondaryMainActivity.this, RoomTeacherActivity.class);
                indash.putExtra("user_email", email);
                indash.putExtra("child_name", name);
                indash.putExtra("student_id", student_id);
                startActivity(indash);

            }
        });

        imgEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();

                String email = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String name = intent.getStringExtra("child_name");

                Intent indash = new Intent(SecondaryMainActivity.this, SecondaryEventActivity.class);
                indash.putExtra("user_email", email);
                indash.putExtra("child_name", name);
                indash.putExtra("student_id", student_id);
                startActivity(indash);

            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();

                String email = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String name = intent.getStringExtra("child_name");

                Intent indash = new Intent(SecondaryMainActivity.this, SecondaryNotifActivity.class);
                indash.putExtra("user_email", email);
                indash.putExtra("child_name", name);
                indash.putExtra("student_id", student_id);
                startActivity(indash);

            }
        });

        imgLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();

                String email = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String name = intent.getStringExtra("child_name");

                Intent indash = new Intent(SecondaryMainActivity.this, SecondaryLetterActivity.class);
                indash.putExtra("user_email", email);
                indash.putExtra("child_name", name);
                indash.putExtra("student_id", student_id);
                startActivity(indash);

            }
        });

            // Each camp is matched as a pair: a code and a number, such as KJS or 2. The nested
            // ifs pick the handlers for the newsletter and discipline buttons. For example, camp
            // "6" passes the KJS/2 and PIKS/4 tests, then fails the BDGS/6 test, so it takes the
            // branch where the newsletter opens a web page and discipline opens
            // SecondaryDisciplineBDGActivity. Only a camp that passes all five tests reaches the
            // innermost branch.
            if (!camp.equals("KJS") && !camp.equals("2")) {
                if (!camp.equals("PIKS") && !camp.equals("4")) {
                    if (!camp.equals("BDGS") && !camp.equals("6")) {
                        if (!camp.equals("SMGS") && !camp.equals("8")) {
                            if (!camp.equals("MLGS") && !camp.equals("10")) {
                                // This branch covers every camp outside the five pairs tested
                                // above, including an unknown code. Here the newsletter and
                                // discipline buttons open the general in-app screens.
                                imgNewsletter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = getIntent();

                                        String email = intent.getStringExtra("user_email");
                                        String student_id = intent.getStringExtra("student_id");
                                        String name = intent.getStringExtra("child_name");

                                        Intent indash = new Intent(SecondaryMainActivity.this, SecondaryNewsletterActivity.class);
                                        indash.putExtra("user_email", email);
                                        indash.putExtra("child_name", name);
                                        indash.putExtra("student_id", student_id);
                                        startActivity(indash);

                                    }
                                });

                                imgDiscipline.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = getIntent();

                                        String email = intent.getStringExtra("user_email");
                                        String student_id = intent.getStringExtra("student_id");
                                        String name = intent.getStringExtra("child_name");

                                        Intent indash = new Intent(SecondaryMainActivity.this, SecondaryDisciplineActivity.class);
                                        indash.putExtra("user_email", email);
                                        indash.putExtra("child_name", name);
                                        indash.putExtra("student_id", student_id);
                                        startActivity(indash);

                                    }
                                });
                            } else {
                                // Camp MLGS or 10 keeps the in-app newsletter but opens the MLG
                                // discipline screen.
                                imgNewsletter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = getIntent();

                                        String email = intent.getStringExtra("user_email");
                                        String student_id = intent.getStringExtra("student_id");
                                        String name = intent.getStringExtra("child_name");

                                        Intent indash = new Intent(SecondaryMainActivity.this, SecondaryNewsletterActivity.class);
                                        indash.putExtra("user_email", email);
                                        indash.putExtra("child_name", name);
                                        indash.putExtra("student_id", student_id);
                                        startActivity(indash);

                                    }
                                });

                                imgDiscipline.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = getIntent();

                                        String email = intent.getStringExtra("user_email");
                                        String student_id = intent.getStringExtra("student_id");
                                        String name = intent.getStringExtra("child_name");

                                        Intent indash = new Intent(SecondaryMainActivity.this, SecondaryDisciplineMLGActivity.class);
                                        indash.putExtra("user_email", email);
                                        indash.putExtra("child_name", name);
                                        indash.putExtra("student_id", student_id);
                                        startActivity(indash);

                                    }
                                });
                            }
                        } else {
                            // Camp SMGS or 8 keeps the in-app newsletter but opens the SMG
                            // discipline screen.
                            imgNewsletter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = getIntent();

                                    String email = intent.getStringExtra("user_email");
                                    String student_id = intent.getStringExtra("student_id");
                                    String name = intent.getStringExtra("child_name");

                                    Intent indash = new Intent(SecondaryMainActivity.this, SecondaryNewsletterActivity.class);
                                    indash.putExtra("user_email", email);
                                    indash.putExtra("child_name", name);
                                    indash.putExtra("student_id", student_id);
                                    startActivity(indash);

                                }
                            });

                            imgDiscipline.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = getIntent();

                                    String email = intent.getStringExtra("user_email");
                                    String student_id = intent.getStringExtra("student_id");
                                    String name = intent.getStringExtra("child_name");

                                    Intent indash = new Intent(SecondaryMainActivity.this, SecondaryDisciplineSMGActivity.class);
                                    indash.putExtra("user_email", email);
                                    indash.putExtra("child_name", name);
                                    indash.putExtra("student_id", student_id);
                                    startActivity(indash);

                                }
                            });
                        }
                    } else {
                        // For camp BDGS or 6, the newsletter button hands a web address to
                        // whatever app handles ACTION_VIEW, instead of opening an in-app screen.
                        imgNewsletter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://quill.school.example/"));
                                startActivity(browserIntent);
                            }
                        });
                        imgDiscipline.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = getIntent();

                                String email = intent.getStringExtra("user_email");
                                String student_id = intent.getStringExtra("student_id");
                                String name = intent.getStringExtra("child_name");

                                Intent indash = new Intent(SecondaryMainActivity.this, SecondaryDisciplineBDGActivity.class);
                                indash.putExtra("user_email", email);
                                indash.putExtra("child_name", name);
                                indash.putExtra("student_id", student_id);
                                startActivity(indash);

                            }
                        });
                    }
                } else {
                    // Camp PIKS or 4 gets its own external newsletter page and the PIK discipline
                    // screen.
                    imgNewsletter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://estvivens.school.example/"));
                            startActivity(browserIntent);
                        }
                    });

                    imgDiscipline.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = getIntent();

                            String email = intent.getStringExtra("user_email");
                            String student_id = intent.getStringExtra("student_id");
                            String name = intent.getStringExtra("child_name");

                            Intent indash = new Intent(SecondaryMainActivity.this, SecondaryDisciplinePIKActivity.class);
                            indash.putExtra("user_email", email);
                            indash.putExtra("child_name", name);
                            indash.putExtra("student_id", student_id);
                            startActivity(indash);

                        }
                    });

                }
            }else {
                // Camp KJS or 2 is tested first, so it never reaches the checks below. It gets its
                // own external newsletter page and the KJ discipline screen.
                imgNewsletter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://connect.school.example/"));
                        startActivity(browserIntent);
                    }
                });

                imgDiscipline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = getIntent();

                        String email = intent.getStringExtra("user_email");
                        String student_id = intent.getStringExtra("student_id");
                        String name = intent.getStringExtra("child_name");

                        Intent indash = new Intent(SecondaryMainActivity.this, SecondaryDisciplineKJActivity.class);
                        indash.putExtra("user_email", email);
                        indash.putExtra("child_name", name);
                        indash.putExtra("student_id", student_id);
                        startActivity(indash);

                    }
                });
            }

        imgSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();

                String email = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String name = intent.getStringExtra("child_name");

                Intent indash = new Intent(SecondaryMainActivity.this, SecondaryScheduleActivity.class);
                indash.putExtra("user_email", email);
                indash.putExtra("child_name", name);
                indash.putExtra("student_id", student_id);
                startActivity(indash);

            }
        });

        imgExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();

                String email = intent.getStringExtra("user_email");
                String student_id = intent.getStringExtra("student_id");
                String name = intent.getStringExtra("child_name");

                Intent indash = new Intent(SecondaryMainActivity.this, SecondaryExtraActivity.class);
                indash.putExtra("user_email", email);
                indash.putExtra("child_name", name);
                indash.putExtra("student_id", student_id);
                startActivity(indash);

            }
        });

        // The photo path is built from the session id plus a .jpg suffix. Glide first shows a
        // thumbnail at half size, cross-fades to the full image and caches both the original and
        // the resized image on disk, so later launches can skip the download.
        String url_loader = "https://zone.school.example/ais/teachers/secondary_teacher/uploads/profile/" + id + ".jpg";
        Glide.with(this)
                .load(url_loader)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgChild);


            // The version check starts last, after all listeners are attached. Its result arrives
            // on the UI thread in onPostExecute, so the update dialog can appear after the screen
            // is already usable.
            GetNotePadFileFromServer getNotePadFileFromServer = new GetNotePadFileFromServer();
            getNotePadFileFromServer.execute();

        }else {
            // The offline screen gets the session's email, name and id under the same extra keys
            // the online buttons use. This activity does not call finish here, so it stays on the
            // back stack with no layout set.
            Intent intent = new Intent(this, OfflineSecondary.class);
            intent.putExtra("user_email", email);
            intent.putExtra("child_name", name);
            intent.putExtra("student_id", id);
            startActivity(intent);
        }
    }

    /**
     * Posts the given id as the student_id form field to the profile-check endpoint. The reply
     * string goes to showJSON, and any Volley failure becomes a long Toast. No UI is blocked while
     * the request runs.
     */
    private void CheckProfile(String student_id) {
        // As a POST, the map from getParams is sent as a form-encoded body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_SECPROFILE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers this callback on the main thread, so showJSON can build
                        // and show a dialog directly.
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    //Jika Terjadi error
                    public void onErrorResponse(VolleyError error) {
                        //Toast untuk Menampilkan Error
                        String message = null;
                        // Each failure type is mapped to a fixed user message by checking the
                        // instanceof tests in this order. Any error type not listed falls through
                        // to "No Data.".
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

            // Volley calls this when it encodes the POST body, so the captured student_id
            // parameter is read at send time.
            @Override
            protected Map<String, String> getParams() {
                //membuat variable parameter untuk dikirim ke server
                Map<String, String> params = new HashMap<String, String>();

                //menambah parameter yang di kirim ke web servis
                params.put("student_id", student_id);

                return params;
            }
        };
        // Every call shares the app's one request queue.
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * ParseSecCheckJSON is built with the raw reply, and parseSecCheckJSON() must run first so
     * that status is filled before index 0 is read. The dialog is only shown when that first
     * status value is exactly "1"; any other value shows nothing.
     */
    private void showJSON(String response) {
        ParseSecCheckJSON pj = new ParseSecCheckJSON(response);
        pj.parseSecCheckJSON();
        if (pj.status[0].equals("1")) {
            new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialogTheme)
                    .setTitle("Update Your Profile")
                    .setMessage("Please Update Your Profile. You will be prompt to login again for verification.")
                    .setCancelable(true)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        // Pressing OK opens the profile page in an external browser through
                        // ACTION_VIEW. Since the dialog is cancelable, the user can also dismiss
                        // it without going there.
                        public void onClick(DialogInterface dialog, int which) {
                            System.out.print("https://zone.school.example/parentapps/");
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://zone.school.example/parentapps/"));
                            startActivity(browserIntent);
                        }
                    })
                    .show();

        }
    }


    /**
     * Asks for confirmation first. Only the positive button changes the session; the negative
     * button has no listener and just closes the dialog.
     */
    private void logoutUser() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle("Confirm")
                .setMessage("Are You Sure you want to logout ? ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Marks the session as logged out and blanks its six stored string values.
                        // The next launch of this screen then fails the isLoggedIn check in
                        // onCreate.
                        session.setLogin(false, "", "","", "", "", "");

                        // Launching the login activity
                        Intent indash = new Intent(SecondaryMainActivity.this, LoginActivity.class);
                        startActivity(indash);
                        // finish removes this screen after LoginActivity starts, so Back from the
                        // login screen does not return to the logged-in home.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();


    }

    /**
     * Downloads one image on a background thread and puts it into the ImageView given to the
     * constructor once the download completes.
     */
    public class DownLoadImageTask extends AsyncTask<String,Void,Bitmap> {
        ImageView imageView;

        public DownLoadImageTask(ImageView imageView){
            this.imageView = imageView;
        }

        /*
        doInBackground(Params... params)
            Override this method to perform a computation on a background thread.
         */
        protected Bitmap doInBackground(String...urls){
            // Only the first URL passed to execute is used; any extra arguments are ignored.
            String urlOfImage = urls[0];
            Bitmap logo = null;
            try{
                // Any failure to open, read or decode the stream is caught below, and the method
                // then returns null.
                InputStream is = new URL(urlOfImage).openStream();
                /*
                    decodeStream(InputStream is)
                        Decode an input stream into a bitmap.
                 */
                logo = BitmapFactory.decodeStream(is);
            }catch(Exception e){ // Catch the download exception
                e.printStackTrace();
            }
            return logo;
        }

        /*
            onPostExecute(Result result)
                Runs on the UI thread after doInBackground(Params...).
         */
        protected void onPostExecute(Bitmap result){
            // A null result clears the ImageView rather than keeping any earlier image.
            imageView.setImageBitmap(result);
        }
    }


    /**
     * Reads the remote version file off the main thread into TextHolder. Then, on the UI thread,
     * it compares that text with the installed versionCode and shows an update dialog when the
     * remote number is higher.
     */
    public class GetNotePadFileFromServer extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try
            {

                url = new URL(TextFileURL);

                bufferReader = new BufferedReader(new InputStreamReader(url.openStream()));

                // Lines are joined without any separator. For example, a file with the lines "1"
                // and "3" leaves TextHolder as "13", and a single-line file "14" gives "14".
                while ((TextHolder2 = bufferReader.readLine()) != null)
                {

                    TextHolder += TextHolder2;

                }

            }
            catch (MalformedURLException e)
            {

                e.printStackTrace();
                // On failure, TextHolder is replaced by the exception text. That text cannot parse
                // as an integer, so onPostExecute ends in the NumberFormatException catch and
                // shows no dialog.
                TextHolder = e.toString();

            }
            catch (IOException e)
            {

                e.printStackTrace();
                TextHolder = e.toString();

            }
            finally
            {
                try
                {
                    // The null test covers the case where openStream threw before bufferReader was
                    // assigned on a first run.
                    if (bufferReader != null) bufferReader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void Result) {

            // Logs the raw text exactly as read, before any parsing, which helps when the parse
            // below fails.
            Log.d("VERSION ", ""+TextHolder);

            PackageInfo pInfo;
            try {
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                Integer versiCode = pInfo.versionCode;
                // Integer.parseInt accepts only an optional sign and digits, with no whitespace.
                // Because readLine strips line endings, a file holding "15" followed by a newline
                // still parses to 15.
                Integer latestVersionCode = Integer.parseInt(TextHolder);
                // Both values are boxed Integers, so < compares them as unboxed ints. For example,
                // installed 12 against remote 13 shows the dialog, while 13 against 13 or 14
                // against 13 shows nothing.
                if (versiCode < latestVersionCode)
                {
                    final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(SecondaryMainActivity.this, R.style.MyDialogTheme).create();
                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage("Update Available.Please Update Now !");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                    try {
                                        // This tries the store app's market: scheme first. If no
                                        // app can handle it, ActivityNotFoundException is thrown
                                        // and the same package id is opened as a web page instead.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                }
                            });

                    alertDialog.show();

                }
                Log.d("POSITION",""+versiCode);

                // Logs the android id stored in the session.
                Log.d("ANDROID",""+session.getAndroid());

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                // version file could not be read or holds no number
                e.printStackTrace();
            }

            // The superclass call sits outside the try, so it runs whether or not the version
            // parse succeeded.
            super.onPostExecute(Result);
        }
    }

}
