package activity;

import android.app.Activity;

public class ReportFiles extends Activity {
}
