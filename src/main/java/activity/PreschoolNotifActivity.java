package activity;

import android.app.Activity;

public class PreschoolNotifActivity extends Activity {
}
