package activity;

import android.app.Activity;

public class PrimaryArchievedActivity extends Activity {
}
