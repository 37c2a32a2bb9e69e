package activity;

import android.app.Activity;

public class PrimaryTestActivity extends Activity {
}
