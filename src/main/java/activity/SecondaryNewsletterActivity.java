package activity;

import android.app.Activity;

public class SecondaryNewsletterActivity extends Activity {
}
