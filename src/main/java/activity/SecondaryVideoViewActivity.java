package activity;

import android.app.Activity;

public class SecondaryVideoViewActivity extends Activity {
}
