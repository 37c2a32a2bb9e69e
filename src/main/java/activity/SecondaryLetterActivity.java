package activity;

import android.app.Activity;

public class SecondaryLetterActivity extends Activity {
}
