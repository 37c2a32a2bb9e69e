package activity;

import android.app.Activity;

public class SecondaryNotifActivity extends Activity {
}
