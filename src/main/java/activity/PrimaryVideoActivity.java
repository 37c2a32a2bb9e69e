package activity;

import android.app.Activity;

public class PrimaryVideoActivity extends Activity {
}
