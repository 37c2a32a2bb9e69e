package activity;

import android.app.Activity;

public class ArchievedActivity extends Activity {
}
