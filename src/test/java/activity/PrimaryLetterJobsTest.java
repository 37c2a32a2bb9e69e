/*
 * Checks the letter screens for BIMA and CITRA: consent letters with their file and answer, the
 * invoice button for each term, the archive reached from an invoice, and the progress-report link
 * for each term. Each test opens a screen from the dashboard through PrimaryRun and checks the
 * intent a button starts. Where a screen opens its page by itself, opens returns that intent.
 * setUp resets the server, because answering a letter changes the list.
 */
package activity;

import static activity.PrimaryRun.*;
import static helper.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrimaryLetterJobsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        server.SchoolServer.reset();
    }

    @Test
    public void lettersAndTheirAnswer() {
        PrimaryLetterActivity a = open(dashboard(BIMA), R.id.imgLetter);
        ListView l = list(a);
        assertEquals("Museum trip consent", text(l.getChildAt(0), R.id.textTitle));
        // The second row's Not Allow button is gone, while the first row's is shown and is clicked
        // below.
        assertEquals(View.GONE, l.getChildAt(1).findViewById(R.id.btnNotAllow).getVisibility());
        assertEquals("https://portal.example/uploads/files/trip.pdf",
                click(a, l.getChildAt(0).findViewById(R.id.btnFiles)).getDataString());
        click(a, l.getChildAt(0).findViewById(R.id.btnNotAllow));
        assertStarted(PrimaryMainActivity.class, confirm(a, "Submitted"));

        // Reopening the screen after the answer shows a different letter first, so the answered
        // one has left the top of the list.
        assertEquals("Uniform change notice", text(list(open(dashboard(BIMA), R.id.imgLetter)).getChildAt(0), R.id.textTitle));
    }

    @Test
    public void invoicesByTerm() {
        PrimaryLetterActivity a = open(dashboard(CITRA), R.id.imgLetter);
        View row = list(a, R.id.listInvoice).getChildAt(0);
        // btn2 is hidden on CITRA's invoice row, so the loop pairs btn1, btn3 and btn4 with the
        // term one, three and four screens.
        assertEquals(View.GONE, row.findViewById(R.id.btn2).getVisibility());
        Class<?>[] screens = {PrimaryTermoneInvoiceActivity.class, PrimaryTermthreeInvoiceActivity.class, PrimaryTermfourInvoiceActivity.class};
        int[] buttons = {R.id.btn1, R.id.btn3, R.id.btn4};
        for (int t = 0; t < 3; t++) {
            Intent i = click(a, row.findViewById(buttons[t]));
            assertStarted(screens[t], i);
            Intent pdf = opens(i);
            // "134".charAt(t) gives the term digit for each pass: t = 0, 1, 2 yields 1, 3, 4,
            // matching the screens array. Only the start of the link is fixed, because the student
            // id follows it.
            assertTrue(pdf.getDataString().startsWith("http://203.0.113.10/finance/invoices/bdg2020/pdfterm" + "134".charAt(t) + ".php?stdid="));
        }
    }

    @Test
    public void archiveFromAnInvoice() {
        PrimaryLetterActivity a = open(dashboard(BIMA), R.id.imgLetter);
        PrimaryTermthreeInvoiceActivity inv = open(click(a, list(a, R.id.listInvoice).getChildAt(0).findViewById(R.id.btn3)));
        // The back button must start the letter screen; the intent is only read, so inv stays
        // usable for the archive click.
        assertStarted(PrimaryLetterActivity.class, click(inv, R.id.btnBack));
        PrimaryArchievedActivity arch = open(inv, R.id.btnArchieved);
        ListView l = list(arch);
        assertEquals("3 Apr 2025: Allowed", text(l.getChildAt(0), R.id.textAnswer));
        // The second archived row has no file button, while the first row's opens its file.
        assertEquals(View.GONE, l.getChildAt(1).findViewById(R.id.btnFiles).getVisibility());
        assertEquals("https://portal.example/uploads/files/swim.pdf",
                click(arch, l.getChildAt(0).findViewById(R.id.btnFiles)).getDataString());
    }

    @Test
    public void progressReportsByTerm() {
        PrimaryMonthlyActivity m = open(dashboard(CITRA), R.id.imgProgress);
        View row = list(m).getChildAt(0);
        // Each of the four term buttons opens a page on its own host, and every link must end with
        // CITRA's student id 1003.
        String[] reports = {"https://zone.portal.example/", "https://portal.campus.example/", "https://reports.example/", "https://zone.school.example/"};
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
        for (int t = 0; t < 4; t++) {
            Intent report = opens(click(m, row.findViewById(buttons[t])));
            // The link itself is the failure message, so a wrong host shows up in the report.
            assertTrue(report.getDataString(), report.getDataString().startsWith(reports[t]));
            assertTrue(report.getDataString().endsWith("student_id=1003"));
        }
    }
}
