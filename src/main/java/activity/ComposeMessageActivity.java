package activity;

import android.app.Activity;

public class ComposeMessageActivity extends Activity {
}
