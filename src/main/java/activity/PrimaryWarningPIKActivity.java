package activity;

import android.app.Activity;

public class PrimaryWarningPIKActivity extends Activity {
}
