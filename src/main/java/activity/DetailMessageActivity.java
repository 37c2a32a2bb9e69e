package activity;

import android.app.Activity;

public class DetailMessageActivity extends Activity {
}
