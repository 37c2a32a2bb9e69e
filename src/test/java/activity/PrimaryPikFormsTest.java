/*
 * Checks the four PIK discipline forms for BIMA through one helper, noted. It opens a form from
 * the discipline menu, answers its first row, then reopens the form to see the answer. setUp
 * resets the server because noting a row changes it for later tests.
 */
package activity;

import static activity.PrimaryRun.*;
import static helper.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.ixbefen.bbs_apps.PrimaryMainActivity;
import com.ixbefen.bbs_apps.R;

import helper.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The PIKP campus's discipline menu: each form list and its "Noted" answer. */
@RunWith(RobolectricTestRunner.class)
public class PrimaryPikFormsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        server.SchoolServer.reset();
    }

    /** Opens the form from the menu, notes the first row, and finds it answered when the form is opened again. */
    private void noted(String menu, Class<?> screen) {
        PrimaryDisciplinePIKActivity pik = open(dashboard(BIMA), R.id.imgDiscipline);
        // clickText clicks the first view whose text contains menu, so menu must match a label on
        // the discipline screen.
        Activity form = open(clickText(pik, menu));
        assertEquals(screen, form.getClass());
        ListView l = list(form);
        assertEquals("Respond : Pending", text(l.getChildAt(0), R.id.textRespond));
        click(form, l.getChildAt(0).findViewById(R.id.btnNoted));
        assertStarted(PrimaryMainActivity.class, confirm(form, "Submitted"));
        // pik is still open, so the menu is clicked again on the same screen to load the form
        // afresh.
        View row = list(open(clickText(pik, menu))).getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.btnNoted).getVisibility());
        // Only the first 19 characters, the fixed prefix up to and including "on ", are compared,
        // because the date of noting follows them.
        assertEquals("Respond : Noted on ", text(row, R.id.textRespond).substring(0, 19));
    }

    @Test
    public void pinkForm() {
        noted("Pink Form", PrimaryPinkPIKActivity.class);
    }

    @Test
    public void tardinessLetter() {
        noted("Tardiness", PrimaryTardiPIKActivity.class);
    }

    @Test
    public void yellowForm() {
        noted("Yellow Form", PrimaryYellowPIKActivity.class);
    }

    @Test
    public void warningLetter() {
        noted("Warning", PrimaryWarningPIKActivity.class);
    }
}
