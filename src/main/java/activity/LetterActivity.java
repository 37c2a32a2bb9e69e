package activity;

import android.app.Activity;

public class LetterActivity extends Activity {
}
