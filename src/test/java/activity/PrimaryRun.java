package activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbefen.bbs_apps.PrimaryMainActivity;

import helper.SessionManager;
import helper.TestSupport;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Runs the primary jobs as a parent would: log in a child of stubs/data.json, open the dashboard, click. */
class PrimaryRun {
    static final String[] BIMA = {"Bima", "1002", "1", "3"};   // levels 1-2 layout, PIKP campus
    static final String[] CITRA = {"Citra", "1003", "3", "5"}; // levels 3-6 layout, BDGP campus
    static final String[] EKA = {"Eka", "1005", "1", "9"};     // no rows anywhere

    static void login(String[] child) {
        new SessionManager(RuntimeEnvironment.getApplication())
                .setLogin(true, "rina@mail.example", child[0], child[1], "a1b2c3d4", child[2], child[3]);
    }

    static PrimaryMainActivity dashboard(String[] child) {
        login(child);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PrimaryMainActivity.class)
                .putExtra("user_email", "rina@mail.example").putExtra("child_name", child[0]).putExtra("student_id", child[1]);
        return Robolectric.buildActivity(PrimaryMainActivity.class, i).setup().get();
    }

    /** Clicks the view and returns the intent it started (null if none). */
    static Intent click(Activity a, View v) {
        shadowOf(a).getNextStartedActivity();
        v.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static Intent click(Activity a, int id) {
        return click(a, a.findViewById(id));
    }

    static Intent clickText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return click(a, found.get(0));
    }

    /** Opens the screen and returns what it started by itself (a browser page...). */
    static Intent opens(Intent i) {
        Activity a = TestSupport.open(i);
        return shadowOf(a).getNextStartedActivity();
    }

    static <T extends Activity> T open(Activity from, int button) {
        return TestSupport.open(click(from, button));
    }

    /** Waits for the screen's list and lays out its rows. */
    static ListView list(Activity a, int id) {
        final ListView l = (ListView) a.findViewById(id);
        TestSupport.waitUntil(() -> l.getAdapter() != null);
        TestSupport.laidOut(l);
        return l;
    }

    static ListView list(Activity a) {
        return list(a, com.ixbefen.bbs_apps.R.id.listView);
    }

    static AlertDialog dialog() {
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String title(Dialog d) {
        return ((TextView) d.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** Says Yes to the confirm dialog, waits for the toast and returns what was started next. */
    static Intent confirm(Activity a, String toast) {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertStarted(Class<?> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
    }
}
