package activity;

import android.app.Activity;

public class SecondaryAtendanceActivity extends Activity {
}
