/*
 * Drives the preschool screens under Robolectric against the test server. Each test opens a
 * screen, either from the dashboard or from the notification list, waits for its rows, taps a row
 * or button and checks the intent that starts. Every test begins with the server started, its rows
 * reset and a session logged in, so what one test writes is not seen by the next. File rows end in
 * assertDownloads, which opens the download intent and checks three things: the request queued
 * with the system download manager, the toast, and that the screen is finishing.
 */
package activity;

import static activity.Preschool.*;
import static helper.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.ixbefen.bbs_apps.PreschoolMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.TestSupport;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** Monthly and class reports with their files, and the notification centre with what it opens. */
@RunWith(RobolectricTestRunner.class)
public class PreschoolReportsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Resetting right after startServer restores the server's rows, which clearNotifications
        // empties; login then runs against that fresh data.
        server.SchoolServer.reset();
        login();
    }

    /** NotificationActivity as the system opens it, with the rows of the bound device. */
    private Activity notifications() {
        return open(new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
    }

    /**
     * The position is passed both as the position and as the row id. The next started intent is
     * then taken from the activity's shadow, which removes it from the shadow's queue; it is null
     * if nothing was started.
     */
    private Intent tapRow(Activity a, ListView lv, int position) {
        lv.performItemClick(row(lv, position), position, position);
        return shadowOf(a).getNextStartedActivity();
    }

    /** A tapped file ends in the system's download queue under its own name. */
    private void assertDownloads(Intent download, String name) {
        // The shadow download manager keeps requests between screens, so it is reset first and
        // getRequest(0) below is the request this screen queued.
        ShadowDownloadManager.reset();
        Activity a = open(download);
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest r = shadowOf(shadowOf(dm).getRequest(0));
        assertEquals("https://portal.example/uploads/files/" + name, r.getUri().toString());
        assertEquals(name, r.getTitle());
        // Only the tail of the destination path is pinned: it must end in the Download folder
        // followed by the file's own name.
        assertTrue(r.getDestination().getPath().endsWith("/Download/" + name));
        assertEquals("Downloading " + name, ShadowToast.getTextOfLatestToast());
        // Opening the intent alone must queue the download, show the toast and finish the screen;
        // no tap is needed.
        assertTrue(a.isFinishing());
    }

    @Test
    public void monthlyReportFilesDownload() {
        Activity monthly = open(fromDashboard(R.id.imgNotif));
        ListView lv = list(monthly, R.id.listView);
        assertEquals("Progress Report for April", text(row(lv, 0), R.id.textMonth));
        assertEquals("Teachers : Ms. Sari", text(row(lv, 0), R.id.textStaff));
        // A finger on the row's Download button opens the row's files, as a tap on the row does.
        View download = laidOut(lv).getChildAt(1).findViewById(R.id.btn3);
        assertEquals("Download", ((TextView) download).getText().toString());
        tap(lv, download);
        // Idling the main looper for one second lets work the tap posted run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent files = shadowOf(monthly).getNextStartedActivity();
        // RID carries the tapped row's report id to the files screen; 32 is the id the server data
        // holds for that row.
        assertEquals("32", files.getStringExtra("RID"));
        Activity f = open(files);
        ListView fl = list(f, R.id.listView);
        assertEquals("march_art.pdf", text(row(fl, 1), R.id.textFiles));
        assertDownloads(tapRow(f, fl, 1), "march_art.pdf");
    }

    @Test
    public void notificationsOpenTheirScreen() {
        Activity n = notifications();
        ListView lv = list(n, R.id.listView);
        // The notification data holds five rows. The two arrays pair each position with the screen
        // it must open and the MID code it carries; for example, row 3 opens ReportActivity with
        // MID 4.
        assertEquals(5, lv.getCount());
        Class<?>[] screens = {DailyActivity.class, MessageActivity.class, VideoActivity.class, ReportActivity.class, JourneyActivity.class};
        String[] codes = {"1", "7", "8", "4", "6"};
        for (int i = 0; i < 5; i++) {
            Intent next = tapRow(n, lv, i);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(codes[i], next.getStringExtra("MID"));
        }
    }

    @Test
    public void clearNotifications() {
        Activity n = notifications();
        list(n, R.id.listView);
        // Clearing is checked three ways: the toast, a start of PreschoolMainActivity, and an
        // empty list when the notification screen is opened again.
        button(n, "Clear").performClick();
        // The dashboard start may not exist right after the click, so the test polls with peek,
        // which leaves the intent queued for the read below.
        TestSupport.waitUntil(() -> shadowOf(n).peekNextStartedActivity() != null);
        assertEquals("Notifications has been cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(PreschoolMainActivity.class.getName(), shadowOf(n).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, list(notifications(), R.id.listView).getCount());
    }

    @Test
    public void reportsByMonthAndTheirFiles() {
        Activity n = notifications();
        // Row 3 opens ReportActivity, as the mapping in notificationsOpenTheirScreen shows.
        Activity report = open(tapRow(n, list(n, R.id.listView), 3));
        ListView lv = list(report, R.id.listView);
        assertEquals(2, lv.getCount());
        // Choosing Apr cuts the list from two rows to one. The count is polled because the list
        // may not be refilled when performClick returns.
        button(report, "Apr").performClick();
        TestSupport.waitUntil(() -> lv.getCount() == 1);
        assertEquals("Planting seeds", text(row(lv, 0), R.id.textTitle));
        Activity files = open(tapRow(report, lv, 0));
        ListView fl = list(files, R.id.listView);
        assertEquals("seeds.pdf", text(row(fl, 0), R.id.textFiles));
        assertDownloads(tapRow(files, fl, 0), "seeds.pdf");
    }

    @Test
    public void monthTapsAddNoVolleyThreads() {
        Activity n = notifications();
        Activity report = open(tapRow(n, list(n, R.id.listView), 3));
        ListView lv = list(report, R.id.listView);
        // The count of live Volley dispatcher threads is taken before three quick month taps; an
        // equal count afterwards shows the taps started no new request queue.
        long before = dispatchers();
        for (String month : new String[] {"Apr", "Mar", "May"}) {
            button(report, month).performClick();
        }
        assertEquals(before, dispatchers());
        // The list must settle on the last month tapped, May, with a single row carrying its
        // title.
        TestSupport.waitUntil(() -> lv.getCount() == 1 && "Fun with water".equals(text(row(lv, 0), R.id.textTitle)));
    }

    private static long dispatchers() {
        // Counts every live thread that is a Volley NetworkDispatcher, using the JVM-wide map of
        // thread stack traces.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void journeyAlbumSlideshow() {
        Activity n = notifications();
        // Row 4 opens JourneyActivity; its first album passes act_id as the string "41".
        Activity journey = open(tapRow(n, list(n, R.id.listView), 4));
        Intent album = tapRow(journey, list(journey, R.id.listView), 0);
        assertEquals("41", album.getStringExtra("act_id"));
        FragmentActivity detail = open(album);
        RecyclerView rv = (RecyclerView) detail.findViewById(R.id.recycler_view);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // Tapping the album's only photo must add a fragment tagged slideshow to the support
        // fragment manager.
        tap(laidOut(rv), rv.getChildAt(0));
        TestSupport.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("slideshow") != null);
    }

    @Test
    public void emptyScreens() {
        // loginWithoutRows replaces the session from setUp with one for which the server has no
        // rows, so each screen takes its empty path.
        loginWithoutRows();
        Activity n = notifications();
        open(tapRow(n, list(n, R.id.listView), 4));
        assertEquals("No Photos", dialogTitle());
        for (Class<?> c : new Class<?>[] {MonthlyFiles.class, ReportFiles.class}) {
            // Both file screens are opened directly with RID 0. The note is polled for because it
            // is filled in only once the empty answer arrives.
            Activity f = open(new Intent(RuntimeEnvironment.getApplication(), c).putExtra("RID", "0"));
            TestSupport.waitUntil(() -> ((TextView) f.findViewById(R.id.txtnote)).length() > 0);
            assertEquals("Note : No Files", ((TextView) f.findViewById(R.id.txtnote)).getText().toString());
        }
    }
}
