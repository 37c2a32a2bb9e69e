package activity;

import android.app.Activity;

public class MealActivity extends Activity {
}
