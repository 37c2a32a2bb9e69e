package activity;

import android.app.Activity;

public class SecondaryNewGal extends Activity {
}
