/*
 * Tests the letter screen of the secondary dashboard against the test server with student 1004
 * logged in: answering letters, opening their attachments, finding answered letters in the archive
 * and opening the four term invoices. Each test opens the screen with fromDashboard, waits for the
 * list with rows, clicks views inside the rows, and then checks the texts shown or the intents
 * started. The 4000dp-tall screen from the Config annotation lets every row become a child view,
 * which rows waits for.
 */
package activity;

import static activity.SecondaryJobs.*;
import static helper.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.ixbefen.bbs_apps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Letters, their answer and attachments, the archive of answered letters, and the term invoices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class SecondaryLetterTest {

    @Before
    public void setUp() {
        // login calls SchoolServer.reset, which reloads the records from the data file, so a
        // letter answered in one test is pending again in the next.
        login("1004", "4");
    }

    @Test
    public void answerALetterThenFindItInTheArchive() {
        SecondaryLetterActivity a = fromDashboard(R.id.imgLetter, SecondaryLetterActivity.class);
        ListView lv = rows(a, R.id.listView, 2);
        // The second pending row only asks for a confirmation, so its allow button reads Confirm
        // and its not-allow button is gone.
        View confirmOnly = lv.getChildAt(1);
        assertEquals("Confirm", text(confirmOnly, R.id.textAllow));
        assertEquals(View.GONE, confirmOnly.findViewById(R.id.btnNotAllow).getVisibility());
        // Answering the first row opens the confirm dialog, and confirmSubmitted clicks yes in it
        // and waits for the Submitted toast and the dashboard intent.
        lv.getChildAt(0).findViewById(R.id.btnAllow).performClick();
        confirmSubmitted(a);

        // A new screen built straight from the extras loads the list again, and only one letter is
        // still pending, so the answered letter has left the list.
        SecondaryLetterActivity again = open(extras(SecondaryLetterActivity.class), SecondaryLetterActivity.class);
        assertEquals("Uniform change notice", text(rows(again, R.id.listView, 1).getChildAt(0), R.id.textTitle));
        // The archive button refills the same list view, which now holds three answered letters.
        again.findViewById(R.id.btnArchieved).performClick();
        ListView archive = rows(again, R.id.listView, 3);
        // The answer just given carries today's date in the form "d MMM yyyy" with the US locale,
        // for example 21 Mar 2025, so the expected text is built the same way.
        String today = new SimpleDateFormat("d MMM yyyy", Locale.US).format(new Date());
        assertEquals("Museum trip consent", text(archive.getChildAt(2), R.id.textTitle));
        // The letter answered in this test is the last archive row, at index 2, and index 1 is an
        // older answer with a fixed date.
        assertEquals(today + ": Allowed", text(archive.getChildAt(2), R.id.textAnswer));
        assertEquals("21 Mar 2025: Not Allowed", text(archive.getChildAt(1), R.id.textAnswer));
    }

    @Test
    public void notAllowAndAttachments() {
        SecondaryLetterActivity a = fromDashboard(R.id.imgLetter, SecondaryLetterActivity.class);
        ListView lv = rows(a, R.id.listView, 2);
        // The second letter has no attachment, so its files button is hidden.
        assertEquals(View.GONE, lv.getChildAt(1).findViewById(R.id.btnFiles).getVisibility());
        lv.getChildAt(0).findViewById(R.id.btnFiles).performClick();
        // browser asserts that the started intent is ACTION_VIEW and returns its page.
        assertEquals("https://portal.example/uploads/files/trip.pdf", browser(a));
        lv.getChildAt(0).findViewById(R.id.btnNotAllow).performClick();
        confirmSubmitted(a);

        a.findViewById(R.id.btnArchieved).performClick();
        ListView archive = rows(a, R.id.listView, 3);
        // Only the end of the text is checked, because the date in front of it is today's.
        assertTrue(text(archive.getChildAt(2), R.id.textAnswer).endsWith(": Not Allowed"));
        // The first archived letter has its own attachment, which is a different file from the
        // pending letter's.
        archive.getChildAt(0).findViewById(R.id.btnFiles).performClick();
        assertEquals("https://portal.example/uploads/files/swim.pdf", browser(a));
    }

    @Test
    public void invoicesByTerm() {
        SecondaryLetterActivity a = fromDashboard(R.id.imgLetter, SecondaryLetterActivity.class);
        // The invoice list on the same screen has one row that holds the four term buttons.
        View row = rows(a, R.id.listInvoice, 1).getChildAt(0);
        Object[][] terms = {{R.id.btn1, SecondaryTermoneInvoiceActivity.class}, {R.id.btn2, SecondaryTermtwoInvoiceActivity.class},
                {R.id.btn3, SecondaryTermthreeInvoiceActivity.class}, {R.id.btn4, SecondaryTermfourInvoiceActivity.class}};
        for (int n = 0; n < 4; n++) {
            @SuppressWarnings("unchecked")
            Activity term = open(click(a, row.findViewById((Integer) terms[n][0])), (Class<Activity>) terms[n][1]);
            // Each term page carries its number, n + 1, and a stdid made of eight digits, 1004 and
            // eight more digits.
            assertTrue(browser(term).matches("http://203\\.0\\.113\\.10/finance/invoices/pik2020/pdfterm" + (n + 1) + "\\.php\\?stdid=\\d{8}1004\\d{8}"));
        }
    }
}
