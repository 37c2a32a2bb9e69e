/*
 * Robolectric tests of the preschool dashboard's list screens: attendance, timetable, photos,
 * meals, weekly reports, events, announcements, videos, semester reports and the teacher chat.
 * Each test resets the server, logs in the child that has rows, opens a screen through its
 * dashboard button and waits for the list before reading row views built by the adapter. Rows with
 * a file are checked through the view intent they start. Two tests switch to the child without
 * rows to check the hidden chat button and each screen's empty dialog.
 */
package activity;

import static activity.Preschool.*;
import static helper.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.VideoView;

import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Calendar;
import java.util.Locale;

/** The dashboard's list buttons, each run through the stand-in server with Alya (1001). */
@RunWith(RobolectricTestRunner.class)
public class PreschoolListsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        server.SchoolServer.reset();
        login();
    }

    @Test
    public void attendance() {
        ListView lv = list(open(fromDashboard(R.id.imgAttendance)), R.id.listView);
        assertEquals(2, lv.getCount());
        // The second attendance row is the late one; its temperature carries a " Degree" suffix
        // and its child image view is hidden.
        View row = row(lv, 1);
        assertEquals("Late", text(row, R.id.textAtt));
        assertEquals("36.6 Degree", text(row, R.id.textTemperature));
        assertEquals(View.GONE, row.findViewById(R.id.imgChild).getVisibility());
    }

    @Test
    public void timetable() {
        ListView lv = list(open(fromDashboard(R.id.imgDaily)), R.id.listView);
        assertEquals(5, lv.getCount());
        assertEquals("Tuesday", text(row(lv, 1), R.id.textDay));
        assertEquals("Art", text(row(lv, 1), R.id.textActivity));
        // Row 1 is Tuesday; its time reads start and end joined by " - ".
        assertEquals("07:45 - 09:00", text(row(lv, 1), R.id.textStart));
    }

    /** Today's rows are highlighted on a device in another language too (none on a weekend). */
    @Test
    public void timetableHighlightsTodayInAnyLanguage() {
        Locale before = Locale.getDefault();
        // Switching the default locale checks that highlighting does not depend on the language of
        // day names; the old locale is restored in finally so other tests keep theirs.
        Locale.setDefault(Locale.FRENCH);
        try {
            ListView lv = list(open(fromDashboard(R.id.imgDaily)), R.id.listView);
            int dow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so dow - 1 gives 1 for Monday up to 5
            // for Friday, matching the rows' day items; on a Wednesday (4) only the row whose item
            // is "3" must be lit, and on a weekend today stays null so no row may be lit.
            String today = dow >= Calendar.MONDAY && dow <= Calendar.FRIDAY ? String.valueOf(dow - 1) : null;
            for (int i = 0; i < lv.getCount(); i++) {
                Drawable bg = row(lv, i).getBackground();
                // A row counts as lit only if its background is a ColorDrawable in the highlight
                // colour.
                boolean lit = bg instanceof ColorDrawable && ((ColorDrawable) bg).getColor() == Color.parseColor("#66d9ff");
                assertEquals("row " + i, lv.getAdapter().getItem(i).equals(today), lit);
            }
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void photosOpenTheOriginal() {
        PreschoolNewGal gal = open(fromDashboard(R.id.imgPhoto));
        RecyclerView rv = (RecyclerView) gal.findViewById(R.id.recycler_view);
        // The recycler fills asynchronously, so the test waits for both photos.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        tap(laidOut(rv), rv.getChildAt(1));
        // Tapping the second photo opens its original image URL.
        assertEquals("https://portal.example/uploads/gallery/s1.jpg", shadowOf(gal).getNextStartedActivity().getDataString());
    }

    @Test
    public void mealsOpenTheRowFile() {
        Activity meal = open(fromDashboard(R.id.imgMeal));
        ListView lv = list(meal, R.id.listView);
        assertEquals("Fruit salad", text(row(lv, 1), R.id.textBreakfast));
        // The row view is passed in so the click handler receives the view a real tap would give
        // it.
        lv.performItemClick(row(lv, 1), 1, 1);
        assertEquals("https://portal.example/uploads/gallery/m2.jpg", shadowOf(meal).getNextStartedActivity().getDataString());
    }

    @Test
    public void weeklyReportsOpenTheirFiles() {
        Activity weekly = open(fromDashboard(R.id.imgReport));
        ListView lv = list(weekly, R.id.listView);
        assertEquals(2, lv.getCount());
        lv.performItemClick(row(lv, 0), 0, 0);
        assertEquals("https://portal.example/uploads/files/week20.pdf", shadowOf(weekly).getNextStartedActivity().getDataString());
        lv.performItemClick(row(lv, 1), 1, 1);
        // The second weekly report has no file, so a toast appears instead of an intent.
        assertEquals("No Files", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void events() {
        ListView lv = list(open(fromDashboard(R.id.imgEvent)), R.id.listView);
        assertEquals(2, lv.getCount());
        assertEquals("Parents day", text(row(lv, 0), R.id.textTitle));
        assertEquals("Children may wear pyjamas.", text(row(lv, 1), R.id.textDesc));
    }

    @Test
    public void announcements() {
        ListView lv = list(open(fromDashboard(R.id.imgMsg)), R.id.listView);
        assertEquals(2, lv.getCount());
        assertEquals("Swimming lessons start next week.", text(row(lv, 0), R.id.textDesc));
    }

    @Test
    public void videosPlay() {
        Activity videos = open(fromDashboard(R.id.imgVideo));
        ListView lv = list(videos, R.id.listView);
        lv.performItemClick(row(lv, 1), 1, 1);
        Activity player = open(shadowOf(videos).getNextStartedActivity());
        VideoView vv = (VideoView) player.findViewById(R.id.videoView);
        // The player receives the tapped row's video URL and starts playing at once.
        assertEquals("https://portal.example/uploads/video/clay.mp4", shadowOf(vv).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(vv).getCurrentVideoState());
        // The title shows the file name, the last path segment of the video URL.
        assertEquals("clay.mp4", text(player.getWindow().getDecorView(), R.id.txtTitleUp));
    }

    @Test
    public void semesterReports() {
        Activity sem = open(fromDashboard(R.id.imgSemesteral));
        // The semester screen starts a view of the report-check page for the student on its own
        // once its answer arrives, hence the wait.
        TestSupport.waitUntil(() -> shadowOf(sem).peekNextStartedActivity() != null);
        assertEquals("https://zone.school.example/mobile/android_login_api/preschool_report_check.php?student_id=1001",
                shadowOf(sem).getNextStartedActivity().getDataString());
        String[] pdf = {"preschool_report.php", "preschool_report_sem2.php"};
        for (int t = 0; t < 2; t++) {
            // The semester buttons are found by their label; each opens a report screen that in
            // turn starts the PDF for that term.
            button(sem, "Semester " + (t + 1)).performClick();
            Activity report = open(shadowOf(sem).getNextStartedActivity());
            // Semester 1 maps to preschool_report.php and Semester 2 to preschool_report_sem2.php,
            // each with the student ID as the query.
            assertTrue(shadowOf(report).getNextStartedActivity().getDataString().endsWith(pdf[t] + "?student_id=1001"));
        }
    }

    @Test
    public void teacherChatSendsAReply() {
        Activity chat = open(fromDashboard(R.id.imgWA));
        ListView lv = list(chat, R.id.listView);
        // Row 1 is the parent's own earlier message, labelled Me.
        assertEquals("Me", text(row(lv, 1), R.id.textName));
        ((EditText) chat.findViewById(R.id.txtSend)).setText("See you at pick-up");
        button(chat, "Send").performClick();
        // The sent text appears as a third row once the server accepts it.
        TestSupport.waitUntil(() -> lv.getCount() == 3);
        assertEquals("Your Message has been sent", ShadowToast.getTextOfLatestToast());
        assertEquals("See you at pick-up", text(row(lv, 2), R.id.textMessage));
    }

    @Test
    public void teacherChatOnlyOnItsCampuses() {
        // The chat button's visibility follows the logged-in child: shown for the child with rows,
        // hidden for the other on both the dashboard and the events screen.
        assertEquals(View.VISIBLE, dashboard().findViewById(R.id.imgWA).getVisibility());
        loginWithoutRows();
        assertEquals(View.GONE, dashboard().findViewById(R.id.imgWA).getVisibility());
        assertEquals(View.GONE, open(fromDashboard(R.id.imgEvent)).findViewById(R.id.imgWA).getVisibility());
    }

    /** A child with no rows gets each screen's own "no data" dialog, whose OK leads to the dashboard. */
    @Test
    public void emptyListsShowTheirDialog() {
        loginWithoutRows();
        Object[][] screens = {
                {R.id.imgAttendance, "No Attendance"}, {R.id.imgDaily, "No Timetable"}, {R.id.imgMeal, "No Meals"},
                {R.id.imgReport, "No Reports"}, {R.id.imgEvent, "No Upcoming Events"}, {R.id.imgMsg, "No Notifications"},
                {R.id.imgLetter, "No Letters"}, {R.id.imgNotif, "No Reports"}, {R.id.imgVideo, "No Video"},
                {R.id.imgSemesteral, "No Report"}};
        for (Object[] s : screens) {
            ShadowDialog.reset();
            Activity a = open(fromDashboard((Integer) s[0]));
            // The imgNotif screen is expected to show "No Reports", the same title as imgReport.
            assertEquals(s[1], dialogTitle());
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
            TestSupport.waitUntil(() -> true);
            assertEquals(s[1].toString(), PreschoolMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
