/*
 * Checks each primary-school dashboard job for the BIMA and CITRA children defined in PrimaryRun,
 * against the test server. A test logs a child in, opens PrimaryMainActivity, clicks one dashboard
 * button and opens the screen that starts. It then checks the rows, the intent a row or button
 * starts, or a sent message. Lists and adapters fill in after a screen opens, so checks wait
 * through the list helper or TestSupport.waitUntil. setUp resets the server so that tests which
 * write, such as the chat reply, start from the same data.
 */
package activity;

import static activity.PrimaryRun.*;
import static helper.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrimaryDashboardJobsTest {

    @Before
    public void setUp() {
        // The child is logged in by each test, through dashboard or login, not here.
        TestSupport.startServer();
        server.SchoolServer.reset();
    }

    /** Every dashboard button on both layouts; news, discipline, homework and chat depend on campus and level. */
    @Test
    public void dashboardButtonsOnBothLayouts() {
        // buttons, bima and citra are parallel arrays. Index b pairs a dashboard button with the
        // screen it must start on that layout, and null means the button must be hidden.
        int[] buttons = {R.id.imgAttendance, R.id.imgDaily, R.id.imgPhoto, R.id.imgHomework, R.id.imgEvent, R.id.imgMsg,
                R.id.imgLetter, R.id.imgProgress, R.id.imgExtra, R.id.imgDiscipline, R.id.imgWA, R.id.imgTest, R.id.imgVideo};
        Class<?>[] bima = {PrimaryAttendanceActivity.class, PrimaryDailyActivity.class, PrimaryNewGal.class,
                PrimaryHomeworkActivity.class, PrimaryEventActivity.class, PrimaryNotif.class, PrimaryLetterActivity.class,
                PrimaryMonthlyActivity.class, PrimaryExtraActivity.class, PrimaryDisciplinePIKActivity.class, null,
                PrimaryTestActivity.class, PrimaryVideoActivity.class};
        // CITRA's layout is BIMA's with three changes: no homework button (index 3), the non-PIK
        // discipline screen (index 9), and the teacher chat on the WA button that BIMA hides
        // (index 10).
        Class<?>[] citra = bima.clone();
        citra[3] = null;
        citra[9] = PrimaryDisciplineActivity.class;
        citra[10] = PrimaryMessageTeacher.class;
        for (String[] child : new String[][] {BIMA, CITRA}) {
            PrimaryMainActivity main = dashboard(child);
            // child == BIMA compares references, which works because the loop runs over the
            // constants themselves.
            Class<?>[] expected = child == BIMA ? bima : citra;
            for (int b = 0; b < buttons.length; b++) {
                View v = main.findViewById(buttons[b]);
                assertEquals(expected[b] != null, v.getVisibility() == View.VISIBLE);
                // A hidden button is never clicked, so i stays null and matches the expected null
                // name.
                Intent i = v.getVisibility() == View.VISIBLE ? click(main, v) : null;
                assertEquals(expected[b] == null ? null : expected[b].getName(), i == null ? null : i.getComponent().getClassName());
            }
            // For BIMA the news button starts a view of a web page. For CITRA it starts a screen
            // whose intent carries no data, and that screen opens the file itself, as newsletter
            // checks.
            assertEquals(child == BIMA ? "https://portal.example/pikpnews/" : null, click(main, R.id.imgNews).getDataString());
        }
    }

    @Test
    public void attendanceAndAbsenceReason() {
        // open(activity, button) clicks the button and opens what it started, so a is the
        // attendance screen itself.
        PrimaryAttendanceActivity a = open(dashboard(BIMA), R.id.imgAttendance);
        ListView l = list(a);
        assertEquals(3, l.getCount());
        assertEquals("Mon 12 May 2025", text(l.getChildAt(1), R.id.textDate));
        // The sick button asks for confirmation. confirm presses Yes, waits for the Submitted
        // toast and returns the next start, which must be the dashboard.
        click(a, l.getChildAt(1).findViewById(R.id.btnSick));
        assertStarted(PrimaryMainActivity.class, confirm(a, "Submitted"));
    }

    @Test
    public void timetable() {
        ListView l = list(open(dashboard(CITRA), R.id.imgDaily));
        assertEquals(5, l.getCount());
    }

    @Test
    public void photos() {
        PrimaryNewGal g = open(dashboard(BIMA), R.id.imgPhoto);
        android.support.v7.widget.RecyclerView rv = g.findViewById(R.id.recycler_view);
        // BIMA's gallery holds two photos; tapping the first starts a view of its image file
        // rather than an in-app screen.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        tap(laidOut(rv), rv.getChildAt(0));
        Intent view = shadowOf(g).getNextStartedActivity();
        assertEquals("https://portal.example/uploads/gallery/1002n1.jpg", view.getDataString());
    }

    @Test
    public void newsletter() {
        Activity news = open(dashboard(CITRA), R.id.imgNews);
        // The newsletter screen opens its file by itself, so the test polls with peek, leaving the
        // intent queued for the read below.
        TestSupport.waitUntil(() -> shadowOf(news).peekNextStartedActivity() != null);
        assertEquals("https://portal.example/uploads/files/news_may.pdf", shadowOf(news).getNextStartedActivity().getDataString());
    }

    @Test
    public void homework() {
        assertEquals(2, list(open(dashboard(BIMA), R.id.imgHomework)).getCount());
    }

    @Test
    public void events() {
        ListView l = list(open(dashboard(BIMA), R.id.imgEvent));
        assertEquals("Science fair", text(l.getChildAt(0), R.id.textTitle));
    }

    @Test
    public void announcements() {
        assertEquals(2, list(open(dashboard(CITRA), R.id.imgMsg)).getCount());
    }

    @Test
    public void extraClasses() {
        assertEquals(2, list(open(dashboard(BIMA), R.id.imgExtra)).getCount());
    }

    @Test
    public void disciplineOffPikCampus() {
        assertEquals(2, list(open(dashboard(CITRA), R.id.imgDiscipline)).getCount());
    }

    @Test
    public void testSchedule() {
        ListView l = list(open(dashboard(BIMA), R.id.imgTest));
        assertEquals("Mathematics", text(l.getChildAt(0), R.id.textSubject));
        assertEquals("08:00 - 09:00", text(l.getChildAt(0), R.id.textStart));
    }

    @Test
    public void videosAndPlayback() {
        PrimaryVideoActivity v = open(dashboard(BIMA), R.id.imgVideo);
        ListView l = list(v);
        // performItemClick with position and id both 0 taps the first video without going through
        // touch handling.
        l.performItemClick(l.getChildAt(0), 0, 0);
        Intent play = shadowOf(v).getNextStartedActivity();
        assertStarted(VideoViewActivity.class, play);
        // VID carries the full video link and NAMA only the file name.
        assertEquals("https://portal.example/uploads/video/plants.mp4", play.getStringExtra("VID"));
        assertEquals("plants.mp4", play.getStringExtra("NAMA"));
    }

    @Test
    public void teacherChatAndReply() {
        PrimaryMessageTeacher chat = open(dashboard(CITRA), R.id.imgWA);
        ListView l = list(chat);
        // Row 1 is the parent's own earlier message, shown under the name Me; the reply becomes
        // row 2 once the list holds three.
        assertEquals("Me", text(l.getChildAt(1), R.id.textName));
        ((EditText) chat.findViewById(R.id.txtSend)).setText("See you at noon");
        clickText(chat, "Send");
        // The toast and the list growth are awaited separately, since the toast alone does not
        // show that the adapter already holds the new row.
        TestSupport.waitUntil(() -> "Your Message has been sent".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.waitUntil(() -> l.getAdapter().getCount() == 3);
        // list(chat) is called again so the grown list is laid out before child 2 is read.
        assertEquals("See you at noon", text(list(chat).getChildAt(2), R.id.textMessage));
    }

    @Test
    public void journeyAlbumAndSlideshow() {
        // The journey screen is opened directly, so only the session from login is set; there is
        // no dashboard behind it.
        login(BIMA);
        PrimaryJourneyActivity j = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PrimaryJourneyActivity.class));
        android.support.v7.widget.RecyclerView rv = j.findViewById(R.id.recycler_view);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        tap(laidOut(rv), rv.getChildAt(0));
        Intent album = shadowOf(j).getNextStartedActivity();
        // Unlike the preschool album, act_id is an int extra here, 0 for the first album; the
        // default of -1 would show it missing.
        assertEquals(0, album.getIntExtra("act_id", -1));
        PrimaryJourneyTestActivity t = open(album);
        android.support.v7.widget.RecyclerView rv2 = t.findViewById(R.id.recycler_view);
        TestSupport.waitUntil(() -> rv2.getAdapter().getItemCount() == 1);
        tap(laidOut(rv2), rv2.getChildAt(0));
        TestSupport.waitUntil(() -> t.getSupportFragmentManager().findFragmentByTag("slideshow") != null);
        // The tagged fragment must be the app's SlideshowDialogFragment, not just any fragment.
        assertTrue(t.getSupportFragmentManager().findFragmentByTag("slideshow") instanceof SlideshowDialogFragment);
    }
}
