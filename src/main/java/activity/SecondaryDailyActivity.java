package activity;

import android.app.Activity;

public class SecondaryDailyActivity extends Activity {
}
