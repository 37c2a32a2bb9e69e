package activity;

import android.app.Activity;

public class AtendanceActivity extends Activity {
}
