/*
 * Robolectric tests of the preschool letters screen, its term-two invoice and the archive of
 * answered letters. Before each test the server is reset and the letters screen is opened from the
 * dashboard, since answering a letter changes which rows each screen shows. Lists are laid out so
 * getChildAt returns row views, and started intents are read one by one from each shadow
 * activity's queue.
 */
package activity;

import static activity.Preschool.*;
import static helper.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.ixbefen.bbs_apps.R;

import helper.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Letters, their answer, the term-2 invoice and the archive of answered letters. */
@RunWith(RobolectricTestRunner.class)
public class PreschoolLettersTest {

    private Activity letters;
    private ListView list;

    @Before
    public void setUp() {
        TestSupport.startServer();
        server.SchoolServer.reset();
        login();
        letters = open(fromDashboard(R.id.imgLetter));
        list = laidOut(list(letters, R.id.listView));
    }

    @Test
    public void allowedLetterMovesToTheArchive() {
        assertEquals(2, list.getCount());
        assertEquals("Allow", text(list.getChildAt(0), R.id.textAllow));
        assertEquals("Confirm", text(list.getChildAt(1), R.id.textAllow));
        assertEquals("", text(list.getChildAt(1), R.id.btnAllow));
        list.getChildAt(0).findViewById(R.id.btnAllow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The answered letter leaves the list once the server confirms, so one row remains.
        TestSupport.waitUntil(() -> list.getCount() == 1);
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
        assertEquals("Uniform change notice", text(row(list, 0), R.id.textTitle));

        Activity invoice = open(new Intent(letters, PreschoolTermtwoInvoiceActivity.class));
        invoice.findViewById(R.id.btnArchieved).performClick();
        ListView archive = list(open(shadowOf(invoice).getNextStartedActivity()), R.id.listView);
        // The archive held two answered letters before; the one just allowed is appended as row 2.
        assertEquals(3, archive.getCount());
        // Archive answers read as the date in "d MMM yyyy" form with US month names, then the
        // answer, e.g. "3 Apr 2025: Allowed"; today's date is expected because the letter was just
        // answered.
        String today = new SimpleDateFormat("d MMM yyyy", Locale.US).format(new Date());
        assertEquals(today + ": Allowed", text(row(archive, 2), R.id.textAnswer));
    }

    @Test
    public void letterFileOpens() {
        list.getChildAt(0).findViewById(R.id.btnFiles).performClick();
        assertEquals("https://portal.example/uploads/files/trip.pdf", shadowOf(letters).getNextStartedActivity().getDataString());
        // The second letter has no file, so its file button is hidden.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.btnFiles).getVisibility());
    }

    @Test
    public void termTwoInvoiceAndItsButtons() {
        ListView invoices = laidOut(list(letters, R.id.listInvoice));
        // Of the row's three buttons only the middle one is shown for this invoice.
        assertEquals(View.GONE, invoices.getChildAt(0).findViewById(R.id.btn1).getVisibility());
        assertEquals(View.GONE, invoices.getChildAt(0).findViewById(R.id.btn3).getVisibility());
        invoices.getChildAt(0).findViewById(R.id.btn2).performClick();
        Activity invoice = open(shadowOf(letters).getNextStartedActivity());
        // The invoice screen opens its PDF on start; the student ID 1001 sits between two runs of
        // eight digits, matched as any digits.
        assertTrue(shadowOf(invoice).getNextStartedActivity().getDataString()
                .matches("http://203\\.0\\.113\\.10/finance/invoices/bpn2020/pdfterm2\\.php\\?stdid=\\d{8}1001\\d{8}"));
        // The PDF intent was taken off the queue first, so the later reads see the back and
        // archive starts in click order.
        invoice.findViewById(R.id.btnBack).performClick();
        assertEquals(LetterActivity.class.getName(), shadowOf(invoice).getNextStartedActivity().getComponent().getClassName());
        invoice.findViewById(R.id.btnArchieved).performClick();
        assertEquals(ArchievedActivity.class.getName(), shadowOf(invoice).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void archiveShowsAnswersAndFiles() {
        Activity archive = open(new Intent(letters, ArchievedActivity.class));
        ListView lv = laidOut(list(archive, R.id.listView));
        assertEquals("3 Apr 2025: Allowed", text(lv.getChildAt(0), R.id.textAnswer));
        assertEquals("21 Mar 2025: Not Allowed", text(lv.getChildAt(1), R.id.textAnswer));
        // Each archive row keeps its letter's file, opened as a view intent of its URL.
        lv.getChildAt(0).findViewById(R.id.btnFiles).performClick();
        assertEquals("https://portal.example/uploads/files/swim.pdf", shadowOf(archive).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyArchiveShowsItsDialog() {
        loginWithoutRows();
        // The invoice screen is built here with a bare intent; the archive it opens reads the
        // stored session's child, who has no archived letters.
        Activity invoice = Robolectric.buildActivity(PreschoolTermtwoInvoiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreschoolTermtwoInvoiceActivity.class)).setup().get();
        invoice.findViewById(R.id.btnArchieved).performClick();
        open(shadowOf(invoice).getNextStartedActivity());
        assertEquals("No Archived Letters", dialogTitle());
    }
}
