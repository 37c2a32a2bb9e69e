package activity;

import android.app.Activity;

public class PrimaryMonthlyActivity extends Activity {
}
