package activity;

import android.app.Activity;

public class MonthlyActivity extends Activity {
}
