/*
 * Plays a video full screen, from the URL in the "VID" extra, with the "NAMA" extra as its title
 * in a bold asset font. A MediaController attached to the VideoView gives play, pause and seek
 * controls, and playback is asked for at once.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixbefen.bbs_apps.R;

/**
 * Plays the video chosen in SecondaryVideoActivity: its URL comes as "VID" and its name as "NAMA".
 */
public class SecondaryVideoViewActivity extends Activity {

    private VideoView videoView;
    private TextView txtTitleUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_secondaryvideoview);

        txtTitleUp = findViewById(R.id.txtTitleUp);
        videoView = findViewById(R.id.videoView);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(font);

        Intent i = getIntent();
        txtTitleUp.setText(i.getStringExtra("NAMA"));

        // No anchor is set here, unlike VideoViewActivity; the VideoView attaches the controller
        // itself.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(i.getStringExtra("VID")));
        // start() can be called before the video is prepared; VideoView records the request and
        // begins playback once preparation finishes.
        videoView.start();
    }
}
