/*
 * Robolectric tests of logging in, of skipping the form when a session is already stored, of the
 * settings screen, and of logged-out screens sending the user to login. Each test starts the
 * server and fixes the device's ANDROID_ID so the saved session can be compared with it. Session
 * state written by SessionManager is read back by new instances within the same test, so the test
 * that logs in repeatedly logs out at the end of each pass.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.SessionManager;
import helper.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in from the launcher, choosing a child, and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // This fixed ID is what a successful login is expected to save, checked later through
        // session.getAndroid().
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    }

    /**
     * Builds a fresh login screen, types the credentials and clicks Login; it returns without
     * waiting, so each caller waits for the result it expects.
     */
    private static Activity login(String email, String password) {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.inputEmail)).setText(email);
        ((EditText) a.findViewById(R.id.inputPassword)).setText(password);
        a.findViewById(R.id.btnLogin).performClick();
        return a;
    }

    @Test
    public void choosingEachLevelsChildOpensItsDashboardWithTheName() {
        // Rows 0 to 3 of the child list map to these dashboards in order; rows 1 and 2 both lead
        // to the primary one, and the fifth row is never tapped.
        Class<?>[] dashboards = {PreschoolMainActivity.class, PrimaryMainActivity.class, PrimaryMainActivity.class, SecondaryMainActivity.class};
        for (int row = 0; row < dashboards.length; row++) {
            Activity a = login("rina@mail.example", "rina123");
            ListView list = (ListView) a.findViewById(R.id.listView);
            TestSupport.waitUntil(() -> list.getAdapter() != null);
            // The server returns five rows for this account.
            assertEquals(5, list.getAdapter().getCount());
            list.performItemClick(null, row, 0);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(dashboards[row].getName(), next.getComponent().getClassName());
            assertTrue(a.isFinishing());
            String name = next.getStringExtra("child_name");
            SessionManager session = new SessionManager(a);
            assertTrue(session.isLoggedIn());
            // Choosing a row saves the session with the same student ID that is passed to the
            // dashboard.
            assertEquals(next.getStringExtra("student_id"), session.getID());
            assertEquals("a1b2c3d4", session.getAndroid());
            // The dashboard is built from the very intent the login screen sent, so its name label
            // must echo the child_name extra.
            Activity dash = Robolectric.buildActivity(dashboards[row].asSubclass(Activity.class), next).setup().get();
            assertEquals(name, ((TextView) dash.findViewById(R.id.name)).getText().toString());
            // Logging out here makes the next pass's login screen show its form instead of
            // skipping straight to a dashboard.
            session.setLogin(false, "", "", "", "", "", "");
        }
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() {
        Activity a = login("rina@mail.example", "wrong");
        // A rejected login is reported by toast only after the server answers, hence the wait; a
        // null adapter shows no child list was filled.
        TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Incorrect email or password", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) a.findViewById(R.id.listView)).getAdapter());

        // Clearing toasts makes the next assertion read only a toast raised by the second attempt.
        ShadowToast.reset();
        login("rina@mail.example", " ");
        // A blank password is refused at once, with no wait, so the check runs before any request;
        // the session stays logged out.
        assertEquals("Please enter your email and password", ShadowToast.getTextOfLatestToast());
        assertFalse(new SessionManager(a).isLoggedIn());
    }

    @Test
    public void loggedInStartSkipsTheForm() {
        // With a logged-in session already stored, the login screen forwards straight to the
        // dashboard these saved values select, here the secondary one, passing the stored student
        // ID.
        new SessionManager(RuntimeEnvironment.getApplication()).setLogin(true, "rina@mail.example", "Dimas", "1004", "a1b2c3d4", "7", "4");
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SecondaryMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1004", next.getStringExtra("student_id"));
        // A null login button shows the form was never inflated.
        assertNull(a.findViewById(R.id.btnLogin));
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsShowParentAndChildAndLeadToTheLevelsDashboard() {
        // This stored session selects the primary dashboard, which the settings screen's dashboard
        // button is expected to open.
        new SessionManager(RuntimeEnvironment.getApplication()).setLogin(true, "rina@mail.example", "Citra", "1003", "a1b2c3d4", "3", "5");
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView child = (TextView) a.findViewById(R.id.textChild);
        // The labels fill only after the server answers, so the test waits for the child label to
        // have text.
        TestSupport.waitUntil(() -> child.getText().length() > 0);
        assertEquals("Child : Citra", child.getText().toString());
        assertEquals("Parent : Rina Putri", ((TextView) a.findViewById(R.id.textName)).getText().toString());
        assertEquals("Email : rina@mail.example", ((TextView) a.findViewById(R.id.textEmail)).getText().toString());
        assertEquals("Class : P4 Jasmine", ((TextView) a.findViewById(R.id.textClass)).getText().toString());
        a.findViewById(R.id.imgDashboard).performClick();
        assertEquals(PrimaryMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutScreensGoStraightToLoginWithoutADialog() {
        new SessionManager(RuntimeEnvironment.getApplication()).setLogin(false, "", "", "", "", "", "");
        Class<?>[] screens = {PrimaryDisciplinePIKActivity.class, SecondaryExtraActivity.class, VideoActivity.class, PreschoolMainActivity.class, SecondaryMainActivity.class};
        for (Class<?> screen : screens) {
            // Clearing dialogs for each screen makes the null check apply only to the screen just
            // built.
            ShadowDialog.reset();
            Activity a = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            assertTrue(screen.getSimpleName(), a.isFinishing());
            assertEquals(screen.getSimpleName(), LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertNull(screen.getSimpleName(), ShadowDialog.getLatestDialog());
        }
    }
}
