package activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.SessionManager;
import helper.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the preschool job tests share: the children of stubs/data.json, and the dashboard. */
class Preschool {

    static void login() {
        new SessionManager(RuntimeEnvironment.getApplication())
                .setLogin(true, "rina@mail.example", "Alya", "1001", "a1b2c3d4", "18", "12");
    }

    /** Eka (1005, camp 9), who has no preschool rows. */
    static void loginWithoutRows() {
        new SessionManager(RuntimeEnvironment.getApplication())
                .setLogin(true, "rina@mail.example", "Eka", "1005", "a1b2c3d4", "1", "9");
    }

    static PreschoolMainActivity dashboard() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PreschoolMainActivity.class)
                .putExtra("user_email", "rina@mail.example").putExtra("child_name", "Alya").putExtra("student_id", "1001");
        return Robolectric.buildActivity(PreschoolMainActivity.class, start).setup().get();
    }

    /** Opens the dashboard as the chooser does, taps the button and returns the intent it started. */
    static Intent fromDashboard(int button) {
        PreschoolMainActivity main = dashboard();
        main.findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static ListView list(Activity a, int id) {
        final ListView lv = (ListView) a.findViewById(id);
        TestSupport.waitUntil(() -> lv.getAdapter() != null);
        return lv;
    }

    static View row(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    /** The button a user finds by its label. */
    static View button(Activity a, String label) {
        for (View v : a.getWindow().getDecorView().getTouchables()) {
            if (v instanceof android.widget.Button && label.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Title of the dialog the screen shows once its answer has come. */
    static String dialogTitle() {
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.alertTitle)).getText().toString();
    }
}
