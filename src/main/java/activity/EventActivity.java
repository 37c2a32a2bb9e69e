package activity;

import android.app.Activity;

public class EventActivity extends Activity {
}
