package activity;

import android.app.Activity;

public class VideoViewActivity extends Activity {
}
