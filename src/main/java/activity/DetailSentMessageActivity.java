package activity;

import android.app.Activity;

public class DetailSentMessageActivity extends Activity {
}
