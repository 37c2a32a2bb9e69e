/*
 * Plays a full-screen video from the URL in the "VID" extra, with the "NAMA" extra as its title in
 * a bold asset font. Playback controls come from a MediaController anchored to the VideoView, and
 * playback is asked for as soon as the screen is created.
 */
package activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixbefen.bbs_apps.R;

/**
 * Plays the video whose URL comes as the "VID" extra, titled with the "NAMA" extra.
 */
public class VideoViewActivity extends Activity {

    private TextView txtTitleUp;
    private VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_videoview);

        txtTitleUp = findViewById(R.id.txtTitleUp);
        videoView = findViewById(R.id.videoView);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf");
        txtTitleUp.setTypeface(font);
        txtTitleUp.setText(getIntent().getStringExtra("NAMA"));

        MediaController mediaController = new MediaController(this);
        // The anchor decides where the controller bar is placed; here it is positioned against the
        // video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("VID")));
        // If the video is not prepared yet, VideoView keeps the start request and plays once
        // preparation completes.
        videoView.start();
    }
}
