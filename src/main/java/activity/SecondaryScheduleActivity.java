package activity;

import android.app.Activity;

public class SecondaryScheduleActivity extends Activity {
}
