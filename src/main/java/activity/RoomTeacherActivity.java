package activity;

import android.app.Activity;

public class RoomTeacherActivity extends Activity {
}
