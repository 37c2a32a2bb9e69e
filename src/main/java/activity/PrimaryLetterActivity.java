package activity;

import android.app.Activity;

public class PrimaryLetterActivity extends Activity {
}
