/*
 * Tests the list screens of the secondary dashboard against the test server: attendance,
 * timetable, progress reports, test schedule, announcements, events, extra classes, videos, photos
 * and the dialogs that appear when a list is empty. Most tests open a screen with fromDashboard,
 * which builds a new dashboard each time, then wait with rows for an exact row count and compare
 * row texts. Clicks that leave a screen are checked through the intent that started returns, and
 * that intent is then opened with open. The login in setUp reloads the server records, so writes
 * such as an absence reason do not carry over to another test.
 */
package activity;

import static activity.SecondaryJobs.*;
import static helper.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import helper.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The secondary dashboard's list screens, run from the dashboard against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class SecondaryScreensTest {

    @Before
    public void setUp() {
        // Student 1004 with second login argument "4". The video test below logs in again with a
        // different second argument.
        login("1004", "4");
    }

    @Test
    public void attendanceAndAbsenceReason() {
        SecondaryAtendanceActivity a = fromDashboard(R.id.imgAttendance, SecondaryAtendanceActivity.class);
        ListView lv = rows(a, R.id.listView, 3);
        // The first attendance row has no sick button, and the second row, whose status is still
        // open, has one.
        assertEquals(View.GONE, lv.getChildAt(0).findViewById(R.id.btnSick).getVisibility());
        assertEquals("Don't know yet", text(lv.getChildAt(1), R.id.textAtt));
        lv.getChildAt(1).findViewById(R.id.btnSick).performClick();
        // The sick button goes through the same yes dialog and Submitted toast as a letter answer.
        confirmSubmitted(a);

        // A new screen reads the attendance again, and the clicked day now shows the excused
        // status.
        ListView again = rows(open(extras(SecondaryAtendanceActivity.class), SecondaryAtendanceActivity.class), R.id.listView, 3);
        assertEquals("Absent With Excuse", text(again.getChildAt(1), R.id.textAtt));
    }

    @Test
    public void timetable() {
        // The timetable has five rows, and the first row gives the day, the subject and the start
        // and end time as one text.
        ListView lv = rows(fromDashboard(R.id.imgDaily, SecondaryDailyActivity.class), R.id.listView, 5);
        assertEquals("Monday", text(lv.getChildAt(0), R.id.textDay));
        assertEquals("Physics", text(lv.getChildAt(0), R.id.textActivity));
        assertEquals("07:15 - 08:45", text(lv.getChildAt(0), R.id.textStart));
    }

    @Test
    public void progressReportsByTerm() {
        SecondaryProgressActivity p = fromDashboard(R.id.imgProgress, SecondaryProgressActivity.class);
        // The progress screen has one row that holds the six report buttons.
        View row = rows(p, R.id.listView, 1).getChildAt(0);
        // Each entry is a button, the screen it must start and the page name of the report, so
        // btn2 and btn4 open semester reports and btnig and btna2 open mock reports.
        Object[][] terms = {{R.id.btn1, SecondaryTermoneActivity.class, "progressreport_t1_student"},
                {R.id.btn2, SecondaryTermtwoActivity.class, "semester1_report_sec_student"},
                {R.id.btn3, SecondaryTermthreeActivity.class, "progressreport_t3_student"},
                {R.id.btn4, SecondaryTermfourActivity.class, "semester2_report_sec_student"},
                {R.id.btnig, SecondaryTermigActivity.class, "prelimreport_igcse_mock_student"},
                {R.id.btna2, SecondaryTermaActivity.class, "prelimreport_alevel_mock_student"}};
        for (Object[] t : terms) {
            @SuppressWarnings("unchecked")
            Activity term = open(click(p, row.findViewById((Integer) t[0])), (Class<Activity>) t[1]);
            // Each report page is the page name plus the student_id 1004 as a query parameter.
            assertEquals("https://reports.example/library/html2pdf/examples/" + t[2] + ".php?student_id=1004", browser(term));
        }
    }

    @Test
    public void testSchedule() {
        ListView lv = rows(fromDashboard(R.id.imgSchedule, SecondaryScheduleActivity.class), R.id.listView, 2);
        assertEquals("Physics", text(lv.getChildAt(0), R.id.textSubject));
        assertEquals("Wednesday, 21 May 2025", text(lv.getChildAt(1), R.id.textDate));
    }

    @Test
    public void announcementsEventsAndExtraClasses() {
        // Each fromDashboard call builds a new dashboard before it clicks, so the three screens do
        // not share one dashboard.
        ListView notes = rows(fromDashboard(R.id.imgMsg, SecondaryNotifActivity.class), R.id.listView, 2);
        assertEquals("Exam timetable is on the board.", text(notes.getChildAt(0), R.id.textDesc));
        ListView events = rows(fromDashboard(R.id.imgEvent, SecondaryEventActivity.class), R.id.listView, 2);
        assertEquals("Career talk", text(events.getChildAt(0), R.id.textTitle));
        ListView extra = rows(fromDashboard(R.id.imgExtra, SecondaryExtraActivity.class), R.id.listView, 2);
        assertEquals("Debate club", text(extra.getChildAt(0), R.id.textSubject));
    }

    @Test
    public void videosAndPhotosOnlyOnTheirCampuses() {
        // With the second login argument "4" the dashboard hides the video button.
        assertEquals(View.GONE, dashboard().findViewById(R.id.imgVideo).getVisibility());
        // Logging in again reloads the server records and stores a new session with the second
        // argument "SMGS".
        login("1004", "SMGS");
        SecondaryMainActivity main = dashboard();
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgPhoto).getVisibility());

        SecondaryVideoActivity videos = open(click(main, main.findViewById(R.id.imgVideo)), SecondaryVideoActivity.class);
        ListView lv = rows(videos, R.id.listView, 2);
        // A click on the first list item, at position 0 with id 0, starts the player. started
        // waits until that intent has been queued.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        SecondaryVideoViewActivity play = open(started(videos), SecondaryVideoViewActivity.class);
        // The player shows the file name as its title and hands the full upload URL to its
        // VideoView, which the shadow reports back.
        assertEquals("forces.mp4", ((TextView) play.findViewById(R.id.txtTitleUp)).getText().toString());
        assertEquals("https://portal.example/uploads/video/forces.mp4",
                shadowOf((VideoView) play.findViewById(R.id.videoView)).getVideoURIString());

        SecondaryNewGal gal = open(click(main, main.findViewById(R.id.imgPhoto)), SecondaryNewGal.class);
        RecyclerView rv = gal.findViewById(R.id.recycler_view);
        // The gallery is a RecyclerView, and it has no item-click call, so the test waits until
        // two children exist and taps the second one.
        TestSupport.waitUntil(() -> rv.getChildCount() == 2);
        // tap adds up the left and top offsets from the target up to the list, then sends a down
        // and an up event 5 pixels inside the target.
        tap(rv, rv.getChildAt(1));
        assertEquals("https://portal.example/uploads/gallery/1004n2.jpg", browser(gal));
    }

    @Test
    public void emptyListsShowTheirNoDataDialog() {
        // The student 1001 makes every screen below get an empty answer.
        login("1001", "14");
        // Each pair is a screen and the title of the dialog it must show when its list is empty.
        Object[][] screens = {{SecondaryDailyActivity.class, "No Timetable"}, {SecondaryNotifActivity.class, "No Notifications"},
                {SecondaryScheduleActivity.class, "No Test Schedule"}, {SecondaryProgressActivity.class, "No Report"},
                {SecondaryNewsletterActivity.class, "No Newsletter"}, {SecondaryEventActivity.class, "No Upcoming Events"},
                {SecondaryExtraActivity.class, "No Extra Class"}, {SecondaryVideoActivity.class, "No Video"},
                {SecondaryDisciplineActivity.class, "No Discipline"}, {SecondaryLetterActivity.class, "No Letter"}};
        // a is declared outside the loop so that it still holds the last screen, the letters
        // screen, for the archive check after the loop.
        Activity a = null;
        for (Object[] s : screens) {
            // The dialog seen before each screen opens is remembered, so dialogTitle waits for the
            // new screen's dialog and not for the previous one.
            Dialog before = ShadowDialog.getLatestDialog();
            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) s[0];
            // The screens are built straight from the extras intent, so no dashboard is created in
            // this loop.
            a = open(extras(screen), screen);
            assertEquals(s[1], dialogTitle(before));
        }
        // The "No Letter" dialog becomes the one to skip, so the wait below finds the dialog that
        // the archive button opens.
        Dialog letters = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.btnArchieved).performClick();
        assertEquals("No Archived Letter", dialogTitle(letters));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The test only asserts that the intent started from the neutral button carries no
        // student_id extra.
        assertFalse(started(a).hasExtra("student_id"));

        SecondaryNewGal gal = open(extras(SecondaryNewGal.class), SecondaryNewGal.class);
        // The empty gallery shows a toast rather than a dialog, so the wait is for any toast text.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("There are no photos for your child.", ShadowToast.getTextOfLatestToast());
        // After the toast the gallery starts the secondary dashboard.
        assertTrue(started(gal).getComponent().getClassName().endsWith("SecondaryMainActivity"));
    }
}
