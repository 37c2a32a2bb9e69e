package activity;

import android.app.Activity;

public class PrimaryNewGal extends Activity {
}
