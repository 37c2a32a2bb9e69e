/*
 * Opens each primary screen for the EKA child, for whom the server has no rows, and checks the
 * screen's no-data dialog or toast. It also checks that each one leads back to
 * PrimaryMainActivity. assertNoData waits for the dialog, checks its title, presses its neutral
 * button and waits for the dashboard to start. setUp does not reset the server, since nothing here
 * writes.
 */
package activity;

import static activity.PrimaryRun.*;
import static helper.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Eka has no rows anywhere: each screen shows its own "no data" dialog, whose OK leads to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class PrimaryNoDataTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private void assertNoData(Activity screen, String title) {
        AlertDialog d = dialog();
        assertEquals(title, title(d));
        // The dialog's OK is its neutral button. The dashboard may be started after the click
        // returns, hence the poll.
        d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertStarted(PrimaryMainActivity.class, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void dashboardScreens() {
        // buttons and titles are parallel arrays: index b pairs a dashboard button with the title
        // of the dialog its empty screen shows.
        int[] buttons = {R.id.imgDaily, R.id.imgNews, R.id.imgHomework, R.id.imgEvent, R.id.imgMsg, R.id.imgLetter,
                R.id.imgProgress, R.id.imgExtra, R.id.imgDiscipline, R.id.imgTest, R.id.imgVideo};
        String[] titles = {"No Timetable", "No Newsletter", "No Homework", "No Upcoming Events", "No Notifications", "No Letter",
                "No Report", "No Extra Class", "No Discipline", "No Test Schedule", "No Video"};
        // One dashboard serves every button; open(main, button) clicks it and opens the screen it
        // started.
        PrimaryMainActivity main = dashboard(EKA);
        for (int b = 0; b < buttons.length; b++) {
            assertNoData(open(main, buttons[b]), titles[b]);
        }
    }

    @Test
    public void formsAndArchive() {
        login(EKA);
        // The PIK forms and the archive have no dashboard button, so they are opened directly
        // after login.
        Class<?>[] screens = {PrimaryPinkPIKActivity.class, PrimaryTardiPIKActivity.class, PrimaryYellowPIKActivity.class,
                PrimaryWarningPIKActivity.class, PrimaryArchievedActivity.class};
        String[] titles = {"No Pink Form", "No Tardiness Letter", "No Yellow Form", "No Warning Letter", "No Archived Letter"};
        for (int s = 0; s < screens.length; s++) {
            assertNoData(open(new Intent(RuntimeEnvironment.getApplication(), screens[s])), titles[s]);
        }
    }

    @Test
    public void photos() {
        PrimaryNewGal g = open(dashboard(EKA), R.id.imgPhoto);
        // The gallery reports no photos with a toast rather than a dialog, then returns to the
        // dashboard without any tap.
        TestSupport.waitUntil(() -> "There are no photos for your child.".equals(ShadowToast.getTextOfLatestToast()));
        assertStarted(PrimaryMainActivity.class, shadowOf(g).getNextStartedActivity());
    }
}
