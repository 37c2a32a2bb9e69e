package activity;

import android.app.Activity;

public class PrimaryMessageTeacher extends Activity {
}
