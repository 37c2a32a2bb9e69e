package activity;

import android.app.Activity;

public class SecondaryProgressActivity extends Activity {
}
