package activity;

import android.app.Activity;

public class DailyActivity extends Activity {
}
