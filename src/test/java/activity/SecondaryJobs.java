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

import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;
import helper.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the secondary job tests share: log Dimas (1004, S1 Cedar) in, open the dashboard, follow intents. */
class SecondaryJobs {

    /** A fresh stand-in server and a session; 1001 has no secondary rows. */
    static void login(String studentId, String camp) {
        TestSupport.startServer();
        server.SchoolServer.reset();
        new SessionManager(RuntimeEnvironment.getApplication())
                .setLogin(true, "rina@mail.example", "Dimas", studentId, "a1b2c3d4", "7", camp);
    }

    static Intent extras(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("user_email", "rina@mail.example").putExtra("child_name", "Dimas").putExtra("student_id", "1004");
    }

    static SecondaryMainActivity dashboard() {
        return Robolectric.buildActivity(SecondaryMainActivity.class, extras(SecondaryMainActivity.class)).setup().get();
    }

    /** Clicks the view and returns the intent the activity started. */
    static Intent click(Activity a, View v) {
        v.performClick();
        return started(a);
    }

    static Intent started(Activity a) {
        TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Clicks a dashboard button and starts the screen it opens, checking it is the expected one. */
    static <T extends Activity> T fromDashboard(int button, Class<T> screen) {
        SecondaryMainActivity main = dashboard();
        return open(click(main, main.findViewById(button)), screen);
    }

    static <T extends Activity> T open(Intent i, Class<T> screen) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /** The page a screen opened in the browser. */
    static String browser(Activity a) {
        Intent i = started(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        return i.getDataString();
    }

    /** Waits until the list shows count rows from the server's answer (tests run on a tall screen). */
    static ListView rows(Activity a, int id, int count) {
        ListView lv = a.findViewById(id);
        TestSupport.waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count && lv.getChildCount() == count);
        return lv;
    }

    /** Waits for a dialog other than the given one and returns its title. */
    static String dialogTitle(Dialog before) {
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString();
    }

    /** Answers "yes" in the confirm dialog and waits for the "Submitted" toast and the dashboard. */
    static void confirmSubmitted(Activity a) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "Submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SecondaryMainActivity.class.getName(), started(a).getComponent().getClassName());
    }
}
