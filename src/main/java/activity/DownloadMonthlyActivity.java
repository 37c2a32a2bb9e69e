package activity;

import android.app.Activity;

public class DownloadMonthlyActivity extends Activity {
}
